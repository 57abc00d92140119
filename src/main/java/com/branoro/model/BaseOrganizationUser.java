/*
 * Models one organization member as a row that ORMLite stores and Gson fills from JSON, with each
 * field bound to a column and, for most, a JSON key. It also serves as a user node in the
 * organization tree, with a parent set from outside and a sort order by numeric displayId. The
 * localized name getters share one path. Outside simplified Chinese they prefer the English field
 * when it is non-empty, and then getMultiLangName may replace the result from the multiLang JSON.
 * getTimestamp caches a millisecond value, derived on first call from modifytimestamp, which
 * getModifytimestamp may rewrite from date form.
 */
package com.branoro.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.drarezo.util.LocaleHelper;
import com.branoro.OrgSDK;
import com.branoro.core.impl.Organization;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base whose DAO id type is String. uid together with deptId forms a unique combo, so one
 * account can be stored once per department.
 */
public abstract class BaseOrganizationUser extends BaseDaoEnabled<BaseOrganizationUser, String> implements Serializable, OrganizationNode,Comparable<BaseOrganizationUser> {
    /**
     * 是否已退出此讨论组，仅限讨论组成员使用
     */
    private boolean isRemoved;
    /**
     * 签名（备用）
     */
    @DatabaseField(columnName = "signature")
    private String signature;
    /**
     * 联系人分组
     */
    private OrganizationNode parent;
    /**
     * 人员工号
     */
    @SerializedName("id")
    @DatabaseField(columnName = "id")
    private String empId;
    /**
     * 所属部门Id
     */
    @SerializedName("departmentId")
    @DatabaseField(columnName = "departmentId", uniqueCombo = true, uniqueIndexName = "unique_uid_deptId")
    private String deptId;
    /**
     * 最后一次查询的标题
     */
    @DatabaseField(columnName = "lastQueryHeader")
    private String lastQueryHeader;
    /**
     * 登录帐号
     */
    @SerializedName("uid")
    @DatabaseField(columnName = "uid", uniqueCombo = true, uniqueIndexName = "unique_uid_deptId", indexName = "index_uid_appkey")
    private String uid;

    /**
     * 名称
     */
    @SerializedName("cn")
    @DatabaseField(columnName = "cn")
    private String cn;

    /**
     * 公司名称
     */
    @SerializedName("companyName")
    @DatabaseField(columnName = "companyName")
    private String companyname;

    /**
     * 公司编号
     */
    @SerializedName("companyNumber")
    @DatabaseField(columnName = "companyNumber")
    private String companynumber;

    /**
     * 扩展字段（附加信息的json字符串）
     */
    @SerializedName("extras")
    @DatabaseField(columnName = "extras")
    private String extras;

    /**
     * 所属部门名称
     */
    @SerializedName("departmentName")
    @DatabaseField(columnName = "departmentName")
    private String departmentname;

    /**
     * 所属部门编号
     */
    @SerializedName("departmentNumber")
    @DatabaseField(columnName = "departmentNumber")
    private String departmentnumber;

    /**
     * 工号
     */
    @SerializedName("displayId")
    @DatabaseField(columnName = "displayId")
    private String displayId;

    /**
     * 员工编号
     */
    @SerializedName("employeeNumber")
    @DatabaseField(columnName = "employeeNumber")
    private String employeenumber;

    /**
     * 员工状态
     */
    @SerializedName("empStatus")
    @DatabaseField(columnName = "empStatus")
    private String empstatus;

    /**
     * 性别
     */
    @SerializedName("gender")
    @DatabaseField(columnName = "gender")
    private String gender;

    /**
     * 电子邮件
     */
    @SerializedName("mail")
    @DatabaseField(columnName = "mail")
    private String mail;

    /**
     * 上级工号
     */
    @SerializedName("manager")
    @DatabaseField(columnName = "manager")
    private String manager;

    /**
     * 手机号码
     */
    @SerializedName("mobile")
    @DatabaseField(columnName = "mobile")
    private String mobile;

    /**
     * 修改时间戳
     */
    @SerializedName("modifyTimestamp")
    @DatabaseField(columnName = "modifyTimestamp")
    private String modifytimestamp;
    /**
     * Replaces the cached value; passing -1 makes the next getTimestamp derive it again from
     * modifytimestamp.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    private long timestamp = -1L;

    /**
     * Returns the timestamp of the last modification to the element. This value is server-side timestamp
     *
     * @return Returns the server side timestamp of the last modification
     */
    @Override
    public long getTimestamp() {
        // A null or empty modifytimestamp caches 0. A date string is first converted to milliseconds
        // by getModifytimestamp; one that cannot be parsed still makes Long.parseLong throw.
        if (timestamp == -1) {
            String modifytimestamp = getModifytimestamp();
            // Example: "1500" caches 1500. Any cached value, including 0, stays until
            // setTimestamp(-1) clears it.
            timestamp = TextUtils.isEmpty(modifytimestamp) ? 0 : Long.parseLong(modifytimestamp);
        }
        return timestamp;
    }
    /**
     * 主职本职
     */
    @SerializedName("position")
    @DatabaseField(columnName = "position")
    private String position;


    @Override
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * 职位级别
     */
    @DatabaseField(columnName = "rank")
    @SerializedName("rank")
    private String rank;

    /**
     * 固定电话
     */
    @SerializedName("telephoneNumber")
    @DatabaseField(columnName = "telephoneNumber")
    private String telephonenumber;

    /**
     * 部门Id路径（例如：3254279080,1234432334）
     */
    @DatabaseField(columnName = "codeDept")
    @SerializedName("departmentIdPath")
    private String deptIdPath;

    /**
     * Shares index_uid_appkey with uid, giving a two-column index for lookups by uid and appkey
     * together.
     */
    @DatabaseField(columnName = "appkey", indexName = "index_uid_appkey")
    private String appkey;


    /**
     * 英文名
     */
    @SerializedName("en")
    @DatabaseField(columnName = "en")
    private String en;

    /**
     * 部门英文名称
     */
    @SerializedName("departmentnameEn")
    @DatabaseField(columnName = "departmentnameEn")
    private String departmentnameEn;

    /**
     * 职务英文名称
     */
    @SerializedName("positionnameEn")
    @DatabaseField(columnName = "positionnameEn")
    private String positionNameEn;


    /**
     * 拼音
     */
    @SerializedName("py")
    @DatabaseField(columnName = "py")
    private String py;

    /**
     * 职位类型
     */
    @SerializedName("positionType")
    @DatabaseField(columnName = "positionType")
    private String positiontype;

    /**
     * 所属职务名称
     */
    @SerializedName("positionName")
    @DatabaseField(columnName = "positionName")
    private String positionname;

    @SerializedName("contactExtras")
    @DatabaseField(columnName = "contactExtras")
    private String contactExtras;

    @DatabaseField(columnName = "photo")
    private String photo;

    /**
     * Initialized to true, so an instance made through a constructor counts as visible until a
     * stored or received false replaces it.
     */
    @SerializedName("visible")
    @DatabaseField(columnName = "visible")
    private boolean visible = true;
    /**
     * 职务名称及序号
     */
    @SerializedName("positionIdx")
    @DatabaseField
    private int positionIdx;


    @DatabaseField(columnName = "isLocalRoot")
    private boolean isLocalRoot;

    /**
     * 来源
     */
    @SerializedName("sourceId")
    @DatabaseField(columnName = "sourceId")
    private String sourceId;

    /**
     * Raw JSON text. The localized getters parse it on every call and cache nothing, so a new
     * value from setMultiLang takes effect at once.
     */
    @SerializedName("multiLang")
    @DatabaseField(columnName = "multiLang")
    private String multiLang;


    public boolean isRemoved() {
        return isRemoved;
    }

    public void setRemoved(boolean removed) {
        isRemoved = removed;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Turns null into "" so callers can compare or concatenate the result without a null check.
     */
    public String getLastQueryHeader() {
        return TextUtils.isEmpty(lastQueryHeader) ? "" : lastQueryHeader;
    }

    public void setLastQueryHeader(String lastQueryHeader) {
        this.lastQueryHeader = lastQueryHeader;
    }

    /**
     * 部门主职标识
     * 主职：true, 兼职：false
     */
    @SerializedName("mainPosition")
    @DatabaseField(columnName = "mainPosition")
    private boolean mainPosition;

    /**
     * 部门路径英文名称
     */
    @SerializedName("departmentPathNameEn")
    @DatabaseField(columnName = "departmentPathNameEn")
    private String departmentPathNameEn;

    /**
     * Returns the stored name as is; getName is the localized form.
     */
    public String getCn() {
        return cn;
    }

    /**
     * 名称
     */
    public void setCn(String cn) {
        this.cn = cn;
    }

    /**
     * 所属公司名称
     */
    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    /**
     * 所属公司编号
     */
    public String getCompanynumber() {
        return companynumber;
    }

    public void setCompanynumber(String companynumber) {
        this.companynumber = companynumber;
    }

    /**
     * 所属部门名称
     */
    public String getDepartmentname() {
        String departmentname = this.departmentname;
        // The language is read from OrgSDK.context on every call, so a language change shows on
        // the next call.
        String currentLanguage = LocaleHelper.getLanguage(OrgSDK.context);
        // Example: language "fr" with departmentnameEn "Sales" starts from "Sales"; if multiLang
        // holds {"deptNameLang":{"en":"Sales Dept"}}, the result is "Sales Dept". Under "zh",
        // departmentname is the base and the "cn" entry may replace it.
        return getMultiLangName(!TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), currentLanguage) && !TextUtils.isEmpty(departmentnameEn) ? departmentnameEn : departmentname, currentLanguage, "deptNameLang");
    }
    /**
     * Skips localization and multiLang, giving the value exactly as stored or received.
     */
    public String getDepartmentnameOriginal() {
        return departmentname;
    }
    /**
     * Picks the entry under key for the language: "cn" for simplified Chinese, "jp" for Japanese,
     * "en" for all others. The passed name comes back unchanged when multiLang is empty, the key
     * group is missing, the chosen entry is empty, or the JSON cannot be parsed.
     */
    private String getMultiLangName(String name, String currentLanguage, String key) {
        if (!TextUtils.isEmpty(multiLang)) {
            try {
                // Throws JSONException on malformed text, which the catch below handles.
                JSONObject jsonObject = new JSONObject(multiLang);
                JSONObject jsonObjectlang = jsonObject.optJSONObject(key);
                // Compared with the plain language code, "zh" for Locale.SIMPLIFIED_CHINESE.
                if (Locale.SIMPLIFIED_CHINESE.getLanguage().equals(currentLanguage)) {
                    if (jsonObjectlang != null) {
                        String nameLang = jsonObjectlang.optString("cn");
                        if (!TextUtils.isEmpty(nameLang)) {
                            name = nameLang;
                        }
                    }
                } else if (Locale.JAPAN.getLanguage().equals(currentLanguage)) {
                    if (jsonObjectlang != null) {
                        String nameLang = jsonObjectlang.optString("jp");
                        if (!TextUtils.isEmpty(nameLang)) {
                            name = nameLang;
                        }
                    }
                } else {
                    // This branch also takes a null language, since neither equals check above
                    // matches null.
                    if (jsonObjectlang != null) {
                        String nameLang = jsonObjectlang.optString("en");
                        if (!TextUtils.isEmpty(nameLang)) {
                            name = nameLang;
                        }
                    }
                }
            } catch (JSONException e) {
                // The error is only printed; the method still returns the fallback name.
                e.printStackTrace();
            }
        }
        return name;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    /**
     * 所属部门编号
     */
    public String getDepartmentnumber() {
        return departmentnumber;
    }

    public void setDepartmentnumber(String departmentnumber) {
        this.departmentnumber = departmentnumber;
    }

    /**
     * 工号
     */
    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    /**
     * 员工编号
     */
    public String getEmployeenumber() {
        return employeenumber;
    }

    public void setEmployeenumber(String employeenumber) {
        this.employeenumber = employeenumber;
    }

    /**
     * 员工状态
     */
    public String getEmpstatus() {
        return empstatus;
    }

    public void setEmpstatus(String empstatus) {
        this.empstatus = empstatus;
    }

    /**
     * 性别
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * 电子邮件
     */
    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    /**
     * 上级工号
     */
    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    /**
     * 手机号码
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 修改时间戳，非数字的日期字符串会被转换为毫秒数
     */
    public String getModifytimestamp() {
        if (!TextUtils.isEmpty(modifytimestamp)) {
            try {
                // Parses only to test for a plain number; the value is discarded and the string
                // kept.
                Long.parseLong(modifytimestamp);
            } catch (Exception e) {
                try {
                    // Writes the millisecond string back into the field, so later calls skip the
                    // date parse. Organization.DATE_FORMAT decides which date strings are
                    // accepted.
                    modifytimestamp = String.valueOf(Organization.DATE_FORMAT.parse(modifytimestamp).getTime());
                } catch (ParseException e1) {
                    // On a parse failure the field keeps its original text, which is returned as
                    // is.
                    e1.printStackTrace();
                }
            }
        }
        return modifytimestamp;
    }

    public void setModifytimestamp(String modifytimestamp) {
        // Does not clear the cached timestamp; call setTimestamp(-1) too if getTimestamp must
        // follow the new value.
        this.modifytimestamp = modifytimestamp;
    }

    /**
     * 职务名称
     */
    @Override
    public String getPositionname() {
        String positionname = this.positionname;
        String currentLanguage = LocaleHelper.getLanguage(OrgSDK.context);
        // Same order as getDepartmentname, with positionNameEn as the English fallback and the
        // "positionLang" group in multiLang.
        return getMultiLangName(!TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), currentLanguage) && !TextUtils.isEmpty(positionNameEn) ? positionNameEn : positionname, currentLanguage, "positionLang");
    }
    /**
     * Unlocalized stored value.
     */
    public String getPositionnameOriginal() {return positionname;}

    public void setPositionname(String positionname) {
        this.positionname = positionname;
    }

    /**
     * 职位类型
     */
    public String getPositiontype() {
        return positiontype;
    }

    public void setPositiontype(String positiontype) {
        this.positiontype = positiontype;
    }

    /**
     * 拼音
     */
    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    /**
     * 职位级别
     */
    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * 固定电话
     */
    public String getTelephonenumber() {
        return telephonenumber;
    }

    public void setTelephonenumber(String telephonenumber) {
        this.telephonenumber = telephonenumber;
    }

    /**
     * 登录帐号
     */
    public String getUid() {
        return uid;
    }

    /**
     * Changing uid changes getOrgId and getUniqueKey, and once saved it changes the unique uid and
     * deptId pair.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 扩展字段（附加信息的json字符串）
     */
    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getContactExtras() {
        return contactExtras;
    }

    public void setContactExtras(String contactExtras) {
        this.contactExtras = contactExtras;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public String getDeptIdPath() {
        return deptIdPath;
    }

    public void setDeptIdPath(String deptIdPath) {
        this.deptIdPath = deptIdPath;
    }

    /**
     * APP标识
     */
    public String getAppkey() {
        return appkey;
    }

    /**
     * Part of getUniqueKey and of index_uid_appkey.
     */
    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    /**
     * 英文名
     */
    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    /**
     * 部门英文名称
     */
    public String getDepartmentnameEn() {
        return departmentnameEn;
    }

    public void setDepartmentnameEn(String mDepartmentnameEn) {
        this.departmentnameEn = mDepartmentnameEn;
    }

    /**
     * 职务英文名称
     */
    public String getPositionNameEn() {
        return positionNameEn;
    }

    public void setPositionNameEn(String mPositionNameEn) {
        this.positionNameEn = mPositionNameEn;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * 设置 职务名称及序号
     */
    public void setPositionIdx(int positionIdx) {
        this.positionIdx = positionIdx;
    }

    /**
     * 获取 职务名称及序号
     */
    public int getPositionIdx() {
        return positionIdx;
    }

    /**
     * Every instance reports NodeType.USER, whatever its subclass.
     */
    @Override
    public NodeType getType() {
        return NodeType.USER;
    }

    @Override
    public String getName() {
        String cn = this.cn;
        String currentLanguage = LocaleHelper.getLanguage(OrgSDK.context);
        // Same order as getDepartmentname, with en as the English fallback and the "nameLang"
        // group.
        return getMultiLangName(!TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), currentLanguage) && !TextUtils.isEmpty(en) ? en : cn, currentLanguage, "nameLang");
    }

    @Override
    public OrganizationNode getParent() {
        return parent;
    }

    @Override
    public String getOrgId() {
        // The tree id is the login uid, while getId returns empId; code that matches nodes must
        // not mix the two.
        return uid;
    }

    @Override
    public void setParent(OrganizationNode parent) {
        // parent is not a column, so a loaded user has no parent until this is called.
        this.parent = parent;
    }

    /**
     * Orders by numeric displayId. Users whose id is null or not an integer sort after all numeric
     * ids and compare as equal among themselves.
     */
    @Override
    public int compareTo(BaseOrganizationUser o) {
        Integer displayid = parseDisplayId(getDisplayId());
        Integer currentDisplayid = parseDisplayId(o.getDisplayId());
        // Example: displayId "abc" against "7" gives null and 7, so the result is 1 and "abc"
        // sorts after.
        if (displayid == null || currentDisplayid == null) {
            // displayId不是数字时排在数字之后，彼此视为相等
            return displayid == null ? (currentDisplayid == null ? 0 : 1) : -1;
        }
        // Numeric, not textual: "5" against "12" compares 5 with 12 and returns a negative value,
        // where string order would put "12" first.
        return Integer.compare(displayid, currentDisplayid);
    }

    /**
     * Returns null for null input, for non-digit text and for values outside int range such as
     * "3000000000", since Integer.valueOf throws on each.
     */
    private static Integer parseDisplayId(String id) {
        try {
            return Integer.valueOf(id);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getUniqueKey() {
        // Plain concatenation with no separator, and a null part appears as "null". So uid "u1",
        // appkey "ak" and no departmentnumber give "u1aknull".
        return getUid() + getAppkey() + getDepartmentnumber();
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        // deptId is half of the unique combo, so two rows with the same uid and deptId cannot both
        // be stored.
        this.deptId = deptId;
    }

    @Override
    public String getId() {
        // Same value as getEmpId; the tree uses getOrgId for uid.
        return empId;
    }


    public String getDepartmentPathName() {
        String dpmtPathName = departmentPathName;
        String currentLanguage = LocaleHelper.getLanguage(OrgSDK.context);
        // Same order as getDepartmentname, with departmentPathNameEn as the English fallback and
        // the "deptNamePathLang" group.
        return getMultiLangName(!TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), currentLanguage) && !TextUtils.isEmpty(departmentPathNameEn) ? departmentPathNameEn : dpmtPathName, currentLanguage, "deptNamePathLang");
    }
    /**
     * Unlocalized stored path name.
     */
    public String getDepartmentPathNameOriginal() {
        return departmentPathName;
    }

    public void setDepartmentPathName(String departmentPathName) {
        this.departmentPathName = departmentPathName;
    }

    @SerializedName("departmentPathName")
    @DatabaseField(columnName = "departmentPathName")
    private String departmentPathName;

    public boolean isMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(boolean mainPosition) {
        this.mainPosition = mainPosition;
    }

    public boolean isLocalRoot() {
        return isLocalRoot;
    }

    public void setLocalRoot(boolean localRoot) {
        isLocalRoot = localRoot;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * 多语言名称：json格式，按nameLang、deptNameLang、deptNamePathLang、positionLang分组
     * 每组形如 {"cn":"测试员","en":"Q.A.","jp":"品保"}
     */
    public String getMultiLang() {
        return multiLang;
    }

    public void setMultiLang(String multiLang) {
        this.multiLang = multiLang;
    }

    public String getDepartmentPathNameEn() {
        return departmentPathNameEn;
    }

    public void setDepartmentPathNameEn(String departmentPathNameEn) {
        this.departmentPathNameEn = departmentPathNameEn;
    }
}
