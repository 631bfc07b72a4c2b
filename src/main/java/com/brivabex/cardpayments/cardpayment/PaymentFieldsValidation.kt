/*
 * Groups the validation state of the six payment form fields and stores it in a Parcel by handing
 * each field to FieldValidation in a fixed order. It has no length or tag, so CardPaymentState can
 * write it inline and read it back at the same position.
 */
package com.brivabex.cardpayments.cardpayment

import android.os.Parcel
import android.os.Parcelable

data class PaymentFieldsValidation(
    val panValidation: FieldValidation,
    val expiryValidation: FieldValidation,
    val cvvValidation: FieldValidation,
    val emailValidation: FieldValidation,
    val customerNameValidation: FieldValidation,
    val postcodeValidation: FieldValidation
) : Parcelable {
    /**
     * Each entry takes two ints, so the whole group is twelve ints, in pan, expiry, cvv, email,
     * customer name, postcode order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        panValidation.writeToParcel(out, flags)
        expiryValidation.writeToParcel(out, flags)
        cvvValidation.writeToParcel(out, flags)
        emailValidation.writeToParcel(out, flags)
        customerNameValidation.writeToParcel(out, flags)
        postcodeValidation.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentFieldsValidation> = object : Parcelable.Creator<PaymentFieldsValidation> {
            override fun createFromParcel(parcel: Parcel): PaymentFieldsValidation {
                // The arguments are positional, so the six reads fill the fields in declaration
                // order; reordering the constructor parameters without changing writeToParcel
                // would swap the fields' results.
                return PaymentFieldsValidation(
                    FieldValidation.CREATOR.createFromParcel(parcel),
                    FieldValidation.CREATOR.createFromParcel(parcel),
                    FieldValidation.CREATOR.createFromParcel(parcel),
                    FieldValidation.CREATOR.createFromParcel(parcel),
                    FieldValidation.CREATOR.createFromParcel(parcel),
                    FieldValidation.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PaymentFieldsValidation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
