package com.cylenor.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The share of data left, 0 to 100, as a horizontal bar. */
class FlowProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    init {
        max = 100
    }

    fun setProgressValue(value: Int) {
        progress = value.coerceIn(0, 100)
    }
}
