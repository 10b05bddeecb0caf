/*
 * Checks single screens against TestBackend, launching each directly from an intent through
 * TestBackend.launch instead of clicking through from another screen. Each test asserts what the
 * screen shows from backend data or intent extras, or what it starts or returns when clicked. Only
 * the feedback test signs in.
 */
package com.cylenor.ui.other

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FlowSearchAdapter
import app.databinding.FlowSearchRowBinding
import app.databinding.GuideBinding
import app.databinding.NewsDataBinding
import app.databinding.PhoneLoginBinding
import app.databinding.RechargeBinding
import app.databinding.SendConsultBinding
import app.databinding.ToolbarBinding
import adapter.WalletAdapter
import com.cylenor.TestBackend
import com.cylenor.TestBackend.waitFor
import com.cylenor.contentView
import com.cylenor.laidOut
import com.cylenor.data.CardLift
import com.cylenor.data.HomeCardInfoBean
import com.cylenor.data.ServerApi
import com.cylenor.data.Resource
import com.cylenor.pianyichong.R
import com.cylenor.ui.GuideActivity
import com.cylenor.ui.consult.SendConsultActivity
import com.cylenor.ui.login.LoginActivity
import com.cylenor.ui.login.PhoneLoginActivity
import com.cylenor.ui.news.NewsActivity
import com.cylenor.ui.news.NewsAdapter
import com.cylenor.ui.news.NewsDataActivity
import com.cylenor.ui.recharge.FlowSearchListActivity
import com.cylenor.ui.recharge.RenewalListActivity
import com.cylenor.ui.system.BusinessActivity
import com.cylenor.ui.wallet.WalletActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UnroutedScreensTest {
    private val backend = TestBackend.fresh()

    @Test
    fun theNoticesListOpensANoticeWithItsText() {
        val news = TestBackend.launch(NewsActivity::class.java)
        val list = news.findViewById<RecyclerView>(R.id.rvContent)
        // The backend serves two notices. The list's title and the second notice's title are
        // checked before the first row is clicked.
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals("热点资讯", news.findViewById<android.widget.TextView>(R.id.toolbarTitle).text.toString())
        assertEquals("新用户流量券上线", (list.adapter as NewsAdapter).data[1].title)
        list.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The detail screen is launched with the intent the list started, so it receives the
        // clicked notice's extras.
        val detail = TestBackend.launch(NewsDataActivity::class.java, shadowOf(news).nextStartedActivity)
        val binding = NewsDataBinding.bind(detail.contentView())
        assertEquals("春节期间服务安排", binding.newTitle.text.toString())
        assertEquals("2026-12-10", binding.newTime.text.toString())
        // The binding's webView is a container whose first child is the WebView. The body is
        // loaded with loadDataWithBaseURL, so the test reads the shadow's last such call and
        // checks that the notice's HTML closes the page.
        val page = shadowOf(binding.webView.getChildAt(0) as android.webkit.WebView).lastLoadDataWithBaseURL
        assertTrue(page.data.contains("<p>春节期间客服<b>正常在线</b>。</p></body></html>"))
    }

    @Test
    fun feedbackIsSentWithThePhoneAndAnEmptyOneIsRefused() {
        TestBackend.signIn()
        val consult = TestBackend.launch(SendConsultActivity::class.java)
        val binding = SendConsultBinding.bind(consult.contentView())
        // An empty message is refused with a toast, and the activity stays open.
        binding.sendConsult.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast())

        // A message with surrounding spaces is accepted, and the activity finishes once it has
        // been sent.
        binding.consultEdit.setText(" 流量扣费不准 ")
        binding.sendConsult.performClick()
        waitFor { consult.isFinishing }
        // Queries the backend directly, through a suspend call run with runBlocking, and expects
        // exactly one order for PHONE.
        val orders = runBlocking { ServerApi.obtain().getAppWorkerOrder(null, null, TestBackend.PHONE, null) }
        assertEquals(1, (orders as Resource.Success).data.size)
    }

    @Test
    fun theWalletGridStartsOnTheFirstAmountAndMovesTheChoice() {
        val wallet = TestBackend.launch(WalletActivity::class.java)
        // Four amounts are laid out in two columns, and the first is selected from the start.
        val grid = wallet.findViewById<RecyclerView>(R.id.rv).laidOut()
        val adapter = grid.adapter as WalletAdapter
        assertEquals(listOf("200", "500", "1000", "3000"), adapter.data.map { it.price })
        assertEquals(2, (grid.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)
        assertTrue(grid.findViewHolderForAdapterPosition(0)!!.itemView.isSelected)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Laid out again after the click so the holders show the new selection, which must now be
        // on index 2 only.
        grid.laidOut()
        assertEquals(listOf(false, false, true, false), (0..3).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.isSelected })
    }

    @Test
    fun thePackageListShowsTheCardsPackagesWithTheirDates() {
        // The second package has no start date, so its row shows only the end date. With both
        // dates, the row shows them joined by a hyphen.
        val lifts = listOf(CardLift("10GB月包", "2026-12-01", "2026-12-31"), CardLift("5GB加油包", null, "2027-01-31"))
        val card = HomeCardInfoBean(true, lifts, 2, "1", "2027-06-30", "1", "N", "", 1, "", "", null, null, null, null, null, false)
        val intent = Intent(RuntimeEnvironment.getApplication(), FlowSearchListActivity::class.java).putExtra("bean", card)
        // The card bean travels as the "bean" extra, and the list is filled from its packages
        // rather than from the backend.
        val packages = TestBackend.launch(FlowSearchListActivity::class.java, intent)
        val list = packages.findViewById<RecyclerView>(R.id.rvContent)
        waitFor { list.adapter!!.itemCount == 2 }
        assertTrue(list.adapter is FlowSearchAdapter)
        val rows = (0..1).map { FlowSearchRowBinding.bind(list.laidOut().findViewHolderForAdapterPosition(it)!!.itemView) }
        assertEquals(listOf("10GB月包", "5GB加油包"), rows.map { it.packTitle.text.toString() })
        assertEquals(listOf("2026-12-01-2026-12-31", "2027-01-31"), rows.map { it.packTime.text.toString() })
    }

    @Test
    fun phoneSignInFillsTheDevicesNumberOnceAllowedAndGoesToTheLogin() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setLine1Number("13900139000")
        val phone = TestBackend.launch(PhoneLoginActivity::class.java)
        val binding = PhoneLoginBinding.bind(phone.contentView())
        // The number is filled asynchronously once the permissions and the line number are there,
        // hence the wait.
        waitFor { binding.phoneNum.text.isNotEmpty() }
        assertEquals("13900139000", binding.phoneNum.text.toString())
        // The login button here opens LoginActivity.
        binding.jumoLogin.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(phone).nextStartedActivity.component!!.className)
    }

    @Test
    fun theOtherScreensOpenFromTheirIntents() {
        val renewal = TestBackend.launch(RenewalListActivity::class.java)
        // The renewal screen shows two tabs, and the business screen's toolbar shows its title.
        assertEquals(2, RechargeBinding.bind(renewal.contentView()).tabLayout.tabCount)
        val business = TestBackend.launch(BusinessActivity::class.java)
        assertEquals("商务合作", ToolbarBinding.bind(business.findViewById(R.id.toolbarLayout)).toolbarTitle.text.toString())
        val guide = TestBackend.launch(GuideActivity::class.java)
        // The guide's button finishes the activity with RESULT_OK.
        GuideBinding.bind(guide.contentView()).guideBtn.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(guide).resultCode)
        assertTrue(guide.isFinishing)
    }
}
