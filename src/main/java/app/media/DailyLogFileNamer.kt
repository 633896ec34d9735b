/*
 * Names log files after the calendar day of a timestamp in the device's default time zone,
 * formatted as yyyy-MM-dd followed by a dash, the suffix and .log.
 */
package app.media

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timing.LogFileNamer

class DailyLogFileNamer(val suffix: String) : LogFileNamer {

    /**
     * ThreadLocal gives each thread its own SimpleDateFormat, which is not safe to share across
     * threads.
     */
    val formatHolder = DateFormatHolder()

    override fun generateFileName(epochMillis: Long): String {
        val timestamp: String?
        val dateFormat = formatHolder.get()
        if (dateFormat != null) {
            dateFormat.timeZone = TimeZone.getDefault()
            timestamp = dateFormat.format(Date(epochMillis))
        } else {
            timestamp = null
        }
        return "$timestamp-$suffix.log"
    }

    override fun isActive(): Boolean = true

    class DateFormatHolder :
        ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("yyyy-MM-dd", Locale.US)
        }
    }
}
