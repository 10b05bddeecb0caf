package util

import android.content.Context

/** dp to pixels for the current screen density. */
object DensityUtils {
    fun dp(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density

    fun dpToPx(context: Context, dp: Int): Int = (dp(context, dp) + 0.5f).toInt()

    fun dp2px(context: Context, dp: Int): Int = dpToPx(context, dp)
}
