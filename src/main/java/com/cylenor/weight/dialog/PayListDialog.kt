/*
 * Payment picker built from the wallet, wx and alipay labels: tapping a label selects it alone,
 * and submit passes the chosen PayType, the matching PayListBean from data and the dialog to
 * callback. The selection lives only in each label's subtitleImg selected state, which selectType
 * and selectBean read afresh on every submit. The window is bottom-aligned, spans the screen width
 * and is as tall as the measured content.
 */
package com.cylenor.weight.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.databinding.DialogViewPayListBinding
import app.media.ScreenUtils
import com.cylenor.data.model.PayListBean
import com.cylenor.data.model.WalletBean
import com.cylenor.pianyichong.R

/**
 * 支付宝、微信支付弹窗
 */
class PayListDialog(context: Context, var data: List<PayListBean>?, title:String, money:String,walletBean: WalletBean, callback: (PayType, PayListBean?,dialog: Dialog) -> Unit) : BaseDialog(context, R.style.AlertDialog) {
    val binding: DialogViewPayListBinding = DialogViewPayListBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * Labels are checked in wallet, wx, alipay order, and with nothing selected the result falls
     * back to wallet.
     */
    private val selectType get() = when {
        binding.walletPayLabel.mBinding.subtitleImg.isSelected -> PayType.wallet
        binding.wxPayLabel.mBinding.subtitleImg.isSelected -> PayType.wxPay
        binding.alipayLabel.mBinding.subtitleImg.isSelected -> PayType.alipay
        else -> PayType.wallet
    }

    private val selectBean get() = when {
        // first throws if data has no entry with that payMethod, while a null data yields null;
        // data is a var, so its current value at submit time is used.
        binding.walletPayLabel.mBinding.subtitleImg.isSelected -> data?.first { it.payMethod == "2" }
        binding.wxPayLabel.mBinding.subtitleImg.isSelected -> data?.first { it.payMethod == "1" }
        binding.alipayLabel.mBinding.subtitleImg.isSelected -> data?.first { it.payMethod == "3" }
        else -> data?.first { it.payMethod == "2" }
    }
    init {
        setContentView(binding.root)
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ScreenUtils.getScreenSize().width, binding.root.measuredHeight)
            it.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            it.setWindowAnimations(R.style.ButtonAnimation)
        }
        with(binding) {
            payTitleText.text = title
            payPriceText.text = "¥$money"
            submitPayText.setOnClickListener {
                // Submit does not dismiss; the callback receives the dialog and can close it.
                callback(selectType,selectBean,this@PayListDialog)
            }
            closeButton.setOnClickListener {
                this@PayListDialog.dismiss()
            }
            // 选中一种支付方式
            val labels = listOf(walletPayLabel, wxPayLabel, alipayLabel)
            // Each tap selects only the tapped label and clears the other two, so at most one
            // choice is active.
            labels.forEach { label ->
                label.setOnClickListener { labels.forEach { it.mBinding.subtitleImg.isSelected = it == label } }
            }
        }
    }
}
