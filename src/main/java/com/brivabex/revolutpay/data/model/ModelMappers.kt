/*
 * Converts domain customer and transaction details into DTOs for serialisation, nesting the
 * transaction DTO inside the customer DTO.
 */
package com.brivabex.revolutpay.data.model

import com.brivabex.revolutpay.domain.CustomerDetails
import com.brivabex.revolutpay.domain.TransactionDetails

internal fun CustomerDetails.toCustomerDetailsDto() = CustomerDetailsDto(
    phone = phoneNumber,
    email = emailAddress,
    fullName = customerName,
    locale = localeCode,
    transactionDetails = transaction.toTransactionDetailsDto()
)

internal fun TransactionDetails.toTransactionDetailsDto() = TransactionDetailsDto(
    id = transactionId,
    currency = currencyCode.toString(),
    amount = amountValue
)
