/*
 * Displays the details of one order, taken from a Parcelable OrderBean. start puts the order under
 * the "bean" key, which initView reads back. initView then copies each field into the right-hand
 * text of a labelled row, and the amount goes into priceTv.
 */
package com.cylenor.ui.recharge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.databinding.OrderRecordBinding
import com.cylenor.base.BaseBindingActivity
import com.cylenor.data.OrderBean

class OrderRecordActivity: BaseBindingActivity<OrderRecordBinding>(OrderRecordBinding::inflate) {
    /**
     * Keeps the order available to the activity after initView. It is null when the extra is
     * absent.
     */
    private var order: OrderBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.backIcon.setOnClickListener {
            finish()
        }
        binding.toolbar.toolbarTitle.text = "订单记录"
        val order = this.intent?.getParcelableExtra<OrderBean>("bean")
        this.order = order

        // Without an order, the rows keep whatever text the layout gives them instead of failing.
        if (order != null) {
            binding.priceTv.text = order.orderMoney
            binding.orderNumber.setTitleRightStr(order.orderNumber)
            binding.orderTime.setTitleRightStr(order.createTime)
            binding.orderName.setTitleRightStr(order.mealName)
            binding.phoneNum.setTitleRightStr(order.iccid)
            binding.payType.setTitleRightStr(order.payMethod)
        }
    }

    companion object {
        fun start(context: Context, order: OrderBean) {
            val intent = Intent(context, OrderRecordActivity::class.java)
            // The key must match the "bean" key that initView reads.
            intent.putExtra("bean", order)
            context.startActivity(intent)
        }
    }
}
