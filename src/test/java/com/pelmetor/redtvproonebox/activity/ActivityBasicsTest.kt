/*
 * Two Robolectric tests on the in-app purchase screen. Starting it with no repository must leave
 * it running and set Common.repo. A dialog that uses MaxConnectionsDialogKeyListener must ignore
 * the centre key and close on back.
 */
package com.pelmetor.redtvproonebox.activity

import android.app.AlertDialog
import android.view.KeyEvent
import com.pelmetor.redtvproonebox.utils.Common
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityBasicsTest {
    @Test
    fun inAppPurchaseScreenStartsWithTheDatabase() {
        // Clearing the shared handle first means assertNotNull proves the activity itself sets the
        // repository.
        Common.repo = null
        val activity = Robolectric.buildActivity(APPInPurchaseActivity::class.java).setup().get()
        assertFalse(activity.isFinishing)
        assertNotNull(Common.repo)
    }

    @Test
    fun maxConnectionsDialogClosesOnBackOnly() {
        val activity = Robolectric.buildActivity(APPInPurchaseActivity::class.java).setup().get()
        val listener = MaxConnectionsDialogKeyListener()
        val dialog = AlertDialog.Builder(activity).setMessage("max").setOnKeyListener(listener).show()
        // Calls the listener directly with a key-down event and returns whether it consumed that
        // key.
        val key = { code: Int -> listener.onKey(dialog, code, KeyEvent(KeyEvent.ACTION_DOWN, code)) }
        assertFalse(key(KeyEvent.KEYCODE_DPAD_CENTER))
        assertTrue(dialog.isShowing)
        assertTrue(key(KeyEvent.KEYCODE_BACK))
        assertFalse(dialog.isShowing)
    }
}
