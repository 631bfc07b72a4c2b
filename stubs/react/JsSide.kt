// Stand-in (the app's JavaScript side, which is not part of this project): calls the native modules, mounts native views and receives the events and promise outcomes that native code sends to JS.
package stubs.react

import android.app.Activity
import android.view.ViewGroup
import com.facebook.react.ReactApplication
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.events.RCTEventEmitter
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

object JsSide {
    /** An event a native view sent to JS: the view's tag, the event name and its data as a JS object. */
    data class Event(val viewTag: Int, val name: String, val data: Map<String, Any?>?)

    /** The events received so far, oldest first. */
    val events: MutableList<Event> = Collections.synchronizedList(mutableListOf<Event>())

    // React's JS tag counter: view tags are odd, and x1 tags are left to root views.
    private var tagCount = 1

    private val eventEmitter = object : RCTEventEmitter {
        override fun receiveEvent(targetTag: Int, eventName: String, params: WritableMap?) {
            events.add(Event(targetTag, eventName, params?.toHashMap()))
        }

        // Touch events are dropped here, while React's JS side would dispatch them to its touch
        // handlers.
        override fun receiveTouches(eventName: String, touches: WritableArray, changedIndices: WritableArray) {}
    }

    /** The JS module that native code calls: RCTEventEmitter reaches [events]; the others (AppRegistry and the like) have no JS here, so their calls do nothing. */
    @Suppress("UNCHECKED_CAST")
    fun <T : JavaScriptModule> module(jsInterface: Class<T>): T =
        if (jsInterface == RCTEventEmitter::class.java) eventEmitter as T
        else Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, _, _ -> null } as T

    /** The React context that the application's React Native host has started. */
    fun reactContext(activity: Activity): ReactContext =
        (activity.application as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext
            ?: error("React Native has not started")

    /** NativeModules[module][method](...args), as JS calls it: a method that takes a Promise gets a new [JsPromise], which is returned. */
    fun call(context: ReactContext, module: String, method: String, vararg args: Any?): JsPromise {
        val nativeModule = context.catalystInstance.getNativeModule(module) ?: error("No native module $module")
        val javaMethod = nativeModule.javaClass.methods.single { it.name == method && it.isAnnotationPresent(ReactMethod::class.java) }
        val promise = JsPromise()
        val takesPromise = javaMethod.parameterTypes.lastOrNull() == Promise::class.java
        onNativeModulesThread(context) { javaMethod.invoke(nativeModule, *(if (takesPromise) arrayOf(*args, promise) else args)) }
        return promise
    }

    /** Renders <component/> as the only child of the activity's React root view, as React does through the UIManager; returns its tag. */
    fun mount(activity: Activity, component: String): Int {
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ReactRootView
        val uiManager = reactContext(activity).catalystInstance.getNativeModule(UIManagerModule::class.java)!!
        tagCount += if (tagCount % 10 == 9) 4 else 2
        val tag = tagCount
        onNativeModulesThread(reactContext(activity)) {
            uiManager.createView(tag, component, rootView.rootViewTag, JavaOnlyMap())
            uiManager.setChildren(rootView.rootViewTag, JavaOnlyArray.of(tag))
            uiManager.onBatchComplete()
        }
        return tag
    }

    // JS reaches native modules on React's native modules thread; the caller waits until the call has run there.
    private fun onNativeModulesThread(context: ReactContext, block: () -> Unit) {
        val done = CompletableFuture<Unit>()
        context.runOnNativeModulesQueueThread {
            try {
                block()
                done.complete(Unit)
            } catch (e: Throwable) {
                done.completeExceptionally(e)
            }
        }
        // A real JS call into a native module returns at once, but here the caller waits up to 10
        // seconds. A throw inside the block comes back wrapped in an ExecutionException, and a
        // block that runs longer gives a TimeoutException.
        done.get(10, TimeUnit.SECONDS)
    }

    /** A JS promise: holds what native code resolved it with (a map as a JS object) or rejected it with. */
    class JsPromise : Promise {
        @Volatile var settled = false
            private set
        private var value: Any? = null
        private var code: String? = null
        private var message: String? = null

        override fun resolve(value: Any?) = settle(if (value is ReadableMap) value.toHashMap() else value, null, null)

        override fun reject(code: String, message: String?) = settle(null, code, message)

        override fun reject(code: String, throwable: Throwable?) = settle(null, code, throwable?.message)

        override fun reject(code: String, message: String?, throwable: Throwable?) = settle(null, code, message)

        override fun reject(throwable: Throwable) = settle(null, null, throwable.message)

        /**
         * Every reject drops userInfo, and a throwable is dropped whenever a message is also
         * given. On React Native, the JS error would carry these too.
         */
        override fun reject(throwable: Throwable, userInfo: WritableMap) = settle(null, null, throwable.message)

        override fun reject(code: String, userInfo: WritableMap) = settle(null, code, null)

        override fun reject(code: String, throwable: Throwable?, userInfo: WritableMap) = settle(null, code, throwable?.message)

        override fun reject(code: String, message: String?, userInfo: WritableMap) = settle(null, code, message)

        override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) = settle(null, code, message)

        @Deprecated("Deprecated in Promise")
        override fun reject(message: String) = settle(null, null, message)

        private fun settle(value: Any?, code: String?, message: String?) {
            if (settled) return // a JS promise keeps its first outcome
            this.value = value
            this.code = code
            this.message = message
            settled = true
        }

        override fun toString() = if (!settled) "pending" else if (code == null && message == null) "resolved $value" else "rejected $code: $message"
    }
}
