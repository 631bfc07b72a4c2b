/*
 * Static helpers that each wrap a single Android framework call for GNSS measurement callbacks,
 * OutcomeReceiver, PrecomputedText, ContentInfo and window insets animation. Two empty methods,
 * noOp and noOp2, do nothing. No state is shared and no call order is required. A helper that
 * asserts with !! throws NullPointerException on null. Both cast helpers return null for null and
 * throw ClassCastException for an object of another type.
 */
package androidx.core.util

import android.content.ClipData
import android.graphics.Insets
import android.location.GnssMeasurementsEvent
import android.os.OutcomeReceiver
import android.text.PrecomputedText
import android.text.TextPaint
import android.view.ContentInfo
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.animation.Interpolator

object HalfKtApiModelOutline0 {
    @JvmStatic
    fun toGnssMeasurementsCallback(any: Any?): GnssMeasurementsEvent.Callback? {
        return any as GnssMeasurementsEvent.Callback?
    }

    @JvmStatic
    fun toOutcomeReceiver(any: Any?): OutcomeReceiver<*, *>? {
        // The star projection checks only the OutcomeReceiver interface, because its type
        // arguments are erased at runtime, so a receiver with any result and error types passes.
        return any as OutcomeReceiver<*, *>?
    }

    @JvmStatic
    fun newPrecomputedTextParamsBuilder(paint: TextPaint?): PrecomputedText.Params.Builder {
        return PrecomputedText.Params.Builder(paint!!)
    }

    @JvmStatic
    fun newContentInfoBuilder(clip: ClipData?, source: Int): ContentInfo.Builder {
        return ContentInfo.Builder(clip!!, source)
    }

    @JvmStatic
    fun copyContentInfoBuilder(contentInfo: ContentInfo?): ContentInfo.Builder {
        return ContentInfo.Builder(contentInfo!!)
    }

    @JvmStatic
    fun newWindowInsetsBuilder(): WindowInsets.Builder {
        return WindowInsets.Builder()
    }

    @JvmStatic
    fun newWindowInsetsAnimationBounds(
        lowerBound: Insets?,
        upperBound: Insets?
    ): WindowInsetsAnimation.Bounds {
        return WindowInsetsAnimation.Bounds(lowerBound!!, upperBound!!)
    }

    @JvmStatic
    fun newWindowInsetsAnimation(
        typeMask: Int,
        interpolator: Interpolator?,
        durationMillis: Long
    ): WindowInsetsAnimation {
        // The interpolator is not asserted, so a null interpolator is forwarded to the
        // WindowInsetsAnimation constructor.
        return WindowInsetsAnimation(typeMask, interpolator, durationMillis)
    }

    @JvmStatic
    fun getGnssMeasurementsCallbackClass(): Class<*> {
        // Returns the Class object of the nested Callback type and creates no instance.
        return GnssMeasurementsEvent.Callback::class.java
    }

    @JvmStatic
    fun noOp() {
    }

    @JvmStatic
    fun invokeStatusChanged(callback: GnssMeasurementsEvent.Callback?, status: Int) {
        callback!!.onStatusChanged(status)
    }

    @JvmStatic
    fun invokeGnssMeasurementsReceived(callback: GnssMeasurementsEvent.Callback?, eventArgs: GnssMeasurementsEvent?) {
        // Only the callback is asserted, so a null eventArgs reaches onGnssMeasurementsReceived
        // unchanged.
        callback!!.onGnssMeasurementsReceived(eventArgs)
    }

    @JvmStatic
    fun noOp2() {
    }
}
