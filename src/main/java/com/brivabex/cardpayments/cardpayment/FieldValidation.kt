/*
 * Keeps one input field's validity and whether its error is shown, and writes the two flags to a
 * Parcel in a fixed order.
 */
package com.brivabex.cardpayments.cardpayment

import android.os.Parcel
import android.os.Parcelable

data class FieldValidation(val isValid: Boolean, val showError: Boolean) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isValid) 1 else 0)
        out.writeInt(if (showError) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldValidation> = object : Parcelable.Creator<FieldValidation> {
            override fun createFromParcel(parcel: Parcel): FieldValidation {
                // Each flag is stored as 1 or 0 and read back with any non-zero value as true;
                // validity is read first, matching writeToParcel.
                return FieldValidation(parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<FieldValidation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
