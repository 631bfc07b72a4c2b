/*
 * Turns a raw error response body string into a PaymentErrorDto.
 */
package com.brivabex.cardpayments.client.factory;

import com.brivabex.cardpayments.client.data.models.PaymentErrorDto;

public interface ErrorParser {
    PaymentErrorDto parseError(String errorBody);
}
