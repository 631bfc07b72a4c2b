package com.brivabex.cardpayments.core.validator

import com.brivabex.cardpayments.core.CardExpiryParser
import com.brivabex.cardpayments.core.factory.CalendarFactory
import com.brivabex.cardpayments.core.factory.DateFactory
import java.util.Calendar
import java.util.Date

/**
 * Three digits for most cards, four for AMEX.
 */
private val cvvLengthRange = 3..4

/**
 * Dates are checked against the current time from dateProvider, so tests can fix "now".
 */
internal class CardDetailsValidator(
    private val dateProvider: DateFactory,
    private val cardExpiryTimeFormatter: CardExpiryParser
) : FieldValidator {

    /**
     * A card is valid through the last day of its expiry month, so the parsed date, midnight UTC at
     * the start of that month, is moved on a month and must be strictly after now.
     */
    private fun isExpiryInFuture(date: Date): Boolean =
        CalendarFactory.createUtcCalendar().apply {
            time = date
            add(Calendar.MONTH, 1)
        }.time.after(dateProvider.createDate())

    override fun isValidCardNumber(pan: String): Boolean {
        // Spaces and dashes are dropped first, so "4111 1111 1111 1111" passes the length check as
        // 16 digits.
        val stripped = pan.filter { it.isDigit() }
        return stripped.length in 13..19 && passesLuhnCheck(stripped)
    }

    // Luhn checksum: every second digit from the right is doubled
    private fun passesLuhnCheck(cardNumber: String): Boolean {
        return cardNumber.reversed()
            .asSequence()
            .filter(Character::isDigit)
            .mapIndexed { index, char ->
                var digit = Character.getNumericValue(char)
                // Odd indexes of the reversed string are the digits in even positions counted from
                // the right.
                if (index % 2 != 0) {
                    // Doubling 7 gives 14, and 14 - 9 = 5, which equals the digit sum 1 + 4.
                    digit = if (digit < 5) digit * 2 else digit * 2 - 9
                }
                // For example, 79927398713 sums to 70, and 70 rem 10 is 0, so it passes.
                digit
            }
            .sum()
            .rem(10) == 0
    }

    /**
     * The card form's "MM/YY" expiry check, which CardPaymentDelegate.isValidExpiryDate calls;
     * names are checked by NameValidator.
     */
    override fun isValidName(value: String): Boolean {
        val matchResult = Regex("^(0[1-9]|1[0-2])/?([0-9]{2})$").matches(value)
        return matchResult &&
                cardExpiryTimeFormatter.parseShortYearDate(value)?.let(::isExpiryInFuture) == true
    }

    override fun isValidCardCode(cvv: String): Boolean =
        cvv.length in cvvLengthRange && Regex("^[0-9]*$").matches(cvv)

    override fun isValidExpiry(value: String): Boolean {
        // Accepts "MM/YYYY" or "MMYYYY" with month 01-12. A parse that returns null counts as
        // invalid.
        val matchResult = Regex("^(0[1-9]|1[0-2])/?([0-9]{4})$").matches(value)
        return matchResult &&
                cardExpiryTimeFormatter.parseFullYearDate(value)?.let(::isExpiryInFuture) == true
    }
}
