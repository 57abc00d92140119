/*
 * Holds the date and text views of a notice row in a RecyclerView list, filled from itemView by
 * ButterKnife when the holder is built.
 */
package com.drarezo.session.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.wrap.R;

public class V5ChatNoticeHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.datetime)
    public TextView datetime;
    @BindView(R.id.text)
    public TextView text;

    public V5ChatNoticeHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
