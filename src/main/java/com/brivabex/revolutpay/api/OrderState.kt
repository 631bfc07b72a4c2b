/*
 * The four states of an order: created, pending, completed or failed.
 */
package com.brivabex.revolutpay.api

enum class OrderState {
    CREATED,
    PENDING,
    COMPLETED,
    FAILED
}
