package com.drarezo.start.bean

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.branoro.connect.R
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.ToastUtils

/**
 * Trial (POC) builds: the login page lets the tester enter the server address before logging in.
 * In other builds the setting stays hidden and login is always allowed.
 */
class PocBean {
    companion object {
        /**
         * A POC build is recognised only by a package name ending in "poc". A null activity counts
         * as not POC.
         */
        private fun isPoc(activity: Activity?) = activity?.packageName?.endsWith("poc") == true

        fun click(settingView: TextView, activity: Activity?) {
            if (!isPoc(activity)) {
                settingView.visibility = View.GONE
                return
            }
            settingView.visibility = View.VISIBLE
            settingView.setOnClickListener {
                val input = EditText(activity)
                // The dialog starts with the current api address so it can be edited.
                input.setText(BuildConfigHelper.get("api"))
                AlertDialog.Builder(activity!!)
                        .setTitle(R.string.p_start_poc_server)
                        .setView(input)
                        .setPositiveButton(android.R.string.ok) { _, _ -> setServer(activity, input.text.toString().trim()) }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
            }
        }

        private fun setServer(activity: Activity, api: String) {
            // A trailing slash is added when missing. For example "host:8080" saves api
            // "host:8080/" and mucApi "host:8080/muc/".
            val base = if (api.endsWith("/")) api else "$api/"
            BuildConfigHelper.set(activity, "api", base)
            BuildConfigHelper.set(activity, "mucApi", base + "muc/")
        }

        /** Whether login may go ahead: a POC build needs a server address first. */
        fun check(activity: Activity?): Boolean {
            // Other builds always pass. A POC build passes once an api address is stored.
            if (!isPoc(activity) || !BuildConfigHelper.get("api").isNullOrEmpty()) return true
            ToastUtils.showShort(activity, R.string.p_start_poc_server)
            return false
        }
    }
}
