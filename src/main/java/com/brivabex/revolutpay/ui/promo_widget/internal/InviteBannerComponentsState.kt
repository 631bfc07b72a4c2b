package com.brivabex.revolutpay.ui.promo_widget.internal

import com.brivabex.revolutpay.ui_kit.model.TextClause

/**
 * Banner parts shown while the phone number is asked for.
 */
internal data class InviteBannerComponentsState(
    val title: TextClause,
    val descriptionClause: TextClause?,
    val footerClause: TextClause?
) : BannerComponentsState()
