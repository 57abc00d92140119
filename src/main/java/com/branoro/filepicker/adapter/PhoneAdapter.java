/*
 * Shows the entries of one storage folder as list rows. Folders show how many children they have
 * and report clicks through OnItemClickListener. Files show their size, an icon chosen by
 * extension and a check box that mirrors the selection held in the picker activity. A tap on the
 * check box is passed on to the row click, so a single handler toggles the selection and checks
 * the activity's maximum. setActivity must be called before any file row is bound or clicked,
 * since both steps call the activity without a null check.
 */
package com.branoro.filepicker.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarezo.util.ToastUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.filepicker.R;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.filepicker.utils.PickerUtil;

import java.io.File;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.List;

public class PhoneAdapter extends RecyclerView.Adapter<PhoneHolder> {
    private OnItemClickListener onItemClickListener;
    private LayoutInflater inflater;
    private List<File> files;
    /**
     * Injected through setActivity rather than the constructor. File rows read the selection from
     * it and write changes to it.
     */
    private FilePickerAcitivty activity;
    private Context context;
    /**
     * Format template read once in the constructor. It has two slots, a size or count text and a
     * modified time, and it is reused for every row.
     */
    private String descStr;
    private String totalStr;

    public PhoneAdapter(Context context, List<File> files) {
        inflater = LayoutInflater.from(context);
        this.files = files;
        this.context = context;
        descStr = context.getString(R.string.file_picker_desc);
        totalStr = context.getString(R.string.file_picker_total);
    }

    @NonNull
    @Override
    public PhoneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhoneHolder(inflater.inflate(R.layout.file_picker_phone_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PhoneHolder holder, int position) {
        final File file = files.get(position);
        if (file != null && file.exists()) {
            holder.file_picker_item_name.setText(file.getName());
            // This local shadows the template field, so the format calls below must use
            // this.descStr to reach the template.
            String descStr = "";
            if (file.isDirectory()) {
                // The folder count comes from list(), which is null when the directory cannot be
                // read, so it counts as zero then.
                String[] children = file.list();
                // The child count goes into the totalStr template first. That text and the
                // formatted modified time then fill the two slots of the row template, the same
                // slots a file uses for its size.
                descStr = String.format(this.descStr, String.format(totalStr, children != null ? children.length : 0), formatDateToYMDHM(file.lastModified()));
                holder.file_picker_item_icon.setImageResource(R.drawable.fdr);
                holder.file_picker_item_check.setVisibility(View.GONE);
                holder.file_picker_item_more.setVisibility(View.VISIBLE);
            } else {
                descStr = String.format(this.descStr, PickerUtil.formatFileSize(file.length()), formatDateToYMDHM(file.lastModified()));
                String extensionName = PickerUtil.getExtensionName(file.getName());
                holder.file_picker_item_icon.setImageResource(PickerUtil.getFileIcon(extensionName));
                holder.file_picker_item_check.setVisibility(View.VISIBLE);
                holder.file_picker_item_more.setVisibility(View.GONE);
                // Rows are recycled, so the check state is reloaded from the activity on every
                // bind. Otherwise a reused row would keep the previous file's tick.
                holder.file_picker_item_check.setChecked(activity.containsPath(file.getPath()));
            }
            holder.file_picker_item_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    McCheckBox checkBox = (McCheckBox) v;
                    // The row handler decides what to do from isChecked() and then sets the final
                    // state itself. This flip therefore chooses which branch that handler takes
                    // when performClick runs it.
                    checkBox.setChecked(!checkBox.isChecked());
                    holder.itemView.performClick();
                }
            });
            holder.file_picker_item_desc.setText(descStr);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (file.isDirectory()) {
                        if (onItemClickListener != null) {
                            // getAdapterPosition is read at click time because the position
                            // captured at bind can be out of date by then. If the row is no longer
                            // bound it returns RecyclerView.NO_POSITION.
                            onItemClickListener.onItemClick(file, holder.getAdapterPosition());
                        }
                    } else {
                        // Unchecking is always allowed. Checking is refused with a toast while
                        // activity.isPickerMax() is true, and in that case the box and the
                        // selection stay unchanged.
                        if (holder.file_picker_item_check.isChecked()) {
                            holder.file_picker_item_check.setChecked(false);
                            activity.handleFilePath(false, file.getPath());
                        } else {
                            if (activity.isPickerMax()) {
                                ToastUtils.showShort(holder.itemView.getContext(), R.string.file_picker_max);
                            } else {
                                holder.file_picker_item_check.setChecked(true);
                                activity.handleFilePath(true, file.getPath());
                            }

                        }
                    }
                }
            });
        }

    }


    public String formatDateToYMDHM(long milliseconds) {
        // A new formatter is made on each call. It uses the default locale and time zone, and the
        // pattern gives a 24-hour time with minutes and no seconds.
        Format f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return f.format(milliseconds);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return files != null ? files.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface
    OnItemClickListener {
        void onItemClick(File file, int position);
    }

    /**
     * This only swaps the list reference. The caller has to send a change notification, or the
     * view keeps showing the old rows.
     */
    public void setFiles(List<File> files) {
        this.files = files;
    }

    public void setActivity(FilePickerAcitivty activity) {
        this.activity = activity;
    }

}
