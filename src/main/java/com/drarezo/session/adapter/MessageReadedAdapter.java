/*
 * Lists users given as UserIdentifierInfo items of McBaseAdapter, showing each one's head and the
 * display name from the local organization user table, or the raw account when no user is found
 * there. Rows reuse their views through a ViewHolder kept in the view's tag.
 */
package com.drarezo.session.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.im.api.model.UserIdentifierInfo;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.connect.R;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationUser;

public class MessageReadedAdapter extends McBaseAdapter<UserIdentifierInfo> {
    private Context context;

    public MessageReadedAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The layout is inflated and its views looked up only for a new row; reused rows take the
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_contact_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(com.branoro.wrap.R.id.icon_iv);
            viewHolder.nickname = (TextView) convertView.findViewById(com.branoro.wrap.R.id.name_tv);
            viewHolder.click = (ImageView) convertView.findViewById(R.id.click);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UserIdentifierInfo info = getItem(position);
        // The database is searched on every getView call, on the calling thread, with the account
        // and app key together.
        OrganizationUser user = OrganizationUserDao.getInstance().searchUserByUid(info.getAccount(), info.getAppKey());
        if (user != null) {
            viewHolder.nickname.setText(user.getCn());
        } else {
            viewHolder.nickname.setText(info.getAccount());
        }
        // The click indicator from the shared contact layout is always hidden in this list.
        viewHolder.click.setVisibility(View.GONE);
        // A failure while loading the head is printed, and the row is still returned with its name
        // set.
        try {
            GlideUtil.createContactHead(viewHolder.icon, info.getAccount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    class ViewHolder {
        ImageView icon;//头像

        TextView nickname;//名称

        ImageView click;

    }

}
