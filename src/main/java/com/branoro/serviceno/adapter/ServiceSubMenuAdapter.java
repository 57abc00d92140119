/*
 * Lists submenu entries as fixed-height text rows, with a divider under every row except the last.
 * The row height starts at 40 dp, converted to pixels in the constructor, and setHeight can
 * replace it.
 */
package com.branoro.serviceno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.drarezo.util.SizeUtils;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.serviceno.R;
import com.branoro.serviceno.info.ServiceMenuInfo;

public class ServiceSubMenuAdapter extends McBaseAdapter<ServiceMenuInfo> {

    /**
     * Applied only when a row is first inflated, so calling setHeight after rows exist changes
     * only rows created later; recycled rows keep their old height.
     */
    private int mHeight;

    public ServiceSubMenuAdapter(Context context) {
        mHeight = SizeUtils.dp2px(context, 40.0F);
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_text_list_item, null);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mHeight));
            holder = new ViewHolder();
            holder.name_tv = view.findViewById(R.id.name_tv);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        ServiceMenuInfo item = getItem(position);
        if (item != null) {
            holder.name_tv.setText(item.getName());
        }
        // Worked out on every bind because a recycled row can move between last and non-last
        // positions. With 3 items, positions 0 and 1 show the divider and position 2 hides it.
        boolean showDivider = false;
        int count = getCount();
        if (position < count - 1) {
            showDivider = true;
        }
        // findViewById returns null when the layout has no divider view, so binding still works
        // without one.
        if (holder.divider != null) {
            holder.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        TextView name_tv;
        View divider;

        public ViewHolder() {
        }
    }
}
