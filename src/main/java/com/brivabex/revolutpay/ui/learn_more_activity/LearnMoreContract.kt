/*
 * MVP contract for the learn-more screen. The presenter pushes step rows and a nav bar clause to
 * the view, and the view reports footer link clicks back with the clicked link's data.
 */
package com.brivabex.revolutpay.ui.learn_more_activity

import com.brivabex.revolutpay.ui_kit.arch.mvp.MvpPresenter
import com.brivabex.revolutpay.ui_kit.arch.mvp.MvpView
import com.brivabex.revolutpay.ui_kit.delegate.RowWidgetDelegate
import com.brivabex.revolutpay.ui_kit.model.TextClause
import com.brivabex.revolutpay.ui_kit.utils.ClauseClickData

interface LearnMoreContract {

    interface LearnMoreView : MvpView {
        fun showStep(model: RowWidgetDelegate.RowModel)
        fun showNavBarClause(clause: TextClause)
    }

    interface LearnMorePresenter : MvpPresenter<LearnMoreView> {
        fun onFooterClick(clickData: ClauseClickData)
    }
}
