/*
 * A cashback step that carries a minimum spend and parcels as nothing but its Money fields.
 */
package com.brivabex.revolutpay.api

import android.os.Parcel
import android.os.Parcelable

/** Object that represents spend requirements */
data class StepTransaction(val minAmount: Money) : CashbackStep {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        minAmount.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StepTransaction> {
        override fun createFromParcel(parcel: Parcel): StepTransaction {
            // Reads back the amount and the currency name in the order writeToParcel wrote them.
            // CashbackState reaches this through readParcelable.
            return StepTransaction(Money.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<StepTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
