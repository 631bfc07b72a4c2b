package com.brivabex.revolutpay.api

/**
 * The payment state could not be read from the server's answer. It is no IOException, so polling
 * does not retry it.
 */
class UnknownPaymentStateException : Exception("Unknown payment state")
