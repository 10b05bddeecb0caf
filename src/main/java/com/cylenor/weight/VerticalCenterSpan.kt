package com.cylenor.weight

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/** Draws its text at size pixels, centred on the line's height instead of sitting on its baseline. */
class VerticalCenterSpan(private val size: Int) : ReplacementSpan() {

    private fun sizedPaint(paint: Paint) = Paint(paint).apply { textSize = size.toFloat() }

    /** The line takes the sized text's height, so the larger text is not cut off. */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val sized = sizedPaint(paint)
        fm?.let { sized.getFontMetricsInt(it) }
        return sized.measureText(text, start, end).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float,
                      top: Int, y: Int, bottom: Int, paint: Paint) {
        val sized = sizedPaint(paint)
        val metrics = sized.fontMetricsInt
        val baseline = (top + bottom - metrics.descent - metrics.ascent) / 2f
        canvas.drawText(text, start, end, x, baseline, sized)
    }
}
