/*
 * Configures the React Native host and the native packages it loads, then prepares native
 * libraries and activity tracking when the process starts. getPackages takes the autolinked list
 * and appends four hand-written packages, which makes the modules they register reachable from
 * JavaScript. The host runs Hermes with the new architecture and developer support turned off.
 */
package app.testwallet.accessticket

import android.app.Application
import com.braze.BrazeActivityLifecycleCallbackListener
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader

class MainApplication : Application(), ReactApplication {

  override val reactNativeHost: ReactNativeHost =
      object : DefaultReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> {
          // The returned list accepts add, so the hand-written packages are appended to the
          // autolinked ones rather than replacing them.
          val packages = PackageList(this).packages
          packages.add(RevolutPayPackage())
          packages.add(RevolutCardFormPackage())
          packages.add(RevolutConfigPackage()) 
          packages.add(DateFormatterPackage())
          return packages
        }

        override fun getJSMainModuleName(): String = "index"

        // Returning false turns off developer support, so the JavaScript bundle is not loaded from
        // a development server.
        override fun getUseDeveloperSupport(): Boolean = false

        override val isNewArchEnabled: Boolean = false
        override val isHermesEnabled: Boolean = true
      }

  override val reactHost: ReactHost
    get() = DefaultReactHost.getDefaultReactHost(applicationContext, reactNativeHost)

  override fun onCreate() {
    super.onCreate()
    // SoLoader has to be initialised before React Native loads its native libraries.
    // OpenSourceMergedSoMapping resolves the names of the merged libraries.
    SoLoader.init(this, OpenSourceMergedSoMapping)
    // Every activity in the process will report its lifecycle events to the Braze listener.
    this.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
    
  }
}
