/*
 * Renders one phone row of a contact card and wires its actions. render sets the label from a
 * string resource and shows the number, adding province and city when the number starts with its
 * area prefix. It then sends the save button to the save sheet and, when clickable allows, a row
 * tap to the call sheet. The call sheet's save entry reopens that same save sheet, which either
 * adds a new device contact through an Rx chain or updates an existing one.
 */
package com.drarezo.contacts.model

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.drarezo.base.BaseActivity
import com.drarezo.base.annotation.McAspect
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McActionSheet
import com.branoro.bean.ContactBean
import com.branoro.bean.SystemBean
import com.branoro.connect.R
import com.branoro.model.OrganizationUser
import com.branoro.model.VCardExtInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class VCardPhoneField(
    val base: Boolean,
    val keyRes: Int, val phone: String?,
    val extInfo: VCardExtInfo?,
    val user: OrganizationUser
) : VCardField {
    @SuppressLint("SetTextI18n")
    override fun render(view: View, position: Int) {
        view.findViewById<TextView>(R.id.key).text = view.context.getString(keyRes)
        view.findViewById<TextView>(R.id.value).text = phone
        // The area's number, as text, is the prefix; a null extInfo, phoneArea or number leaves
        // only the plain phone shown.
        val prefix = extInfo?.phoneArea?.number?.toString()
        if (prefix != null) {
            // Append the phone's area (province and city) when the number carries its area prefix
            if (phone?.startsWith(prefix) == true && extInfo?.phoneArea?.province != null) {
                // For example, prefix "21" and phone "2155501234" with province P and city C show
                // "2155501234  P -  C".
                view.findViewById<TextView>(R.id.value).text =
                    "${phone}  ${extInfo.phoneArea?.province} -  ${extInfo.phoneArea?.city}"
            }
        }
        // The save button is wired whether or not the row is clickable and whether or not phone is
        // null.
        view.findViewById<View>(R.id.btn_save).setOnClickListener {
            showSaveSheet(it, user, phone)
        }
        if (clickable(view.context)) {
            view.setOnClickListener {
                val p = phone
                // A null or empty number makes the tap do nothing, so no sheet opens.
                if (p == null || p.isEmpty()) {
                    return@setOnClickListener
                }
                showCallSheet(it, user)
            }
        }
    }

    override fun base() = base

    override fun layoutId() = R.layout.item_vcard_phone

    private fun showCallSheet(view: View, user: OrganizationUser) {
        val adapter = McActionSheet.ListAdapter(
            arrayOf(

                view.context.getString(R.string.p_contacts_vcard_sheet_call) + phone,
                view.context.getString(R.string.p_contacts_vcard_sheet_send_sms),
                view.context.getString(R.string.p_contacts_vcard_sheet_save_phone),
                view.context.getString(R.string.p_contacts_vcard_sheet_copy)
            )
        )
        // Positions follow the array order above: 0 dial, 1 SMS, 2 save, 3 copy; dismissing first
        // keeps a follow-up sheet from stacking over this one.
        adapter.onItemClickListener = McActionSheet.OnItemClickListener { sheet, holder, _ ->
            sheet.dismiss()
            when (holder.adapterPosition) {
                0 -> {
                    // ACTION_DIAL only pre-fills the dialer; NEW_TASK lets the start work from a
                    // non-activity context.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    view.context.startActivity(intent)
                }
                1 -> {
                    try {
                        val uri = Uri.parse("smsto:${user.mobile}")
                        val intent = Intent(Intent.ACTION_SENDTO, uri)
                        intent.putExtra("sms_body", "")
                        view.context.startActivity(intent)
                    } catch (e: Exception) {
                        // If no app can take the smsto intent, a toast is shown instead of
                        // crashing.
                        ToastUtils.showShort(view.context, R.string.no_support_sms)
                    }
                }
                2 -> {
                    showSaveSheet(view, user, phone)
                }
                3 -> {
                    SystemBean.getInstance().copy(view.context, phone)
                    ToastUtils.showShort(view.context, R.string.vcard_copy_success)
                }
            }
        }

        // The view's context must be a FragmentActivity, or the cast throws.
        McActionSheet.Builder()
            .setAdapter(adapter)
            .build()
            .show((view.context as FragmentActivity).supportFragmentManager)
    }

    override fun toString(): String {
        // A null phone prints as an empty string.
        return phone.orEmpty()
    }

    @McAspect
    private fun showSaveSheet(view: View, user: OrganizationUser, phoneNumber: String?) {
        val adapter = McActionSheet.ListAdapter(
            arrayOf(
                view.context.getString(R.string.p_contacts_vcard_sheet_create_contact),
                view.context.getString(R.string.p_contacts_vcard_sheet_update_contact)
            )
        )

        adapter.onItemClickListener = McActionSheet.OnItemClickListener { sheet, holder, _ ->
            sheet.dismiss()
            when (holder.adapterPosition) {
                //添加到手机通讯录
                0 -> {
                    (view.context as BaseActivity<*>)
                        .let {
                            // The contact is built on the io scheduler and handled on the main
                            // thread; bindToLifecycle ends the stream with the activity, and each
                            // emitted value goes to startActivity, so the context must be a
                            // BaseActivity.
                            ContactBean
                                .addContacts(view.context, user, phoneNumber)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(it.bindToLifecycle())
                                .subscribe(it::startActivity)
                        }
                }
                1 -> {
                    ContactBean.saveExist(user, view.context)
                }
            }
        }

        McActionSheet.Builder()
            .setAdapter(adapter)
            .build()
            .show((view.context as FragmentActivity).supportFragmentManager)
    }
}
