package com.brivabex.cardpayments.cardpayment

import android.os.Parcel
import android.os.Parcelable

/**
 * State representing a WebView request.
 *
 * @property url URL to make a request to.
 * @property postData Request POST data. Pass `null` if there's no request data.
 */
data class WebViewState(val url: String,
                        val postData: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match createFromParcel, which reads url first and then postData.
        out.writeString(url)
        out.writeString(postData)
    }

    class WebViewStateCreator : Parcelable.Creator<WebViewState> {
        /**
         * url is always written non-null, so the !! fails only on a parcel not written by
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = WebViewState(parcel.readString()!!, parcel.readString())
        override fun newArray(size: Int): Array<WebViewState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewState> = WebViewStateCreator()
    }

}
