/*
 * Holds a customer's email and name, both non-null, with value equality and copy.
 */
package com.brivabex.cardpayments.client.models

data class Customer(
    val email: String,
    val name: String
) {
    /**
     * Prints "Customer", not the class name that the generated toString would use.
     */
    override fun toString(): String = "Customer(email=$email, name=$name)"
}
