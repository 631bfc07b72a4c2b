/*
 * Holds an amount as a Long with its currency, and parcels the amount as a long and the currency
 * by its enum name.
 */
package com.brivabex.revolutpay.api

import android.os.Parcel
import android.os.Parcelable

data class Money(
    val amount: Long,
    val currency: Currency
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(amount)
        parcel.writeString(currency.name)
    }

    companion object CREATOR : Parcelable.Creator<Money> {
        override fun createFromParcel(parcel: Parcel): Money {
            // A name that is not in Currency makes valueOf throw IllegalArgumentException. A null
            // string fails the !! check.
            return Money(parcel.readLong(), Currency.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<Money?> {
            return arrayOfNulls(size)
        }
    }
}
