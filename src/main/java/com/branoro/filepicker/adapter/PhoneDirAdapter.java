/*
 * Keeps the breadcrumb trail of folders for the storage browser, starting with one fixed root
 * label. addDirPath appends a level as the user goes deeper and removeLast drops the deepest one.
 * Clicking a crumb other than the last cuts the trail back to that crumb. It reports the kept
 * entries, the clicked position and how many entries were dropped.
 */
package com.branoro.filepicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branoro.filepicker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhoneDirAdapter extends RecyclerView.Adapter<PhoneDirHolder> {
    private OnItemClickListener onItemClickListener;
    private LayoutInflater inflater;
    private List<String> paths;

    public PhoneDirAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        paths = new ArrayList<>();
        // The root entry is a label, not a path. It has no separator, so new File(label).getName()
        // returns the label itself.
        paths.add("手机存储");
    }

    @Override
    public PhoneDirHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhoneDirHolder(inflater.inflate(R.layout.file_picker_phone_dir, parent, false));
    }

    @Override
    public void onBindViewHolder(PhoneDirHolder holder, final int position) {
        if (paths != null) {
            File file = new File(paths.get(position));
            holder.file_picker_dir_name.setText(file.getName());
            holder.file_picker_dir_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the last crumb, the current folder, does nothing.
                    if (position != getItemCount() - 1) {
                        // For example, with 5 crumbs and a click on position 1, removeCount is 5 -
                        // 1 - 1 = 3 and the kept list holds entries 0 and 1.
                        int removeCount = getItemCount() - position - 1;
                        List<String> list = new ArrayList<>(position + 1);
                        for (int i = 0; i <= position; i++) {
                            list.add(paths.get(i));
                        }
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(list, position, removeCount);
                        }
                        // The list is replaced only after the listener returns, so getPaths()
                        // inside the callback still gives the old trail. This method sends no
                        // change notification itself.
                        paths = list;
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return paths != null ? paths.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface
    OnItemClickListener {
        void onItemClick(List<String> file, int position, int removeCount);
    }

    public void addDirPath(String str) {
        paths.add(str);
        notifyItemInserted(getItemCount() - 1);
    }

    public List<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    /**
     * Sends no notification. On an empty list the index is -1, and the remove call fails.
     */
    public String removeLast() {
        return paths.remove(getItemCount() - 1);
    }
}
