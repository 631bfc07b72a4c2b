/*
 * Defines the contract for the button's cashback label: the presenter either gives the view text
 * to show or asks it to hide the label.
 */
package com.brivabex.revolutpay.ui.button.internal

import com.brivabex.revolutpay.ui_kit.arch.mvp.MvpPresenter
import com.brivabex.revolutpay.ui_kit.arch.mvp.MvpView

internal interface RevolutPayButtonContract {
    interface View: MvpView{
        fun setCashbackText(text: String)
        fun setCashbackTextInvisible()
    }

    interface Presenter: MvpPresenter<View>
}
