package com.brivabex.revolutpay.data

import com.brivabex.revolutpay.domain.PaymentSession

internal fun SessionDto.toSession(): PaymentSession {
    // A missing token becomes an empty session id rather than null.
    return PaymentSession(
        sessionId = token ?: ""
    )
}
