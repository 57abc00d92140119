/*
 * Shows picture files in a RecyclerView grid and keeps each cell's check mark in step with the
 * selection held by the activity. Each bind loads the file at the item's path with Glide and asks
 * the activity whether that path is selected. A tap passes the cell's check box and path to the
 * activity's toggle, and a long press goes to an optional listener. setActivity and setList must
 * be called before the first bind, because binding reads both.
 */
package com.branoro.filepicker.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branoro.filepicker.R;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.filepicker.model.FileInfo;
import com.bumptech.glide.Glide;
import com.drarezo.widget.McCheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures grid; a tap checks or unchecks a picture in the activity's selection.
 */
public class GalleryGridAdapter extends RecyclerView.Adapter<GalleryGridAdapter.ViewHolder> {
    /**
     * The inflater and Glide both use this context, so the grid lives as long as the screen that
     * owns it.
     */
    private final Context context;
    private List<FileInfo> list = new ArrayList<>();
    private FilePickerAcitivty activity;
    private OnItemLongClickListener onItemLongClickListener;

    public GalleryGridAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated with attachToRoot false because RecyclerView attaches the view
        // itself; the parent is passed only so the layout params resolve.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.file_picker_gallery_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final FileInfo fileInfo = list.get(position);
        Glide.with(context).load(new File(fileInfo.getData())).into(holder.image);
        // The check state is read again on every bind, so a recycled holder never shows the
        // previous item's mark.
        holder.check.setChecked(activity.containsPath(fileInfo.getData()));
        // The click listener is set again on every bind so it captures this item's path. The
        // holder's check box is passed so the activity can flip the visible box as well as its
        // selection.
        holder.itemView.setOnClickListener(v -> activity.toggle(holder.check, fileInfo.getData()));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    // The position is read when the press happens, not when the cell was bound,
                    // because items may have moved since. RecyclerView reports NO_POSITION (-1)
                    // while a change is still pending.
                    onItemLongClickListener.onItemLongClick(holder.getAdapterPosition(), fileInfo);
                }
                // The long press is consumed even with no listener set, so it is not followed by a
                // tap.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The list is kept by reference and no notify call is made here, so the caller must refresh
     * the grid after swapping lists.
     */
    public void setList(List<FileInfo> list) {
        this.list = list;
    }

    public void setActivity(FilePickerAcitivty activity) {
        this.activity = activity;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, FileInfo fileInfo);
    }

    /**
     * Holds the image view and check box, found once when the cell is created and reused on every
     * bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        McCheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.file_picker_gallery_image);
            check = itemView.findViewById(R.id.file_picker_item_check);
        }
    }
}
