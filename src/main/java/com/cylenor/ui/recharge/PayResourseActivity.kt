/*
 * Shows whether payment for an order succeeded. start passes the order number as an extra, and
 * initView reads it and wires the toolbar and the button that opens the record list. loadData then
 * queries the view model's order state and forwards each emission to PayStatusCollector, which
 * calls back into showPayResult. The activity only renders the result, and the collector decides
 * which outcome to show.
 */
package com.cylenor.ui.recharge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.PayResourseBinding
import com.cylenor.base.BaseBindingActivity
import com.cylenor.pianyichong.R
import com.cylenor.ui.recharge.viewmodel.RechargeViewModel

class PayResourseActivity : BaseBindingActivity<PayResourseBinding>(PayResourseBinding::inflate) {
    val viewModel: RechargeViewModel by viewModels()
    /**
     * Set only in initView from the "orderNumber" extra. The private setter keeps other classes
     * from changing it.
     */
    var orderNumber: String? = null
        private set

    companion object {
        fun start(context: Context, orderNumber: String) {
            val intent = Intent(context, PayResourseActivity::class.java).apply {
                putExtra("orderNumber", orderNumber)
            }
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This must run before loadData, which reads the value.
        orderNumber = intent.getStringExtra("orderNumber")

        binding.toolbar.backIcon.setOnClickListener {
            finish()
        }
        binding.toolbar.toolbarTitle.text = "支付结果"

        binding.resSubmit.setOnClickListener {
            // Opens the record list on top of this screen without finishing this activity.
            startActivity(Intent(this, RechargeRecordListActivity::class.java))
        }


        // 加载数据
        loadData()
    }

    fun loadData() {
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launchWhenCreated {
            // orderNumber 为空时使用空字符串
            val number = orderNumber ?: ""
            viewModel.getOrderState(number)
                .collect(PayStatusCollector(this@PayResourseActivity))
        }
    }

    /**
     * Called by PayStatusCollector for each Success result. A later call replaces the image and
     * text set by an earlier one.
     */
    fun showPayResult(success: Boolean) {
        if (success) {
            binding.resImage.setImageResource(R.drawable.icon_pay_success)
            binding.resMessage.text = "订单成功，希望您使用愉快！"
        } else {
            binding.resImage.setImageResource(R.drawable.icon_pay_error)
            binding.resMessage.text = "订单支付失败，请退出重试"
        }
    }
}
