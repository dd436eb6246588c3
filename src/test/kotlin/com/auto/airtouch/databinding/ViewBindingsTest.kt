/*
 * Checks the view bindings. Every public View field must be the very object found by its id under
 * the binding's root, and bind must name a missing view by its resource name.
 */
package com.auto.airtouch.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.auto.airtouch.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import testutil.AppStartTest

@RunWith(AndroidJUnit4::class)
class ViewBindingsTest : AppStartTest() {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val inflater = LayoutInflater.from(context)

    @Test fun eachBindingInflatesItsLayoutAndBindsItsViews() {
        val parent = FrameLayout(context)
        // Only DialogDeleteBinding is inflated into a parent with attach set to true, which the
        // last assertion checks.
        val bindings = listOf(ActivityWechatloginBinding.inflate(inflater), ActivityWxpayentryBinding.inflate(inflater),
            DialogClashBinding.inflate(inflater), DialogCouponsBinding.inflate(inflater), DialogCoupons2Binding.inflate(inflater),
            DialogCoupons3Binding.inflate(inflater), DialogCourseBinding.inflate(inflater), DialogDeleteBinding.inflate(inflater, parent, true))
        var bound = 0
        for (b in bindings) {
            // Reflection picks every public field whose type is a View, so the count covers all
            // bound views without naming them.
            for (field in b.javaClass.fields.filter { View::class.java.isAssignableFrom(it.type) }) {
                val view = field.get(b) as View
                // The field name is the failure message, pointing at the view whose id lookup
                // found a different object.
                assertSame(field.name, view, b.root.findViewById(view.id))
                bound++
            }
        }
        // The total number of View fields over all eight bindings; adding or removing a bound view
        // in one of these layouts changes it.
        assertEquals(3 + 10 + 16 + 10 + 4 + 2, bound)
        assertEquals(R.id.vv, bindings.filterIsInstance<DialogCourseBinding>().single().videoView.id)
        assertSame(parent, bindings.last().root.parent)
    }

    @Test fun bindNamesTheMissingView() {
        val root = LinearLayout(context).apply { addView(TextView(context).apply { id = R.id.tv_confirm }) }
        // The root has tv_confirm but not tv_cancel, so bind fails on tv_cancel.
        val e = assertThrows(NullPointerException::class.java) { DialogDeleteBinding.bind(root) }
        assertEquals("Missing required view with ID: com.auto.airtouch:id/tv_cancel", e.message)
    }
}
