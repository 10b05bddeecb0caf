/*
 * Holds shared date patterns and turns date strings into epoch milliseconds, or milliseconds into
 * a year-month-day label.
 */
package app.media

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 时间转换
 */
object DateUtils {
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.US)
    val dateDayFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val yearMonthDayFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.US)


    /**
     * Returns epoch milliseconds, or 0 when the string is null, the format is null, the parse
     * yields no date, or a ParseException is thrown.
     */
    fun parseTime(dateString: String?, format: SimpleDateFormat?): Long {
        if (dateString == null) {
            return 0
        }
        return try {
            val date: Date? = format?.parse(dateString)
            return date?.time ?: 0
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Uses the pattern with the year, month and day characters, in the default time zone.
     */
    fun formatYearMonthDay(time: Long): String = yearMonthDayFormat.format(Date(time))
}
