package com.brivabex.revolutpay.api.exceptions

/**
 * Exception thrown when the state of the order
 * does not allow to do the current operation.
 */
data class OrderStateException(override val message: String) : Exception(message)
