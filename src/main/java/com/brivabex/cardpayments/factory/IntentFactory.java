package com.brivabex.cardpayments.factory;

import com.brivabex.cardpayments.intent.CardPaymentIntentMapper;

/**
 * Factory for creating intent-related objects
 */
public final class IntentFactory {
    public static final IntentFactory INSTANCE = new IntentFactory();
    private IntentFactory() {}

    /**
     * Creates a CardPaymentIntentMapper
     *
     * @return A CardPaymentIntentMapper instance
     */
    public final CardPaymentIntentMapper createIntentMapper() {
        // Fully qualified because the core IntentFactory shares this class's simple name; each
        // call builds a new mapper.
        return new CardPaymentIntentMapper(new com.brivabex.cardpayments.core.intent.IntentFactory());
    }
}
