/*
 * Holds the four text views of a group bulletin row in a RecyclerView list. The constructor fills
 * them through ButterKnife by looking up each id in itemView. The lookup fails if any id is
 * missing.
 */
package com.drarezo.session.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.wrap.R;

public class V5ChatGroupBulletinHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.datetime)
    public TextView datetime;
    @BindView(R.id.text)
    public TextView text;
    @BindView(R.id.from)
    public TextView from;
    @BindView(com.branoro.connect.R.id.message_read_state)
    public TextView messageReadState;

    public V5ChatGroupBulletinHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
