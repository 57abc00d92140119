/*
 * Holds the views of one found-list row, looked up by id once when the holder is created so later
 * binding reuses them; setStart switches which of two header views is shown.
 */
package com.drarezo.found.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.connect.R;

public class FoundHolder extends RecyclerView.ViewHolder {
    public View found_layout;
    public ImageView iv_found;
    public TextView tv_found;
    public TextView tv_count;
    public View headerStart;
    public View headerNotStart;
    public FoundHolder(View itemView) {
        super(itemView);
        found_layout= itemView.findViewById(R.id.found_layout);
        iv_found= (ImageView) itemView.findViewById(R.id.iv_found);
        tv_found= (TextView)  itemView.findViewById(R.id.tv_found);
        headerStart= itemView.findViewById(R.id.head_start);
        headerNotStart= itemView.findViewById(R.id.head_not_start);
        tv_count= (TextView) itemView.findViewById(R.id.task_count_tv);
    }

    /**
     * Exactly one header stays visible: true shows head_start and hides head_not_start, false does
     * the reverse, and GONE also frees the hidden header's space.
     */
    public void setStart(boolean isStart){
        headerNotStart.setVisibility( isStart?View.GONE:View.VISIBLE);
        headerStart.setVisibility( isStart?View.VISIBLE:View.GONE);
    }

}
