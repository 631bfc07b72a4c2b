// Stand-in (Robolectric shadow of React Native's bridge, CatalystInstanceImpl): the native bridge and JS engine cannot run on this JVM, so its native calls do nothing and calls into JS modules reach JsSide.
package stubs.react

import com.facebook.react.bridge.CatalystInstanceImpl
import com.facebook.react.bridge.JavaScriptModule
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(CatalystInstanceImpl::class)
class ShadowCatalystInstanceImpl {
    /**
     * Hands back JsSide's module, not one that calls into JS.
     */
    @Implementation
    fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T = JsSide.module(jsInterface)
}
