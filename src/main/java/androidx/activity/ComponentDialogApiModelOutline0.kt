/*
 * Static helpers, apart from the empty noOp, each make one direct call into an Android framework
 * API, either a constructor, a cast, a property read or a property write. They return the
 * framework's result unchanged. The methods share no state and need no call order. Most nullable
 * parameters are asserted with !!, so a null argument throws NullPointerException inside the
 * helper before the framework sees it.
 */
package androidx.activity

import android.app.job.JobWorkItem
import android.app.slice.Slice
import android.app.slice.SliceSpec
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.hardware.camera2.params.OutputConfiguration
import android.media.session.MediaSession
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.WindowManager
import android.view.inspector.InspectionCompanion
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

object ComponentDialogApiModelOutline0 {
    @JvmStatic
    fun newJobWorkItem(intent: Intent?): JobWorkItem {
        return JobWorkItem(intent)
    }

    @JvmStatic
    fun copySliceBuilder(builder: Slice.Builder): Slice.Builder {
        return Slice.Builder(builder)
    }

    @JvmStatic
    fun newSliceBuilderFromUri(uri: Uri?, sliceSpec: SliceSpec?): Slice.Builder {
        // A null uri or sliceSpec throws NullPointerException here rather than inside the
        // Slice.Builder constructor.
        return Slice.Builder(uri!!, sliceSpec!!)
    }

    @JvmStatic
    fun newSliceSpec(type: String?, revision: Int): SliceSpec {
        return SliceSpec(type!!, revision)
    }

    @JvmStatic
    fun newOutputConfiguration(surfaceSize: Size?, klass: Class<*>?): OutputConfiguration {
        return OutputConfiguration(surfaceSize!!, klass!!)
    }

    @JvmStatic
    fun newMediaSession(context: Context?, tag: String?, sessionInfo: Bundle?): MediaSession {
        // Only context and tag are asserted, so a null sessionInfo bundle is passed to the
        // MediaSession constructor as it is.
        return MediaSession(context!!, tag!!, sessionInfo)
    }

    @JvmStatic
    fun newUninitializedPropertyMapException(): InspectionCompanion.UninitializedPropertyMapException {
        return InspectionCompanion.UninitializedPropertyMapException()
    }

    @JvmStatic
    fun toOnBackInvokedCallback(any: Any?): OnBackInvokedCallback? {
        // The nullable cast returns null for null input and throws ClassCastException for any
        // non-null object that is not an OnBackInvokedCallback.
        return any as OnBackInvokedCallback?
    }

    @JvmStatic
    fun getDialogOnBackInvokedDispatcher(dialog: ComponentDialog): OnBackInvokedDispatcher {
        return dialog.onBackInvokedDispatcher
    }

    @JvmStatic
    fun noOp() {
    }

    @JvmStatic
    fun setColorMode(config: Configuration?, colorMode: Int) {
        // Writes into the caller's Configuration, so the passed object is changed in place.
        config!!.colorMode = colorMode
    }

    @JvmStatic
    fun setLayoutInDisplayCutoutMode(params: WindowManager.LayoutParams?, layoutInDisplayCutoutMode: Int) {
        params!!.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
    }
}
