/*
 * Gives each thread its own Calendar in the given zone with the root locale, so formatting threads
 * never share one instance.
 */
package io.ktor.server.plugins.defaultheaders

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class d_2(val a: TimeZone) : ThreadLocal<Calendar>() {
    override fun initialValue(): Calendar = Calendar.getInstance(a, Locale.ROOT)
}
