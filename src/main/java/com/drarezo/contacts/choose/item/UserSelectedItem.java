/*
 * Wraps an organization user as a picker item keyed by uid, and serves as the base for team
 * members. The name falls back to the uid, the app key comes from the user, the count is one, and
 * equality holds with any SelectedItem that has the same key. The compact factories build a user
 * with only its uid and app key set.
 */
package com.drarezo.contacts.choose.item;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.drarezo.muc.api.MucSdk;
import com.branoro.model.OrganizationUser;

public class UserSelectedItem implements SelectedItem {
    protected OrganizationUser user;

    public UserSelectedItem(OrganizationUser user) {
        this.user = user;
    }

    /**
     * With no app key given, the SDK's own app key is used.
     */
    public static UserSelectedItem compact(String uid) {
        OrganizationUser user = new OrganizationUser();
        user.setUid(uid);
        //本企业
        user.setAppkey(MucSdk.appKey());
        return new UserSelectedItem(user);
    }

    public static UserSelectedItem compact(String uid, String appkey) {
        OrganizationUser user = new OrganizationUser();
        user.setUid(uid);
        user.setAppkey(appkey);
        return new UserSelectedItem(user);
    }

    @NonNull
    @Override
    public String uniqueKey() {
        return user.getUid();
    }

    @Override
    public String name() {
        // An empty name shows the uid instead.
        return TextUtils.isEmpty(user.getName()) ? user.getUid() : user.getName();
    }

    @Nullable
    @Override
    public String appkey() {
        return user.getAppkey();
    }

    @Override
    public Object avatarKey() {
        return user.getUid();
    }

    @Override
    public int getGroupType() {
        return SelectedGroupType.USER;
    }

    @Override
    public int hashCode() {
        return uniqueKey().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SelectedItem) {
            return uniqueKey().equals(((SelectedItem) obj).uniqueKey());
        }
        return false;
    }

    @Override
    public boolean isUser() {
        return true;
    }

    /**
     * The hash and equality follow the new uid, so an item already in a hashed set stays stored
     * under its old hash.
     */
    public void setUser(OrganizationUser user) {
        this.user = user;
    }

    public OrganizationUser getUser() {
        return user;
    }

    @Override
    public int compareTo(@NonNull SelectedItem o) {
        // Compares by group type first; for example, a user against a DEPT item gives 0 - 1 = -1.
        int ret = SelectedItemDefaults.defaultCompareTo(this, o);
        // A plain user sorts after a member with the same group type, as MemberSelectedItem has it.
        if (ret == 0 && o instanceof MemberSelectedItem && !(this instanceof MemberSelectedItem)) return 1;
        return ret;
    }

    @Override
    public int count() {
        return SelectedItemDefaults.defaultCount(this);
    }

    @Override
    public String sortId() {
        return SelectedItemDefaults.defaultSortId(this);
    }

}
