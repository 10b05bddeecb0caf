package com.cylenor.weight

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import com.cylenor.ui.web.BrowserActivity

/** A link without underline that opens url in the in-app browser, in color or the link colour. */
class NoUnderLineClickSpan(
    private val url: String,
    @ColorInt private val color: Int? = null
) : ClickableSpan() {

    override fun onClick(widget: View) {
        widget.cancelPendingInputEvents()
        BrowserActivity.start(widget.context, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color ?: ds.linkColor
        ds.isUnderlineText = false
    }
}
