/*
 * A process-wide singleton that holds at most one result observer. A new observer replaces the old
 * one, a dispatch with no observer is dropped, and clearObserver removes the current one.
 */
package com.brivabex.revolutpay.ui.picker

internal object PickerResultBus {

    private var observer: ((PickerContract.OutputData) -> Unit)? = null

    fun setObserver(observer: (PickerContract.OutputData) -> Unit) {
        this.observer = observer
    }

    fun dispatchResult(result: PickerContract.OutputData) {
        observer?.invoke(result)
    }

    fun clearObserver() {
        observer = null
    }
}
