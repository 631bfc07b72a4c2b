/*
 * Builds the localized list of supported countries for a picker, with each entry pairing a country
 * code, its translated name and a dialing code. The dialing-code string array is parsed and
 * filtered once per instance. Names are looked up as string resources for whatever locale
 * AppEnvironmentUtils reports at call time. Finished lists are kept in an LRU cache keyed by that
 * locale, so switching back to a recent language reuses the list instead of reloading every name.
 */
package com.brivabex.revolutpay.data.repository

import android.content.Context
import android.util.LruCache
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.domain.model.CountryCode
import com.brivabex.revolutpay.ui.picker.model.CountryInfo
import com.brivabex.revolutpay.ui_kit.ext.getResourceString
import com.brivabex.revolutpay.utils.AppEnvironmentUtils
import java.util.Locale

@Suppress("MagicNumber")
class CountryRepository(private val context: Context) : CountryDataSource {

    /**
     * Holds lists for the three most recently built locales; building en, de, fr and then es
     * evicts the en list.
     */
    private val localeCache = LruCache<Locale, List<CountryInfo>>(3)

    override fun getCountries(): List<CountryInfo> =
        localeCache[locale] ?: getLocalizedCountries()

    private fun getCountryName(code: String): String {
        return try {
            // The resource name is the prefix plus the lowercased code, so GB becomes
            // country_name_with_article.gb.
            context.getResourceString("$COUNTRY_NAME_PREFIX${code.lowercase()}")
        } catch (e: Exception) {
            println("could not find $code")
            // Rethrowing makes one missing name abort the whole build, so nothing is cached for
            // that locale.
            throw e
        }
    }

    private fun buildCountryItems(): List<CountryInfo> {
        // The pair's first element, the dialing code, is bound as regionCode and passed as
        // CountryInfo's third argument; list order follows the resource array.
        return countryPairs.map { (regionCode, countryCode) ->
            CountryInfo(
                countryCode,
                getCountryName(countryCode),
                regionCode
            )
        }
    }

    // Each entry is "phoneCode,countryCode"; only supported countries are kept.
    private val countryPairs: List<Pair<String, String>> by lazy {
        val countryCodes =
            context.resources.getStringArray(R.array.DialingCountryCode)
        countryCodes.mapNotNull { country ->
            val parts = country.split(",")
            // An entry without a comma has no parts[1] and throws IndexOutOfBoundsException;
            // fields after the second are ignored.
            val (phoneCountryCode, countryCode) = parts[0] to parts[1]
            if (countryCode in SUPPORTED_COUNTRIES)
                phoneCountryCode to countryCode
            else
                null
        }
    }

    /**
     * Recomputed on every access, so the locale can differ between calls on the same instance.
     */
    private val locale: Locale
        get() = AppEnvironmentUtils.LocaleHelper.getLocale(context)

    private fun getLocalizedCountries(): List<CountryInfo> {
        // Read once so the list is built and stored under the same locale even if it changes
        // during the build.
        val localeKey = locale
        return localeCache[localeKey] ?: buildCountryItems().also {
            localeCache.put(localeKey, it)
        }
    }

    companion object {
        private val SUPPORTED_COUNTRIES = setOf(
            CountryCode.AT.value,
            CountryCode.AU.value,
            CountryCode.BE.value,
            CountryCode.BG.value,
            CountryCode.BR.value,
            CountryCode.CA.value,
            CountryCode.CH.value,
            CountryCode.CY.value,
            CountryCode.CZ.value,
            CountryCode.DE.value,
            CountryCode.DK.value,
            CountryCode.EE.value,
            CountryCode.ES.value,
            CountryCode.FI.value,
            CountryCode.FR.value,
            CountryCode.GB.value,
            CountryCode.GR.value,
            CountryCode.HK.value,
            CountryCode.HR.value,
            CountryCode.HU.value,
            CountryCode.IE.value,
            CountryCode.IN.value,
            CountryCode.IS.value,
            CountryCode.IT.value,
            CountryCode.JP.value,
            CountryCode.KZ.value,
            CountryCode.LV.value,
            CountryCode.LI.value,
            CountryCode.LT.value,
            CountryCode.LU.value,
            CountryCode.MC.value,
            CountryCode.MO.value,
            CountryCode.MT.value,
            CountryCode.MX.value,
            CountryCode.NL.value,
            CountryCode.NO.value,
            CountryCode.NZ.value,
            CountryCode.PL.value,
            CountryCode.PT.value,
            CountryCode.RO.value,
            CountryCode.SE.value,
            CountryCode.SG.value,
            CountryCode.SI.value,
            CountryCode.SK.value,
            CountryCode.UA.value,
            CountryCode.US.value,
            CountryCode.VA.value,
        )

        private const val COUNTRY_NAME_PREFIX = "country_name_with_article."
    }
}
