/*
 * Drives SplashActivity under Robolectric against TestBackend and checks three things: the
 * first-start consent dialog, the update dialog, and which screen the splash routes to afterwards.
 * Each test first sets the backend's latest version or the UserPrefs first-start flag. It then
 * launches the activity and uses waitFor until a dialog of the expected class is showing. It
 * clicks that dialog's buttons and reads the activities the splash started from the shadow's
 * started-activity queue. startedAll empties that queue, so each read sees only starts made since
 * the previous one.
 */
package com.cylenor.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.Spanned
import app.media.UserPrefs
import com.cylenor.TestBackend
import com.cylenor.TestBackend.waitFor
import com.cylenor.ui.login.LoginActivity
import com.cylenor.weight.NoUnderLineClickSpan
import com.cylenor.weight.dialog.CommonDialog
import com.cylenor.weight.dialog.UpdateDialog
import config.ServiceUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own
     * TestBackend.fresh() result. setLatestVersion on it decides what the splash's version check
     * is told.
     */
    private val backend = TestBackend.fresh()

    private fun start(): SplashActivity = TestBackend.launch(SplashActivity::class.java)

    /** The activity it started first since the last look (Robolectric hands out the newest first). */
    private fun SplashActivity.startedNext(): Intent = startedAll().last()

    /**
     * Once one intent is queued, this keeps popping nextStartedActivity until it returns null,
     * which ends the sequence. The queue is left empty.
     */
    private fun SplashActivity.startedAll(): List<Intent> {
        // If the splash starts its next screen asynchronously, draining at once could give an
        // empty list, and last() in startedNext would then throw.
        waitFor { shadowOf(this).peekNextStartedActivity() != null }
        return generateSequence { shadowOf(this).nextStartedActivity }.toList()
    }

    @Test
    fun firstStartAsksForConsentAndLaterStartsDoNot() {
        // With this latest version no update dialog appears (the routing test below goes straight
        // to login with it), so the consent dialog is the only dialog.
        backend.setLatestVersion("209090")
        val splash = start()
        waitFor { ShadowDialog.getLatestDialog() is CommonDialog }
        val message = (ShadowDialog.getLatestDialog() as CommonDialog).commonViewHolder.binding.messageTv
        val text = message.text as Spanned
        // Clicks each link span in the consent message and pairs the span's visible text with the
        // "url" extra of the activity that click started. The map is keyed by link text, so two
        // spans with equal text would merge into one entry.
        val links = text.getSpans(0, text.length, NoUnderLineClickSpan::class.java).associate { span ->
            span.onClick(message)
            text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString() to
                shadowOf(splash).nextStartedActivity.getStringExtra("url")
        }
        // The message must hold exactly these two links, and each must open its own ServiceUrls
        // page.
        assertEquals(mapOf("《用户协议》" to ServiceUrls.userAgreement(), "《隐私政策》" to ServiceUrls.privacyPolicy()), links)

        (ShadowDialog.getLatestDialog() as CommonDialog).commonViewHolder.binding.positiveButton.performClick()
        // Accepting consent clears the first-start flag and routes to login, because no user has
        // signed in.
        assertEquals(LoginActivity::class.java.name, splash.startedNext().component!!.className)
        assertFalse(UserPrefs.isFirstStart())

        // Without this reset, the null check below would still see the first launch's dialog
        // instead of showing that the second launch opens none.
        ShadowDialog.reset()
        val later = start()
        assertEquals(LoginActivity::class.java.name, later.startedNext().component!!.className)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun refusingConsentGoesNoFurther() {
        val splash = start()
        waitFor { ShadowDialog.getLatestDialog() is CommonDialog }
        (ShadowDialog.getLatestDialog() as CommonDialog).commonViewHolder.binding.negativeButton.performClick()
        // Refusing finishes the splash and leaves the first-start flag set, so the next launch
        // asks for consent again.
        assertTrue(splash.isFinishing)
        assertTrue(UserPrefs.isFirstStart())
    }

    @Test
    fun aNewerVersionIsDownloadedAndHandedToTheInstaller() {
        // No setLatestVersion call here, yet an update dialog is expected, so the backend's
        // default latest version is one the app treats as newer.
        UserPrefs.setFirstStart(false)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val splash = start()
        waitFor { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog() as UpdateDialog
        // A non-forced update offers a cancel button.
        assertTrue(dialog.binding.negativeButton.isShown)

        dialog.binding.positiveButton.performClick()
        // the app may not install yet: the setting comes first; allowed there, back installs
        val setting = splash.startedNext()
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, setting.action)
        // The download has already finished when the install-permission setting opens, so the
        // progress text reads 100%.
        assertEquals("100%", dialog.binding.progressText.text.toString())
        shadowOf(splash.packageManager).setCanRequestPackageInstalls(true)
        // The setting answers RESULT_CANCELED even though installs are now allowed. Installing
        // therefore depends on the permission check itself, not on the result code.
        shadowOf(splash).receiveResult(setting, Activity.RESULT_CANCELED, null)
        // the installer opens and the splash, updating, routes nowhere
        val install = splash.startedAll().single()
        assertFalse(splash.isFinishing)
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        val apk = File(splash.getExternalFilesDir(null), "files/209100pianyichong-209100.apk")
        // 262144 bytes is 256 × 1024. The file lies in a files folder under the app's external
        // files directory.
        assertEquals(262144L, apk.length())
        // The installer receives a content URI from the app's file provider authority rather than
        // a file URI.
        assertTrue(install.data.toString().startsWith("content://com.cylenor.pianyichong.fileprovider/"))
    }

    @Test
    fun cancellingTheUpdateRoutesOnOnceAndAForcedOneHasNoCancel() {
        UserPrefs.setFirstStart(false)
        // A forced update hides the cancel button and makes the dialog not cancelable, so back or
        // an outside tap cannot dismiss it.
        backend.setLatestVersion("209100", forced = true)
        start()
        waitFor { ShadowDialog.getLatestDialog() is UpdateDialog }
        val forced = ShadowDialog.getLatestDialog() as UpdateDialog
        assertFalse(forced.binding.negativeButton.isShown)
        assertFalse(shadowOf(forced).isCancelable)

        // Clears the forced dialog so that the next waitFor sees the dialog from the second
        // launch.
        ShadowDialog.reset()
        backend.setLatestVersion("209100")
        val splash = start()
        waitFor { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog() as UpdateDialog
        dialog.binding.negativeButton.performClick()
        // Cancelling routes exactly once: the list must hold one login start and nothing else.
        assertEquals(listOf(LoginActivity::class.java.name), splash.startedAll().map { it.component!!.className })
    }

    @Test
    fun routingGoesToLoginWithoutASavedUserAndToMainWithOne() {
        backend.setLatestVersion("209090")
        UserPrefs.setFirstStart(false)
        // No saved user leads to login. After TestBackend.signIn, the same launch leads to
        // MainActivity.
        assertEquals(LoginActivity::class.java.name, start().startedNext().component!!.className)
        TestBackend.signIn()
        assertEquals(MainActivity::class.java.name, start().startedNext().component!!.className)
    }
}
