package com.brivabex.cardpayments.client.models

data class Customer(
    val email: String,
    val name: String
) {
    override fun toString(): String = "Customer(email=$email, name=$name)"
}
