/*
 * Callback that receives a Throwable when an operation fails.
 */
package com.brivabex.cardpayments.client.handler;

public interface ErrorHandler {
    void onError(Throwable throwable);
}
