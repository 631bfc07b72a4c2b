package com.brivabex.revolutpay.domain

/** What the banner's invite sends for the customer. */
internal data class CustomerDetails(
    val phoneNumber: String,
    val emailAddress: String?,
    val customerName: String?,
    val localeCode: String?,
    val transaction: TransactionDetails
)
