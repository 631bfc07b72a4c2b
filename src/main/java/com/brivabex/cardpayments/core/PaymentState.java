/*
 * Lists the payment lifecycle states; each constant carries a status string equal to its own
 * constant name.
 */
package com.brivabex.cardpayments.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentState {
    AUTHORISATION_STARTED("AUTHORISATION_STARTED"),
    AUTHENTICATION_CHALLENGE("AUTHENTICATION_CHALLENGE"),
    AUTHENTICATION_VERIFIED("AUTHENTICATION_VERIFIED"),
    AUTHORISATION_PASSED("AUTHORISATION_PASSED"),
    AUTHORISED("AUTHORISED"),
    CAPTURE_STARTED("CAPTURE_STARTED"),
    CAPTURED("CAPTURED"),
    COMPLETING("COMPLETING"),
    COMPLETED("COMPLETED"),
    DECLINED("DECLINED"),
    DECLINING("DECLINING"),
    FAILED("FAILED"),
    FAILING("FAILING"),
    PENDING("PENDING"),
    REFUND_VALIDATED("REFUND_VALIDATED"),
    REFUND_STARTED("REFUND_STARTED"),
    CANCELLATION_STARTED("CANCELLATION_STARTED"),
    CANCELLING("CANCELLING"),
    CANCELLED("CANCELLED"),
    UNKNOWN("UNKNOWN");

    /**
     * Kept apart from name(), so the exposed label does not depend on the Java identifier,
     * although every constant passes its own name.
     */
    private final String statusName;

    PaymentState(String statusName) {
        this.statusName = statusName;
    }

    public final String getStatusName() {
        return this.statusName;
    }

    /**
     * @return all constants of this enum type
     */
    public static EnumEntries<PaymentState> getEntries() {
        // Returns the list cached once at class load, so callers avoid the fresh array that
        // values() allocates on each call.
        return $ENTRIES;
    }

    /**
     * Built from values() during static initialisation, which runs after every enum constant has
     * been created.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
