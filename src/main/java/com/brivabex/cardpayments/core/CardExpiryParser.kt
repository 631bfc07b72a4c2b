/*
 * Parses card expiry strings of month and year into dates or into a month-and-year pair, using two
 * SimpleDateFormat instances held per parser and fixed to UTC. parseMonthYear reuses the two-digit
 * format and reads the parsed date back through a UTC calendar.
 */
package com.brivabex.cardpayments.core

import com.brivabex.cardpayments.core.factory.CalendarFactory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class CardExpiryParser {

    private val fullYearFormat = SimpleDateFormat("MM/yyyy", Locale.ROOT)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * Must follow fullYearFormat, since properties initialize in declaration order and this
     * initializer parses with it.
     */
    private val shortYearFormat = SimpleDateFormat("MM/yy", Locale.ROOT)
        .apply {
            timeZone = TimeZone.getTimeZone("UTC")
            set2DigitYearStart(fullYearFormat.parse("01/2000")) // two-digit years resolve to 2000..2099
        }

    fun parseShortYearDate(value: String): Date = shortYearFormat.parse(value)

    @Throws(ParseException::class)
    fun parseFullYearDate(value: String): Date = fullYearFormat.parse(value)

    @Throws(ParseException::class)
    fun parseMonthYear(value: String): Pair<Int, Int> {
        val date = shortYearFormat.parse(value)
        // Read in UTC, the zone it was parsed in, so that the month does not shift west of UTC.
        val calendar = CalendarFactory.createUtcCalendar().apply { time = date }
        // Calendar.MONTH is zero-based, so "03/27" reads as 2 and is returned as 3 to 2027.
        return calendar.get(Calendar.MONTH) + 1 to calendar.get(Calendar.YEAR)
    }
}
