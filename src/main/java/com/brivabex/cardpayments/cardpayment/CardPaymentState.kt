/*
 * Holds the card payment screen's state as an immutable data class and writes it to a Parcel by
 * hand, so it can be saved and restored. writeToParcel and CREATOR.createFromParcel must walk the
 * fields in the same order, with nested validation and web view state written inline through their
 * own methods. Nullable values get an int flag or rely on the Parcel's own null handling.
 */
package com.brivabex.cardpayments.cardpayment

import android.os.Parcel
import android.os.Parcelable
import com.brivabex.cardpayments.api.Result
import com.brivabex.cardpayments.client.models.OrderDetails
import com.brivabex.cardpayments.core.PaymentState
import com.brivabex.cardpayments.core.domain.model.AddressRequirement

data class CardPaymentState(
    val orderPublicId: String,
    val inputValidation: PaymentFieldsValidation,
    val paymentState: PaymentState? = null,
    val webViewState: WebViewState? = null,
    val showProgress: Boolean = false,
    val progressType: LoadingStage = LoadingStage.PAYMENT_IN_PROGRESS,
    val showCheckOut: Boolean = true,
    val cardType: CardBrand? = null,
    val postcodeField: AddressRequirement = AddressRequirement.NoRequirement,
    val result: Result? = null,
    val payButtonEnabled: Boolean = false,
    val showEmail: Boolean = true,
    val orderDetails: OrderDetails? = null,
    val amountText: String? = null
) : Parcelable {
    /**
     * Field order here is the wire format: any field added, removed or moved must change
     * createFromParcel the same way, or later reads take the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderPublicId)
        inputValidation.writeToParcel(out, flags)
        // A 0 flag means null and nothing follows; a 1 is followed by the enum's name, which the
        // reader turns back with valueOf.
        if (paymentState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Enums go by name, so renaming a constant makes valueOf throw when older saved state
            // is restored.
            out.writeString(paymentState.name)
        }

        if (webViewState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            webViewState.writeToParcel(out, flags)
        }
        out.writeInt(if (showProgress) 1 else 0)
        out.writeString(progressType.name)
        out.writeInt(if (showCheckOut) 1 else 0)
        if (cardType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(cardType.name)
        }
        // postcodeField is non-null and read back with !!, while result and orderDetails may be
        // null; writeParcelable records null and readParcelable then returns null.
        out.writeParcelable(postcodeField, flags)
        out.writeParcelable(result, flags)
        out.writeInt(if (payButtonEnabled) 1 else 0)
        out.writeInt(if (showEmail) 1 else 0)
        out.writeParcelable(orderDetails, flags)
        out.writeString(amountText)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardPaymentState> = object : Parcelable.Creator<CardPaymentState> {
            // Named arguments make the order of evaluation here the order of the reads, which must
            // match writeToParcel one for one.
            override fun createFromParcel(parcel: Parcel): CardPaymentState {
                return CardPaymentState(
                    orderPublicId = parcel.readString()!!,
                    inputValidation = PaymentFieldsValidation.CREATOR.createFromParcel(parcel),
                    paymentState = if (parcel.readInt() == 0) null else parcel.readString()!!.let { PaymentState.valueOf(it) },
                    webViewState = if (parcel.readInt() == 0) null else WebViewState.CREATOR.createFromParcel(parcel),
                    showProgress = parcel.readInt() != 0,
                    progressType = parcel.readString()!!.let { LoadingStage.valueOf(it) },
                    showCheckOut = parcel.readInt() != 0,
                    cardType = if (parcel.readInt() == 0) null else parcel.readString()!!.let { CardBrand.valueOf(it) },
                    postcodeField = parcel.readParcelable(CardPaymentState::class.java.classLoader)!!,
                    result = parcel.readParcelable(CardPaymentState::class.java.classLoader),
                    payButtonEnabled = parcel.readInt() != 0,
                    showEmail = parcel.readInt() != 0,
                    orderDetails = parcel.readParcelable(CardPaymentState::class.java.classLoader),
                    amountText = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CardPaymentState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
