/*
 * Builds the rows of a contact card from an OrganizationUser. Each factory method picks a label
 * resource and a value, then returns an anonymous VCardTxtField, VCardPhoneField or VCardMailField
 * subclass. That subclass reports the caller's seq as its order and decides its own visibility.
 * Most rows defer visibility to the caller's lambda and some are always shown. The short phone and
 * address rows also show themselves when their value is present; both values come from the
 * contactExtras JSON string, parsed once per call, and the mail row adds a copy or send-mail
 * action sheet.
 */
package com.drarezo.contacts.model

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import com.drarezo.log.MLog
import com.drarezo.muc.api.MucSdk
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McActionSheet
import com.branoro.bean.SystemBean
import com.branoro.commonui.util.ClassUtil
import com.branoro.connect.R
import com.branoro.model.OrganizationUser
import com.branoro.model.VCardExtInfo
import com.branoro.utils.MailUtil
import org.json.JSONObject

object VCardFieldFactory {

    /**
     * Joins department and position with an underscore, so departmentname "Sales" and positionname
     * "Lead" give "Sales_Lead". When both department values are null the text stays empty, and the
     * row reports itself visible on every call.
     */
    fun createDeptField(user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        var position = ""
        if (user.departmentname != null) {
            position = user.departmentname + "_" + user.positionname
        }
        // The full department path, when present, wins over the plain department name
        if (user.departmentPathName != null) {
            position = user.departmentPathName + "_" + user.positionname
        }
        return object : VCardTxtField(true, R.string.p_contacts_vcard_label_position, position) {
            override fun getSeq(): Int {
                return seq
            }

            override fun visible(): Boolean {
                return true
            }
        }
    }

    /**
     * toString returns the bare mobile number, and visibility is whatever the caller's lambda
     * returns at the moment of each call.
     */
    fun createPhoneField(extInfo: VCardExtInfo?, user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        return object : VCardPhoneField(true, R.string.p_contacts_vcard_label_phone, user.mobile, extInfo, user) {
            override fun getSeq(): Int {
                return seq
            }

            override fun visible(): Boolean {
                return visible.invoke()
            }

            override fun toString(): String {
                return user.mobile
            }
        }
    }

    /**
     * Same shape as the mobile row, but with the fixed telephone number and the tel label.
     */
    fun createTelField(extInfo: VCardExtInfo?, user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        return object : VCardPhoneField(true, R.string.p_contacts_vcard_label_tel, user.telephonenumber, extInfo, user) {
            override fun getSeq(): Int {
                return seq
            }

            override fun visible(): Boolean {
                return visible.invoke()
            }

            override fun toString(): String {
                return user.telephonenumber
            }
        }
    }

    fun createShortPhoneField(extInfo: VCardExtInfo?, user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        var obj: JSONObject? = null
        // A parse failure is logged and leaves obj null, which makes the row's value null and its
        // toString empty.
        try {
            obj = JSONObject(user.contactExtras)
        } catch (e: Exception) {
            MLog.e(e)
        }
        // Copied into a val so the anonymous object captures a stable reference and the null check
        // in visible can smart-cast it.
        val extraMap = obj
        // optString returns an empty string when the key is absent, so parsed extras without
        // short_phone give "" as the value.
        return object : VCardPhoneField(true, R.string.p_contacts_vcard_label_shortphone, extraMap?.optString("short_phone"), extInfo, user) {
            override fun getSeq(): Int {
                return seq
            }

            override fun visible(): Boolean {
                // Shown when the caller allows it, and otherwise only when a non-empty short
                // number was found; extras {"short_phone":"6123"} make the row visible even if the
                // lambda returns false.
                return if (visible.invoke()) {
                    true
                } else {
                    extraMap != null && extraMap.optString("short_phone") != null && extraMap.optString("short_phone").isNotEmpty()
                }
            }

            override fun toString(): String {
                return extraMap?.optString("short_phone") ?: ""
            }
        }
    }

    fun createMailField(user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        return object : VCardMailField(true, R.string.p_contacts_vcard_label_mail, user.mail) {
            override fun getSeq(): Int {
                return seq
            }

            override fun visible(): Boolean {
                return visible.invoke()
            }

            /**
             * Offers Copy always and Send mail only when ClassUtil.isMailPresent(). Because items
             * are dispatched by adapter position, position 1 can only be reached when the mail
             * entry exists.
             */
            override fun showSheet(view: View) {
                val listAdapter: McActionSheet.ListAdapter<String>
                if (ClassUtil.isMailPresent()) {
                    listAdapter = McActionSheet.ListAdapter(arrayOf(
                            view.context.getString(R.string.p_contacts_vcard_sheet_copy),
                            view.context.getString(R.string.p_contacts_vcard_sheet_mail)
                    ))
                } else {
                    listAdapter = McActionSheet.ListAdapter(arrayOf(view.context.getString(R.string.p_contacts_vcard_sheet_copy)))
                }
                listAdapter.setOnItemClickListener(object : McActionSheet.OnItemClickListener<String> {
                    override fun onItemClick(actionSheet: McActionSheet, holder: McActionSheet.ItemHolder, item: String) {
                        // The sheet is dismissed before either action runs, whichever item was
                        // tapped.
                        actionSheet.dismiss()
                        when (holder.adapterPosition) {
                            0 -> {
                                SystemBean.getInstance().copy(view.context, value)
                                ToastUtils.showShort(view.context, R.string.vcard_copy_success)
                            }

                            // Sending mail requires a current user from MucSdk; without one, only
                            // an error toast appears.
                            1 -> if (MucSdk.curUserInfo() != null) {
                                MailUtil.sendMail(view.context, user.cn, user.mail)
                            } else {
                                ToastUtils.showShort(view.context, R.string.mc_get_user_info_error)

                            }
                        }
                    }
                })
                val show = McActionSheet.Builder().setAdapter(listAdapter).build()
                // Casts the view's context to FragmentActivity, so a view hosted in any other
                // context throws ClassCastException here.
                show.show((view.context as FragmentActivity).supportFragmentManager)
            }
        }
    }

    fun createEmpStatusField(context: Context, user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        val array = context.resources.getStringArray(R.array.emp_status)
        // The status string is used as an index into the status array, so a non-numeric value
        // throws NumberFormatException and one outside the array throws an index exception.
        // An empty or missing status is shown as blank.
        val empStatus = if (TextUtils.isEmpty(user.empstatus)) "" else array[Integer.valueOf(user.empstatus)]
        // Always visible, even when the status is blank.
        return object : VCardTxtField(true, R.string.p_contacts_vcard_label_emp_status, empStatus) {
            override fun getSeq(): Int {
                return seq
            }

            override fun visible(): Boolean {
                return true
            }
        }
    }

    /**
     * Signature row: it takes no visibility lambda and is always shown.
     */
    fun createSignField(user: OrganizationUser, seq: Int): VCardField {
        return object : VCardTxtField(true, R.string.p_contacts_vcard_label_sign, user.signature) {
            override fun getSeq(): Int {
                return seq
            }

            override fun visible(): Boolean {
                return true
            }
        }
    }


    fun createEmployeeNumberField(user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        // Created with base false, unlike the position, phone, mail, status, sign and address
        // rows, which pass true.
        return object : VCardTxtField(false, R.string.p_contacts_vcard_label_empno, user.employeenumber) {
            override fun getSeq(): Int {
                return seq
            }

            override fun visible(): Boolean {
                return visible.invoke()
            }
        }
    }

    fun createAccountField(user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        // Also base false; shows the uid under the account label and follows the caller's lambda.
        return object : VCardTxtField(false, R.string.p_contacts_vcard_label_account, user.uid) {
            override fun getSeq(): Int {
                return seq
            }

            override fun visible(): Boolean {
                return visible.invoke()
            }
        }
    }

    fun createAddressField(user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        // Like the short phone field, invalid or null extras are logged and the address is left
        // empty.
        val address = try {
            JSONObject(user.contactExtras).optString("address")
        } catch (e: Exception) {
            MLog.e(e)
            ""
        }
        return object : VCardTxtField(true, R.string.p_contacts_vcard_label_address, address) {
            override fun getSeq(): Int {
                return seq
            }

            override fun visible(): Boolean {
                // Visible when the caller allows it or when an address string was found, so a
                // non-empty address always shows.
                return visible.invoke() || !TextUtils.isEmpty(value)
            }

            override fun toString(): String {
                return user.telephonenumber
            }
        }
    }
}
