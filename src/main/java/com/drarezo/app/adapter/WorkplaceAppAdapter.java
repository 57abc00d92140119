/*
 * Shows a flat list of modules as tiles with a name, icon, task badge and, in edit mode, a delete
 * icon. Every position holds a module, and all positions use one holder type. setData replaces the
 * list and reports the new size through OnDataChangeListener. notifyItemTaskCount stores a new
 * count and redraws only the badge through a Bundle payload, while updateModule and removeModule
 * change single entries. Clicks are throttled and routed to OnItemClickListener, and long presses
 * go to OnItemLongClickListener.
 */
package com.drarezo.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.branoro.adapter.holder.AppModuleHolder;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.model.ModuleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WorkplaceAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String KEY_COUNT = "count";
    private List<ModuleInfo> data = new ArrayList<>();
    private OnItemClickListener onItemClick;
    private OnItemLongClickListener mOnItemLongClickListener;
    private Context context;
    private OnDataChangeListener mOnDataChangeListener;
    protected boolean mIsEdit;

    public WorkplaceAppAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list, so null empties the grid; the data-change listener gets the new size
     * before the view is told.
     */
    public void setData(List<ModuleInfo> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        this.data.clear();
        this.data.addAll(data);

        if (mOnDataChangeListener != null) {
            mOnDataChangeListener.onChange(data == null ? 0 : data.size());
        }

        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClick = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppModuleHolder(LayoutInflater.from(context).inflate(R.layout.view_workplace_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Bundle bundle = (Bundle) payloads.get(0);
            ModuleInfo moduleInfo = getItem(position);
            AppModuleHolder viewHolder = (AppModuleHolder) holder;

            if (bundle.getBoolean(KEY_COUNT)) {
                //待办数字变化
                if (moduleInfo.getTaskCount() > 0) {
                    viewHolder.num_tv.setVisibility(View.VISIBLE);
                    // The full count is shown with no cap.
                    viewHolder.num_tv.setText(String.valueOf(moduleInfo.getTaskCount()));
                } else {
                    viewHolder.num_tv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModuleInfo item = getItem(position);
        if (item!=null){
            renderModuleView((AppModuleHolder) holder, position, item);
        }

    }

    protected void renderModuleView(AppModuleHolder holder, int position, ModuleInfo item) {

        holder.itemView.setTag(item.getIdentifier());

        holder.name_tv.setText(item.getName());
        GlideUtil.loadModuleIcon(holder.icon_iv, item.getIcon());
        // The delete icon shows only for deletable modules while editing; this adapter has no mode
        // flags.
        if (item.isDeletable() && mIsEdit) {
            holder.del_iv.setVisibility(View.VISIBLE);
        } else {
            holder.del_iv.setVisibility(View.GONE);
        }

        // Tile clicks are throttled to the first in each 500 ms window and ignored in edit mode,
        // while delete clicks are not gated by edit mode. The position is read when the click
        // happens.
        RxView.clicks(holder.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (onItemClick != null && !mIsEdit) {
                        onItemClick.onItemClick(holder.itemView, holder.getAdapterPosition(), item);
                    }
                });

        RxView.clicks(holder.del_iv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(holder.del_iv, holder.getAdapterPosition(), item);
                    }
                });

        // The long press is consumed only if a listener is set, which receives the holder and the
        // bound module.
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(holder,item);
                return true;
            }
            return false;
        });

        //数字气泡
        if (item.getTaskCount() > 0) {
            holder.num_tv.setVisibility(View.VISIBLE);
            holder.num_tv.setText(String.valueOf(item.getTaskCount()));
        } else {
            holder.num_tv.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return data == null || data.isEmpty() ? 0 : data.size();
    }

    /**
     * The position must be within 0 to size - 1, or List.get throws.
     */
    public ModuleInfo getItem(int position) {

        return data.get(position);
    }



    /**
     * When empty, the backing list itself is returned; otherwise a shallow copy in the same order.
     */
    public List<ModuleInfo> getModules() {
        if (data.isEmpty()) {
            return data;
        } else {
            List<ModuleInfo> modules = new ArrayList<>();
            for (ModuleInfo item : data) {
                    modules.add(item);
            }

            return modules;
        }
    }

    /**
     * Writes the count into the first module with that identifier before sending the count-only
     * payload, so the badge shows the new value; an unknown identifier changes nothing.
     */
    public void notifyItemTaskCount(@NonNull String identifier, int taskCount) {
        for (int i = 0; i < data.size(); i++) {
            ModuleInfo item = data.get(i);
            if (TextUtils.equals(item.getIdentifier(), identifier)) {
                item.setTaskCount(taskCount);
                Bundle bundle = new Bundle();
                bundle.putBoolean(KEY_COUNT, true);
                notifyItemChanged(i, bundle);
                break;
            }
        }
    }

    /**
     * No data-change callback is made here, so a listener's total is updated only by setData.
     */
    public synchronized void removeModule(int adapterPosition) {
        data.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
    }



    public void setOnItemLongClickListener(OnItemLongClickListener onLongClick) {
        this.mOnItemLongClickListener = onLongClick;
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.mOnDataChangeListener = listener;
    }

    /**
     * Replaces the first entry with the same identifier and fully rebinds it; without a match, the
     * module is not added.
     */
    public void updateModule(@NonNull ModuleInfo moduleInfo) {
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getIdentifier(), moduleInfo.getIdentifier())) {
                data.set(i, moduleInfo);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public String[] getSort() {
        List<String> sort = new ArrayList<>();
        for (ModuleInfo item : data) {
                sort.add(item.getIdentifier());
        }

        return sort.toArray(new String[sort.size()]);
    }

    /**
     * Live backing list; edits made through it bypass notifications.
     */
    public List<ModuleInfo> getData() {
        return data;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ModuleInfo data);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(AppModuleHolder holder, ModuleInfo item);
    }

    /**
     * Receives the entry count after each setData.
     */
    public interface OnDataChangeListener {
        void onChange(int total);
    }
}
