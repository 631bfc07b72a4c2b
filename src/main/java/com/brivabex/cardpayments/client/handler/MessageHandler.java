/*
 * Callback that receives a single string message as its result.
 */
package com.brivabex.cardpayments.client.handler;

public interface MessageHandler {
    void onMessage(String message);
}
