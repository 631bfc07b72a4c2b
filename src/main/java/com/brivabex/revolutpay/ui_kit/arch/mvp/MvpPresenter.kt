/*
 * Presenter lifecycle: attachView before use, detachView when the view goes away.
 */
package com.brivabex.revolutpay.ui_kit.arch.mvp

interface MvpPresenter<V : MvpView> {
    fun attachView(view: V)
    fun detachView()
}
