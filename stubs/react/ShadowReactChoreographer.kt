// Stand-in setting (Robolectric shadow of React Native's frame scheduler start): React Native keeps a frame callback posted while the app is resumed, so Robolectric's Choreographer is paused and frames come as the clock advances.
package stubs.react

import com.facebook.react.internal.ChoreographerProvider
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

@Implements(className = "com.facebook.react.modules.core.ReactChoreographer\$Companion")
class ShadowReactChoreographer {
    @RealObject
    private lateinit var companion: Any

    @Implementation
    fun initialize(choreographerProvider: ChoreographerProvider) {
        ShadowChoreographer.setPaused(true)
        reflector(CompanionReflector::class.java, companion).initialize(choreographerProvider)
    }

    @ForType(className = "com.facebook.react.modules.core.ReactChoreographer\$Companion")
    interface CompanionReflector {
        @Direct
        fun initialize(choreographerProvider: ChoreographerProvider)
    }
}
