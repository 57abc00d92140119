/*
 * Fills a list of member rows from UserIdentifierInfo items, reusing each row's views through a
 * ViewHolder stored in the row's tag. Each row shows only an avatar, loaded via GlideUtil from the
 * member's account, and always hides the name text.
 */
package com.branoro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.im.api.model.UserIdentifierInfo;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;

public class MemberViewAdapter extends McBaseAdapter<UserIdentifierInfo> {
    Context context;
    LayoutInflater inflater;

    public MemberViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so layout params from the root of member_item are not
            // applied.
            convertView = inflater.inflate(R.layout.member_item, null);
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.icon_iv = (ImageView) convertView.findViewById(R.id.icon_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserIdentifierInfo item = getItem(position);
        String account = item.getAccount();
        // The avatar load is skipped when the account is null or empty.
        if (!TextUtils.isEmpty(account)) {
            GlideUtil.createContactHead(holder.icon_iv, account);
        }
        // The name view is hidden on every bind, whatever the item holds.
        holder.name_tv.setVisibility(View.GONE);

        return convertView;
    }

    static class ViewHolder {
        TextView name_tv;
        ImageView icon_iv;
    }
}
