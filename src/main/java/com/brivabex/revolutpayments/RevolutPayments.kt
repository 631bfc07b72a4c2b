package com.brivabex.revolutpayments

/**
 * Entry point of the pay SDK: its API is reached through the extension property
 * `RevolutPayments.revolutPay` (com.brivabex.revolutpay.api).
 */
object RevolutPayments
