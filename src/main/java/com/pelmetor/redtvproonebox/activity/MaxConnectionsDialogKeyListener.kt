/*
 * Closes the dialog it is attached to when the back key arrives and marks that event as handled.
 */
package com.pelmetor.redtvproonebox.activity

import android.content.DialogInterface
import android.view.KeyEvent

// listener EVENTOS KEYCODE DEL DIALOG
class MaxConnectionsDialogKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keycode: Int, event: KeyEvent?): Boolean {
        if (keycode == KeyEvent.KEYCODE_BACK) {
            dialog?.dismiss()
            return true
        }
        // Every other key returns false, so the dialog's default key handling still runs.
        return false
    }
}
