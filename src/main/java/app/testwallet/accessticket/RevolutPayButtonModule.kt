/*
 * Lets JavaScript hand an order token to one mounted RevolutPayButtonView, identified by its React
 * view tag. The call arrives off the main thread, so the lookup and the call on the view are
 * posted to the main looper, where views may be touched. A tag with no UI manager, no view or a
 * view of another type is logged and dropped, and nothing is sent back to JavaScript.
 */
package app.testwallet.accessticket

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.uimanager.IllegalViewOperationException
import com.facebook.react.uimanager.UIManagerHelper

class RevolutPayButtonModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    // Handler for posting to the main thread.
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getName(): String {
        return "RevolutPayButtonManager"
    }

    @ReactMethod
    fun submitOrderToken(token: String, viewTag: Int) {
        Log.d(name, "submitOrderToken called with token: $token for viewTag: $viewTag")
        mainHandler.post {
            // The UI manager is looked up by tag and may be null, so the call below uses a safe
            // call.
            val uiManager = UIManagerHelper.getUIManagerForReactTag(reactContext, viewTag)
            // resolveView throws for an unknown tag, and the catch turns that into null. The as?
            // cast also gives null for a view of another type, so a single null check covers every
            // case where the view can't be used.
            val view = try {
                uiManager?.resolveView(viewTag)
            } catch (e: IllegalViewOperationException) {
                null
            } as? RevolutPayButtonView
            
            if (view != null) {
                // Call the public method on the view instance
                view.submitOrderToken(token)
            } else {
                Log.e(name, "View not found for tag: $viewTag")
            }
        }
    }
}
