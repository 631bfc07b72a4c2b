package com.brivabex.revolutpay.api

/** Convention for the type of destination this SDK connects to. */
enum class RevolutPayEnvironment { MAIN, SANDBOX }
