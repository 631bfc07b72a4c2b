package com.brivabex.cardpayments.core.factory;

import java.util.Date;

/**
 * Factory for creating Date instances.
 */
public final class DateFactory {
    public static final DateFactory INSTANCE = new DateFactory();

    private DateFactory() {}

    /**
     * Creates a new Date instance representing the current time.
     *
     * @return A new Date instance
     */
    public final Date createDate() {
        // Returns a fresh Date per call, so callers never share a mutable instance.
        return new Date();
    }
}
