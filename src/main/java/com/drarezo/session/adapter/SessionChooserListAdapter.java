/*
 * Lists IMSession entries for picking, showing each session's name, extra text and head, with an
 * optional checkbox per row. The checkbox state comes from the uids set: each row builds a
 * UserIdentifierInfo from the session's uid, the cross-domain app key for its sid and its name,
 * with mode 1, and is checked when the set contains it. setShowCheckBox and setJids only change
 * fields, so rows change on their next getView.
 */
package com.drarezo.session.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;

import java.util.Set;

public class SessionChooserListAdapter extends McBaseAdapter<IMSession> {
    static class ViewHolder {
        ImageView icon_iv;
        TextView name_tv;

        TextView subtitle_tv;

        CheckBox checkbox;

    }
    private boolean isShowCheckBox;

    private Set<UserIdentifierInfo> uids;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_contact_chooser_list_item, parent, false);
            viewHolder.icon_iv = (ImageView) convertView.findViewById(com.branoro.wrap.R.id.icon_iv);
            viewHolder.name_tv = (TextView) convertView.findViewById(com.branoro.wrap.R.id.name_tv);
            viewHolder.subtitle_tv = (TextView) convertView.findViewById(R.id.subtitle_tv);
            viewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        IMSession contact = getItem(position);
        // A null session returns the view untouched, so a recycled row keeps the previous row's
        // content.
        if (contact == null) return convertView;
        viewHolder.name_tv.setText(contact.getName());
        viewHolder.subtitle_tv.setText(contact.getExtra());
        GlideUtil.createContactHead(viewHolder.icon_iv, contact.getUid());
        // Visibility follows the shared flag, so all rows show or hide their checkbox together.
        viewHolder.checkbox.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
        // With no set, the checked state is not touched and a recycled row keeps its old check
        // mark.
        if (uids != null) {
            String appKey = SidManager.get().getCrossDomainAppkey(contact.getSid());
            // The probe is built the same way for every row, with mode 1; whether it counts as
            // contained rests on UserIdentifierInfo's equality.
            UserIdentifierInfo info = UserIdentifierInfo.ConstantPool.obtain(contact.getUid(), appKey, contact.getName());
            info.setMode(1);
            viewHolder.checkbox.setChecked(uids.contains(info));
        }
        return convertView;
    }

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
    }

    /**
     * Returns the set held by this adapter, the same one passed to setJids, or null before it is
     * set.
     */
    public Set<UserIdentifierInfo> getJids() {
        return uids;
    }

    public void setJids(Set<UserIdentifierInfo> jids) {
        this.uids = jids;
    }
}
