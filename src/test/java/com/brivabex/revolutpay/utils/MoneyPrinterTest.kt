/*
 * Formats Money held in minor units with MoneyPrinter under an en-GB configuration. Pence are kept
 * when non-zero and dropped for whole pounds.
 */
package com.brivabex.revolutpay.utils

import com.brivabex.revolutpay.api.Currency
import com.brivabex.revolutpay.api.Money
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class MoneyPrinterTest {

    private val printer = MoneyPrinter(RuntimeEnvironment.getApplication())

    @Test
    fun cashbackIsPrintedFromMinorUnitsWithoutDroppingPence() {
        assertEquals("£10.99", printer.format(Money(1099, Currency.GBP)))
        assertEquals("£5", printer.format(Money(500, Currency.GBP)))
        // Yen has no minor unit, so 1500 prints as ¥1,500. The JP prefix that some locale data add
        // is stripped first. OTHER prints a bare number.
        assertEquals("¥1,500", printer.format(Money(1500, Currency.JPY)).replace("JP", ""))
        assertEquals("250", printer.format(Money(250, Currency.OTHER)))
    }
}
