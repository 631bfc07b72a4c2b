/*
 * React Native asks this package for its modules and view managers while it builds its instance;
 * each call returns new objects, pairing the button module with the view manager used for
 * RevolutPayButton.
 */
package app.testwallet.accessticket

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Exposes RevolutPayButtonModule and the RevolutPayButton view manager to JavaScript.
 */
class RevolutPayPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        val modules = mutableListOf<NativeModule>()
        modules.add(RevolutPayButtonModule(reactContext))
        return modules
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
        return mutableListOf(RevolutPayButtonManager())
    }
}
