/*
 * Checks, under Robolectric and against the test backend, that the recharge record screen shows
 * two tabs of orders loaded from the backend. It then checks that tapping a wallet order opens an
 * order record screen with that order's details. The test signs in, launches the list and waits
 * until both tab fragments have views before reading each tab's adapter. The click only queues an
 * intent in Robolectric, so the test launches the record screen from that intent itself.
 */
package com.cylenor.ui.recharge

import androidx.recyclerview.widget.RecyclerView
import app.adapter.RechargeAdapter
import app.databinding.OrderRecordBinding
import app.databinding.RechargeBinding
import com.cylenor.TestBackend
import com.cylenor.TestBackend.waitFor
import com.cylenor.contentView
import com.cylenor.laidOut
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RechargeRecordTest {
    private val backend = TestBackend.fresh()

    @Test
    fun theOrdersComeInTwoTabsAndAnOrderOpensItsRecord() {
        TestBackend.signIn()
        val records = TestBackend.launch(RechargeRecordListActivity::class.java)
        val binding = RechargeBinding.bind(records.contentView())
        // The tab count alone is not enough, because list(page) reads the fragment's binding,
        // which exists only once its view is created, so the wait also covers every fragment in
        // records.fragments.
        waitFor { binding.tabLayout.tabCount == 2 && records.fragments.all { (it as OrderListFragment).view != null } }
        assertEquals(listOf("订购套餐记录", "钱包充值记录"), (0..1).map { binding.tabLayout.getTabAt(it)!!.text.toString() })

        fun list(page: Int): RecyclerView = (records.fragments[page] as OrderListFragment).binding.rvContent
        // Orders arrive asynchronously, so the item count is polled before the order numbers are
        // compared.
        waitFor { list(0).adapter!!.itemCount == 2 }
        assertEquals(listOf("M202612010001", "M202611010001"), (list(0).adapter as RechargeAdapter).data.map { it.orderNumber })

        binding.tabLayout.getTabAt(1)!!.select()
        // Selecting the tab must move the ViewPager to page 1, and the wallet tab's list loads on
        // its own, hence the second wait.
        assertEquals(1, binding.viewPager.currentItem)
        waitFor { list(1).adapter!!.itemCount == 2 }
        assertEquals(listOf("W202611150001", "W202610150001"), (list(1).adapter as RechargeAdapter).data.map { it.orderNumber })
        // findViewHolderForAdapterPosition gives null while the RecyclerView has no bound
        // children, so the click goes through the list returned by laidOut().
        val wallet = list(1).laidOut()
        wallet.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(records).nextStartedActivity
        // Launching OrderRecordActivity with the queued intent checks that the intent carries
        // everything the record screen shows below.
        val order = TestBackend.launch(OrderRecordActivity::class.java, intent)
        with(OrderRecordBinding.bind(order.contentView())) {
            // Each detail row keeps its value text in mBinding.titleRight, and the number row must
            // show the signed-in TestBackend.CARD.
            assertEquals("200", priceTv.text.toString())
            assertEquals("W202611150001", orderNumber.mBinding.titleRight.text.toString())
            assertEquals("2026-11-15 20:00:00", orderTime.mBinding.titleRight.text.toString())
            assertEquals("钱包充值", orderName.mBinding.titleRight.text.toString())
            assertEquals(TestBackend.CARD, phoneNum.mBinding.titleRight.text.toString())
            assertEquals("支付宝支付", payType.mBinding.titleRight.text.toString())
        }
    }
}
