/*
 * Drives BrowserActivity under Robolectric against the test backend. It checks which fragment and
 * title each address gets, how the Back key and app links are handled, and the JavaScript bridge
 * named qcwl that each fragment exposes. It also follows payment from a page call through the
 * result dialog to the pay result screen. The helper open signs in, launches the browser with url
 * and optional coupon extras and waits for a fragment. Started activities are read with
 * nextStartedActivity, which removes each intent it returns, so checks on them must follow the
 * order of the starts.
 */
package com.cylenor.ui.web

import android.content.Intent
import android.view.KeyEvent
import android.webkit.JsResult
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.cylenor.TestBackend
import com.cylenor.TestBackend.PHONE
import com.cylenor.TestBackend.waitFor
import com.cylenor.data.ServerApi
import com.cylenor.data.model.CouponBean
import com.cylenor.pianyichong.R
import com.cylenor.ui.recharge.PayResourseActivity
import com.cylenor.ui.recharge.RechargeRecordListActivity
import com.cylenor.weight.dialog.PayListDialog
import com.cylenor.weight.dialog.PayResDialog
import config.ServiceUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    /**
     * Its baseUrl builds the coupon and picture addresses, and markPaid changes an order's payment
     * state in the middle of a test.
     */
    private val backend = TestBackend.fresh()

    /**
     * Each call signs in again and starts a new BrowserActivity, and the wait ends once any
     * fragment is attached, without waiting for the page to load.
     */
    private fun open(url: String, coupon: CouponBean? = null): BrowserActivity {
        TestBackend.signIn()
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), BrowserActivity::class.java)
            .putExtra("url", url).putExtra("coupon", coupon)
        val browser = TestBackend.launch(BrowserActivity::class.java, intent)
        waitFor { browser.supportFragmentManager.fragments.isNotEmpty() }
        return browser
    }

    /** The system WebView that the page is in (inside the TBS stand-in's view where it is one). */
    private fun BrowserActivity.webView(): WebView = findViewById<android.view.View>(R.id.webView).let {
        // The id may name the WebView itself or a ViewGroup whose first child is one, and any
        // other view makes the cast throw ClassCastException.
        it as? WebView ?: (it as android.view.ViewGroup).getChildAt(0) as WebView
    }

    private fun BrowserActivity.title() = findViewById<TextView>(R.id.toolbarTitle).text.toString()

    /**
     * Only picUrl2 varies. Empty keeps the coupon's click in this browser's pay dialog, while a
     * page address makes the click open that page instead. C100, the name and 9.9 are what the pay
     * tests read back.
     */
    private fun coupon(picUrl2: String) =
        CouponBean(true, "${backend.baseUrl}h5/coupon.html?couponId=C100", picUrl2, "C100", "新人流量券", "9.9")

    @Test
    fun eachAddressGetsItsBrowserTitleAndUserParameter() {
        val agreement = open(ServiceUrls.userAgreement())
        assertTrue(agreement.supportFragmentManager.fragments[0] is BrowserFragment)
        assertEquals("用户协议", agreement.title())
        // The agreement page loads its address unchanged, without the mchid parameter that the
        // shop and coupon pages get.
        assertEquals(ServiceUrls.userAgreement(), shadowOf(agreement.webView()).lastLoadedUrl)
        val flow = open(ServiceUrls.flowQueryUrl() + "N0001")
        assertTrue(flow.supportFragmentManager.fragments[0] is BrowserFragment)
        // The flow query page hides the toolbar, so no title is checked for it.
        assertFalse(flow.findViewById<android.view.View>(R.id.toolbarLayout).isShown)

        // The shop address is moved onto an outside host before opening, and the loaded address
        // must gain the user's phone as mchid.
        val shop = open(ServiceUrls.getShopUrl().replace(ServiceUrls.builtInWebUrl(), "https://shop.example/"))
        assertTrue(shop.supportFragmentManager.fragments[0] is BrowserTBSFragment)
        assertEquals("https://shop.example/pages/weixin/shop/index.html?mchid=$PHONE", shadowOf(shop.webView()).lastLoadedUrl)

        val coupon = open(coupon("").couponUrl!!, coupon(""))
        assertTrue(coupon.supportFragmentManager.fragments[0] is BrowserCouponFragment)
        assertEquals("活动", coupon.title())
        // The parameter joins with & because the coupon address already has ?couponId=C100.
        assertEquals(coupon("").couponUrl + "&mchid=$PHONE", shadowOf(coupon.webView()).lastLoadedUrl)
    }

    @Test
    fun backWalksThePageHistoryAndLinksLeaveForTheirApps() {
        // An outside address like this one gets the TBS fragment, whose bridge class is cast to
        // further down.
        val browser = open("https://pages.example/a")
        val webView = browser.webView()
        // The shadow only counts goBack calls, so the count is what shows that Back walked the
        // history.
        shadowOf(webView).setCanGoBack(true)
        // Back with history is consumed and gives true, and the volume key after it must not call
        // goBack, so the count stays at 1.
        assertTrue(browser.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        browser.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        assertEquals(1, shadowOf(webView).goBackInvocations)

        val client = shadowOf(webView).webViewClient
        // A weixin link is consumed and handed on as a view intent for the same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=1"))
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(browser).nextStartedActivity.dataString)
        assertTrue(client.shouldOverrideUrlLoading(webView, "alipays://platformapi/startApp?appId=1"))
        // With no app to take the alipays link in this environment, the browser shows a toast
        // instead of starting anything.
        assertEquals("请先下载支付宝", ShadowToast.getTextOfLatestToast())
        // an intent link opens whatever app takes it as a browsable link, not the component it names
        assertTrue(client.shouldOverrideUrlLoading(webView, "intent://item/1#Intent;scheme=shopapp;component=com.shop.app/.ItemActivity;end"))
        val link = shadowOf(browser).nextStartedActivity
        assertEquals("shopapp://item/1", link.dataString)
        assertNull(link.component)
        assertTrue(link.hasCategory(Intent.CATEGORY_BROWSABLE))

        (shadowOf(webView).getJavascriptInterface("qcwl") as BrowserTBSFragment.AndroidToJs).toWebBrowser("https://other.example/")
        // The page's toWebBrowser call leaves the app through an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(browser).nextStartedActivity.action)
    }

    @Test
    fun everyPageHasItsAlertsAnsweredNoMixedContentAndLeavesOnlyByBrowsableLinks() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // There is one page per fragment kind: the agreement (BrowserFragment), an outside page
        // (BrowserTBSFragment) and the coupon (BrowserCouponFragment).
        val browsers = listOf(open(ServiceUrls.userAgreement()), open("https://pages.example/a"), open(coupon("").couponUrl!!, coupon("")))
        // the system page keeps the WebView default (never, on a device); the other two set it
        assertEquals(listOf(WebSettings.MIXED_CONTENT_NEVER_ALLOW, WebSettings.MIXED_CONTENT_NEVER_ALLOW),
            browsers.drop(1).map { it.webView().settings.mixedContentMode })
        for (browser in browsers) {
            val webView = browser.webView()
            var answered = false
            // The receiver fires only when the JsResult is confirmed or cancelled, so answered
            // shows the chrome client settled the alert instead of leaving the page's script
            // blocked.
            shadowOf(webView).webChromeClient.onJsAlert(webView, webView.url, "提示", JsResult(JsResult.ResultReceiver { answered = true }))
            assertTrue(answered)

            // Each fragment kind registers its own bridge class under the same name qcwl, so the
            // call is dispatched by type, and the else branch expects the coupon bridge.
            fun toWebBrowser(url: String) = when (val bridge = shadowOf(webView).getJavascriptInterface("qcwl")) {
                is BrowserFragment.AndroidToJs -> bridge.toWebBrowser(url)
                is BrowserTBSFragment.AndroidToJs -> bridge.toWebBrowser(url)
                else -> (bridge as BrowserCouponFragment.JsBridge).toWebBrowser(url)
            }
            toWebBrowser("https://other.example/")
            assertTrue(shadowOf(browser).nextStartedActivity.hasCategory(Intent.CATEGORY_BROWSABLE))
            // a link no app takes opens nothing, and the page's call returns
            shadowOf(app).checkActivities(true)
            toWebBrowser("noapp://open")
            shadowOf(app).checkActivities(false)
            assertNull(shadowOf(browser).nextStartedActivity)
        }
    }

    @Test
    fun paidOnThePageOpensThePayResultWhichAsksTheBackend() {
        val link = kotlinx.coroutines.runBlocking {
            TestBackend.signIn()
            // The order is created directly through ServerApi, and the answer is a page address
            // whose orderId parameter names the new unpaid order.
            ServerApi.obtain().getPayLink(TestBackend.CARD, "3", "1", "WX-MCH-01", "9.9", null, null, null, "C100")
        }
        // The cast throws if getPayLink did not answer with Resource.Success.
        val order = (link as com.cylenor.data.Resource.Success).data.substringAfter("orderId=")
        // Both the system browser and the TBS browser must answer the page's queryParameter call
        // with the pay result dialog, and the when ignores any other bridge.
        for (url in listOf(ServiceUrls.userAgreement(), "https://pages.example/pay")) {
            val browser = open(url)
            when (val bridge = shadowOf(browser.webView()).getJavascriptInterface("qcwl")) {
                is BrowserFragment.AndroidToJs -> bridge.queryParameter("{\"orderId\":\"$order\"}")
                is BrowserTBSFragment.AndroidToJs -> bridge.queryParameter("{\"orderId\":\"$order\"}")
            }
            waitFor { ShadowDialog.getLatestDialog() is PayResDialog }
            // Tapping success in the dialog starts the pay result screen for the order instead of
            // changing the page.
            ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.paySuccess).performClick()
            val result = shadowOf(browser).nextStartedActivity
            assertEquals(PayResourseActivity::class.java.name, result.component!!.className)
            assertEquals(order, result.getStringExtra("orderNumber"))
            // Without the reset, the next pass's wait would match this pass's dialog at once.
            ShadowDialog.reset()
        }

        // Launches the pay result screen for a number and waits for either its message or the
        // not-found toast. It checks that the screen's button leads to the record list, then
        // returns the message with the image's resource id, which is null when no drawable is set.
        fun resultOf(number: String): Pair<String, Int?> {
            val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), PayResourseActivity::class.java)
                .putExtra("orderNumber", number)
            val screen = TestBackend.launch(PayResourseActivity::class.java, intent)
            val message = screen.findViewById<TextView>(R.id.resMsg)
            waitFor { message.text.isNotEmpty() || ShadowToast.getTextOfLatestToast() == "订单不存在" }
            screen.findViewById<android.view.View>(R.id.resSubmit).performClick()
            assertEquals(RechargeRecordListActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
            return message.text.toString() to screen.findViewById<ImageView>(R.id.resImg).drawable?.let { shadowOf(it).createdFromResId }
        }
        // Before markPaid the backend reports the order unpaid, which gives the error text and
        // image, and after it the success pair.
        assertEquals("订单支付失败，请退出重试" to R.drawable.icon_pay_error, resultOf(order))
        backend.markPaid(order)
        assertEquals("订单成功，希望您使用愉快！" to R.drawable.icon_pay_success, resultOf(order))
        // An order the backend doesn't know is only told by a toast: no result image shows.
        assertEquals("" to null, resultOf("M000"))
    }

    @Test
    fun theCouponPaysWithTheChosenMethodAndItsPageClosesWhenPaid() {
        val browser = open(coupon("").couponUrl!!, coupon(""))
        // With an empty picUrl2, the coupon's clickView opens the pay method dialog, filled from
        // the coupon's name and price with a ¥ prefix.
        browser.findViewById<android.view.View>(R.id.clickView).performClick()
        waitFor { ShadowDialog.getLatestDialog() is PayListDialog }
        val dialog = ShadowDialog.getLatestDialog() as PayListDialog
        assertEquals("新人流量券", dialog.binding.payTitleText.text.toString())
        assertEquals("¥9.9", dialog.binding.payPriceText.text.toString())
        dialog.binding.alipayLabel.performClick()
        // Choosing the Alipay row marks its check image selected, and submitting then creates the
        // order and loads a pay.html page carrying its orderId into this WebView.
        assertTrue(dialog.binding.alipayLabel.mBinding.subtitleImg.isSelected)
        dialog.binding.submitPayText.performClick()
        val webView = browser.webView()
        waitFor { shadowOf(webView).lastLoadedUrl.contains("pay.html") }
        // The number is cut from the loaded URL between orderId= and the next &, then looked up
        // among the backend's meal orders (awoList) to check the method and amount that were sent.
        val order = shadowOf(webView).lastLoadedUrl.substringAfter("orderId=").substringBefore("&")
        val records = kotlinx.coroutines.runBlocking { ServerApi.obtain().getOrderList() }
        val created = (records as com.cylenor.data.Resource.Success).data.awoList.first { it.orderNumber == order }
        assertEquals("支付宝支付", created.payMethod)
        assertEquals("9.9", created.orderMoney)

        (shadowOf(webView).getJavascriptInterface("qcwl") as BrowserCouponFragment.JsBridge).queryParameter("{\"orderId\":\"$order\"}")
        waitFor { ShadowDialog.getLatestDialog() is PayResDialog }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.paySuccess).performClick()
        // On success the coupon browser finishes itself, where the other browsers start the result
        // screen.
        assertTrue(browser.isFinishing)
    }

    @Test
    fun aCouponWithItsOwnPictureOpensThatPage() {
        // A coupon with its own picture page opens that page in a new browser instead of the pay
        // dialog, and the coupon travels along as a Parcelable extra.
        val browser = open(coupon("").couponUrl!!, coupon("${backend.baseUrl}h5/coupon_picture.html"))
        browser.findViewById<android.view.View>(R.id.clickView).performClick()
        // Peeking waits without taking the intent, so the next line can still read it from the
        // queue.
        waitFor { shadowOf(browser).peekNextStartedActivity() != null }
        val intent = shadowOf(browser).nextStartedActivity
        assertEquals("${backend.baseUrl}h5/coupon_picture.html", intent.getStringExtra("url"))
        assertEquals("C100", intent.getParcelableExtra<CouponBean>("coupon")!!.couponId)
    }
}
