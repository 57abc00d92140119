/*
 * Caches the views of a group notice row, each found by id once in the constructor. An adapter can
 * then fill the time, avatar, name, position and action texts and the accept and reject controls
 * without repeated searches. findViewById returns null for an id absent from the inflated layout,
 * so any of these fields may be null if the layout omits that view.
 */
package com.drarezo.session.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.connect.R;

public class GroupNoticeHolder extends RecyclerView.ViewHolder {

    public TextView tv_notice_time;
    public ImageView img_notice_head;
    public TextView tv_notice_name;
    public TextView tv_notice_position;
    public TextView tv_notice_action;
    public TextView tv_notice_reject;
    public TextView tv_notice_accept;
    public TextView tv_action;
    public View view_operation;
    /**
     * This is the same object as itemView, exposed as a public field.
     */
    public View convertView;
    public View item_content;

    public GroupNoticeHolder(View itemView) {
        super(itemView);
        this.convertView = itemView;
        item_content = itemView.findViewById(R.id.item_content);
        tv_notice_time = itemView.findViewById(R.id.tv_notice_time);
        img_notice_head = itemView.findViewById(R.id.img_notice_head);
        tv_notice_name = itemView.findViewById(R.id.tv_notice_name);
        tv_notice_position = itemView.findViewById(R.id.tv_notice_position);
        tv_notice_action = itemView.findViewById(R.id.tv_notice_action);
        tv_notice_reject = itemView.findViewById(R.id.tv_notice_reject);
        tv_notice_accept = itemView.findViewById(R.id.tv_notice_accept);
        tv_action = itemView.findViewById(R.id.tv_action);
        view_operation = itemView.findViewById(R.id.view_operation);

    }

}
