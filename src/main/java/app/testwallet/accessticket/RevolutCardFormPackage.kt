/*
 * React Native calls both methods when it assembles the host's packages, and each call creates a
 * fresh module bound to the given application context.
 */
package app.testwallet.accessticket

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Exposes RevolutCardFormModule to JavaScript. It has no views, so createViewManagers returns an
 * empty mutable list.
 */
class RevolutCardFormPackage : ReactPackage {
    /**
     * Every call builds a new module instance tied to this reactContext.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        val modules = mutableListOf<NativeModule>()
        modules.add(RevolutCardFormModule(reactContext))
        return modules
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
        return emptyList<ViewManager<*, *>>().toMutableList()
    }
}
