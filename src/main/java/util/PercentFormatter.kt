package util

import java.text.DecimalFormat

/** A percentage with at most two decimals and no trailing zeros: 25.0 gives "25", 33.333 "33.33". */
object PercentFormatter {
    fun format(percent: Double): String = DecimalFormat("#0.##").format(percent)
}
