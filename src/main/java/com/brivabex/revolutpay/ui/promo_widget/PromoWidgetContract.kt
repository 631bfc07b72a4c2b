/*
 * Defines the promo widget's view and presenter contract, and the state types that are written
 * into and rebuilt from a Parcel. DomainState holds optional cashback state and enrollment, plus
 * sealed sub-states for phone entry, email and sending flow. Each type parcels itself by hand, and
 * the sealed states go through writeParcelable, which records their class so the matching CREATOR
 * is found on read. Each reader must consume exactly what its writer wrote, in the same order.
 */
package com.brivabex.revolutpay.ui.promo_widget

import android.os.Parcel
import android.os.Parcelable
import com.brivabex.revolutpay.api.CashbackState
import com.brivabex.revolutpay.api.ExperienceEnrollment
import com.brivabex.revolutpay.domain.model.CountryCode
import com.brivabex.revolutpay.ui.learn_more_activity.LearnMoreActivity
import com.brivabex.revolutpay.ui.picker.model.CountryInfo
import com.brivabex.revolutpay.ui.promo_widget.internal.BannerComponentsState
import com.brivabex.revolutpay.ui_kit.arch.mvp.MvpPresenter
import com.brivabex.revolutpay.ui_kit.arch.mvp.MvpView
import com.brivabex.revolutpay.ui_kit.params.PhoneInputData
import com.brivabex.revolutpay.ui_kit.params.PhoneInputState
import com.brivabex.revolutpay.ui_kit.utils.ClauseClickData

interface PromoWidgetContract {

    /**
     * Besides display calls, the view answers queries for locale, language, link color and the
     * locale's country code.
     */
    interface View : MvpView {

        fun showTextState(textState: BannerComponentsState?)
        fun showLoading()
        fun hideLoading()
        fun showCountryInfo(countryInfo: CountryInfo)
        fun setPhoneNumberEntered(phone: String)
        fun setPhoneInputState(phoneInputState: PhoneInputState)
        fun getLocale(): String
        fun getLanguage(): String
        fun getLinkColor(): Int
        fun getLocaleCountryCode(): CountryCode
    }

    /**
     * Reports user events from the view, writes its state out through saveState and takes it back
     * through restoreState, which also accepts null.
     */
    interface Presenter : MvpPresenter<View> {

        fun onCountryCodeClick()
        fun onCountryPicked(countryPickerInfo: CountryInfo)
        fun restoreState(state: Parcelable?)
        fun saveState(): Parcelable
        fun onPhoneInputChanged(phoneInputData: PhoneInputData)
        fun onPhoneInputSubmitted(phoneInputData: PhoneInputData)
        fun onLinkClick(data: ClauseClickData)
        val learnMoreCashbackData: LearnMoreActivity.CashbackData?
        val cashbackState: CashbackState?
    }

    class DomainState(
        var cashbackState: CashbackState?,
        var experienceEnrollment: ExperienceEnrollment?,
        var phoneState: PhoneState,
        var emailState: EmailState,
        var sendingFlowState: SendingFlowState
    ) : Parcelable {

        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) {
            // Nullable values are preceded by a presence flag (1 = present, 0 = null)
            cashbackState?.let {
                // For example, a null cashbackState and a present enrollment give 0, then 1
                // followed by the enrollment name, then the three nested parcelables.
                dest.writeInt(1)
                // Written without a class name, so the reader goes straight to
                // CashbackState.CREATOR.
                it.writeToParcel(dest, flags)
            } ?: run {
                dest.writeInt(0)
            }
            experienceEnrollment?.let {
                dest.writeInt(1)
                // Only the constant's name is stored, and valueOf on read throws
                // IllegalArgumentException if no constant has that name.
                dest.writeString(it.name)
            } ?: run {
                dest.writeInt(0)
            }
            // writeParcelable stores each state's class name before its fields, which lets one
            // reader rebuild whichever sealed subtype was written.
            dest.writeParcelable(phoneState, flags)
            dest.writeParcelable(emailState, flags)
            dest.writeParcelable(sendingFlowState, flags)
        }

        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up by reflection when rebuilding a Parcelable; the data-class states below use the same
         * pattern.
         */
        companion object CREATOR : Parcelable.Creator<DomainState> {
            override fun createFromParcel(parcel: Parcel): DomainState {
                // Reads follow the write order. Passing DomainState's class loader lets
                // readParcelable resolve the nested state classes and their CREATOR fields, and
                // each !! throws if a null was read, which writeToParcel never writes for these
                // non-null properties.
                return DomainState(
                    if (parcel.readInt() == 0) null else CashbackState.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ExperienceEnrollment.valueOf(parcel.readString()!!),
                    parcel.readParcelable<PhoneState>(DomainState::class.java.classLoader)!!,
                    parcel.readParcelable<EmailState>(DomainState::class.java.classLoader)!!,
                    parcel.readParcelable<SendingFlowState>(DomainState::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<DomainState?> = arrayOfNulls(size)
        }
    }

    sealed interface SendingFlowState : Parcelable {

        object Confirmation : SendingFlowState {
            override fun writeToParcel(
                dest: Parcel,
                flags: Int
            ) {
                // The object has no fields, so a single placeholder int is its whole body;
                // createFromParcel reads it back and returns the singleton.
                dest.writeInt(1)
            }

            override fun describeContents(): Int = 0

            @JvmField
            val CREATOR: Parcelable.Creator<Confirmation> = object : Parcelable.Creator<Confirmation> {
                override fun createFromParcel(parcel: Parcel): Confirmation {
                    // The value is discarded but must still be read, or the next read from the
                    // parcel would start four bytes early.
                    parcel.readInt()
                    return Confirmation
                }

                override fun newArray(size: Int): Array<Confirmation?> = arrayOfNulls(size)
            }
        }

        object Error : SendingFlowState {
            override fun writeToParcel(
                dest: Parcel,
                flags: Int
            ) {
                // Same placeholder scheme as Confirmation; only the class name recorded by
                // writeParcelable tells the two apart.
                dest.writeInt(1)
            }

            override fun describeContents(): Int = 0

            @JvmField
            val CREATOR: Parcelable.Creator<Error> = object : Parcelable.Creator<Error> {
                override fun createFromParcel(parcel: Parcel): Error {
                    parcel.readInt()
                    return Error
                }

                override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
            }
        }

        data class Sent(val phoneInputData: PhoneInputData) : SendingFlowState {

            override fun writeToParcel(
                dest: Parcel,
                flags: Int
            ) {
                // Delegates to PhoneInputData, so the reader must use PhoneInputData.CREATOR on
                // the same bytes.
                phoneInputData.writeToParcel(dest, flags)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Sent> {
                override fun createFromParcel(parcel: Parcel): Sent {
                    return Sent(
                        PhoneInputData.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Sent?> = arrayOfNulls(size)
            }
        }
    }

    sealed interface EmailState : Parcelable {

        object Empty : EmailState {
            override fun writeToParcel(
                dest: Parcel,
                flags: Int
            ) {
                dest.writeInt(1)
            }

            override fun describeContents(): Int = 0

            @JvmField
            val CREATOR: Parcelable.Creator<Empty> = object : Parcelable.Creator<Empty> {
                override fun createFromParcel(parcel: Parcel): Empty {
                    parcel.readInt()
                    return Empty
                }

                override fun newArray(size: Int): Array<Empty?> = arrayOfNulls(size)
            }
        }

        data class Valid(val email: String) : EmailState {

            override fun writeToParcel(
                dest: Parcel,
                flags: Int
            ) {
                dest.writeString(email)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Valid> {
                override fun createFromParcel(parcel: Parcel): Valid {
                    // readString gives null only if null was written; the !! turns that into an
                    // exception instead of a Valid with a null email.
                    return Valid(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Valid?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Phone entry is Empty, a chosen CountryInfo or a preset phone string, and each subtype
     * parcels only its own payload.
     */
    sealed interface PhoneState : Parcelable {

        object Empty : PhoneState {
            override fun writeToParcel(
                dest: Parcel,
                flags: Int
            ) {
                // As with EmailState.Empty, the int is only a placeholder and is consumed on read.
                dest.writeInt(1)
            }

            override fun describeContents(): Int = 0

            @JvmField
            val CREATOR: Parcelable.Creator<Empty> = object : Parcelable.Creator<Empty> {
                override fun createFromParcel(parcel: Parcel): Empty {
                    parcel.readInt()
                    return Empty
                }

                override fun newArray(size: Int): Array<Empty?> = arrayOfNulls(size)
            }
        }

        data class CountrySelected(val countryInfo: CountryInfo) : PhoneState {

            override fun writeToParcel(
                dest: Parcel,
                flags: Int
            ) {
                // Writes the three CountryInfo strings directly, so reading back uses
                // CountryInfo.CREATOR at the same position.
                countryInfo.writeToParcel(dest, flags)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<CountrySelected> {
                override fun createFromParcel(parcel: Parcel): CountrySelected {
                    return CountrySelected(
                        CountryInfo.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<CountrySelected?> = arrayOfNulls(size)
            }
        }

        data class Preset(val phone: String) : PhoneState {

            override fun writeToParcel(
                dest: Parcel,
                flags: Int
            ) {
                dest.writeString(phone)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Preset> {
                override fun createFromParcel(parcel: Parcel): Preset {
                    // Throws if the stored phone was null, matching the non-null property.
                    return Preset(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Preset?> = arrayOfNulls(size)
            }
        }
    }
}
