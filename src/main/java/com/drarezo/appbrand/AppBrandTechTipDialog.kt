/*
 * A dismiss-only tip dialog. It inflates the tech-tip layout into an AlertDialog. Both the close
 * image and the known button simply dismiss the fragment. The click listeners are attached in
 * onShow, because views supplied through setView are looked up on the shown dialog, and the !!
 * calls would throw if either id were missing.
 */
package com.drarezo.appbrand

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.ImageView
import com.drarezo.widget.McButton
import com.branoro.connect.R

class AppBrandTechTipDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(context!!).setView(R.layout.p_appbrand_dialog_tech_tip).create()
        dialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dlg: DialogInterface) {
                (dialog as Dialog).findViewById<ImageView>(R.id.close_btn)!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        this@AppBrandTechTipDialog.dismiss()
                    }
                })
                (dialog as Dialog).findViewById<McButton>(R.id.known_btn)!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        this@AppBrandTechTipDialog.dismiss()
                    }
                })
            }
        })
        return dialog
    }
}
