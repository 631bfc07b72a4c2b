/*
 * Lists the supported countries, each carrying its two-letter code as a string, and maps any
 * string back to one with a fallback. Each value equals the constant's name, so
 * CountryInteractor's comparison against CountryInfo codes uses these same letters.
 */
package com.brivabex.revolutpay.domain.model

/** Countries the banner's phone input supports, by ISO 3166 code. */
enum class CountryCode(val value: String) {
    AT("AT"),
    AU("AU"),
    BE("BE"),
    BG("BG"),
    BR("BR"),
    CA("CA"),
    CH("CH"),
    CY("CY"),
    CZ("CZ"),
    DE("DE"),
    DK("DK"),
    EE("EE"),
    ES("ES"),
    FI("FI"),
    FR("FR"),
    GB("GB"),
    GR("GR"),
    HK("HK"),
    HR("HR"),
    HU("HU"),
    IE("IE"),
    IN("IN"),
    IS("IS"),
    IT("IT"),
    JP("JP"),
    KZ("KZ"),
    LV("LV"),
    LI("LI"),
    LT("LT"),
    LU("LU"),
    MC("MC"),
    MO("MO"),
    MT("MT"),
    MX("MX"),
    NL("NL"),
    NO("NO"),
    NZ("NZ"),
    PL("PL"),
    PT("PT"),
    RO("RO"),
    SE("SE"),
    SG("SG"),
    SI("SI"),
    SK("SK"),
    UA("UA"),
    US("US"),
    VA("VA");

    /**
     * For example, fromValue("de") returns DE and fromValue("ZZ") returns GB; each call scans the
     * 47 entries in order.
     */
    companion object {
        /** Matches ignoring case; an empty or unsupported code (e.g. from the device locale) gives GB. */
        fun fromValue(value: String): CountryCode =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: GB
    }
}
