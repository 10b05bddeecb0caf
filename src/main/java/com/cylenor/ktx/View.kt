/*
 * Small View and TextView helpers: visibility shortcuts, a left compound drawable, a linear
 * gradient background, and SpannableString builders that colour, size or make clickable one
 * character range. Span ranges include the start and exclude the end, so for "Agree to Terms"
 * start 9 and end 14 cover "Terms". Indices outside the text make setSpan throw.
 */
package com.cylenor.ktx

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.cylenor.weight.VerticalCenterSpan

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * setCompoundDrawables draws nothing without bounds, so the drawable is sized to its minimum width
 * and height. It is placed on the left and the other three sides are cleared; null removes the
 * drawable.
 */
fun TextView.setCompoundDrawable(
    drawable: Drawable?,
    padding: Int,
) {
    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    compoundDrawablePadding = padding
    setCompoundDrawables(drawable, null, null, null)
}

@SuppressLint("WrongConstant")
fun View.setGradientBackground(
    @ColorInt colors: IntArray,
    radius: Float = 0f,
    orientation: GradientDrawable.Orientation? = null,
) {
    // The colours are spread along the orientation; without one, GradientDrawable keeps its
    // default top-to-bottom direction. A radius of zero or less leaves square corners.
    val drawable = GradientDrawable()
    drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
    drawable.colors = colors
    if (radius > 0) {
        drawable.cornerRadius = radius
    }
    orientation?.let {
        drawable.orientation = orientation
    }
    background = drawable
}

fun View.setClickableSpan(
    content: CharSequence,
    highlightStart: Int,
    highlightEnd: Int,
    callback: (View) -> Unit,
): SpannableString {
    val spannableString = SpannableString(content)
    // Only returns the string; the caller must set it on a TextView with LinkMovementMethod for
    // the span to receive clicks.
    spannableString.setSpan(object : ClickableSpan(){
        override fun onClick(widget: View) {
            // Cancels pending input events so a long press on the same widget does not fire after
            // the click.
            widget.cancelPendingInputEvents()
            callback(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Draws the range in the link colour with no underline.
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }, highlightStart, highlightEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return spannableString
}

fun View.setColorSpan(
    content: CharSequence,
    highlightStart: Int,
    highlightEnd: Int,
    @ColorInt highlightColor: Int,
): SpannableString {
    val spannableString = SpannableString(content)
    spannableString.setSpan(ForegroundColorSpan(highlightColor), highlightStart, highlightEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return spannableString
}

fun TextView.setSizeSpan(
    content: CharSequence,
    highlightStart: Int,
    highlightEnd: Int,
    size: Int,
): SpannableString {
    val spannableString = SpannableString(content)
    // AbsoluteSizeSpan takes the size in pixels. Unlike the other span helpers, this one also sets
    // the text on the receiver, with the size span and VerticalCenterSpan covering the same range
    // on a copy of the first string.
    spannableString.setSpan(AbsoluteSizeSpan(size), highlightStart, highlightEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    val spannableString2 = SpannableString(spannableString)
    spannableString2.setSpan(VerticalCenterSpan(size), highlightStart, highlightEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    this.setText(spannableString2)
    return spannableString2
}
