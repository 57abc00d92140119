/*
 * Drives a sticky-header grid where each entry of data is either a category header or a module,
 * and the entry's class decides its row type, layout and span. setData fills data and keeps a copy
 * of the order in oldData; restoreOldSort reapplies that copy and resetOldModules overwrites it
 * with the current order. A full bind draws a module row and attaches its click, long-click and
 * touch handlers. A partial bind, driven by Bundle payloads from setIsEdit, notifyItemProgress and
 * notifyItemTaskCount, touches only the progress, badge or delete icon. Edit mode shows delete
 * icons on deletable modules and ignores item-view clicks.
 */
package com.drarezo.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.adapter.holder.AppCategoryHolder;
import com.branoro.adapter.holder.AppModuleHolder;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleHeader;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.widget.itemtouch.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * description : App应用性GridView适配器
 */

public class AppGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter, StickyHeaders, StickyHeaders.ViewSetup {

    public static final int VIEW_TYPE_CATEGORY = 1;
    public static final int VIEW_TYPE_MODULE = 2;

    /**
     * Bundle keys for partial rebinds; the payload bind reads the first payload and refreshes each
     * part whose key is true.
     */
    private static final String KEY_PROGRESS = "progress";
    private static final String KEY_COUNT = "count";
    private static final String KEY_EDIT = "edit";

    private List<ModuleInfo> data = new ArrayList<>();
    /**
     * Copy of the row order taken by setData or resetOldModules, which restoreOldSort puts back.
     */
    private List<ModuleInfo> oldData = new ArrayList<>();
    /**
     * Reused lookup object for searchByIdentifier; only its identifier is set before each search.
     */
    private ModuleInfo searchTemp = new ModuleInfo();
    protected boolean mIsEdit;
    private OnItemClickListener onItemClick;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemTouchListener mOnItemTouchListener;
    private OnDataChangeListener mOnDataChangeListener;

    private Context context;

    public AppGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ModuleInfo> list) {
        if (list == null) list = new ArrayList<>();
        this.data.clear();
        // data is cleared and refilled rather than replaced, so a list returned earlier by getData
        // stays the same object and sees the new rows.
        this.data.addAll(list);
        oldData.clear();
        oldData.addAll(data);
        // The data-change listener receives the new row count before the views are redrawn.
        if (mOnDataChangeListener != null) {
            mOnDataChangeListener.onChange(list == null ? 0 : list.size());
        }
        notifyDataSetChanged();
    }

    protected Class[] getDeepCopyClass() {
        return new Class[]{ModuleHeader.class, ModuleInfo.class};
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        ModuleInfo remove = data.remove(fromPosition);
        if (isModule(remove)) {
            data.add(toPosition, remove);
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public void restoreOldSort() {
        // setData copies oldData into data and then back into oldData, so the copy survives the
        // call.
        setData(oldData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_CATEGORY:
                return new AppCategoryHolder(LayoutInflater.from(context).inflate(R.layout.view_favorite_list_category, parent, false));
            case VIEW_TYPE_MODULE:
                return new AppModuleHolder(LayoutInflater.from(context).inflate(R.layout.view_favorite_list_item, parent, false));
            // Unknown row types, including the base type 0 returned for unrecognized entries, get
            // the category layout.
            default:
                return new AppCategoryHolder(LayoutInflater.from(context).inflate(R.layout.view_favorite_list_category, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside data, and entries that are neither header nor module, fall back to the
        // base type 0, which matches neither constant.
        if (position >= 0 && position < data.size()) {
            if (isCategory(data.get(position)))
                return VIEW_TYPE_CATEGORY;
            if (isModule(data.get(position)))
                return VIEW_TYPE_MODULE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            switch (holder.getItemViewType()) {
                case VIEW_TYPE_MODULE: {
                    Bundle bundle = (Bundle) payloads.get(0);
                    ModuleInfo tagModuleInfo = (ModuleInfo) getItem(position);
                    AppModuleHolder appModuleHolder = (AppModuleHolder) holder;
                    if (bundle.getBoolean(KEY_PROGRESS)) {
                        // The tag holds the last progress value stored by notifyItemProgress; a
                        // missing tag counts as 0.
                        updateProgress(appModuleHolder, tagModuleInfo.getState(), tagModuleInfo.getTag() == null ? 0 : (int) tagModuleInfo.getTag());
                        refreshUpdateState(appModuleHolder, tagModuleInfo);
                    }
                    if (bundle.getBoolean(KEY_COUNT)) {
                        if (tagModuleInfo.getTaskCount() > 0) {
                            appModuleHolder.num_tv.setVisibility(View.VISIBLE);
                            // Counts above 99 show as 99+, so 150 displays as 99+ while 42
                            // displays as 42.
                            if (tagModuleInfo.getTaskCount() > 99) {
                                appModuleHolder.num_tv.setText("99+");
                            } else {
                                appModuleHolder.num_tv.setText(String.valueOf(tagModuleInfo.getTaskCount()));
                            }
                        } else {
                            appModuleHolder.num_tv.setVisibility(View.GONE);
                        }
                    }
                    if (bundle.getBoolean(KEY_EDIT)) {
                        if (tagModuleInfo.isDeletable() && mIsEdit) {
                            appModuleHolder.del_iv.setVisibility(View.VISIBLE);
                        } else {
                            appModuleHolder.del_iv.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
                // Category rows have no partial update, so any payload leads to a full rebind.
                default: {
                    onBindViewHolder(holder, position);
                    break;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object tag = getItem(position);
        if (tag == null || holder == null) {
            return;
        }
        switch (getItemViewType(position)) {
            case VIEW_TYPE_CATEGORY:
                renderCategoryView((AppCategoryHolder) holder, position, (ModuleHeader) tag);
                break;
            case VIEW_TYPE_MODULE:
                renderModuleView((AppModuleHolder) holder, position, (ModuleInfo) tag);
                break;
        }
    }

    private void renderCategoryView(AppCategoryHolder holder, int position, ModuleHeader header) {
        holder.title.setText(header.category);
    }


    protected void renderModuleView(AppModuleHolder holder, int position, ModuleInfo moduleInfo) {
        // The identifier is stored as the view tag, so code that holds only the view can tell
        // which module it shows.
        holder.itemView.setTag(moduleInfo.getIdentifier());
        holder.name_tv.setText(moduleInfo.getName());
        Object tag = moduleInfo.getTag();
        if (tag == null) {
            updateProgress(holder, moduleInfo.getState(), 0);
        } else {
            // Only an Integer tag is read as progress; a tag of any other type leaves the progress
            // bar as it was.
            if (tag.getClass().isAssignableFrom(Integer.class)) {
                updateProgress(holder, moduleInfo.getState(), (int) moduleInfo.getTag());
            }
        }
        GlideUtil.loadModuleIcon(holder.icon_iv, moduleInfo.getIcon());
        if (moduleInfo.isDeletable() && mIsEdit) {
            holder.del_iv.setVisibility(View.VISIBLE);
        } else {
            holder.del_iv.setVisibility(View.GONE);
        }
        refreshUpdateState(holder, moduleInfo);
        // Clicks within 500 ms of the last accepted one are dropped. In edit mode the item click
        // is ignored, while a delete-icon click still reaches the same listener, with del_iv
        // passed as the view so the two can be told apart.
        RxView.clicks(holder.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    if (onItemClick != null && !mIsEdit) {
                        // getAdapterPosition is read at click time, so the position reflects moves
                        // and removals made since binding.
                        onItemClick.onItemClick(holder.itemView, holder.getAdapterPosition(), moduleInfo);
                    }
                });
        RxView.clicks(holder.del_iv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(holder.del_iv, holder.getAdapterPosition(), moduleInfo);
                    }
                });
        // Consumes the long press only when a listener is set; otherwise it returns false.
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(holder);
                return true;
            }
            return false;
        });
        if (moduleInfo.getTaskCount() > 0) {
            holder.num_tv.setVisibility(View.VISIBLE);
            if (moduleInfo.getTaskCount() > 99) {
                holder.num_tv.setText("99+");
            } else {
                holder.num_tv.setText(String.valueOf(moduleInfo.getTaskCount()));
            }
        } else {
            holder.num_tv.setVisibility(View.GONE);
        }
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                return doAction(v, event, action);
            }

            // Reports ACTION_DOWN to the touch listener but returns false, so normal click and
            // long-click handling still receive the event.
            private boolean doAction(View v, MotionEvent event, int action) {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (mOnItemTouchListener != null) {
                            mOnItemTouchListener.onItemTouch(holder);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 刷新更新状态
     *
     * @param holder
     * @param moduleInfo
     */
    private void refreshUpdateState(AppModuleHolder holder, ModuleInfo moduleInfo) {
        // In edit mode, or while the module is busy, the download and update markers are left as
        // they are.
        if (!mIsEdit && !moduleInfo.isBusy()) {
            if (moduleInfo.getWidgetType() == 1) {
                holder.need_download.setVisibility(View.GONE);
                holder.update_iv.setVisibility(View.GONE);
            } else {
                // Whether to show the download and update markers is decided by ModuleUIHelper for
                // this module and context.
                if (ModuleUIHelper.needDownload(holder.itemView.getContext(), moduleInfo)) {
                    holder.need_download.setVisibility(View.VISIBLE);
                } else {
                    holder.need_download.setVisibility(View.GONE);
                }
                holder.update_iv.setVisibility(View.GONE);
                if (!hiddenNewIcon()) {
                    if (ModuleUIHelper.needUpdate(holder.itemView.getContext(), moduleInfo)) {
                        holder.update_iv.setVisibility(View.VISIBLE);
                    } else {
                        holder.update_iv.setVisibility(View.GONE);
                    }
                } else {
                    holder.update_iv.setVisibility(View.GONE);
                }
            }
        }
    }

    private void updateProgress(AppModuleHolder holder, int state, int progress) {
        switch (state) {
            // Only states 5, 6 and 2 show the bar; any other state hides it and resets it to 0.
            case 5:
            case 6:
            case 2:
                holder.progress_bar.setVisibility(View.VISIBLE);
                holder.progress_bar.setPercent(progress);
                break;
            default:
                holder.progress_bar.setVisibility(View.GONE);
                holder.progress_bar.setPercent(0);
                break;
        }
    }

    /**
     * The whole range is rebound with the KEY_EDIT payload, so module rows update only their
     * delete icon, and the data-change listener is given the current size.
     */
    public void setIsEdit(boolean isEdit) {
        mIsEdit = isEdit;

        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_EDIT, true);
        if (mOnDataChangeListener != null) {
            mOnDataChangeListener.onChange(data == null ? 0 : data.size());
        }
        notifyItemRangeChanged(0, getItemCount(), bundle);
    }

    public boolean getIsEdit() {
        return mIsEdit;
    }

    @Override
    public int getItemCount() {
        return data == null || data.isEmpty() ? 0 : data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public boolean isStickyHeader(int position) {
        // Checks bounds first, so positions past the end are never treated as headers.
        return position < getItemCount() && getItemViewType(position) == VIEW_TYPE_CATEGORY;
    }

    @Override
    public void setupStickyHeaderView(View stickyHeader) {
        ViewCompat.setElevation(stickyHeader, 10.0f);
    }

    @Override
    public void teardownStickyHeaderView(View stickyHeader) {
        ViewCompat.setElevation(stickyHeader, 0.0f);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Under a staggered grid, a header row is set to span all columns.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams && isStickyHeader(holder.getLayoutPosition())) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    public List<ModuleInfo> getModules() {
        // Empty data returns the data list itself; otherwise a new list is returned that holds
        // only the modules, in display order.
        if (data.isEmpty()) return data;
        List<ModuleInfo> list = new ArrayList<>();
        for (Object tag : data) {
            if (isModule(tag)) {
                list.add((ModuleInfo) tag);
            }
        }
        return list;
    }

    public void notifyItemProgress(RefreshModuleProgressEvent event) {
        ModuleInfo tagModuleInfo = searchByIdentifier(event.getModuleId());
        if (tagModuleInfo != null) {
            tagModuleInfo.setState(event.getState());
            // Progress is capped at 95, so 100 is stored as 95 and 40 as 40. State 2 forces 95,
            // and state 3 also copies the version and build number from the event's module as the
            // old ones.
            int thresholdValue = Math.min(95, event.getProgress());
            tagModuleInfo.setTag(thresholdValue);
            if (event.getState() == 3) {
                tagModuleInfo.setOldVersion(event.getModuleInfo().getVersion());
                tagModuleInfo.setOldBuildNo(event.getModuleInfo().getBuildNo());
                tagModuleInfo.setState(3);
            }
            if (event.getState() == 2) {
                tagModuleInfo.setTag(95);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean(KEY_PROGRESS, true);
            // Only the progress part of the row is refreshed, through the KEY_PROGRESS payload.
            notifyItemChanged(data.indexOf(tagModuleInfo), bundle);
        }
    }

    private ModuleInfo searchByIdentifier(String identifier) {
        searchTemp.setIdentifier(identifier);
        // indexOf uses ModuleInfo.equals to match the lookup object against real entries; -1 means
        // no match, and the event is then ignored.
        int i = data.indexOf(searchTemp);
        if (i > -1) {
            return data.get(i);
        }
        return null;
    }

    private boolean hiddenNewIcon() {
        return false;
    }


    // 通知应用未读数
    public void notifyItemTaskCount(@NonNull String moduleId, int taskCount) {
        // Stops at the first module with that identifier; an unknown id changes nothing.
        for (int i = 0; i < data.size(); i++) {
            Object object = data.get(i);
            if (isModule(object) && TextUtils.equals(((ModuleInfo) object).getIdentifier(), moduleId)) {
                ((ModuleInfo) object).setTaskCount(taskCount);
                Bundle bundle = new Bundle();
                bundle.putBoolean(KEY_COUNT, true);
                notifyItemChanged(i, bundle);
                break;
            }
        }
    }

    public synchronized void removeModule(int position) {
        // Header rows and unknown rows are ignored.
        if (getItemViewType(position) != VIEW_TYPE_MODULE) {
            return;
        }
        // Removing the last module under a header also removes the header. For data [H, M],
        // removing position 1 works like this: the next position is past the end and gets base
        // type 0, and the previous row is a category. So index 0 is removed twice, and rows 0 to 1
        // are reported as removed.
        if (position > 0 && (getItemViewType(position + 1) != VIEW_TYPE_MODULE) && (getItemViewType(position - 1) == VIEW_TYPE_CATEGORY)) {
            data.remove(position - 1);
            data.remove(position - 1);
            notifyItemRangeRemoved(position - 1, 2);
        } else {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void resetOldModules() {
        ArrayList<ModuleInfo> oldModules = new ArrayList<>(data);
        oldData.clear();
        oldData.addAll(oldModules);
    }


    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        mOnItemTouchListener = onItemTouchListener;
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        mOnDataChangeListener = onDataChangeListener;
    }

    /**
     * Returns module identifiers in the current display order, skipping headers.
     */
    public String[] getSort() {
        List<String> list = new ArrayList<>();
        for (Object tag : data) {
            if (isModule(tag)) {
                list.add(((ModuleInfo) tag).getIdentifier());
            }
        }
        return list.toArray(new String[list.size()]);
    }

    private boolean isModule(Object tag) {
        // instanceof is false for null, and the entry's class alone decides whether it is a module
        // or a header.
        return tag != null && tag instanceof ModuleInfo;
    }

    private boolean isCategory(Object tag) {
        return tag != null && tag instanceof ModuleHeader;
    }

    public List<ModuleInfo> getData() {
        return data;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ModuleInfo moduleInfo);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(AppModuleHolder viewHolder);
    }

    public interface OnItemTouchListener {
        void onItemTouch(AppModuleHolder viewHolder);
    }

    public interface OnDataChangeListener {
        void onChange(int num);
    }

    /**
     * 返回StaggeredGridLayoutManager span属性
     *
     * @param position
     * @return -1时显示一行，1时显示一个
     */
    public int getItemSpanSize(int position) {
        // Unknown rows get -1 like categories, so only modules take a single cell.
        if (getItemViewType(position) == VIEW_TYPE_CATEGORY) {
            return -1;
        } else if (getItemViewType(position) == VIEW_TYPE_MODULE) {
            return 1;
        } else {
            return -1;
        }
    }

}
