package com.brivabex.cardpayments.client.models

data class Customer(
    val email: String,
    val name: String
)
