/*
 * Shows a list of snapshot images and reports taps on them. setData stores the list, builds a
 * download URL for each snapshot into urls in the same order, and redraws the list.
 * onBindViewHolder loads each image through Glide with the app icon as placeholder, and a tap
 * passes the listener the whole urls array with the tapped position, so one tap can reach every
 * image.
 */
package com.drarezo.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branoro.ConnectApplication;
import com.branoro.adapter.holder.AppSnapshotHolder;
import com.branoro.common.sdk.util.URL;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.map.sdk.rest.result.Snapshot;

import java.util.ArrayList;
import java.util.List;

public class AppSnapshotAdapter extends RecyclerView.Adapter<AppSnapshotHolder> {
    private List<Snapshot> data = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private String[] urls;

    @Override
    public AppSnapshotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_simple_image_list_item, parent, false);
        return new AppSnapshotHolder(view);
    }

    @Override
    public void onBindViewHolder(AppSnapshotHolder holder, final int position) {
        Snapshot snapshot = data.get(position);
        // A null entry skips binding, so the recycled holder keeps whatever image and click
        // handler it already had.
        if (snapshot == null) {
            return;
        }
        GlideApp.with(ConnectApplication.getInstance()).load(URL.getDownloadUrl(URL.getDownloadUrl(snapshot.getSnapshot()))).placeholder(R.drawable.appicon).into(holder.image_iv);
        holder.image_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(urls, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * urls gets one entry per snapshot at the same index as data, so the position passed on click
     * indexes both.
     */
    public void setData(List<Snapshot> data) {
        this.data = data;
        this.urls = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            this.urls[i] = URL.getDownloadUrl(data.get(i).getSnapshot());
        }
        // Signals a full change, so calling this again with rows already shown replaces them.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String[] urls, int position);
    }
}
