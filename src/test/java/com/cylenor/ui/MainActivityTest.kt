package com.cylenor.ui

import android.Manifest
import android.view.KeyEvent
import app.databinding.MainBinding
import com.cylenor.TestBackend
import com.cylenor.TestBackend.PHONE
import com.cylenor.TestBackend.waitFor
import com.cylenor.contentView
import com.cylenor.data.model.CouponBean
import com.cylenor.pianyichong.R
import com.cylenor.ui.web.BrowserActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val backend = TestBackend.fresh()

    private fun start(card: String = TestBackend.CARD): Pair<MainActivity, MainBinding> {
        TestBackend.signIn(card = card)
        val main = TestBackend.launch(MainActivity::class.java)
        val binding = MainBinding.bind(main.contentView())
        waitFor { binding.navigationBottom.tabCount == 4 }
        return main to binding
    }

    @Test
    fun theServiceLinkBuildsTheServiceAddressAndTheFourTabsAreSetUp() {
        val (main, _) = start("89860000000000000002")
        assertEquals(
            "${backend.baseUrl}h5/kefu.html?iccid=V0002&avatarUrl=&nickName=null&city=null&mobile=$PHONE",
            ServiceUrls.getKefuUrl()
        )
        waitFor { main.fragments.size == 4 }
        assertEquals(listOf("HomeFragment", "BrowserTBSFragment", "BrowserTBSFragment", "MineFragment"),
            (0..3).map { main.fragments[it]!!.javaClass.simpleName })
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun theServiceTabAsksForLocationAndOpensTheServicePage() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val (main, binding) = start("89860000000000000002")
        binding.navigationBottom.getTabAt(2)!!.select()
        var opened: String? = null
        waitFor { shadowOf(main).nextStartedActivity?.also { opened = it.getStringExtra("url") } != null }
        assertEquals(ServiceUrls.getKefuUrl(), opened)
        assertEquals(0, binding.viewPager.currentItem)
    }

    @Test
    fun aCardWithACouponOpensTheCouponPageWithItsCoupon() {
        val (main, _) = start()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
        val coupon = intent.getParcelableExtra<CouponBean>("coupon")!!
        assertEquals("C100", coupon.couponId)
        assertEquals(coupon.couponUrl, intent.getStringExtra("url"))
    }

    @Test
    fun backOnceWarnsAndTwiceLeaves() {
        val (main, _) = start("89860000000000000002")
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(main.getString(R.string.toast_logout), ShadowToast.getTextOfLatestToast())
        assertFalse(shadowOf(main).isTaskMovedToBack)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(shadowOf(main).isTaskMovedToBack)
    }
}
