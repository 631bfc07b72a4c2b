/*
 * A masking contract for one input; InputText.setMaskingDelegate reads only its keyListener, which
 * replaces the field's key listener.
 */
package com.brivabex.cardpayments.ui.inputtext

import android.text.method.KeyListener

/**
 * How an [InputText] masks what is typed into it: the keys it takes, its hint and whether the text
 * is hidden.
 */
interface InputTextConfig {
    val hint: String?
    val selectionStart: Int
    val maxLength: Int
    val keyListener: KeyListener
    fun reset()
    val isSecure: Boolean
    val currentText: String
}
