/*
 * Parcels a cashback total together with its steps. The Money fields are written first, then the
 * step count, then each step as a parcelable.
 */
package com.brivabex.revolutpay.api

import android.os.Parcel
import android.os.Parcelable

/**
 * Model class for cashback campaign
 * @param cashback Total cashback value
 * @param steps list of steps to get cashback
 */
data class CashbackState(
    val cashback: Money,
    val steps: List<CashbackStep>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cashback.writeToParcel(parcel, flags)
        parcel.writeInt(steps.size)
        steps.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CashbackState> {
        /**
         * Reads in exactly the write order, and the stored count tells how many steps follow. Zero
         * steps give an empty list.
         */
        override fun createFromParcel(parcel: Parcel): CashbackState {
            val cashback = Money.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            // readParcelable yields nullable elements, and the unchecked cast presents the mapped
            // list as List<CashbackStep> without checking each element.
            @Suppress("UNCHECKED_CAST")
            val steps = (0 until size).map { parcel.readParcelable<CashbackStep>(CashbackState::class.java.classLoader) } as List<CashbackStep>
            return CashbackState(cashback, steps)
        }

        override fun newArray(size: Int): Array<CashbackState?> {
            return arrayOfNulls(size)
        }
    }
}
