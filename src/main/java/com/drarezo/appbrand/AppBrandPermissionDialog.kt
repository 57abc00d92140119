/*
 * Shows a one-button dialog asking the user to grant the floating-window permission, with the app
 * name filled into the description.
 */
package com.drarezo.appbrand

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import com.drarezo.util.RomUtils
import com.branoro.connect.R

class AppBrandPermissionDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! requires the fragment to be attached when the dialog is built.
        return AlertDialog.Builder(context!!)
                .setTitle(R.string.p_appbrand_request_float_window_permission_title)
                .setMessage(getString(R.string.p_appbrand_request_float_window_permission_description,getString(R.string.connect)))
                .setPositiveButton(R.string.p_appbrand_request_float_window_permission_granted) { dialog, _ ->
                    RomUtils.applyPermission(activity)
                    // RomUtils opens the permission request before the dialog closes.
                    dialog.dismiss()
                }
                .create()
    }

}
