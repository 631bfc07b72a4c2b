package com.brivabex.revolutpay.data

import com.brivabex.revolutpay.domain.PaymentSession

internal fun SessionDto.toSession(): PaymentSession {
    // A missing token becomes an empty session token rather than null.
    return PaymentSession(
        sessionToken = token ?: ""
    )
}
