/*
 * Implements attach and detach around two subclass hooks, with the view settable only here.
 */
package com.brivabex.revolutpay.ui_kit.arch.mvp

/**
 * Holds the attached view; it is null while detached, so results arriving then change nothing.
 */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V> {

    protected var view: V? = null
        private set

    override fun attachView(view: V) {
        this.view = view
        // onAttached runs after the view is stored, so it can use view at once.
        onAttached()
    }

    override fun detachView() {
        // onDetached runs before the view is cleared, so it can still reach the view.
        onDetached()
        view = null
    }

    protected abstract fun onAttached()

    protected abstract fun onDetached()
}
