/*
 * Shows an alert explaining why a permission is needed and offers a button that opens this app's
 * system settings page. showDialog maps the permission to a tip string resource, stores it in the
 * fragment arguments and shows the fragment. onCreateDialog then reads the tip back from those
 * arguments and builds the dialog around it.
 */
package com.branoro.fragment

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog

import com.branoro.connect.R

class PermissionSettingDialog : DialogFragment() {
    private var tipRes = 0
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The tip is kept in the arguments, so a dialog the system recreates shows it too.
        tipRes = arguments?.getInt("tipRes") ?: 0
        // context!! assumes the fragment is attached when the dialog is built.
        return AlertDialog.Builder(context!!)
                .setTitle(R.string.mc_request_permission_title)
                .setMessage(if (tipRes == 0) null else getText(tipRes))
                .setPositiveButton(R.string.mc_request_permission_to_settings) { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package: URI tells the details-settings screen which app to open, here
                    // this app itself.
                    intent.data = Uri.fromParts("package", context!!.packageName, null)
                    startActivity(intent)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    fun showDialog(fragmentManager: FragmentManager, permission: String) {
        if (Manifest.permission.READ_EXTERNAL_STORAGE == permission) {
            tipRes = R.string.mc_request_external_storage
        } else if (Manifest.permission.RECORD_AUDIO == permission) {
            tipRes = R.string.mc_request_audio_permission
        } else if (Manifest.permission.CAMERA == permission) {
            tipRes = R.string.mc_request_camera_permission
        } else if (Manifest.permission.ACCESS_COARSE_LOCATION == permission ||
                Manifest.permission.ACCESS_FINE_LOCATION == permission) {
            // Coarse and fine location share one tip.
            tipRes = R.string.mc_request_location_permission
        } else {
            // Any other permission leaves tipRes at 0, so the dialog is built without a message.
            tipRes = 0
        }
        arguments = Bundle().apply { putInt("tipRes", tipRes) }
        // The class's simple name serves as the fragment tag.
        this.show(fragmentManager, javaClass.simpleName)
    }
}
