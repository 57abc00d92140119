/*
 * Binds a flat list of ModuleInfo tiles to a RecyclerView, with no headers, drag or progress
 * handling. setData replaces the list and triggers a full redraw. notifyItemTaskCount redraws only
 * a tile's badge through a count payload, while updateModule replaces an entry and rebinds it
 * fully. When mIsEdit is set, delete icons show on deletable tiles and plain item clicks do not
 * reach the listener.
 */
package com.drarezo.adapter;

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

public class SWorkplaceAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected boolean mIsEdit;
    private Context context;
    private SWorkplaceAppAdapter.OnItemClickListener onItemClick;
    private SWorkplaceAppAdapter.OnItemLongClickListener mOnItemLongClickListener;
    private SWorkplaceAppAdapter.OnDataChangeListener mOnDataChangeListener;

    private List<ModuleInfo> data = new ArrayList<>();

    public SWorkplaceAppAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list; a null list acts as empty and is reported to
     * the data-change listener as count 0 before the full redraw.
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

    public void setOnItemClick(SWorkplaceAppAdapter.OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same tile layout, so viewType is ignored.
        return new AppModuleHolder(LayoutInflater.from(context).inflate(R.layout.view_workplace_app_item, parent, false));
    }

    private static final String KEY_COUNT = "count";

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is read and only the count flag is handled; a payload without
        // that flag changes nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {

            Bundle bundle = (Bundle) payloads.get(0);
            ModuleInfo module = getItem(position);
            final AppModuleHolder vh = (AppModuleHolder) holder;
            if (bundle.getBoolean(KEY_COUNT)) {
                if (module.getTaskCount() > 0) {
                    vh.num_tv.setVisibility(View.VISIBLE);
                    // The full count is shown with no cap, for example 150 shows "150"; 0 or less
                    // hides the badge.
                    vh.num_tv.setText(String.valueOf(module.getTaskCount()));
                } else
                    vh.num_tv.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModuleInfo item = getItem(position);
        // A null entry leaves the recycled view as it was.
        if (item == null) {
            return;
        }
        renderModuleView((AppModuleHolder) holder, position, item);
    }

    protected void renderModuleView(AppModuleHolder vh, int position, final ModuleInfo module) {
        vh.itemView.setTag(module.getIdentifier());
        vh.name_tv.setText(module.getName());
        GlideUtil.loadModuleIcon(vh.icon_iv, module.getIcon());
        if (module.isDeletable() && mIsEdit) {
            vh.del_iv.setVisibility(View.VISIBLE);
        } else {
            vh.del_iv.setVisibility(View.GONE);
        }
        // Each bind adds a new click subscription. throttleFirst passes only the first click in a
        // 500 ms window, and item clicks are dropped in edit mode.
        RxView.clicks(vh.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    if (onItemClick != null && !mIsEdit) {
                        onItemClick.onItemClick(vh.itemView, vh.getAdapterPosition(), module);
                    }
                });

        // Delete clicks reuse the item listener with del_iv as the view, and they also fire in
        // edit mode.
        RxView.clicks(vh.del_iv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(vh.del_iv, vh.getAdapterPosition(), module);
                    }
                });

        // The long click is consumed only when a listener is set; the listener receives the module
        // as well as the holder.
        vh.itemView.setOnLongClickListener(view -> {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(vh, module);
                return true;
            }
            return false;
        });
        if (module.getTaskCount() > 0) {
            vh.num_tv.setVisibility(View.VISIBLE);
            vh.num_tv.setText(String.valueOf(module.getTaskCount()));
        } else {
            vh.num_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (data != null && !data.isEmpty()) {
            return data.size();
        }
        return 0;
    }

    public ModuleInfo getItem(int position) {
        return data.get(position);
    }

    /**
     * Returns the live list when it is empty; otherwise returns a new list holding the same
     * entries.
     */
    public List<ModuleInfo> getModules() {
        if (data.isEmpty()) {
            return data;
        }
        List<ModuleInfo> moduleInfos = new ArrayList<>();
        for (ModuleInfo module : data) {
            moduleInfos.add(module);
        }
        return moduleInfos;
    }

    /**
     * Updates the first entry with this identifier and redraws only its badge through the count
     * payload.
     */
    public void notifyItemTaskCount(@NonNull String identifier, int count) {
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getIdentifier(), identifier)) {
                data.get(i).setTaskCount(count);
                Bundle b = new Bundle();
                b.putBoolean(KEY_COUNT, true);
                notifyItemChanged(i, b);
                break;
            }
        }
    }

    /**
     * No range check: a position outside the list throws.
     */
    synchronized public void removeModule(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ModuleInfo module);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(AppModuleHolder holder, ModuleInfo module);
    }

    public void setOnItemLongClickListener(SWorkplaceAppAdapter.OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }


    public interface OnDataChangeListener {
        void onChange(int count);
    }

    public void setOnDataChangeListener(SWorkplaceAppAdapter.OnDataChangeListener mOnDataChangeListener) {
        this.mOnDataChangeListener = mOnDataChangeListener;
    }

    /**
     * Replaces the first entry whose identifier matches and rebinds it fully; an unknown
     * identifier is ignored.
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

    /**
     * Identifiers of all entries, in display order.
     */
    public String[] getSort() {
        List<String> validModuleSortList = new ArrayList<>();
        for (ModuleInfo moduleItem : data) {
            validModuleSortList.add(moduleItem.getIdentifier());
        }
        return validModuleSortList.toArray(new String[validModuleSortList.size()]);
    }

    /**
     * Returns the live list; changes made through it show only after a notify call.
     */
    public List<ModuleInfo> getData() {
        return data;
    }
}
