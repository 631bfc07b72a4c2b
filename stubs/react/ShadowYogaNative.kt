// Stand-in (Robolectric shadow of React Native's Yoga layout engine, which is native): each config and node gets an id of its own, and no layout is computed, so mounted views keep their own size.
package stubs.react

import com.facebook.yoga.YogaNative
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.atomic.AtomicLong

@Implements(YogaNative::class)
class ShadowYogaNative {
    /**
     * Ids come from one shared counter and point to nothing native.
     */
    companion object {
        private val lastId = AtomicLong()

        @JvmStatic
        @Implementation
        fun jni_YGConfigNewJNI(): Long = lastId.incrementAndGet()

        @JvmStatic
        @Implementation
        fun jni_YGNodeNewWithConfigJNI(config: Long): Long = lastId.incrementAndGet()
    }
}
