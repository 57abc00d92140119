/*
 * ListView adapter for a list of OrganizationNode titles, reusing row views through a ViewHolder
 * kept in the row's tag. Each row shows the node name, or a fixed string when the name is empty.
 * The last row is marked: its text is blue and its left view is shown, while every other row is
 * gray with that view gone.
 */
package com.branoro.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.connect.R;
import com.branoro.model.OrganizationNode;

public class OrganizationTitleIndexAdapter extends McBaseAdapter<OrganizationNode> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_organization_index_title_list_item, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.left = (View) convertView.findViewById(R.id.left);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrganizationNode organizationNode = getItem(position);
        // A null node leaves the recycled row showing whatever it last held.
        if(organizationNode != null){
            if (TextUtils.isEmpty(organizationNode.getName())) {
                holder.title.setText(parent.getContext().getString(R.string.midea));
            } else {
                holder.title.setText(organizationNode.getName());
            }

            // With four items only position 3 counts as the bottom. Both the color and the
            // visibility are set on every bind, so a recycled row never keeps the marking from its
            // old position.
            boolean isBottom = (getCount() - 1) == position;
            holder.title.setTextColor(isBottom ? parent.getContext().getResources().getColor(R.color.blue) : parent.getContext().getResources().getColor(R.color.gray));
            holder.left.setVisibility(isBottom ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    static class ViewHolder{
        TextView title;
        View left;
    }
}
