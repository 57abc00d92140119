/*
 * Builds the comma-separated list of user fields for organization queries, starting from either a
 * fixed base list or the marker all. Each with method appends one field name to the same mutable
 * instance and returns it for chaining. build turns the all marker into null, and the length
 * comparisons rank all above any explicit list.
 */
package com.branoro.rest;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.branoro.model.BaseOrganizationUser;

public final class OrgRequestHeaderBuilder {

    private static final String QUERY_USER_ALL_HEADER = "all";
    private static final String QUERY_USER_BASE_HEADER = "id,uid,cn,en,photo,departmentId,departmentPathName,sourceId,employeeNumber";
    private static final String separate = ",";

    /**
     * Only MAX is read, by isMax. Because equality compares header strings, a fresh max() equals
     * it until a with method changes the text.
     */
    private static final OrgRequestHeaderBuilder MIN = new OrgRequestHeaderBuilder(QUERY_USER_BASE_HEADER);
    private static final OrgRequestHeaderBuilder MAX = new OrgRequestHeaderBuilder(QUERY_USER_ALL_HEADER);

    private String mHeader = QUERY_USER_BASE_HEADER;
    /**
     * Kept apart from the header string, so it affects neither build, equals nor hashCode.
     */
    private boolean withOtherPosition = false;

    private OrgRequestHeaderBuilder(String header) {
        this.mHeader = header;
    }

    /**
     * Appending to max() gives "all,positionName", which no longer equals all, so build returns it
     * as text and isMax becomes false. Calling a with method twice appends the field twice.
     */
    public OrgRequestHeaderBuilder withPositionName() {
        mHeader = mHeader + separate + "positionName";
        return this;
    }

    public OrgRequestHeaderBuilder withPositionNameEn() {
        mHeader = mHeader + separate + "positionNameEn";
        return this;
    }

    public OrgRequestHeaderBuilder withPinyin() {
        mHeader = mHeader + separate + "py";
        return this;
    }

    public OrgRequestHeaderBuilder withMobile() {
        mHeader = mHeader + separate + "mobile";
        return this;
    }

    public OrgRequestHeaderBuilder withTelNumber() {
        mHeader = mHeader + separate + "telephoneNumber";
        return this;
    }

    public OrgRequestHeaderBuilder withMail() {
        mHeader = mHeader + separate + "mail";
        return this;
    }

    public OrgRequestHeaderBuilder withContactExtras() {
        mHeader = mHeader + separate + "contactExtras";
        return this;
    }

    public OrgRequestHeaderBuilder withDepartmentName() {
        mHeader = mHeader + separate + "departmentName";
        return this;
    }

    public OrgRequestHeaderBuilder withDepartmentNameEn() {
        mHeader = mHeader + separate + "departmentNameEn";
        return this;
    }

    public OrgRequestHeaderBuilder withOtherPosition(){
        withOtherPosition = true;
        return this;
    }

    public String build() {
        if(TextUtils.equals(mHeader, QUERY_USER_ALL_HEADER))
            return null;
        return mHeader;
    }

    public static OrgRequestHeaderBuilder min() {
        return new OrgRequestHeaderBuilder(QUERY_USER_BASE_HEADER);
    }

    public static OrgRequestHeaderBuilder max() {
        return new OrgRequestHeaderBuilder(QUERY_USER_ALL_HEADER);
    }

    public boolean isMax(){
        return this.equals(MAX);
    }

    public int getLength(){
        // all counts as Integer.MAX_VALUE, so it ranks above every explicit list.
        return TextUtils.equals(mHeader, QUERY_USER_ALL_HEADER) ? Integer.MAX_VALUE : mHeader.length();
    }

    public int compareLength(@NonNull BaseOrganizationUser other){
        // other.getLastQueryHeader() must not be null. Both lengths are non-negative, so the
        // subtraction cannot overflow. A 90-character header against all gives 90 -
        // Integer.MAX_VALUE, a negative result, and all against all gives 0.
        int otherLegth = TextUtils.equals(other.getLastQueryHeader(), QUERY_USER_ALL_HEADER) ? Integer.MAX_VALUE : other.getLastQueryHeader().length();
        return getLength()-otherLegth;
    }

    @Override
    public String toString() {
        return mHeader;
    }

    @Override
    public int hashCode() {
        return mHeader.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OrgRequestHeaderBuilder) {
            OrgRequestHeaderBuilder builder = (OrgRequestHeaderBuilder) obj;
            return mHeader.equals(builder.mHeader);
        }
        return false;
    }

    public boolean isWithOtherPosition() {
        return withOtherPosition;
    }
}
