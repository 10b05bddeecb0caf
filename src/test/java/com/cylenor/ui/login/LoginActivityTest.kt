/*
 * Tests LoginActivity against TestBackend: SMS sign-in with the agreement dialog, display of a
 * backend error, and one-tap sign-in from the device's line number. After a successful sign-in the
 * login opens the card list for a result. Once that result comes back as OK, it opens MainActivity
 * and finishes. started() pops one queued intent per call, so every call uses that intent up.
 */
package com.cylenor.ui.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import app.databinding.LoginBinding
import app.media.UserPrefs
import com.cylenor.TestBackend
import com.cylenor.TestBackend.PHONE
import com.cylenor.contentView
import com.cylenor.TestBackend.waitFor
import com.cylenor.data.AccountManager
import com.cylenor.ui.MainActivity
import com.cylenor.weight.dialog.CommonDialog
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val backend = TestBackend.fresh()

    private fun start(): LoginActivity = TestBackend.launch(LoginActivity::class.java)

    /**
     * Returns null when nothing is queued. Calling it again after a start returns the next intent,
     * not the same one.
     */
    private fun LoginActivity.started(): Intent? = shadowOf(this).nextStartedActivity

    private fun bindingOf(login: LoginActivity) = LoginBinding.bind(login.contentView())

    @Test
    fun smsSignInAsksForTheAgreementThenOpensTheCardsAndThenTheMainScreen() {
        val login = start()
        val binding = bindingOf(login)
        binding.loginPhone.setText(PHONE)
        // Requesting a code disables the button and shows a seconds countdown such as "59s".
        binding.loginVsCode.performClick()
        waitFor { !binding.loginVsCode.isEnabled }
        assertTrue(binding.loginVsCode.text.matches(Regex("\\d+s")))

        // Enters the code the backend issued for PHONE.
        binding.loginPsd.setText(backend.smsCode(PHONE).toString())
        binding.loginSubmit.performClick()
        // The agreement box is not ticked yet, so submitting shows the agreement dialog. Accepting
        // it ticks the box and continues the sign-in.
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        dialog.commonViewHolder.binding.positiveButton.performClick()
        assertTrue(binding.check.isSelected)
        var cards: Intent? = null
        // The intent is captured inside the wait because started() uses it up, and a second call
        // would return null.
        waitFor { login.started()?.also { cards = it } != null }
        assertEquals(UserListActivity::class.java.name, cards!!.component!!.className)
        assertEquals(PHONE, AccountManager.userPhone)
        assertEquals(PHONE, UserPrefs.getUserInfo())

        // An OK result from the card list routes on to MainActivity and finishes the login.
        shadowOf(login).receiveResult(cards, Activity.RESULT_OK, null)
        assertEquals(MainActivity::class.java.name, login.started()!!.component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun aWrongCodeShowsTheBackendsAnswerAndAnEmptyFieldDoesNothing() {
        val login = start()
        val binding = bindingOf(login)
        // Ticking the agreement first keeps the dialog out of the way, so an empty code field is
        // the only reason nothing happens: no start and no toast.
        binding.check.performClick()
        binding.loginPhone.setText(PHONE)
        binding.loginSubmit.performClick()
        waitFor { true }
        assertNull(login.started())
        assertNull(ShadowToast.getTextOfLatestToast())

        binding.loginPsd.setText("1")
        binding.loginSubmit.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The toast shows the backend's own message for the wrong code.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertNull(login.started())
    }

    @Test
    fun oneTapSignInUsesTheDevicesOwnNumber() {
        val app = RuntimeEnvironment.getApplication()
        // With these permissions and a line number the device's number is readable. The login then
        // shows the one-tap view and signs in by itself, with no click, opening the card list with
        // that number.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setLine1Number("13900139000")
        val login = start()
        assertTrue(bindingOf(login).autoLogin.isShown)
        var cards: Intent? = null
        waitFor { login.started()?.also { cards = it } != null }
        assertEquals(UserListActivity::class.java.name, cards!!.component!!.className)
        assertEquals("13900139000", AccountManager.userPhone)
    }

    @Test
    fun withoutTheDevicesNumberThereIsNoOneTapSignIn() {
        // Without the permissions and the number, the one-tap view stays hidden and nothing is
        // started.
        val login = start()
        assertFalse(bindingOf(login).autoLogin.isShown)
        waitFor { true }
        assertNull(login.started())
    }
}
