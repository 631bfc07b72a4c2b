/*
 * Names the three states of the phone input, from empty to checked.
 */
package com.brivabex.revolutpay.ui_kit.params

enum class PhoneInputState {
    EMPTY,
    VALID,
    INVALID
}
