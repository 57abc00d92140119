/*
 * Caches the views of a contact list row: avatar, title, subtitle, the chat, call and action
 * controls, and the container. Each is looked up once by id.
 */
package com.branoro.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.connect.R;

public class ContactItemHolder extends RecyclerView.ViewHolder {
    /**
     * Static and public so an adapter can inflate the matching layout before building this holder.
     * It is not final, so any code can reassign it.
     */
    public static int res_layout = R.layout.view_contact_list_item;

    public ImageView head_image;
    public TextView contact_title;
    public TextView contact_subtitle;
    public View contact_chat;
    public View contact_tel;
    public View contact_action;
    public View container;

    public ContactItemHolder(View itemView) {
        super(itemView);
        head_image = itemView.findViewById(R.id.head_image);
        contact_title = itemView.findViewById(R.id.contact_title);
        contact_subtitle = itemView.findViewById(R.id.contact_subtitle);
        contact_chat = itemView.findViewById(R.id.contact_chat);
        contact_tel = itemView.findViewById(R.id.contact_tel);
        contact_action = itemView.findViewById(R.id.contact_action);
        container = itemView.findViewById(com.lemon.live.R.id.container);
    }

}
