package com.brivabex.revolutpay.api.params

/** Button variant used with the light theme and with the dark theme. */
data class VariantModes(val lightMode: Variant, val darkMode: Variant)
