// Stand-in (Robolectric shadow of React Native's InspectorFlags): the JS debugger is native and absent on this JVM, so it is off.
package stubs.react

import com.facebook.react.devsupport.InspectorFlags
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(InspectorFlags::class)
class ShadowInspectorFlags {
    companion object {
        /**
         * Always false, whatever the app's flags say.
         */
        @JvmStatic
        @Implementation
        fun getFuseboxEnabled(): Boolean = false
    }
}
