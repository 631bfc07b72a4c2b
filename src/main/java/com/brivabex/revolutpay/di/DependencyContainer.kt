/*
 * Hand-wired object graph for the promo banner and the country picker. The setters store the
 * application context and theme in this singleton. themeProvider reads themeId on each call, so it
 * sees later changes. Presenters and interactors are built anew on every call, but they all share
 * one lazily created country repository. The payment service for ExperienceRepository is wrapped
 * in lazy, so it is created only when first read.
 */
package com.brivabex.revolutpay.di

import android.content.Context
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.api.params.PromoBannerParams
import com.brivabex.revolutpay.data.repository.CountryRepository
import com.brivabex.revolutpay.data.repository.ExperienceRepository
import com.brivabex.revolutpay.domain.CountryInteractor
import com.brivabex.revolutpay.factory.RevolutPayServiceFactory
import com.brivabex.revolutpay.ui.navigator.Navigator
import com.brivabex.revolutpay.ui.picker.CountryPickerPresenter
import com.brivabex.revolutpay.ui.picker.PickerContract
import com.brivabex.revolutpay.ui.promo_widget.PromoWidgetContract
import com.brivabex.revolutpay.ui.promo_widget.internal.BannerStateFactory
import com.brivabex.revolutpay.ui.promo_widget.internal.PromoWidgetPresenter
import com.brivabex.revolutpay.ui.textwatcher.EmailValidator
import com.brivabex.revolutpay.ui.textwatcher.PhoneNumberValidator
import com.brivabex.revolutpay.ui.utils.UriParser
import com.brivabex.revolutpay.utils.MoneyPrinter

/**
 * Builds the banner's and the country picker's presenters. The application context and theme are
 * set by providePromotionalBannerWidget before any of them is built.
 */
internal object DependencyContainer {

    /**
     * A fun interface, so a lambda can serve as the provider, as themeProvider does.
     */
    fun interface ThemeProvider {
        fun getTheme(): Int
    }

    /**
     * Reading it before setApplicationContext throws UninitializedPropertyAccessException.
     */
    private lateinit var applicationContext: Context
    /**
     * Until setThemeId runs, screens get the banner style.
     */
    private var themeId: Int = R.style.RevolutPay_RevolutPayBanner

    /** Theme of the SDK's own screens: the one given with the banner. */
    val themeProvider = ThemeProvider { themeId }

    /** One repository, so its per-locale list cache is kept between screens. */
    private val countryRepository by lazy { CountryRepository(applicationContext) }

    /**
     * Must run before createPresenter or countryPickerPresenter, because building an interactor
     * reads the lazy repository, which then keeps this context.
     */
    fun setApplicationContext(context: Context) {
        applicationContext = context
    }

    /**
     * Later calls change the theme of every screen opened afterwards.
     */
    fun setThemeId(themeId: Int) {
        this.themeId = themeId
    }

    /**
     * A fresh interactor holding only its source, so many of them share the one repository.
     */
    private fun countryInteractor() = CountryInteractor(countryRepository)

    /** The Navigator gets the banner's own context, so started screens join its task. */
    fun createPresenter(context: Context, params: PromoBannerParams): PromoWidgetContract.Presenter =
        PromoWidgetPresenter(
            Navigator(context),
            UriParser(),
            MoneyPrinter(context),
            params,
            PhoneNumberValidator(),
            EmailValidator(),
            ExperienceRepository(lazy { RevolutPayServiceFactory.createRevolutPayService() }),
            countryInteractor(),
            BannerStateFactory()
        )

    /** A new presenter for each picker screen, so a recreated screen loads its list again. */
    fun countryPickerPresenter(): PickerContract.PickerPresenter = CountryPickerPresenter(countryInteractor())
}
