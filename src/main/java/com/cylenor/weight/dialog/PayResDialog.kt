/*
 * Centred payment-result dialog with two buttons that report BUTTON_POSITIVE (-1) or
 * BUTTON_NEGATIVE (-2) to callback, together with the dialog.
 */
package com.cylenor.weight.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.databinding.DialogViewPayBinding
import app.media.ScreenUtils
import com.cylenor.pianyichong.R

/**
 * 支付结果弹窗
 */
class PayResDialog(context: Context, callback: (Int, Dialog) -> Unit) : BaseDialog(context, R.style.AlertDialog) {

    init {
        val binding = DialogViewPayBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        // Neither button dismisses the dialog; closing it is left to the callback.
        binding.paySuccessButton.setOnClickListener {
            callback(DialogInterface.BUTTON_POSITIVE, this)
        }
        binding.resetPayButton.setOnClickListener {
            callback(DialogInterface.BUTTON_NEGATIVE, this)
        }
        // An unbounded measure yields the natural height that the window uses below.
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        window?.let {
            it.setGravity(Gravity.CENTER)
            // Width is 80% of the screen, e.g. 1080 px gives 864 px.
            it.setLayout((ScreenUtils.getScreenSize().width * 0.8f).toInt(), binding.root.measuredHeight)
            it.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        }
    }
}
