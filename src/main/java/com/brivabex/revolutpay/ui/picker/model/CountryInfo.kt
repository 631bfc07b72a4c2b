/*
 * Holds a country's code, name and dialing code as a Parcelable; the three strings are written and
 * read back in one fixed order, so the writer and the reader must change together.
 */
package com.brivabex.revolutpay.ui.picker.model

import android.os.Parcel
import android.os.Parcelable
import com.brivabex.revolutpay.domain.model.CountryCode

data class CountryInfo(
    val code: String,
    val name: String,
    val dialingCode: String
) : Parcelable {

    /**
     * Computed from code on every access and never parcelled.
     */
    val countryCode: CountryCode
        get() = CountryCode.fromValue(code)

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(dialingCode)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryInfo> = object : Parcelable.Creator<CountryInfo> {

            // A null string read here throws, since every field is non-null.
            override fun createFromParcel(parcel: Parcel): CountryInfo =
                CountryInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<CountryInfo?> = arrayOfNulls(size)
        }
    }
}
