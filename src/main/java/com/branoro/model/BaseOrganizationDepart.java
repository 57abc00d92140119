/*
 * Department record that is both an ORMLite row and a Gson target, and also serves as a node of
 * the organization tree. Plain setters and getters carry the stored columns. The name getters go
 * through localized, which picks the Chinese text, the English text or a multiLang override from
 * the app language. The parent link and the removed flag exist only in memory.
 */
package com.branoro.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.drarezo.util.LocaleHelper;
import com.branoro.OrgSDK;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Base for organization departments, stored through ORMLite (see DepartTable for the columns) and
 * filled from JSON by Gson. The department id is the "id" column, its id path the "code" column.
 */
public abstract class BaseOrganizationDepart implements Serializable, OrganizationNode {

    /**
     * Tree link set through setParent; it has no DatabaseField, so it is not stored with the row
     * and is null after a database load until set again.
     */
    private OrganizationNode parent;
    /**
     * Set by the server on departments deleted since the last query; they are never stored.
     */
    @SerializedName("removed")
    private boolean removed;

    /**
     * Primary key of the table, and the only source for getId, getOrgId and getUniqueKey, so it
     * must be set before the row is saved or looked up by id.
     */
    @SerializedName("id")
    @DatabaseField(columnName = "id", id = true)
    private String deptId;
    @DatabaseField(columnName = "departmentName")
    private String departmentName;
    @DatabaseField(columnName = "departmentNumber")
    private String departmentNumber;
    @DatabaseField(columnName = "displayId")
    private String displayId;
    @DatabaseField(columnName = "displayName")
    private String displayName;
    @DatabaseField(columnName = "isRoot")
    private String isRoot;
    @DatabaseField(columnName = "mail")
    private String mail;
    /**
     * Kept as text exactly as received; getTimestamp parses it on demand.
     */
    @DatabaseField(columnName = "modifyTimestamp")
    private String modifytimestamp;
    @DatabaseField(columnName = "ostyle")
    private String ostyle;
    @DatabaseField(columnName = "parentId")
    private String parentId;
    @DatabaseField(columnName = "parentName")
    private String parentName;
    @DatabaseField(columnName = "personIncharge")
    private String personIncharge;
    @SerializedName("deptIdPath")
    @DatabaseField(columnName = "code")
    private String deptIdPath;
    /**
     * Starts as true when the object is built through a constructor; a value read from the column
     * or from JSON replaces it.
     */
    @DatabaseField(columnName = "visible")
    private boolean visible = true;
    @DatabaseField(columnName = "displayNameEn")
    private String displayNameEn;
    @DatabaseField(columnName = "empCount")
    private int empCount;
    @DatabaseField(columnName = "hasSubs")
    private int hasSubs;
    @DatabaseField(columnName = "departmentNameEn")
    private String departmentNameEn;
    @DatabaseField(columnName = "departmentPathName")
    private String departmentPathName;
    @DatabaseField(columnName = "departmentPathNameEn")
    private String departmentPathNameEn;
    /**
     * JSON text read by localized, holding objects under keys such as "deptNameLang" and
     * "deptNamePathLang", each mapping "cn", "jp" or "en" to a name.
     */
    @DatabaseField(columnName = "multiLang")
    private String multiLang;
    @DatabaseField(columnName = "queryUserTimestamp")
    private long queryUserTimestamp;
    @DatabaseField(columnName = "queryDeptTimestamp")
    private long queryDeptTimestamp;

    /**
     * Outside Simplified Chinese the English text wins when set; a multiLang entry under key then
     * overrides either for the current language ("cn", "jp" or "en").
     */
    private String localized(String name, String nameEn, String key) {
        String language = LocaleHelper.getLanguage(OrgSDK.context);
        // Only the language code of Locale.SIMPLIFIED_CHINESE is compared, not its country, so the
        // outcome depends only on the language part.
        boolean chinese = TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language);
        // Example: language "en", name "销售", nameEn "Sales" gives "Sales"; when nameEn is empty
        // the plain name is kept.
        if (!chinese && !TextUtils.isEmpty(nameEn)) {
            name = nameEn;
        }
        if (!TextUtils.isEmpty(multiLang)) {
            try {
                // optJSONObject yields null when the key is missing or not an object, so there is
                // then no override.
                JSONObject lang = new JSONObject(multiLang).optJSONObject(key);
                // Japanese reads "jp", and every other non-Chinese language reads "en"; optString
                // gives "" for a missing entry, which the empty check below ignores.
                String value = lang == null ? null : lang.optString(chinese ? "cn" : Locale.JAPAN.getLanguage().equals(language) ? "jp" : "en");
                // Example: multiLang {"deptNameLang":{"en":"Sales Dept"}} in English turns "Sales"
                // into "Sales Dept".
                if (!TextUtils.isEmpty(value)) {
                    name = value;
                }
            } catch (Exception e) {
                // Malformed multiLang JSON is only logged, and the name chosen in the step above
                // is returned.
                e.printStackTrace();
            }
        }
        return name;
    }

    public boolean isRemoved() {
        return removed;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDepartmentName() {
        return localized(departmentName, departmentNameEn, "deptNameLang");
    }

    /**
     * Raw stored value without localization, unlike getDepartmentName.
     */
    public String getDepartmentNameOriginal() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentNumber() {
        return departmentNumber;
    }

    public void setDepartmentNumber(String departmentNumber) {
        this.departmentNumber = departmentNumber;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getIsRoot() {
        return isRoot;
    }

    public void setIsRoot(String isRoot) {
        this.isRoot = isRoot;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getModifytimestamp() {
        return modifytimestamp;
    }

    public void setModifytimestamp(String modifytimestamp) {
        this.modifytimestamp = modifytimestamp;
    }

    public String getOstyle() {
        return ostyle;
    }

    public void setOstyle(String ostyle) {
        this.ostyle = ostyle;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getPersonIncharge() {
        return personIncharge;
    }

    public void setPersonIncharge(String personIncharge) {
        this.personIncharge = personIncharge;
    }

    @Override
    public String getDeptIdPath() {
        return deptIdPath;
    }

    public void setDeptIdPath(String deptIdPath) {
        this.deptIdPath = deptIdPath;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getDisplayNameEn() {
        return displayNameEn;
    }

    public void setDisplayNameEn(String displayNameEn) {
        this.displayNameEn = displayNameEn;
    }

    public int getEmpCount() {
        return empCount;
    }

    public void setEmpCount(int empCount) {
        this.empCount = empCount;
    }

    public int getHasSubs() {
        return hasSubs;
    }

    public void setHasSubs(int hasSubs) {
        this.hasSubs = hasSubs;
    }

    public String getDepartmentNameEn() {
        return departmentNameEn;
    }

    public void setDepartmentNameEn(String departmentNameEn) {
        this.departmentNameEn = departmentNameEn;
    }

    public String getDepartmentPathName() {
        // Localized with the "deptNamePathLang" entry of multiLang, so a path override stays
        // separate from the name override.
        return localized(departmentPathName, departmentPathNameEn, "deptNamePathLang");
    }

    /**
     * Raw stored path name, bypassing localized.
     */
    public String getDepartmentPathNameOriginal() {
        return departmentPathName;
    }

    public void setDepartmentPathName(String departmentPathName) {
        this.departmentPathName = departmentPathName;
    }

    public String getDepartmentPathNameEn() {
        return departmentPathNameEn;
    }

    public void setDepartmentPathNameEn(String departmentPathNameEn) {
        this.departmentPathNameEn = departmentPathNameEn;
    }

    public String getMultiLang() {
        return multiLang;
    }

    public void setMultiLang(String multiLang) {
        this.multiLang = multiLang;
    }

    public long getQueryUserTimestamp() {
        return queryUserTimestamp;
    }

    public void setQueryUserTimestamp(long queryUserTimestamp) {
        this.queryUserTimestamp = queryUserTimestamp;
    }

    public long getQueryDeptTimestamp() {
        return queryDeptTimestamp;
    }

    public void setQueryDeptTimestamp(long queryDeptTimestamp) {
        this.queryDeptTimestamp = queryDeptTimestamp;
    }

    @Override
    public CharSequence getPosition() {
        // Departments carry no position, so both position getters return null.
        return null;
    }

    @Override
    public CharSequence getPositionname() {
        return null;
    }

    @Override
    public String getOrgId() {
        // Same value as getId; both come from deptId.
        return deptId;
    }

    /**
     * The shown name: the display name in the current language.
     */
    @Override
    public String getName() {
        // Reads the same "deptNameLang" key as getDepartmentName, so one multiLang entry overrides
        // both, even though the base text here is displayName and not departmentName.
        return localized(displayName, displayNameEn, "deptNameLang");
    }

    @Override
    public String getId() {
        return deptId;
    }

    @Override
    public NodeType getType() {
        return NodeType.DEPART;
    }

    @Override
    public OrganizationNode getParent() {
        return parent;
    }

    @Override
    public void setParent(OrganizationNode parent) {
        this.parent = parent;
    }

    /**
     * The server's modify time in milliseconds; 0 when it is missing or not a number.
     */
    @Override
    public long getTimestamp() {
        // Example: "1690000000000" parses to that long; null, "" or "abc" all give 0.
        try {
            return TextUtils.isEmpty(modifytimestamp) ? 0 : Long.parseLong(modifytimestamp);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String getUniqueKey() {
        // Joins the string form of NodeType.DEPART, "_" and deptId; a null deptId puts the text
        // "null" after the underscore.
        return NodeType.DEPART + "_" + deptId;
    }
}
