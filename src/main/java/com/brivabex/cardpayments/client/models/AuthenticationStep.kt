/*
 * Models authentication outcomes: none, unavailable, a fingerprint URL with data, or an ACS URL.
 */
package com.brivabex.cardpayments.client.models

internal sealed class AuthenticationStep {
    object Empty : AuthenticationStep()
    object Unavailable : AuthenticationStep()
    data class Fingerprint(val url: String, val data: String) : AuthenticationStep()

    data class ThreeDS(val acsUrl: String) : AuthenticationStep()
}
