// Stand-in (Robolectric shadow of React Native's SoLoader): no native library can load on this JVM, so SoLoader runs in its own test mode and React Native's feature flags are read from their Java defaults.
package stubs.react

import android.content.Context
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsForTests
import com.facebook.soloader.ExternalSoMapping
import com.facebook.soloader.SoLoader
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(SoLoader::class)
class ShadowSoLoader {
    companion object {
        /**
         * Loads no libraries; it only turns on test mode and the default feature flags.
         */
        @JvmStatic
        @Implementation
        fun init(context: Context, externalSoMapping: ExternalSoMapping?) {
            SoLoader.setInTestMode()
            ReactNativeFeatureFlagsForTests.setUp()
        }
    }
}
