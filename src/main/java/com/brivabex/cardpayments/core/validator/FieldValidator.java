/*
 * Boolean checks for each card form field.
 */
package com.brivabex.cardpayments.core.validator;

import java.text.ParseException;

public interface FieldValidator {
    boolean isValidCardNumber(String cardNumber);

    boolean isValidName(String cardHolderName);

    boolean isValidCardCode(String cardCode);

    /**
     * Unlike the other checks, the expiry check may throw ParseException instead of returning
     * false.
     */
    boolean isValidExpiry(String expiry) throws ParseException;
}
