/*
 * Holds what the phone input shows, the dialing code and the typed text, and builds the full
 * number from them. It can travel in a Bundle or Intent as a Parcelable.
 */
package com.brivabex.revolutpay.ui_kit.params

import android.os.Parcel
import android.os.Parcelable

/**
 * The phone input's content: countryCode is the dialing code shown in the country box, such as
 * "+44", and text is the number field as typed.
 */
data class PhoneInputData(val countryCode: String, val text: String) : Parcelable {

    /**
     * The full number, "+" and digits only. A text that starts with "+" already holds its dialing
     * code; any other text is put after the country box's code.
     */
    val phoneNumber: String
        get() {
            // Every non-digit is dropped, including spaces, dashes and a leading "+". For example,
            // text "07 123" with code "+44" gives "+4407123", keeping the leading zero, while text
            // "+1 555" gives "+1555" and ignores the code.
            val digits = text.filter { it.isDigit() }
            // countryCode is used as is and is not filtered, so it must already be in "+digits"
            // form.
            return if (text.startsWith("+")) "+$digits" else countryCode + digits
        }

    /**
     * Writes the two fields in the same order that createFromParcel reads them back, and the two
     * orders must stay in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        dest.writeString(text)
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Android looks up the creator by the name CREATOR, and Kotlin exposes this named companion as
     * a static field under that name.
     */
    companion object CREATOR : Parcelable.Creator<PhoneInputData> {
        /**
         * A null string read back throws a NullPointerException. writeToParcel never writes null,
         * because both fields are non-null.
         */
        override fun createFromParcel(parcel: Parcel): PhoneInputData =
            PhoneInputData(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<PhoneInputData?> = arrayOfNulls(size)
    }
}
