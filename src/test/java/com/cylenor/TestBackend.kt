package com.cylenor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.media.UserPrefs
import backend.BackendServer
import com.cylenor.data.AccountManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The backend stand-in, started once for the test run on a free port of this machine (the
 * "cylenor.server" setting points the app at it before the app first reads it), and put back to
 * its data file's state for each test.
 */
object TestBackend {
    const val PHONE = "13800138000"
    const val CARD = "89860000000000000001"

    private val started: BackendServer by lazy {
        BackendServer().start().also { System.setProperty("cylenor.server", it.baseUrl) }
    }

    private val launched = mutableListOf<ActivityController<*>>()

    /** Starts the activity as the system does; the next test closes it, so it observes nothing then. */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { launched += it }.setup().get()

    fun fresh(): BackendServer {
        launched.forEach { controller ->
            runCatching { controller.pause() }
            runCatching { controller.stop() }
            runCatching { controller.destroy() }
        }
        launched.clear()
        // FileProvider keeps the folders it shares for the whole run; each test has storage of its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        started.reset()
        // as on a new device, the app may not install others until the user allows it
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(false)
        signOut()
        return started
    }

    /** A user who signed in before with this card chosen (its code as in the data file), as kept by the app's preferences. */
    fun signIn(phone: String = PHONE, card: String? = CARD) {
        UserPrefs.setFirstStart(false)
        UserPrefs.setUserInfo(phone)
        AccountManager.userPhone = phone
        card?.let { AccountManager.saveUserCardNo(it, "V" + it.takeLast(4)) }
    }

    fun signOut() {
        AccountManager.logout()
        AccountManager.username = null
        AccountManager.headimgurl = null
        AccountManager.user.value = null
    }

    /**
     * Runs the main looper, 50 ms of its clock at a time, until the condition holds, letting the
     * backend answer in between.
     */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}

/** The root of the activity's own layout, to bind its views in a test. */
fun Activity.contentView(): View = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

/**
 * The next screen the activity opened, leaving out the coupon page, which the main screen opens by
 * itself whenever the chosen card has a coupon.
 */
fun Activity.nextOpened(): Intent {
    var intent: Intent? = null
    TestBackend.waitFor {
        generateSequence { shadowOf(this).nextStartedActivity }.toList().reversed()
            .firstOrNull { !it.hasExtra("coupon") || it.getParcelableExtra<android.os.Parcelable>("coupon") == null }
            ?.also { intent = it } != null
    }
    return intent!!
}

/** Lays the list out on a screen-sized area, so that its rows exist to be read and tapped. */
fun RecyclerView.laidOut(): RecyclerView = apply {
    measure(0, 0)
    layout(0, 0, 1080, 2400)
}
