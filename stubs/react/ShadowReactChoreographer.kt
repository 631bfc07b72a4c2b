// Stand-in setting (Robolectric shadow of the start of React Native's frame scheduler): React Native keeps a frame callback posted while the app is resumed, so Robolectric's Choreographer is paused and frames come as the clock advances; each start of React Native binds the scheduler anew.
package stubs.react

import com.facebook.react.internal.ChoreographerProvider
import com.facebook.react.modules.core.ReactChoreographer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

@Implements(className = "com.facebook.react.modules.core.ReactChoreographer\$Companion")
class ShadowReactChoreographer {
    @RealObject
    private lateinit var companion: Any

    // The scheduler is a process-wide singleton, and a test's looper reset drops the frame callback it may have posted.
    @Implementation
    fun initialize(choreographerProvider: ChoreographerProvider) {
        ShadowChoreographer.setPaused(true)
        // React Native keeps its first scheduler for the whole process. Clearing it here makes the
        // real initialize below build a new one at each start.
        ReflectionHelpers.setStaticField(ReactChoreographer::class.java, "choreographer", null)
        reflector(CompanionReflector::class.java, companion).initialize(choreographerProvider)
    }

    @ForType(className = "com.facebook.react.modules.core.ReactChoreographer\$Companion")
    interface CompanionReflector {
        @Direct
        fun initialize(choreographerProvider: ChoreographerProvider)
    }
}
