// Stand-in (Robolectric shadow of React Native's ReactMarker): its performance markers go to native tracing, which is absent on this JVM, so they are dropped there.
package stubs.react

import com.facebook.react.bridge.ReactMarker
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(ReactMarker::class)
class ShadowReactMarker {
    companion object {
        /**
         * Every marker is dropped; nothing reaches native tracing.
         */
        @JvmStatic
        @Implementation
        protected fun nativeLogMarker(markerName: String, markerTime: Long) {}
    }
}
