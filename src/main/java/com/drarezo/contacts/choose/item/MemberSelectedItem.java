/*
 * Represents a team member in the picker, built on a UserSelectedItem whose organization user may
 * be null. The team account serves as its key, its avatar key and its default sort id, and an
 * alpha index set from outside replaces that sort id. Ordering puts lower group types first, then
 * ranks members by role and then by sort id.
 */
package com.drarezo.contacts.choose.item;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.drarezo.im.api.model.Member;
import com.branoro.model.OrganizationUser;

public class MemberSelectedItem extends UserSelectedItem {
    private Member member;
    private String alphaIndex;

    public MemberSelectedItem(Member member, @Nullable OrganizationUser user) {
        super(user);
        this.member = member;
    }

    @NonNull
    @Override
    public String uniqueKey() {
        return member.getAccount();
    }

    @Override
    public String name() {
        // Prefers the team nickname unless it is empty or the literal text "null", then the
        // organization user's name, then the raw account.
        return !TextUtils.isEmpty(member.getNick_in_team()) && !"null".equals(member.getNick_in_team()) ? member.getNick_in_team() :
                user != null ? user.getName() : member.getAccount();
    }

    @Override
    public String avatarKey() {
        return member.getAccount();
    }

    @Nullable
    @Override
    public String appkey() {
        return member.getAccountApp();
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

    public Member getMember() {
        return member;
    }

    public void setAlphaIndex(String alphaIndex) {
        this.alphaIndex = alphaIndex;
    }

    @Nullable
    @Override
    public OrganizationUser getUser() {
        return user;
    }

    @Override
    public int compareTo(@NonNull SelectedItem o) {
        // For a member, the parent returns only the group type difference, because its plain-user
        // tiebreak does not apply when this is a member.
        int ret = super.compareTo(o);
        if (ret == 0) {
            // A plain UserSelectedItem sorts after a member with the same group type. Any other
            // non-member with that type breaks on sortId.
            if (o instanceof UserSelectedItem && !(o instanceof MemberSelectedItem)) return -1;
            if (!(o instanceof MemberSelectedItem)) return sortId().compareTo(o.sortId());
            // Between two members, role order decides first, and sortId is compared only when the
            // roles are equal.
            ret = member.getRole().compareTo(((MemberSelectedItem) o).member.getRole());
            if(ret == 0) {
                return sortId().compareTo(o.sortId());
            }
        }
        return ret;
    }

    @Override
    public String sortId() {
        // Without an alpha index, the account string is used as the sort id.
        return TextUtils.isEmpty(alphaIndex) ? avatarKey() : alphaIndex;
    }
}
