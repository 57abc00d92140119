/*
 * Builds the rows of one user's electronic business card from the extension field configuration
 * and serves them to a list adapter. The init block maps each configured field code to a
 * VCardField, turning the department code into one row per distinct department. It then filters
 * the rows once into the visible list and again into the base list. getFields returns one of these
 * two cached lists, and getViewType and getItem index into it, so a caller must pass the same base
 * flag to both.
 */
package com.drarezo.contacts.model

import android.content.Context
import android.text.TextUtils
import com.branoro.model.OrganizationUser
import com.branoro.model.VCardExtInfo

class UserVCardModel(val context: Context, val user: OrganizationUser, val extInfo: VCardExtInfo?) : VCardModel {

    /**
     * Filled only by init, in configuration order. It is declared above init because Kotlin runs
     * property initializers and init blocks in textual order. Rows added later do not reach the
     * two filtered lists.
     */
    var list = arrayListOf<VCardField>()

    private var visibleList = listOf<VCardField>()

    private var baseList = listOf<VCardField>()

    /**
     * true:显示基础信息
     * false：显示隐藏信息
     */
    override fun getFields(base: Boolean): List<VCardField> {
        return if (base) {
            baseList
        } else {
            visibleList
        }
    }

    override fun getViewType(base: Boolean, position: Int): Int {
        // position must lie within the list chosen by base, or get throws
        // IndexOutOfBoundsException.
        return getFields(base).get(position).layoutId()
    }

    override fun getItem(base: Boolean, position: Int): VCardField {
        return getFields(base).get(position)
    }

    /**
     * 返回显示的可点击电话
     */
    override fun getPhoneItem(): List<VCardField> {
        // 所有可见且不为空的电话号码项目
        return list.filter { vcardField -> vcardField is VCardPhoneField && vcardField.visible() && !TextUtils.isEmpty(vcardField.phone) && !TextUtils.isEmpty(toString()) }
    }

    init {
        //获取用户所在部门信息
        val users = ArrayList<OrganizationUser>()
        //1 添加主信息
        users.add(user)
        //2 遍历分部信息模拟主信息
        user.otherPositions?.let {
            users.addAll(user.otherPositions)
        }
        // associateBy keeps the last entry for each deptId at the place where that deptId first
        // appeared. An other position in the main department therefore replaces the main entry.
        val deptMap = users.associateBy {
            it.deptId
        }
        //3 去除重复部门
        val dpUsers = deptMap.values
        //4 将主部门排在最前
        val sortedUsers = dpUsers.sortedBy {
            it.isMainPosition
        }.asReversed()

        //5 处理扩展信息
        if (extInfo != null) {
            val fieldList = extInfo.fieldList
            for (extField in fieldList.orEmpty()) {
                val code = extField.fieldCode
                val field = when (code) {
                    "FD_Mobile"//手机号
                    -> {
                        VCardFieldFactory.createPhoneField(extInfo, user, extField.sequence) {
                            extInfo.isDisplayNull || !TextUtils.isEmpty(user.mobile)
                        }
                    }
                    "FD_Tel"//固定电话
                    -> {
                        VCardFieldFactory.createTelField(extInfo, user, extField.sequence) {
                            extInfo.isDisplayNull || !TextUtils.isEmpty(user.telephonenumber)
                        }
                    }
                    //短号
                    "FD_ShortPhone" -> VCardFieldFactory.createShortPhoneField(extInfo, user, extField.sequence) { extInfo.isDisplayNull }
                    //邮箱-邮箱显示为空则不显示邮箱标题与行
                    "FD_Email" -> VCardFieldFactory.createMailField(user, extField.sequence) { extInfo.isDisplayNull || !TextUtils.isEmpty(user.mail) }
                    //部门-显示多部门
                    "FD_Dept" -> {
                        // Department rows go straight into list, one per distinct department, and
                        // all share the same sequence. Returning null stops the code below from
                        // adding another row.
                        sortedUsers.forEach { dpUser ->
                            list.add(VCardFieldFactory.createDeptField(dpUser, extField.sequence) { extInfo.isDisplayNull || !TextUtils.isEmpty(dpUser.departmentname) })
                        }
                        null
                    }
                    //职务：跳过
                    "FD_Position" -> null
                    //地址
                    "FD_Office" -> VCardFieldFactory.createAddressField(user, extField.sequence) { extInfo.isDisplayNull }
                    //员工工号-员工工号显示为空则不显示员工工号标题与行
                    "FD_EmpNo" -> VCardFieldFactory.createEmployeeNumberField(user, extField.sequence) { extInfo.isDisplayNull || !TextUtils.isEmpty(user.employeenumber) }
                    //帐号
                    "FD_Account" -> VCardFieldFactory.createAccountField(user, extField.sequence) { extInfo.isDisplayNull || !TextUtils.isEmpty(user.uid) }
                    //账号状态
                    "FD_EmpStatus" -> VCardFieldFactory.createEmpStatusField(context, user, extField.sequence) { extInfo.isDisplayNull || !TextUtils.isEmpty(user.empstatus) }
                    else -> object : VCardExtField(extField.fieldCategory, extField.fieldName, extField.fieldValue, extField.fieldCode, user) {
                        override fun getSeq(): Int = extField.sequence

                        // A row with an unrecognised code is shown only when empty values are
                        // allowed or its configured value is non-empty.
                        override fun visible(): Boolean {
                            return extInfo.isDisplayNull || !TextUtils.isEmpty(value)
                        }
                    }
                }
                // Codes that map to null, such as position, add nothing here.
                field?.let {
                    list.add(it)
                }
            }
        }
        //6 除去不可见字段
        visibleList = list.filter { item ->
            item.visible()
        }
        //7 生成基础信息列表
        baseList = visibleList.filter { item ->
            item.base()
        }
    }

}
