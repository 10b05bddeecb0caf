/*
 * Drives MainActivity under Robolectric against the backend, signed in with a chosen card. The
 * tests cover the service address built from the backend's link, the four pages and the coupon
 * page opened for a card with a coupon. They also cover the service tab, which opens a browser
 * instead of switching pages, and Back handling. Card 89860000000000000002 is used wherever no
 * coupon page may open.
 */
package com.cylenor.ui

import android.Manifest
import android.view.KeyEvent
import android.webkit.WebView
import app.databinding.MainBinding
import com.cylenor.TestBackend
import com.cylenor.TestBackend.PHONE
import com.cylenor.TestBackend.waitFor
import com.cylenor.contentView
import com.cylenor.data.model.CouponBean
import com.cylenor.pianyichong.R
import com.cylenor.ui.web.BrowserActivity
import com.cylenor.ui.web.BrowserTBSFragment
import config.ServiceUrls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val backend = TestBackend.fresh()

    private fun start(card: String = TestBackend.CARD): Pair<MainActivity, MainBinding> {
        TestBackend.signIn(card = card)
        val main = TestBackend.launch(MainActivity::class.java)
        val binding = MainBinding.bind(main.contentView())
        // The tabs appear only after asynchronous work, so the looper runs until all four exist.
        waitFor { binding.navigationBottom.tabCount == 4 }
        return main to binding
    }

    @Test
    fun theServiceLinkBuildsTheServiceAddressAndTheFourTabsAreSetUp() {
        val (main, _) = start("89860000000000000002")
        // The iccid is the V-prefixed last four digits that signIn saves. avatarUrl is empty,
        // while nickName and city appear as the text null.
        assertEquals(
            "${backend.baseUrl}h5/kefu.html?iccid=V0002&avatarUrl=&nickName=null&city=null&mobile=$PHONE",
            ServiceUrls.getKefuUrl()
        )
        waitFor { main.fragments.size == 4 }
        assertEquals(listOf("HomeFragment", "BrowserTBSFragment", "BrowserTBSFragment", "MineFragment"),
            (0..3).map { main.fragments[it]!!.javaClass.simpleName })
        // Nothing is opened, because this card has no coupon.
        assertNull(shadowOf(main).nextStartedActivity)

        // closing the screen ends the coroutines of each of its pages
        TestBackend.fresh()
        // fresh pauses, stops and destroys the launched activity. Each page is cast to
        // CoroutineScope, so each must be one and must no longer be active.
        assertFalse((0..3).any { (main.fragments[it] as CoroutineScope).isActive })
    }

    @Test
    fun withoutTheServiceLinkTheTabsAreStillSetUp() {
        val port = backend.port
        // The service link request now fails, yet the tabs must still be set up. The finally block
        // restarts the shared server on its old port.
        backend.stop()
        try {
            val (main, _) = start("89860000000000000002")
            assertEquals(4, main.fragments.size)
        } finally {
            backend.start(port)
        }
    }

    @Test
    fun theServiceTabAsksForLocationAndOpensTheServicePage() {
        // Location is granted up front so the service tab does not stop at a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val (main, binding) = start("89860000000000000002")
        binding.navigationBottom.getTabAt(2)!!.select()
        var opened: String? = null
        // Selecting tab 2 starts an activity whose url extra is the service address.
        waitFor { shadowOf(main).nextStartedActivity?.also { opened = it.getStringExtra("url") } != null }
        assertEquals(ServiceUrls.getKefuUrl(), opened)
        // The pager stays on the first page.
        assertEquals(0, binding.viewPager.currentItem)
    }

    @Test
    fun aCardWithACouponOpensTheCouponPageWithItsCoupon() {
        val (main, _) = start()
        // The default card has coupon C100, so the coupon page is the first activity started.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
        val coupon = intent.getParcelableExtra<CouponBean>("coupon")!!
        assertEquals("C100", coupon.couponId)
        assertEquals(coupon.couponUrl, intent.getStringExtra("url"))
    }

    @Test
    fun backOnceWarnsAndTwiceLeaves() {
        val (main, binding) = start("89860000000000000002")
        // on the shop tab only Back walks the page's history
        binding.navigationBottom.getTabAt(1)!!.select()
        // The page's web view is the first child of its container. Its shadow then reports
        // history, so Back has somewhere to go.
        val shop = (main.fragments[1] as BrowserTBSFragment).binding.webView.getChildAt(0) as WebView
        shadowOf(shop).setCanGoBack(true)
        // A key other than Back must not go back, so exactly one goBack is counted.
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(1, shadowOf(shop).goBackInvocations)

        binding.navigationBottom.getTabAt(0)!!.select()
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // On the home tab the first Back only shows the toast and leaves the task in front.
        assertEquals(main.getString(R.string.toast_logout), ShadowToast.getTextOfLatestToast())
        assertFalse(shadowOf(main).isTaskMovedToBack)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // The second Back moves the task to the back rather than finishing the activity.
        assertTrue(shadowOf(main).isTaskMovedToBack)
    }
}
