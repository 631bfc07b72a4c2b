package com.brivabex.revolutpay.ui_kit.model

/**
 * An image drawn in code.
 */
sealed interface ImageSource

/**
 * The flag of a country, by ISO 3166 alpha-2 code such as "GB".
 */
data class CountryFlag(val countryCode: String) : ImageSource

/**
 * A step number in a disc; textSize is in sp and size in dp.
 */
data class StepStyle(
    val text: String,
    val textColor: Int,
    val backgroundColor: Int,
    val textSize: Int,
    val size: Int
) : ImageSource
