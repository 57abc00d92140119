/*
 * Lists greeting entries, showing each GreetInfo's type and name in a row with two text views.
 * getView inflates a row only when no recycled view is offered. It looks up the two text views
 * once with findViewById and keeps them in a ViewHolder tag, so a reused row skips the lookups.
 */
package com.branoro.luckymoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.luckymoney.R;
import com.branoro.luckymoney.model.GreetInfo;

/**
 * 福语列表适配器
 *
 */
public class GreetListAdapter extends MdBaseAdapter<GreetInfo> {

    Context context;
    LayoutInflater inflater;

    public GreetListAdapter(Context context) {

        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout parameters of the row layout's root
            // are not applied.
            convertView = inflater.inflate(R.layout.view_lm_greet_list_item, null);
            holder.lm_greet_type = (TextView) convertView.findViewById(R.id.lm_greet_type);
            holder.lm_greet_name = (TextView) convertView.findViewById(R.id.lm_greet_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GreetInfo greetInfo = getItem(position);
        // Positions outside the data yield a null item, and the row is then returned without new
        // text.
        if (greetInfo != null) {
            holder.lm_greet_type.setText(greetInfo.getType());
            holder.lm_greet_name.setText(greetInfo.getName());
        }
        return convertView;
    }

    class ViewHolder {
        TextView lm_greet_type;
        TextView lm_greet_name;
    }
}
