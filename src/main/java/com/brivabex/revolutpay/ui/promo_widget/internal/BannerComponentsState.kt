package com.brivabex.revolutpay.ui.promo_widget.internal

/**
 * Texts the banner shows for one state.
 */
sealed class BannerComponentsState
