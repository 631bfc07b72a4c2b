/*
 * Follows a country change from the banner. Tapping the code opens PickerActivity, and the test
 * builds it from the recorded intent. It then searches the list, picks a row, and checks that the
 * banner shows the new code, also after the host is recreated.
 */
package com.brivabex.revolutpay.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.ui.picker.PickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PickerJobTest {

    @Test
    fun theCountryPickedInTheListReachesTheBanner() {
        val host = BannerHost.open()
        assertEquals("+1", host.get().textOf(R.id.internal_phone_input_countryCodeText))
        host.get().viewById<View>(R.id.internal_phone_input_countryCodeLayout).performClick()
        // Runs the posted click work so that the start of the picker is recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(host.get()).nextStartedActivity
        assertEquals(PickerActivity::class.java.name, opened.component?.className)

        val picker = Robolectric.buildActivity(PickerActivity::class.java, opened).setup().get()
        val list = picker.viewById<RecyclerView>(R.id.internal_picker_recyclerView)
        // The list fills asynchronously, so the test waits for rows before counting the 47
        // entries.
        BannerHost.waitUntil("the countries") { list.childCount > 0 }
        assertEquals(47, list.adapter!!.itemCount)

        // An upper-case query still finds the United Kingdom, and it must be the only match.
        picker.viewById<EditText>(R.id.internal_search_nav_bar_edittext).setText("KINGDOM")
        BannerHost.waitUntil("the search") { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("the United Kingdom", row.findViewById<TextView>(R.id.internal_row_widget_title_text).text.toString())
        assertEquals("+44", row.findViewById<TextView>(R.id.internal_row_widget_subtitle_text).text.toString())

        row.performClick()
        assertTrue(picker.isFinishing)
        // The test hands no activity result back to the host, so the banner gets the picked code
        // without one.
        assertEquals("+44", host.get().textOf(R.id.internal_phone_input_countryCodeText))

        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("+44", host.get().textOf(R.id.internal_phone_input_countryCodeText))
    }
}
