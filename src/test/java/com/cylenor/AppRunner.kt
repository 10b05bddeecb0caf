package com.cylenor

import com.cylenor.TestBackend
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Not a test: starts the app in its host as a user would, from the manifest's launcher activity,
 * and prints what its first screen shows. It uses the backend the "cylenor.server" setting names,
 * or starts the stand-in itself. README: mvn -B test -Dtest=AppRunner
 */
@RunWith(RobolectricTestRunner::class)
class AppRunner {
    @Test
    fun launch() {
        if (System.getProperty("cylenor.server") == null) TestBackend.fresh()
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launcher.component!!.className) as Class<Activity>
        val activity = TestBackend.launch(type, launcher)
        TestBackend.waitFor { true }
        println("== ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("  $it") }
        ShadowDialog.getShownDialogs().distinct().filter { it.isShowing }.forEach { dialog ->
            println("== dialog ${dialog.javaClass.simpleName}")
            texts(dialog.window!!.decorView).forEach { println("  $it") }
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
