package com.brivabex.cardpayments.core;

/**
 * Date format and time zone constants
 */
public final class DateFormats {
    /**
     * Month then two-digit year; the long form below uses four year digits.
     */
    private static final String SHORT_DATE_FORMAT = "MM/yy";
    private static final String LONG_DATE_FORMAT = "MM/yyyy";
    private static final String TIME_ZONE = "UTC";
}
