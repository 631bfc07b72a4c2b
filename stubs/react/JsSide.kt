// Stand-in (the app's JavaScript side, which is not part of this project): receives the events and calls that native code sends to JS modules.
package stubs.react

import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter
import java.lang.reflect.Proxy

object JsSide {
    /** An event a native view sent to JS: the view's tag, the event name and its data. */
    data class Event(val viewTag: Int, val name: String, val data: WritableMap?)

    val events = mutableListOf<Event>()

    private val eventEmitter = object : RCTEventEmitter {
        override fun receiveEvent(targetTag: Int, eventName: String, params: WritableMap?) {
            synchronized(events) { events.add(Event(targetTag, eventName, params)) }
        }

        override fun receiveTouches(eventName: String, touches: com.facebook.react.bridge.WritableArray, changedIndices: com.facebook.react.bridge.WritableArray) {}
    }

    /** RCTEventEmitter reaches [events]; the other JS modules (AppRegistry and the like) have no JS here, so their calls do nothing. */
    @Suppress("UNCHECKED_CAST")
    fun <T : JavaScriptModule> module(jsInterface: Class<T>): T =
        if (jsInterface == RCTEventEmitter::class.java) eventEmitter as T
        else Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, _, _ -> null } as T
}
