/*
 * Builds and shows dialogs from an Activity. createCommonDialog fills a CommonDialog's bound views
 * from its arguments, wires both buttons to one callback and shows the dialog. The public
 * extensions either pick defaults for it or build a ListDialog or PayResDialog and show it at
 * once. Every function returns a dialog that is already showing, so the caller keeps it only to
 * change or dismiss it later.
 */
package com.cylenor.ktx

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.cylenor.pianyichong.R
import com.cylenor.weight.dialog.CommonDialog
import com.cylenor.weight.dialog.ListDialog
import com.cylenor.weight.dialog.PayResDialog
import util.DensityUtils

/**
 * A null or empty title, message or button text hides that view, so one builder covers title-less
 * and one-button layouts. The callback receives DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE
 * together with the dialog.
 */
private fun createCommonDialog(
    activity: Activity,
    title: String? = null,
    message: CharSequence? = null,
    negativeText: String? = null,
    positiveText: String? = null,
    @ColorInt messageColor: Int? = null,
    contentView: View? = null,
    cancelable: Boolean = true,
    callback: (Int, CommonDialog) -> Unit,
    drawable: Drawable? = null,
): CommonDialog {
    val dialog = CommonDialog(activity)
    dialog.commonViewHolder.binding.apply {
        if (title.isNullOrEmpty()) {
            titleTv.gone()
        } else {
            titleTv.apply {
                text = title
                visible()
            }
        }
        // A drawable makes the title row visible even when the title was hidden above. The icon
        // goes on the left with 9dp of top padding.
        if (drawable != null) {
            titleTv.apply {
                visible()
                setCompoundDrawable(drawable, 0)
                setPadding(0, DensityUtils.dp2px(activity, 9), 0, 0)
            }
        }
        if (message.isNullOrEmpty()) {
            messageTv.gone()
        } else {
            messageTv.visibility = View.VISIBLE
        }
        messageTv.text = message
        if (messageColor != null) {
            messageTv.setTextColor(messageColor)
        }
        // Replaces whatever contentLayout held with the given view, full width and wrapped height.
        if (contentView != null) {
            contentLayout.apply {
                removeAllViews()
                addView(
                    contentView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ),
                )
            }
        }
        negativeButton.apply {
            if (negativeText.isNullOrEmpty()) {
                gone()
            } else {
                visible()
            }
            text = negativeText
            // The negative button closes the dialog after the callback returns.
            setOnClickListener {
                callback(DialogInterface.BUTTON_NEGATIVE, dialog)
                dialog.dismiss()
            }
        }
        positiveButton.apply {
            if (positiveText.isNullOrEmpty()) {
                gone()
            } else {
                visible()
            }
            text = positiveText
            // The positive button does not dismiss the dialog, so the callback must call dismiss
            // on the dialog it receives to close it.
            setOnClickListener {
                callback(DialogInterface.BUTTON_POSITIVE, dialog)
            }
        }
    }
    // cancelable only controls touches outside the window; back-key cancelling is not set here.
    dialog.setCanceledOnTouchOutside(cancelable)
    dialog.show()
    return dialog
}


/**
 * Defaults come from string resources, and passing null for the title or either button text hides
 * it. No content view or drawable is passed, and cancelable stays true.
 */
fun Activity.showCommonDialog(
    title: String? = getString(R.string.tips),
    message: CharSequence,
    negativeText: String? = getString(R.string.cancel),
    positiveText: String? = getString(R.string.determine),
    @ColorInt messageColor: Int? = null,
    callback: (Int, CommonDialog) -> Unit,
): CommonDialog = createCommonDialog(
    this,
    title,
    message,
    negativeText,
    positiveText,
    messageColor,
    callback = callback,
)


fun Activity.showListDialog(
    items: ArrayList<String>,
    callback: (Int, Dialog) -> Unit,
): ListDialog {
    return ListDialog(this, items, callback).apply {
        show()
    }
}

fun Activity.showPayResDialog(
    callback: (Int, Dialog) -> Unit,
): PayResDialog {
    return PayResDialog(this, callback).apply {
        show()
    }
}
