package com.brivabex.revolutpay.api.exceptions

/** The server created no payment session. */
class SessionException : Exception("Payment session was not created")
