package com.zalderia.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

object PushDialog {
    /**
     * Shows a push message; onClose runs once the dialog is gone, however it was closed.
     */
    fun show(activity: Activity, title: String, message: String, onClose: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onClose() }
            .show()
    }
}
