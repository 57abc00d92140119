/*
 * Adapts a chat session into a picker item that is either a group or a person. It decides this
 * from a tag captured from the session at construction and from the session id's type. A TeamInfo
 * tag supplies the name, app key and avatar; otherwise the session's name and uid are used, and
 * the app key is read from the session's last message. Identity and equality follow uniqueKey,
 * which is the sid for groups and the uid otherwise.
 */
package com.drarezo.contacts.choose.item;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.SidType;
import com.drarezo.muc.api.MucSdk;

import java.util.Locale;

public class SessionSelectedItem implements SelectedItem {
    private IMSession session;
    private Object tag;

    public SessionSelectedItem(IMSession session) {
        this.session = session;
        // The tag is read once here, and later changes go only through setTag, which alters the
        // name, key and kind.
        this.tag = session.getTag();
    }

    @NonNull
    @Override
    public String uniqueKey() {
        return isGroup() ? session.getSid() : session.getUid();
    }

    @Override
    public String name() {
        if (tag instanceof TeamInfo) {
            TeamInfo ti = (TeamInfo) tag;
            return String.format(Locale.getDefault(), "%s(%d)", ti.getName(), ti.getMember_num());
        }
        return session.getName();
    }

    @Nullable
    @Override
    public String appkey() {
        if (tag instanceof TeamInfo) return ((TeamInfo) tag).getApp_key();
        // Without a TeamInfo tag, the app key comes from the last message: its app_key when the
        // current user sent it, otherwise its getfApp value. With no message, or an empty result,
        // the SDK's own app key is used.
        String appKey = null;
        if (session.getMessage() != null) {
            if (TextUtils.equals(session.getMessage().getFId(), MucSdk.uid())) {
                appKey = session.getMessage().getApp_key();
            } else {
                appKey = session.getMessage().getfApp();
            }
        }

        return TextUtils.isEmpty(appKey) ? MucSdk.appKey() : appKey;
    }

    @Override
    public Object avatarKey() {
        return tag instanceof TeamInfo ? tag : session.getUid();
    }

    @Override
    public boolean isUser() {
        // Looks only at the tag, so a group-chat sid without a TeamInfo tag gives the GROUP type
        // yet still counts as a user.
        return !(tag instanceof TeamInfo);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public int getGroupType() {
        return isGroup() ? SelectedGroupType.GROUP : SelectedGroupType.USER;
    }

    @NonNull
    public IMSession getSession() {
        return session;
    }

    public boolean isGroup() {
        // Either a TeamInfo tag or a GROUPCHAT sid type makes the session a group.
        return ((tag instanceof TeamInfo) || SidManager.get().getType(session.getSid()) == SidType.GROUPCHAT);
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
    public int compareTo(@NonNull SelectedItem selectedItem) {
        return SelectedItemDefaults.defaultCompareTo(this, selectedItem);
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
