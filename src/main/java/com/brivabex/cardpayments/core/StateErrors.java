package com.brivabex.cardpayments.core;

/**
 * Error constants for state mapping
 */
public final class StateErrors {
    /**
     * Code paired with the message below for an unsupported payment state.
     */
    private static final int UNSUPPORTED_STATE_CODE = 1005;
    static final String UNSUPPORTED_STATE_MESSAGE = "Unsupported payment state";
}
