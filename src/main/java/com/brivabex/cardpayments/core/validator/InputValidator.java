package com.brivabex.cardpayments.core.validator;

/**
 * Name and email checks, kept apart from the card-field checks in FieldValidator.
 */
public interface InputValidator {
    boolean isValidName(String name);

    boolean isValidEmail(String email);
}
