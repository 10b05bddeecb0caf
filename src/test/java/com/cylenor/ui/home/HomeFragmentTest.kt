/*
 * Exercises HomeFragment inside MainActivity against TestBackend cards, with a different card
 * number for each backend answer. The home helper signs in with the given card and launches
 * MainActivity. It waits for the first fragment's view and for its first refresh to end, then
 * clears the started-activity queue. After that, opened() returns only intents the test itself
 * caused. Tests then read the binding's texts, click menu rows by adapter position, and check the
 * intents or CommonDialogs that follow. The cards used are a normal card, one with a zero total,
 * one with another state, and "0000", which gets an error dialog.
 */
package com.cylenor.ui.home

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import adapter.HomeMenuAdapter
import app.databinding.ActivityAlreadyRealnameBinding
import com.cylenor.TestBackend
import com.cylenor.TestBackend.waitFor
import com.cylenor.contentView
import com.cylenor.laidOut
import com.cylenor.nextOpened
import com.cylenor.data.AccountManager
import com.cylenor.ui.MainActivity
import com.cylenor.ui.login.LoginActivity
import com.cylenor.ui.login.UserListActivity
import com.cylenor.ui.recharge.RechargeRecordListActivity
import com.cylenor.ui.web.BrowserActivity
import com.cylenor.weight.dialog.CommonDialog
import config.ServiceUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val backend = TestBackend.fresh()
    /**
     * Set by home(). opened() reads it, so opened() is valid only after home() has run.
     */
    private lateinit var main: MainActivity

    private fun home(card: String): HomeFragment {
        TestBackend.signIn(card = card)
        main = TestBackend.launch(MainActivity::class.java)
        // The home tab is fragments[0]. Its view stays null until the fragment has been created,
        // so casting earlier would fail.
        waitFor { (main.fragments[0] as? HomeFragment)?.view != null }
        val home = main.fragments[0] as HomeFragment
        // Waits for the first load to finish, so the assertions read the card's data rather than
        // what the binding showed before the load.
        waitFor { !home.binding.refreshLayout.isRefreshing }
        // Drops anything started during launch, so opened() in the tests sees only intents caused
        // by clicks.
        shadowOf(main).clearNextStartedActivities()
        return home
    }

    private fun HomeFragment.menu(position: Int) {
        // laidOut() forces a layout so view holders exist. The !! fails the test if the position
        // is out of range or not laid out.
        binding.recyclerView.laidOut().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun opened(): Intent = main.nextOpened()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures, for the rows' heights
    fun theCardsInfoFillsTheHomePage() {
        val home = home(TestBackend.CARD)
        with(home.binding) {
            // The total is 10GB and 2.5GB remains, so 2.5 / 10 gives 25% and a progress of 25. The
            // hint below reports usage as 100 − 25 = 75%.
            assertEquals("总流量\n10GB", sumFlow.text.toString())
            assertEquals("剩余流量\n2.5GB", residueFlow.text.toString())
            assertEquals("25%", flowPercent.text.toString())
            assertEquals(25, flowProgress.progress)
            assertEquals("卡片状态\n正常", state.text.toString())
            assertEquals("到期时间\n2027-06-30", overdueTime.text.toString())
            assertEquals("卡号：89860000000000000001", cardNumber.text.toString())
            assertTrue(renewHint.isShown)
            assertEquals("您的套餐将于2027年06月30日到期，立即续费", renewHint.mBinding.renewText.text.toString())
            assertEquals("本月流量已使用75%", hintText.text.toString())
            // The card's row holds both lines of each value whole.
            for (flow in listOf(sumFlow, residueFlow)) assertTrue(flow.bottom <= (flow.parent as View).height)
        }
        // Entry 3 of the menu data is the real-name item, and its label follows the card's
        // real-name status.
        assertEquals("已实名", (home.binding.recyclerView.adapter as HomeMenuAdapter).data[3].first)
    }

    @Test
    fun aCardWithoutATotalShowsNothingLeftAndPullToRefreshReloads() {
        // With a zero total the fragment must still show 0% and a progress of 0. The renew hint
        // and the hint content stay hidden.
        val home = home("89860000000000000002")
        with(home.binding) {
            assertEquals("总流量\n0GB", sumFlow.text.toString())
            assertEquals("0%", flowPercent.text.toString())
            assertEquals(0, flowProgress.progress)
            assertEquals("卡片状态\n停机", state.text.toString())
            assertFalse(renewHint.isShown)
            assertFalse(hintContent.isShown)
        }
        assertEquals("未实名", (home.binding.recyclerView.adapter as HomeMenuAdapter).data[3].first)

        // Switching the saved card makes the refresh load a different card, so the check below
        // proves a reload actually happened.
        AccountManager.saveUserCardNo("89860000000000000003", "V0003")
        // Reads SwipeRefreshLayout's private mListener by reflection, so onRefresh runs the
        // fragment's refresh code without a drag gesture. A rename of that field in the library
        // would break this test.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(home.binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { home.binding.sumFlow.text.toString() == "总流量\n3GB" }
        assertEquals("卡片状态\n待激活", home.binding.state.text.toString())
    }

    @Test
    fun aBackendErrorOffersOnlySigningOut() {
        // For this card the backend returns an error. The dialog shows the backend's message with
        // only the negative button. Clicking it signs out, which empties the user's phone, and
        // opens login, while the fragment stays added.
        val home = home("0000")
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        assertEquals("卡片不存在", dialog.commonViewHolder.binding.messageTv.text.toString())
        assertFalse(dialog.commonViewHolder.binding.positiveButton.isShown)
        dialog.commonViewHolder.binding.negativeButton.performClick()
        assertEquals("", AccountManager.userPhone)
        assertEquals(LoginActivity::class.java.name, opened().component!!.className)
        assertTrue(home.isAdded)
    }

    @Test
    fun theMenuOpensItsPagesWithTheCardsNewIccid() {
        val home = home(TestBackend.CARD)
        // Positions 0, 1 and 4 open web pages with the card's new iccid, N0001, appended to the
        // base URL. Positions 5 and 6 open the recharge records and the card list.
        home.menu(0)
        assertEquals(ServiceUrls.rechargeUrl() + "N0001", opened().getStringExtra("url"))
        home.menu(1)
        assertEquals(ServiceUrls.flowQueryUrl() + "N0001", opened().getStringExtra("url"))
        home.menu(4)
        assertEquals(ServiceUrls.walletUrl() + "N0001", opened().getStringExtra("url"))
        home.menu(5)
        assertEquals(RechargeRecordListActivity::class.java.name, opened().component!!.className)
        home.menu(6)
        assertEquals(UserListActivity::class.java.name, opened().component!!.className)

        home.menu(2)
        // The diagnosis dialog appears only after a backend call, hence the wait. Dismissing it
        // makes the real-name dialog the latest one next.
        waitFor { (ShadowDialog.getLatestDialog() as? CommonDialog)?.isShowing == true }
        val diagnosis = (ShadowDialog.getLatestDialog() as CommonDialog).commonViewHolder.binding.messageTv.text
        assertTrue(diagnosis.startsWith("卡片状态正常"))
        ShadowDialog.getLatestDialog().dismiss()
        // For a card that is already real-named, this row shows a dialog instead of opening a
        // page.
        home.menu(3)
        assertEquals("当前已实名", (ShadowDialog.getLatestDialog() as CommonDialog).commonViewHolder.binding.messageTv.text.toString())
    }

    @Test
    fun realNameOpensTheCopyScreenOrTheRealNamePage() {
        // Card …03 opens the backend's real-name web page. Card …02, below, opens
        // AlreadyRealNameActivity with its card number.
        home("89860000000000000003").menu(3)
        assertEquals("${backend.baseUrl}h5/real_name.html", opened().getStringExtra("url"))

        home("89860000000000000002").menu(3)
        val intent = opened()
        assertEquals(AlreadyRealNameActivity::class.java.name, intent.component!!.className)
        val screen = TestBackend.launch(AlreadyRealNameActivity::class.java, intent)
        val binding = ActivityAlreadyRealnameBinding.bind(screen.contentView())
        assertEquals("89860000000000000002", binding.cardNumberText.text.toString())
        binding.copyIcon.performClick()
        // Copying twice must put the number on the clipboard and show one toast in total.
        binding.copyIcon.performClick()
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("89860000000000000002", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(1, ShadowToast.shownToastCount())

        binding.serviceView.performClick()
        // This intent is started through the application rather than the activity, so it is read
        // from the application's shadow.
        val weChat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(weChat.data.toString().startsWith("weixin://app/YOUR_WECHAT_APP_ID/jumpWxa/?userName=YOUR_MINI_PROGRAM_ID"))
    }
}
