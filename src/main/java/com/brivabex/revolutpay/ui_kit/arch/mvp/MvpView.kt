package com.brivabex.revolutpay.ui_kit.arch.mvp

/**
 * Marker for the views that presenters drive.
 */
interface MvpView
