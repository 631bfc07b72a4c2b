/*
 * Holds an order amount, currency and availability flag, and implements Parcelable by hand so it
 * can travel through an Android Parcel.
 */
package com.brivabex.cardpayments.client.models

import android.os.Parcel
import android.os.Parcelable

data class OrderDetails(
    val amount: Long,
    val currency: String,
    val isAvailable: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * Write order must match the read order in createFromParcel; isAvailable travels as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(amount)
        out.writeString(currency)
        out.writeInt(if (isAvailable) 1 else 0)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, where Parcelable lookup expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetails> = object : Parcelable.Creator<OrderDetails> {
            override fun createFromParcel(parcel: Parcel): OrderDetails =
                OrderDetails(
                    amount = parcel.readLong(),
                    currency = parcel.readString()!!,
                    isAvailable = parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<OrderDetails?> = arrayOfNulls(size)
        }
    }
}
