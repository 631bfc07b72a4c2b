/*
 * Exposes RevolutPayButtonView to JavaScript as the native component "RevolutPayButton", with one
 * view created for each mounted instance. The event map declares which events the view can emit
 * and which JavaScript prop each one reaches.
 */
package app.testwallet.accessticket

import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext

class RevolutPayButtonManager : SimpleViewManager<RevolutPayButtonView>() {

    override fun getName() = "RevolutPayButton"

    override fun createViewInstance(reactContext: ThemedReactContext): RevolutPayButtonView {
        return RevolutPayButtonView(reactContext)
    }

    /**
     * Registers the bubbling events emitted by the button view.
     */
    override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> {
        // Each entry links a native event name to its bubbled registration name, so onCompletion
        // and onCreateOrderRequest arrive as props of the same names. An event has to be listed
        // here before the component accepts a handler prop for it.
        return MapBuilder.builder<String, Any>()
            .put(
                "onCompletion",
                MapBuilder.of(
                    "phasedRegistrationNames", MapBuilder.of("bubbled", "onCompletion")
                )
            )
            .put(
                "onCreateOrderRequest",
                MapBuilder.of(
                    "phasedRegistrationNames", MapBuilder.of("bubbled", "onCreateOrderRequest")
                )
            )
            .build()
    }
}
