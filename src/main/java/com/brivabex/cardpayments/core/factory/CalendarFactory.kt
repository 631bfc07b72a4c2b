package com.brivabex.cardpayments.core.factory

import java.util.Calendar
import java.util.TimeZone

object CalendarFactory {

    /**
     * Retrieves a [Calendar] object with a time zone of UTC
     *
     * @return the calendar instance
     */
    fun createUtcCalendar(): Calendar {
        // UTC keeps the calendar's date fields independent of the device's local time zone.
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    }
}
