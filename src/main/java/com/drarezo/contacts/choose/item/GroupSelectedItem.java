/*
 * Wraps a team as a picker item keyed by its team id, with equality holding against any
 * SelectedItem that has the same key. Its label shows the member count, but count() stays 1, and
 * comparison uses group type alone.
 */
package com.drarezo.contacts.choose.item;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.drarezo.im.api.model.TeamInfo;

import java.util.Locale;

public class GroupSelectedItem implements SelectedItem {
    private TeamInfo teamInfo;

    public GroupSelectedItem(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }


    @NonNull
    @Override
    public String uniqueKey() {
        return teamInfo.getTeam_id();
    }

    @Override
    public String name() {
        // A team "Ops" with 8 members shows as "Ops(8)".
        return String.format(Locale.getDefault(), "%s(%d)", teamInfo.getName(), teamInfo.getMember_num());
    }

    @Nullable
    @Override
    public String appkey() {
        return teamInfo.getApp_key();
    }

    @Override
    public Object avatarKey() {
        // The avatar key is the whole TeamInfo object, not an id string.
        return teamInfo;
    }

    @Override
    public int hashCode() {
        return uniqueKey().hashCode();
    }


    public TeamInfo getTeamInfo() {
        return teamInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SelectedItem) {
            return uniqueKey().equals(((SelectedItem) obj).uniqueKey());
        }
        return false;
    }

    @Override
    public int getGroupType() {
        return SelectedGroupType.GROUP;
    }

    @Override
    public int compareTo(@NonNull SelectedItem selectedItem) {
        return SelectedItemDefaults.defaultCompareTo(this, selectedItem);
    }

    @Override
    public int count() {
        // Counts as one selection regardless of member_num.
        return SelectedItemDefaults.defaultCount(this);
    }

    @Override
    public boolean isUser() {
        return SelectedItemDefaults.defaultIsUser(this);
    }

    @Override
    public String sortId() {
        return SelectedItemDefaults.defaultSortId(this);
    }
}
