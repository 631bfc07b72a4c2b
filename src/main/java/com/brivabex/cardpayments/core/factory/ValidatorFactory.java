package com.brivabex.cardpayments.core.factory;

import com.brivabex.cardpayments.core.CardExpiryParser;
import com.brivabex.cardpayments.core.validator.CardDetailsValidator;
import com.brivabex.cardpayments.core.validator.FieldValidator;

/**
 * Factory for creating validator instances
 */
public final class ValidatorFactory {
    public static final ValidatorFactory INSTANCE = new ValidatorFactory();
    private ValidatorFactory() {}

    /**
     * Creates a field validator
     *
     * @return A new FieldValidator instance
     */
    public final FieldValidator createValidator() {
        // Returns a new validator on every call, wired to the shared DateFactory and a fresh
        // expiry parser.
        return new CardDetailsValidator(DateFactory.INSTANCE, new CardExpiryParser());
    }
}
