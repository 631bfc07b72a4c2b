/*
 * Describes a customer and their transaction as JSON, using Gson names such as full_name and
 * transaction.
 */
package com.brivabex.revolutpay.data.model

import com.google.gson.annotations.SerializedName

/**
 * Phone and the nested transaction are non-nullable, while email, full name and locale may be
 * null.
 */
internal data class CustomerDetailsDto(
    @SerializedName("phone")
    val phone: String,

    @SerializedName("email")
    val email: String?,

    @SerializedName("full_name")
    val fullName: String?,

    @SerializedName("locale")
    val locale: String?,

    @SerializedName("transaction")
    val transactionDetails: TransactionDetailsDto
)
