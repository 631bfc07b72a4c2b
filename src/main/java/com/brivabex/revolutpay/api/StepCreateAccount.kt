/*
 * A singleton cashback step that parcels as one int and is read back as the same object, so
 * identity survives a parcel round trip.
 */
package com.brivabex.revolutpay.api

import android.os.Parcel
import android.os.Parcelable

/** Object to emphasize that step is creating an account */
object StepCreateAccount : CashbackStep {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<StepCreateAccount> {
        override fun createFromParcel(parcel: Parcel): StepCreateAccount {
            // The int is read only to move past it, and its value is ignored.
            parcel.readInt()
            return StepCreateAccount
        }

        override fun newArray(size: Int): Array<StepCreateAccount?> = arrayOfNulls(size)
    }
}
