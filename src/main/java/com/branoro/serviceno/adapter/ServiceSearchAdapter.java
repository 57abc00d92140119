/*
 * Shows each search result as a row with a rounded icon, a name and a summary. On a new row
 * getView inflates the layout and stores its three child views in a ViewHolder tag; a recycled row
 * reads them back, then both are filled from the item at that position.
 */
package com.branoro.serviceno.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drarezo.util.SizeUtils;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.serviceno.R;
import com.branoro.serviceno.info.ServiceInfo;

public class ServiceSearchAdapter extends McBaseAdapter<ServiceInfo> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_service_list_item,null);
            holder = new ViewHolder();
            holder.icon_iv = view.findViewById(R.id.icon_iv);
            holder.name_tv = view.findViewById(R.id.name_tv);
            holder.summary_tv = view.findViewById(R.id.summary_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        ServiceInfo item = getItem(position);

        // A null item leaves a recycled row showing whatever the previous item put there.
        if (item != null) {
            holder.name_tv.setText(item.getTitle());
            holder.summary_tv.setText(item.getSummary());
            // Transforms run in order: center-crop first, then corners rounded with an 8 dp radius
            // converted to pixels (24 px at a density of 3.0). The default icon shows until the
            // load finishes.
            Glide.with(parent.getContext()).load(item.getIcon()).apply(new RequestOptions().placeholder(R.drawable.sn_default_icon).transforms(new CenterCrop(),new RoundedCorners(SizeUtils.dp2px(holder.icon_iv.getContext(), 8.0F)))).into(holder.icon_iv);
        }
        return view;
    }

    static class ViewHolder {
        ImageView icon_iv;
        TextView name_tv, summary_tv;

        public ViewHolder() {
        }
    }
}
