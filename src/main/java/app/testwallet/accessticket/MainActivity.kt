package app.testwallet.accessticket

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate

class MainActivity : ReactActivity(), LifecycleOwner {

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "accessticket"

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flags [fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
      DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled)

  /**
   * Null is passed instead of savedInstanceState, so the activity never restores prior view state
   * and React Native renders the screen afresh after recreation.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(null)
        setTheme(R.style.AppTheme); // Apply the app theme to the activity
  }
}
