/*
 * When progressType is ORDER_LOADING, the presenter never consumes back.
 */
package com.brivabex.cardpayments.cardpayment

/**
 * What the progress shown on the card form waits for.
 */
enum class LoadingStage {
    ORDER_LOADING,
    PAYMENT_IN_PROGRESS
}
