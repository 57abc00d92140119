/*
 * Backs a RecyclerView grid that mixes section headers (ModuleHeader entries) with module tiles
 * (ModuleInfo entries) in one list, and keeps a saved copy of that list so a drag reorder can be
 * rolled back. setData replaces both the live list and the saved copy. onItemMove reorders only
 * the live list, resetOldModules makes the current order the new baseline, and restoreOldSort
 * reloads the baseline. Header entries are reported as sticky headers and given full span in a
 * staggered grid. Download progress, task counts and edit mode reach bound tiles as Bundle
 * payloads, so only the flagged parts of a tile are redrawn.
 */
package com.drarezo.adapter;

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
import com.drarezo.utils.SModuleUIHelper;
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

public class SCAppGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter, StickyHeaders, StickyHeaders.ViewSetup {
    /**
     * View type for header rows; isStickyHeader, getItemSpanSize and removeModule all key off it.
     */
    public final static int VIEW_TYPE_CATEGORY = 1;
    public final static int VIEW_TYPE_MODULE = 2;
    /**
     * Payload flag set by notifyItemProgress; together with KEY_COUNT and KEY_EDIT it tells the
     * payload bind which part of a tile to redraw.
     */
    private static final String KEY_PROGRESS = "progress";
    /**
     * Edit mode shows delete icons on deletable tiles, stops item clicks from reaching the
     * listener and leaves the download and update indicators as they are.
     */
    protected boolean mIsEdit;
    private List<ModuleInfo> data = new ArrayList<>();
    /**
     * Order saved at the last setData or resetOldModules; restoreOldSort puts it back.
     */
    private List<ModuleInfo> oldData = new ArrayList<>();
    private Context context;
    private com.drarezo.adapter.SCAppGridAdapter.OnItemClickListener onItemClick;
    private OnItemTouchListener mOnItemTouchListener;
    private com.drarezo.adapter.SCAppGridAdapter.OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Reused probe for searchByIdentifier, so lookups do not allocate; only its identifier is set
     * between searches.
     */
    private ModuleInfo searchTemp = new ModuleInfo();
    private SCAppGridAdapter.OnDataChangeListener mOnDataChangeListener;

    public SCAppGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show, and takes the same order as the rollback baseline. A null list acts as empty and is
     * reported to the data-change listener as count 0 before the full redraw.
     */
    public void setData(List<ModuleInfo> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        this.data.clear();
        this.data.addAll(data);
        this.oldData.clear();
        this.oldData.addAll(this.data);
        if (mOnDataChangeListener != null) {
            mOnDataChangeListener.onChange(data == null ? 0 : data.size());
        }
        notifyDataSetChanged();
    }

    protected Class[] getDeepCopyClass() {
        return new Class[]{ModuleHeader.class, ModuleInfo.class};
    }


    public void setOnItemClick(com.drarezo.adapter.SCAppGridAdapter.OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Drag callback: applies the move to the live list only and leaves oldData untouched, so
     * restoreOldSort can undo it; returning true accepts the move.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        ModuleInfo moduleInfo = data.remove(fromPosition);
        if (isModule(moduleInfo)) {
            data.add(toPosition, moduleInfo);
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * 还原到旧的数据排序
     */
    public void restoreOldSort() {
        // setData copies oldData into the live list before it clears oldData, so passing oldData
        // itself keeps the saved order intact.
        setData(oldData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Unknown view types fall back to the header layout, which matches getItemViewType
        // returning the default type 0 for entries that are neither kind.
        switch (viewType) {
            case VIEW_TYPE_CATEGORY:
                holder = new AppCategoryHolder(LayoutInflater.from(context).inflate(R.layout.view_favorite_list_category, parent, false));
                break;
            case VIEW_TYPE_MODULE:
                holder = new AppModuleHolder(LayoutInflater.from(context).inflate(R.layout.view_favorite_list_item, parent, false));
                break;
            default:
                holder = new AppCategoryHolder(LayoutInflater.from(context).inflate(R.layout.view_favorite_list_category, parent, false));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and entries of neither kind get the superclass type, 0;
        // removeModule relies on this when it looks one past the last row. The header test runs
        // first.
        if (position >= 0 && position < data.size()) {
            if (isCategory(data.get(position))) {
                return VIEW_TYPE_CATEGORY;
            } else if (isModule(data.get(position))) {
                return VIEW_TYPE_MODULE;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // No payload means a full rebind; otherwise only the first payload Bundle is read, and
        // only the parts it flags are redrawn.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int viewType = holder.getItemViewType();
            switch (viewType) {
                case VIEW_TYPE_MODULE: {
                    Bundle bundle = (Bundle) payloads.get(0);
                    ModuleInfo module = (ModuleInfo) getItem(position);

                    final AppModuleHolder vh = (AppModuleHolder) holder;
                    if (bundle.getBoolean(KEY_PROGRESS)) {
                        // A missing tag counts as 0 percent.
                        updateProgress(vh, module.getState(), module.getTag() == null ? 0 : (Integer) module.getTag());
                        refreshUpdateState(vh, module);
                    }
                    if (bundle.getBoolean(KEY_COUNT)) {
                        // Badge rule, the same as in the full bind: 0 or less hides the badge, 1
                        // to 99 show the number, and anything above shows "99+". For example, 150
                        // gives "99+" and 42 gives "42".
                        if (module.getTaskCount() > 0) {
                            ((AppModuleHolder) holder).num_tv.setVisibility(View.VISIBLE);

                            if (module.getTaskCount() > 99) {
                                ((AppModuleHolder) holder).num_tv.setText("99+");
                            } else
                                ((AppModuleHolder) holder).num_tv.setText(String.valueOf(module.getTaskCount()));
                        } else
                            ((AppModuleHolder) holder).num_tv.setVisibility(View.GONE);
                    }
                    // Sent by setIsEdit to every row; the delete icon shows only when the module
                    // is deletable and edit mode is on.
                    if (bundle.getBoolean(KEY_EDIT)) {
                        //相应编辑
                        if (module.isDeletable() && mIsEdit)
                            ((AppModuleHolder) holder).del_iv.setVisibility(View.VISIBLE);
                        else
                            ((AppModuleHolder) holder).del_iv.setVisibility(View.GONE);
                    }

                    break;
                }
                default:
                    // Header rows have no partial update, so any payload for them causes a full
                    // bind.
                    onBindViewHolder(holder, position);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        // An empty list slot or a missing holder leaves the view as it was.
        if (item == null || holder == null) {
            return;
        }
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_CATEGORY: {
                ModuleHeader category = (ModuleHeader) item;
                final AppCategoryHolder vh = (AppCategoryHolder) holder;
                renderCategoryView(vh, position, category);
                break;
            }
            case VIEW_TYPE_MODULE: {
                ModuleInfo module = (ModuleInfo) item;
                final AppModuleHolder vh = (AppModuleHolder) holder;
                renderModuleView(vh, position, module);
                break;
            }
            default:
                break;
        }

    }


    private void renderCategoryView(AppCategoryHolder vh, int position, ModuleHeader moduleHeader) {
        vh.title.setText(moduleHeader.category);
    }

    /**
     * Redraws every part of a tile. The payload bind in onBindViewHolder repeats pieces of this
     * for single fields, so a change here to the progress, badge or delete-icon rules should be
     * made there too.
     */
    protected void renderModuleView(AppModuleHolder vh, int position, final ModuleInfo module) {
        // The identifier is stored as the view's tag, so code holding only the view can find its
        // module.
        vh.itemView.setTag(module.getIdentifier());
        vh.name_tv.setText(module.getName());
        Object tag = module.getTag();
        if (tag == null) {
            updateProgress(vh, module.getState(), 0);
        } else if (tag.getClass().isAssignableFrom(Integer.class)) {
            updateProgress(vh, module.getState(), (Integer) module.getTag());
        }
        GlideUtil.loadModuleIcon(vh.icon_iv, module.getIcon());
        if (module.isDeletable() && mIsEdit)
            vh.del_iv.setVisibility(View.VISIBLE);
        else
            vh.del_iv.setVisibility(View.GONE);
        refreshUpdateState(vh, module);
        // A new click subscription is made on each bind. throttleFirst keeps only the first click
        // in any 500 ms window, and item clicks are ignored in edit mode.
        RxView.clicks(vh.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    if (onItemClick != null && !mIsEdit) {
                        onItemClick.onItemClick(vh.itemView, vh.getAdapterPosition(), module);
                    }

                });

        // Delete-icon clicks go to the same listener with del_iv as the view, so the listener can
        // tell them apart from a tile click; these also fire in edit mode.
        RxView.clicks(vh.del_iv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(vh.del_iv, vh.getAdapterPosition(), module);
                    }

                });

        // The long click is consumed only when a listener is set, so without one the view's
        // default handling still runs.
        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(vh);
                    return true;
                }
                return false;
            }
        });
        if (module.getTaskCount() > 0) {
            ((AppModuleHolder) vh).num_tv.setVisibility(View.VISIBLE);

            if (module.getTaskCount() > 99) {
                ((AppModuleHolder) vh).num_tv.setText("99+");
            } else
                ((AppModuleHolder) vh).num_tv.setText(String.valueOf(module.getTaskCount()));
        } else
            ((AppModuleHolder) vh).num_tv.setVisibility(View.GONE);

        // Reports the touch-down of each gesture to the touch listener; returning false lets the
        // click and long-click handlers above still receive the event.
        vh.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    if (mOnItemTouchListener != null)
                        mOnItemTouchListener.onItemTouch(vh);
                }
                return false;
            }
        });


    }

    /**
     * 更新状态
     */
    private void refreshUpdateState(AppModuleHolder vh, final ModuleInfo module) {
        // In edit mode, or while the module is busy, the indicators are left as they are.
        // Otherwise widget type 1 hides both; for other types need_download follows
        // SModuleUIHelper.isExits and update_iv follows ModuleUIHelper.needUpdate.
        if (!mIsEdit && !module.isBusy()) {
            //不是编辑模式
            if (module.getWidgetType() == 1) {
                //不需要显示状态
                vh.need_download.setVisibility(View.GONE);
                vh.update_iv.setVisibility(View.GONE);
                return;
            }
            if (SModuleUIHelper.isExits(vh.itemView.getContext(), module)) {
                vh.need_download.setVisibility(View.VISIBLE);
            } else {
                vh.need_download.setVisibility(View.GONE);
            }
            vh.update_iv.setVisibility(View.GONE);
            if (hiddenNewIcon()) {
                vh.update_iv.setVisibility(View.GONE);
            } else {
                if (ModuleUIHelper.needUpdate(vh.itemView.getContext(), module)) {
                    vh.update_iv.setVisibility(View.VISIBLE);
                } else {
                    vh.update_iv.setVisibility(View.GONE);
                }
            }
        }

    }


    /**
     * Returns false, so the update badge is decided by needUpdate alone.
     */
    private boolean hiddenNewIcon() {
        return false;
    }


    private void updateProgress(AppModuleHolder vh, int state, int percent) {
        // States 5, 6 and 2 show the bar at the given percent; every other state hides it and
        // resets it to 0.
        if (state == 5 || state == 6 || state == 2) {
            vh.progress_bar.setVisibility(View.VISIBLE);
            vh.progress_bar.setPercent(percent);
        } else {
            vh.progress_bar.setVisibility(View.GONE);
            vh.progress_bar.setPercent(0);
        }
    }

    private static final String KEY_EDIT = "edit";

    /**
     * Sets the flag before notifying so the rebinds read the new value, and sends the edit payload
     * across every row so that only the delete icons change on tiles.
     */
    public void setIsEdit(boolean isEdit) {
        this.mIsEdit = isEdit;
        Bundle b = new Bundle();
        b.putBoolean(KEY_EDIT, true);
        if (mOnDataChangeListener != null) {
            mOnDataChangeListener.onChange(data == null ? 0 : data.size());
        }
        notifyItemRangeChanged(0, getItemCount(), b);
    }

    public boolean getIsEdit() {
        return mIsEdit;
    }


    @Override
    public int getItemCount() {
        if (data != null && !data.isEmpty())
            return data.size();
        return 0;
    }

    public Object getItem(int position) {
        // No range check: an out-of-range position throws IndexOutOfBoundsException.
        return data.get(position);
    }

    @Override
    public boolean isStickyHeader(int position) {
        // The bound check runs first; for an in-range position, a header entry is sticky.
        return position < getItemCount() && getItemViewType(position) == VIEW_TYPE_CATEGORY;
    }

    @Override
    public void setupStickyHeaderView(View stickyHeader) {
        // Raises the pinned copy of a header above the tiles; teardown sets the elevation back to
        // 0.
        ViewCompat.setElevation(stickyHeader, 10);
    }

    @Override
    public void teardownStickyHeaderView(View stickyHeader) {
        ViewCompat.setElevation(stickyHeader, 0f);
    }

    /**
     * Returns 1 for a tile and -1 for a header or for any entry of neither kind.
     */
    public int getItemSpanSize(int position) {
        if (getItemViewType(position) == VIEW_TYPE_CATEGORY) {
            return -1;
        } else if (getItemViewType(position) == VIEW_TYPE_MODULE) {
            return 1;
        }

        return -1;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a StaggeredGridLayoutManager, header rows are made to span all columns when they
        // attach.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && isStickyHeader(holder.getLayoutPosition())) {
            StaggeredGridLayoutManager.LayoutParams p =
                    (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    /**
     * 获取已有的应用，不包括header
     */
    public List<ModuleInfo> getModules() {
        // When the list is empty this returns the live list itself; otherwise it returns a new
        // list holding only the module entries, in display order.
        if (data.isEmpty()) {
            return data;
        }
        List<ModuleInfo> moduleInfos = new ArrayList<>();
        for (Object module : data) {
            if (isModule(module)) {
                moduleInfos.add((ModuleInfo) module);
            }
        }
        return moduleInfos;
    }

    /**
     * 下载进度通知
     */
    public void notifyItemProgress(RefreshModuleProgressEvent module) {
        // Updates the matching tile's state and progress in place and redraws only its progress
        // part; events for modules not in the list are ignored.
        ModuleInfo moduleItem = searchByIdentifier(module.getModuleId());
        if (moduleItem != null) {
            moduleItem.setState(module.getState());
            // Progress is capped at 95; for example, 100 is stored as 95 and 40 as 40.
            moduleItem.setTag(Math.min(95, module.getProgress()));
            // State 3 also records the event module's version and build number as the tile's old
            // version and build.
            if (module.getState() == 3) {
                moduleItem.setOldVersion(module.getModuleInfo().getVersion());
                moduleItem.setOldBuildNo(module.getModuleInfo().getBuildNo());
                moduleItem.setState(3);
            }
            // State 2 pins the stored progress at 95, whatever the event reports.
            if (module.getState() == 2) {
                moduleItem.setTag(95);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean(KEY_PROGRESS, true);
            notifyItemChanged(data.indexOf(moduleItem), bundle);
        }
    }

    /**
     * Finds the entry through indexOf, so whether it matches depends on how ModuleInfo.equals
     * compares the probe, on which only the identifier is set. Returns null when nothing matches.
     */
    private ModuleInfo searchByIdentifier(String identifier) {
        searchTemp.setIdentifier(identifier);
        int found = data.indexOf(searchTemp);
        if (found > -1) {
            return data.get(found);
        }
        return null;
    }

    private static final String KEY_COUNT = "count";

    /**
     * Sets the task count on the first module with this identifier and redraws only its badge; if
     * nothing matches, everything stays unchanged.
     */
    public void notifyItemTaskCount(@NonNull String identifier, int count) {
        for (int i = 0; i < data.size(); i++) {
            Object obj = data.get(i);
            if (isModule(obj)) {
                ModuleInfo moduleItem = (ModuleInfo) obj;
                if (TextUtils.equals(moduleItem.getIdentifier(), identifier)) {
                    moduleItem.setTaskCount(count);
                    Bundle b = new Bundle();
                    b.putBoolean(KEY_COUNT, true);
                    notifyItemChanged(i, b);
                    break;
                }
            }
        }
    }

    /**
     * Only module rows are removed; a header position does nothing.
     */
    synchronized public void removeModule(int position) {
        if (getItemViewType(position) == VIEW_TYPE_MODULE) {
            if (position > 0) {
                // When the module is the last in its section and the row before it is its header,
                // the header goes too. A module is last when the next row is not a module or when
                // it is the final row, because past the end getItemViewType returns 0. Example:
                // [H1, M1, H2, M2], removing position 1: the next row is H2 and the previous row
                // is H1, so index 0 is removed twice, first H1 and then M1, which has shifted
                // down.
                if (getItemViewType(position + 1) != VIEW_TYPE_MODULE && getItemViewType(position - 1) == VIEW_TYPE_CATEGORY) {
                    //将头一起删掉
                    data.remove(position - 1);
                    data.remove(position - 1);
                    notifyItemRangeRemoved(position - 1, 2);
                } else {
                    data.remove(position);
                    notifyItemRemoved(position);
                }
            } else {
                // At position 0 there is no row before, so only the module is removed.
                data.remove(position);
                notifyItemRemoved(position);
            }
        }
    }


    /**
     * 设置新的幕布为旧的数据
     */
    public void resetOldModules() {
        // Makes the current order the new baseline that restoreOldSort returns to.
        List<ModuleInfo> curr = new ArrayList<>(data);
        oldData.clear();
        oldData.addAll(curr);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ModuleInfo module);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(AppModuleHolder holder);
    }

    public void setOnItemLongClickListener(com.drarezo.adapter.SCAppGridAdapter.OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    public interface OnItemTouchListener {
        void onItemTouch(AppModuleHolder holder);
    }

    public void setOnItemTouchListener(OnItemTouchListener mOnItemTouchListener) {
        this.mOnItemTouchListener = mOnItemTouchListener;
    }

    public interface OnDataChangeListener {
        void onChange(int count);
    }

    public void setOnDataChangeListener(SCAppGridAdapter.OnDataChangeListener mOnDataChangeListener) {
        this.mOnDataChangeListener = mOnDataChangeListener;
    }

    /**
     * Identifiers of the module entries in display order, with headers skipped.
     */
    public String[] getSort() {
        List<String> validModuleSortList = new ArrayList<>();
        for (Object obj : data) {
            if (isModule(obj)) {
                ModuleInfo moduleItem = (ModuleInfo) obj;
                validModuleSortList.add(moduleItem.getIdentifier());
            }
        }
        return validModuleSortList.toArray(new String[validModuleSortList.size()]);
    }

    private boolean isModule(Object obj) {
        return obj != null && obj instanceof ModuleInfo;
    }

    private boolean isCategory(Object obj) {
        return obj != null && obj instanceof ModuleHeader;
    }

    /**
     * Returns the live list, so changes made through it reach the grid only after a notify call.
     */
    public List<ModuleInfo> getData() {
        return data;
    }
}
