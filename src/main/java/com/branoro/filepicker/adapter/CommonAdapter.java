/*
 * Binds each FileInfo to a row with its name, size, modified time, an icon by extension and a
 * checkbox. The checked state is read from the activity's selection on each bind, and taps go
 * through the activity's toggle so that the limit is enforced in one place. setActivity must be
 * called before the first bind, because binding reads the activity.
 */
package com.branoro.filepicker.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branoro.filepicker.R;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.filepicker.model.FileInfo;
import com.branoro.filepicker.utils.PickerUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The files of one category; a tap checks or unchecks a file in the activity's selection.
 */
public class CommonAdapter extends RecyclerView.Adapter<PhoneHolder> {
    private final Context context;
    private List<FileInfo> list = new ArrayList<>();
    private FilePickerAcitivty activity;
    private OnItemLongClickListener onItemLongClickListener;

    public CommonAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PhoneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhoneHolder(LayoutInflater.from(context).inflate(R.layout.file_picker_phone_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PhoneHolder holder, int position) {
        final FileInfo fileInfo = list.get(position);
        // getData is the file path; it is used both to read the file and as the selection key.
        final File file = new File(fileInfo.getData());
        holder.file_picker_item_name.setText(file.getName());
        holder.file_picker_item_desc.setText(String.format(context.getString(R.string.file_picker_desc),
                PickerUtil.formatFileSize(fileInfo.getSize()),
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(file.lastModified())));
        holder.file_picker_item_icon.setImageResource(PickerUtil.getFileIcon(PickerUtil.getExtensionName(file.getName())));
        // The row layout is shared with the phone list; here the more button is hidden and the
        // checkbox is shown.
        holder.file_picker_item_more.setVisibility(View.GONE);
        holder.file_picker_item_check.setVisibility(View.VISIBLE);
        // This is set on every bind because holders are recycled and may still show another file's
        // state.
        holder.file_picker_item_check.setChecked(activity.containsPath(fileInfo.getData()));
        holder.file_picker_item_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inverts the box and then routes the tap through the row, so a tap on the box and
                // a tap on the row end in the same toggle call.
                holder.file_picker_item_check.setChecked(!holder.file_picker_item_check.isChecked());
                holder.itemView.performClick();
            }
        });
        holder.itemView.setOnClickListener(v -> activity.toggle(holder.file_picker_item_check, fileInfo.getData()));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    // The position is read at tap time, so it is still correct if rows have moved
                    // since binding.
                    onItemLongClickListener.onLongClick(holder.getAdapterPosition(), fileInfo);
                }
                // The long press is consumed even without a listener.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only the reference is swapped; observers are not notified here.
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
        void onLongClick(int position, FileInfo fileInfo);
    }
}
