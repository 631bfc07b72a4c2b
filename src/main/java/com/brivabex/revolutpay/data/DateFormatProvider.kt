/*
 * Creates a new US-locale GMT formatter for every caller, reached through one shared provider
 * instance.
 */
package com.brivabex.revolutpay.data

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * HTTP date format (RFC 1123), used for the response "Date" header and the "from" query.
 */
internal class DateFormatProvider {

    /** A new instance per call: SimpleDateFormat is not thread-safe and polling runs on a pool. */
    fun dateFormat(): SimpleDateFormat =
        SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).apply {
            // GMT fixes the output to the zone that HTTP dates use, whatever the device's zone is.
            timeZone = TimeZone.getTimeZone("GMT")
        }

    companion object {
        /**
         * The provider holds no formatter of its own, so one shared instance serves every caller.
         */
        val instance = DateFormatProvider()
    }
}
