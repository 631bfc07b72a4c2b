package com.brivabex.cardpayments.core.validator;

/**
 * Postcode and email checks, kept apart from the card-field checks in FieldValidator.
 */
public interface InputValidator {
    boolean isValidPostcode(String postcode);

    boolean isValidEmail(String email);
}
