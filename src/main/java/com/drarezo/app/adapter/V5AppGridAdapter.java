/*
 * Adapts a list of module entries and category headers into a RecyclerView grid with three cell
 * kinds: category headers, module tiles and empty placeholder tiles. getItem and getItemViewType
 * decide the kind for each position. Positions past the end of data come back null and render as
 * empty tiles when fillRow pads the count. Binding either fills a tile fully through
 * renderModuleView or, for payload updates sent by setIsEdit and notifyItemTaskCount, redraws only
 * the badge or the edit icons. The mode bit flags and mIsEdit together decide which of the delete
 * and add icons show, and headers are also reported as sticky and full-span.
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
import com.branoro.adapter.holder.V5AppModuleHolder;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.model.ModuleHeader;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.widget.itemtouch.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class V5AppGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter, StickyHeaders, StickyHeaders.ViewSetup {
    public static final int VIEW_TYPE_CATEGORY = 1;//类目
    public static final int VIEW_TYPE_MODULE = 2;//模块
    public static final int VIEW_TYPE_EMPTY = 3;//空位
    /**
     * Bit flags tested with &, so a mode of 3 enables both the add and the delete icons.
     */
    public static final int MODE_ADD = 1;//添加模式
    public static final int MODE_DEL = 2;//删除模式
    /**
     * Bundle keys used as partial-rebind payloads: count redraws only the badge, edit redraws only
     * the delete and add icons.
     */
    private static final String KEY_COUNT = "count";
    private static final String KEY_EDIT = "edit";
    public int mode;

    private List<ModuleInfo> data = new ArrayList<>();
    private OnItemClickListener onItemClick;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemTouchListener mOnItemTouchListener;
    private Context context;
    protected boolean mIsEdit;

    /**
     * When true, getItemCount pads the grid with positions beyond data that render as empty tiles.
     */
    private boolean fillRow;

    public V5AppGridAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public V5AppGridAdapter(Context context, int mode, boolean isEdit) {
        this.context = context;
        this.mode = mode;
        this.mIsEdit = isEdit;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen; null empties the grid.
     */
    public void setData(List<ModuleInfo> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setFillRow(boolean fillRow) {
        this.fillRow = fillRow;
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClick = listener;
    }

    /**
     * Called while dragging to reorder; returning true accepts the move.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        ModuleInfo item = data.remove(fromPosition);
        if (isModule(item)) {
            data.add(toPosition, item);
        }

        notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }


    /**
     * Empty cells reuse the module tile layout and holder so they can show the placeholder icon;
     * unknown types fall back to the header layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_CATEGORY: {
                holder = new AppCategoryHolder(LayoutInflater.from(context).inflate(R.layout.view_workplace_app_category, parent, false));
            }
            break;
            case VIEW_TYPE_MODULE: {
                holder = new V5AppModuleHolder(LayoutInflater.from(context).inflate(R.layout.view_workplace_app_item, parent, false));
            }
            break;
            case VIEW_TYPE_EMPTY: {
                holder = new V5AppModuleHolder(LayoutInflater.from(context).inflate(R.layout.view_workplace_app_item, parent, false));
            }
            break;
            default:
                holder = new AppCategoryHolder(LayoutInflater.from(context).inflate(R.layout.view_workplace_app_category, parent, false));
                break;
        }
        return holder;
    }

    /**
     * The type comes from the entry's class. Null (past the end of data) is an empty cell. An
     * entry that is neither header nor module gets the default type 0, which onCreateViewHolder
     * treats as a header but onBindViewHolder leaves unbound.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item == null) {
            return VIEW_TYPE_EMPTY;
        } else if (isCategory(item)) {
            return VIEW_TYPE_CATEGORY;
        } else if (isModule(item)) {
            return VIEW_TYPE_MODULE;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A full bind is used when there is no payload or the position is a padding cell.
        if (payloads.isEmpty() || getItem(position) == null) {
            onBindViewHolder(holder, position);
        } else {
            int viewType = holder.getItemViewType();
            if (viewType != VIEW_TYPE_MODULE) {
                // 此处只接受模块类型
                onBindViewHolder(holder, position);
            } else {
                // Only the first payload is read, and it must be a Bundle built by setIsEdit or
                // notifyItemTaskCount; any payloads after it are ignored.
                Bundle bundle = (Bundle) payloads.get(0);
                ModuleInfo moduleInfo = (ModuleInfo) getItem(position);
                V5AppModuleHolder viewHolder = (V5AppModuleHolder) holder;

                if (bundle.getBoolean(KEY_COUNT)) {
                    //待办数字变化
                    if (moduleInfo.getTaskCount() > 0) {
                        viewHolder.num_tv.setVisibility(View.VISIBLE);
                        // The badge caps at 99+: a count of 150 shows 99+, a count of 42 shows 42.
                        if(moduleInfo.getTaskCount()>99){
                            viewHolder.num_tv.setText("99+");
                        }else {
                            viewHolder.num_tv.setText(String.valueOf(moduleInfo.getTaskCount()));
                        }

                    } else {
                        viewHolder.num_tv.setVisibility(View.GONE);
                    }
                }
                if (bundle.getBoolean(KEY_EDIT)) {
                    // The delete icon needs the delete mode bit, a deletable module and edit mode,
                    // so a mode of 1 never shows it.
                    if ((mode & MODE_DEL) == MODE_DEL && moduleInfo.isDeletable() && mIsEdit) {
                        viewHolder.del_iv.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.del_iv.setVisibility(View.GONE);
                    }
                    // The add icon shows only in add mode, while editing, for modules that are not
                    // yet favorites.
                    if ((mode & MODE_ADD) == MODE_ADD && !moduleInfo.isFavorite() && mIsEdit) {
                        viewHolder.add_iv.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.add_iv.setVisibility(View.GONE);
                    }

                }
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        switch (getItemViewType(position)) {
            case VIEW_TYPE_CATEGORY: {
                renderCategoryView((AppCategoryHolder) holder, position, (ModuleHeader) item);
            }
            break;
            case VIEW_TYPE_MODULE: {
                renderModuleView((V5AppModuleHolder) holder, position, (ModuleInfo) item);
            }
            break;
            // Padding cell: only the placeholder icon is set, and the other views of the holder
            // are not touched.
            case VIEW_TYPE_EMPTY:
                ((V5AppModuleHolder) holder).icon_iv.setImageResource(R.drawable.p_app_workplace_empty_placeholder);
                break;
            default:
                break;
        }
    }

    /**
     * Null tips show as empty text so a recycled header does not keep old text; the tips view may
     * be absent from the layout.
     */
    private void renderCategoryView(AppCategoryHolder holder, int position, ModuleHeader item) {
        holder.title.setText(item.category);
        String tips = item.tips;
        if (tips == null) tips = "";
        if (holder.tips != null) holder.tips.setText(tips);
    }

    protected void renderModuleView(V5AppModuleHolder holder, int position, ModuleInfo item) {

        holder.itemView.setTag(item.getIdentifier());

        holder.name_tv.setText(item.getName());
        GlideUtil.loadModuleIcon(holder.icon_iv, item.getIcon());
        if ((mode & MODE_DEL) == MODE_DEL && item.isDeletable() && mIsEdit) {
            holder.del_iv.setVisibility(View.VISIBLE);
        } else {
            holder.del_iv.setVisibility(View.GONE);
        }
        if ((mode & MODE_ADD) == MODE_ADD && !item.isFavorite() && mIsEdit) {
            holder.add_iv.setVisibility(View.VISIBLE);
        } else {
            holder.add_iv.setVisibility(View.GONE);
        }

        // 刷新更新状态
        refreshUpdateState(holder, item);

        // Each bind subscribes a new click stream. throttleFirst passes only the first click in
        // each 500 ms window, and taps on the tile are ignored while editing. The position is read
        // at click time through getAdapterPosition, while item is the module bound here.
        RxView.clicks(holder.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (onItemClick != null && !mIsEdit) {
                        onItemClick.onItemClick(holder.itemView, holder.getAdapterPosition(), item);
                    }
                });

        // Delete and add icon clicks go to the same listener, told apart by the view passed, and
        // they fire even outside edit mode.
        RxView.clicks(holder.del_iv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(holder.del_iv, holder.getAdapterPosition(), item);
                    }
                });

        RxView.clicks(holder.add_iv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(holder.add_iv, holder.getAdapterPosition(), item);
                    }
                });

        // The long press is consumed only when a listener is set.
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(holder);
                return true;
            }
            return false;
        });

        //数字气泡
        if (item.getTaskCount() > 0) {
            holder.num_tv.setVisibility(View.VISIBLE);
            if(item.getTaskCount()>99){
                holder.num_tv.setText("99+");
            }else {
                holder.num_tv.setText(String.valueOf(item.getTaskCount()));
            }

        } else {
            holder.num_tv.setVisibility(View.GONE);
        }

        // Reports each press start to the touch listener and returns false so clicks and long
        // clicks still receive the event.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getActionMasked() ==MotionEvent.ACTION_DOWN) {
                    if (mOnItemTouchListener != null) {
                        mOnItemTouchListener.onItemTouch(holder);
                    }
                }
                return false;
            }
        });


    }

    /**
     * 刷新更新状态
     *
     * @param holder viewHolder
     * @param item   模块数据
     */
    private void refreshUpdateState(V5AppModuleHolder holder, ModuleInfo item) {
        // Runs only outside edit mode and for modules that are not busy; otherwise the download
        // and update marks keep whatever visibility they had.
        if (!mIsEdit && !item.isBusy()) {
            // Widget type 1 shows neither mark.
            if (item.getWidgetType() == 1) {
                holder.need_download.setVisibility(View.GONE);
                holder.update_iv.setVisibility(View.GONE);
                return;
            }
            if (ModuleUIHelper.needDownload(holder.itemView.getContext(), item)) {
                // 待下载
                holder.need_download.setVisibility(View.VISIBLE);
            } else {
                holder.need_download.setVisibility(View.GONE);
            }
             // The update mark is hidden in every case that reaches here.
             holder.update_iv.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the edit payload to every position so module tiles only toggle their icons instead of
     * rebinding fully; headers and padding cells get a full bind.
     */
    public void setIsEdit(boolean isEdit) {
        this.mIsEdit = isEdit;
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_EDIT, true);
        notifyItemRangeChanged(0, getItemCount(), bundle);
    }

    public boolean getIsEdit() {
        return mIsEdit;
    }

    @Override
    public int getItemCount() {
        // With fillRow, the count reserves one position and pads the remaining entries up to whole
        // rows of four: 1 + 4 × rows. For example, 6 entries give last = 5, rows = 2 and a count
        // of 9, so positions 6 to 8 are empty cells; a single entry still yields 5.
        if (fillRow) {
            if (data == null || data.isEmpty()) {
                return 0;
            } else if (data.size() <= 1) {
                //初始从0开始的,4就是5了
                return 5;
            } else {
                //这里是减1的加一
                int last = data.size() - 1;
                // Ceiling of last / 4: last 4 gives 1 row, last 5 gives 2.
                int row = last % 4 != 0 ? (last / 4 + 1) : last / 4;
                return row * 4 + 1;
            }
        } else {
            return data == null || data.isEmpty() ? 0 : data.size();
        }
    }

    /**
     * Positions past the data end return null, which marks padding cells; position must not be
     * negative.
     */
    public Object getItem(int position) {
        if (position >= data.size()) {
            return null;
        }

        return data.get(position);
    }


    @Override
    public boolean isStickyHeader(int position) {
        // Checks bounds first so positions outside the count are never headers.
        return position < getItemCount() && getItemViewType(position) == VIEW_TYPE_CATEGORY;
    }

    @Override
    public void setupStickyHeaderView(View stickySectionHeaderView) {
        // Raises the elevation while the header is pinned so it draws above the tiles; teardown
        // resets it to 0.
        ViewCompat.setElevation(stickySectionHeaderView, 10);
    }

    @Override
    public void teardownStickyHeaderView(View stickySectionHeaderView) {
        ViewCompat.setElevation(stickySectionHeaderView, 0);
    }

    /**
     * Under a StaggeredGridLayoutManager, header cells span the full width; other layout params
     * are left alone.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (isStickyHeader(holder.getLayoutPosition())) {
                StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) lp;
                sglp.setFullSpan(true);
            }
        }
    }

    /**
     * When empty, the backing list itself is returned; otherwise a new list with headers and
     * padding left out.
     */
    public List<ModuleInfo> getModules() {
        if (data.isEmpty()) {
            return data;
        } else {
            List<ModuleInfo> modules = new ArrayList<>();
            for (Object item : data) {
                if (isModule(item)) {
                    modules.add((ModuleInfo) item);
                }
            }

            return modules;
        }
    }

    /**
     * Finds the first module with this identifier and sends a count-only payload, so just its
     * badge redraws from the module's stored task count.
     */
    public void notifyItemTaskCount(@NonNull String identifier, int taskCount) {
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (isModule(item) && TextUtils.equals(((ModuleInfo) item).getIdentifier(), identifier)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(KEY_COUNT, true);
                notifyItemChanged(i, bundle);
                break;
            }
        }
    }

    /**
     * Ignores positions that are not modules. When the module sits directly under a header and the
     * next position is not a module, the header is removed too: data [H1, M1, H2, M2] at position
     * 1 removes index 0 twice (M1 having shifted down), leaving [H2, M2] and a two-item range
     * removal.
     */
    public synchronized void removeModule(int adapterPosition) {
        if (getItemViewType(adapterPosition) != VIEW_TYPE_MODULE) {
            return;
        }

        //剔除应用，要考虑一行只有一个应用并且有标签的情况
        if (adapterPosition > 0 && getItemViewType(adapterPosition + 1) != VIEW_TYPE_MODULE && getItemViewType(adapterPosition - 1) == VIEW_TYPE_CATEGORY) {
            data.remove(adapterPosition - 1);
            data.remove(adapterPosition - 1);
            notifyItemRangeRemoved(adapterPosition - 1, 2);
        } else {
            data.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
        }
    }

    /**
     * Module identifiers in display order, with headers skipped.
     */
    public String[] getSort() {
        List<String> sort = new ArrayList<>();
        for (Object item : data) {
            if (isModule(item)) {
                sort.add(((ModuleInfo) item).getIdentifier());
            }
        }

        return sort.toArray(new String[sort.size()]);
    }

    private boolean isModule(Object item) {
        return item != null && item instanceof ModuleInfo && !(item instanceof ModuleHeader);
    }

    private boolean isCategory(Object item) {
        return item != null && item instanceof ModuleHeader;
    }

    /**
     * Returns the live backing list; changes made through it are not announced to the view.
     */
    public List<ModuleInfo> getData() {
        return data;
    }

    /**
     * Headers and unknown types return -1, and tiles and empty cells return 1.
     */
    public int getItemSpanSize(int position) {
        if (getItemViewType(position) == VIEW_TYPE_CATEGORY) {
            return -1;
        } else if (getItemViewType(position) == VIEW_TYPE_MODULE) {
            return 1;
        } else if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            return 1;
        }
        return -1;
    }

    /**
     * Finds the first equal entry through indexOf and asks for a full rebind; nothing happens when
     * it is absent.
     */
    public void notifyItemChanged(ModuleInfo moduleInfo) {
        int index = getData().indexOf(moduleInfo);
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ModuleInfo data);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(V5AppModuleHolder holder);
    }

    /**
     * Told at each press start on a module tile.
     */
    public interface OnItemTouchListener{
        void onItemTouch(V5AppModuleHolder holder);
    }
}
