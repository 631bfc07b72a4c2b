/*
 * Base activity that draws content behind the system bars and then pads the content root by the
 * bar sizes so views stay visible. onCreate turns off decor fitting first, then registers an
 * insets listener on the content root that reapplies the padding every time insets are dispatched.
 */
package com.brivabex.revolutpay.ui.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

public abstract class EdgeToEdgeActivity : AppCompatActivity() {

    private fun applySystemBarPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // This replaces any padding the root already had; for example, a 24 px status bar gives a
        // top padding of 24.
        view.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            systemBars.bottom,
        )

        // Returning the insets unchanged lets child views still receive them.
        return insets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        val rootView = findViewById<View>(android.R.id.content)
        applyWindowInsets(rootView)
    }

    private fun applyWindowInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            applySystemBarPadding(v, insets)
        }
    }
}
