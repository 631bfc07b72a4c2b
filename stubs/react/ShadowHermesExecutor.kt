// Stand-in (Robolectric shadow of React Native's Hermes executor): the JS engine is native and cannot run on this JVM, so the executor holds no engine; JsSide plays the JS side.
package stubs.react

import com.facebook.hermes.reactexecutor.HermesExecutor
import com.facebook.jni.HybridData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(HermesExecutor::class)
class ShadowHermesExecutor {
    companion object {
        /**
         * Returns null, so no Hermes runtime is ever created.
         */
        @JvmStatic
        @Implementation
        protected fun initHybridDefaultConfig(enableDebugger: Boolean, debuggerName: String?): HybridData? = null
    }
}
