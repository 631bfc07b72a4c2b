package com.brivabex.revolutpay.ui_kit.utils

/**
 * What a click on a clause link hands to its handler: the id of the clicked link.
 */
data class ClauseClickData(val linkId: String)
