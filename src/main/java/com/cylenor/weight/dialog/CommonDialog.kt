/*
 * Inflates layout_common_dialog into a CommonViewHolder that callers fill through
 * commonViewHolder. It then sizes the window to 80% of the screen width with wrapped height.
 */
package com.cylenor.weight.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DialogConfirmBinding
import app.media.ScreenUtils
import com.cylenor.pianyichong.R
import com.cylenor.weight.dialog.viewholder.CommonViewHolder

class CommonDialog(context: Context) : BaseDialog(context, R.style.AlertDialog) {
    val commonViewHolder: CommonViewHolder
    /**
     * These flags are shared by every CommonDialog and read only in init, so a change affects
     * dialogs created afterwards, not ones already built.
     */
    companion object {
        var cancelable = false
        var canceledOnTouchOutside = false
    }

    init {
        val dialogBinding = DialogConfirmBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_common_dialog, null, false))
        commonViewHolder = CommonViewHolder(dialogBinding)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        setContentView(commonViewHolder.view)
        // E.g. a 1080 px screen width gives 864 px.
        window?.setLayout((ScreenUtils.getScreenSize().width * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
