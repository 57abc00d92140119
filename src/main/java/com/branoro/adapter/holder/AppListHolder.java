/*
 * Caches the views of an app list row: name, size, description, icon, a progress button and a
 * new-version marker. All are found once when the holder is built.
 */
package com.branoro.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.commonui.widget.ProgressButton2;
import com.branoro.connect.R;

public class AppListHolder extends RecyclerView.ViewHolder{
    public TextView appsize;
    public TextView appname;
    public ProgressButton2 button;
    public ImageView icon;
    public TextView appDesc;
    /**
     * Typed as a plain View, so callers can only show or hide it, not set text or images on it.
     */
    public View newVersion;

    public AppListHolder(View itemView) {
        super(itemView);
        button = itemView.findViewById(R.id.button);
        appsize = itemView.findViewById(R.id.app_size);
        appname = itemView.findViewById(R.id.app_name);
        icon = itemView.findViewById(R.id.icon);
        appDesc = itemView.findViewById(R.id.app_desc);
        newVersion = itemView.findViewById(R.id.new_version);
    }
}
