/*
 * Shows a list of modules grouped into sections, each led by a sticky header row that carries a
 * category name. setModules flattens the modules through handleData into itemList, one list of
 * Wrapper rows with headers and modules interleaved. getItemViewType reads each row's isHeader
 * flag so that onCreateViewHolder and onBindViewHolder pick the matching holder, and
 * isStickyHeader lets the sticky layout pin those same rows. notifyItemProgress later updates one
 * module in place and refreshes only its row, while taps on a module row, its button or its name
 * go to the listener set through setOnItemClickListener.
 */
package com.drarezo.app.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.log.MLog;
import com.drarezo.util.FileUtil;
import com.drarezo.utils.SModuleUIHelper;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.adapter.holder.AppListHolder;
import com.branoro.adapter.holder.AppListStickyHolder;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.commonui.widget.ProgressButton2;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders, StickyHeaders.ViewSetup {
    /**
     * View type codes from getItemViewType: 1 marks a header row and 0 a module row.
     */
    protected final static int VIEW_TYPE_CONTENT = 0;
    protected final static int VIEW_TYPE_HEADER = 1;
    String lastHeader = "";
    int headerCount = 0;
    int sectionFirstPosition = 0;
    private OnItemClickListener mOnItemClickListener;

    @McAspect
    private void moduleState(ModuleInfo moduleInfo, ProgressButton2 button2) {
        SModuleUIHelper.updateProgressButton(moduleInfo, button2);
    }

    /**
     * Rows in display order; obj holds a category name when isHeader is true and a ModuleInfo
     * otherwise, and binding and progress updates cast obj by that flag.
     */
    protected List<Wrapper> itemList = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_app_list_sticky_header, parent, false);
            return new AppListStickyHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_app_list, parent, false);
            return new AppListHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Wrapper wrapper = itemList.get(position);
        if (holder instanceof AppListStickyHolder) {
            AppListStickyHolder appStickyHolder = (AppListStickyHolder) holder;
            // A module with no category leaves a null name in its header wrapper, which shows as
            // an empty title.
            appStickyHolder.title.setText(wrapper.obj == null ? "" : wrapper.obj.toString());
        } else {
            final ModuleInfo moduleInfo = (ModuleInfo) wrapper.obj;
            final AppListHolder appHolder = (AppListHolder) holder;

            appHolder.itemView.setTag(moduleInfo.getIdentifier());
            appHolder.appname.setText(moduleInfo.getName());
            GlideUtil.loadModuleIcon(appHolder.icon, moduleInfo.getIcon());
            moduleState(moduleInfo, appHolder.button);
            // The size is multiplied by 1024 before FileUtil formats it, so a size of 2048 is
            // formatted from 2,097,152; a size of zero hides the label instead.
            appHolder.appsize.setText(FileUtil.convertFileSize(moduleInfo.getSize() * 1024));

            if (moduleInfo.getSize() == 0) {
                appHolder.appsize.setVisibility(View.GONE);
            } else {
                appHolder.appsize.setVisibility(View.VISIBLE);
            }

            // throttleFirst passes on only the first click in each 500 ms window, so quick
            // repeated taps reach the listener once.
            RxView.clicks(appHolder.button).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(appHolder.button, moduleInfo);
                }
            });

            RxView.clicks(appHolder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(appHolder.itemView, moduleInfo);
                }
            });

            RxView.clicks(appHolder.appname).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(appHolder.appname, moduleInfo);
                }
            });

            if (TextUtils.isEmpty(moduleInfo.getSummary())) {
                appHolder.appDesc.setVisibility(View.GONE);
            } else {
                appHolder.appDesc.setVisibility(View.VISIBLE);
                appHolder.appDesc.setText(moduleInfo.getSummary());
            }

            if (ModuleUIHelper.needUpdate(appHolder.itemView.getContext(), moduleInfo)) {
                appHolder.newVersion.setVisibility(View.VISIBLE);
            } else {
                appHolder.newVersion.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * A null or empty list returns early and leaves the current rows on screen; otherwise every
     * row is rebuilt from scratch and the whole list is redrawn.
     */
    public void setModules(final List<ModuleInfo> modules) {
        if (modules == null || modules.isEmpty()) {
            return;
        }
        itemList.clear();
        lastHeader = null;
        sectionFirstPosition = 0;
        headerCount = 0;
        handleData(modules);

        notifyDataSetChanged();
    }

    /**
     * Adds a module row for each module while index counts the position that row will have once
     * headers are in, reserving a header slot whenever the category differs from the previous
     * module's. With A and B in category X and C in Y, X reserves 0, A gets 0, B gets 2, and C
     * gets 3 after reserving 3 for Y. Only neighbours are compared, so a category that returns
     * later gets a second header.
     */
    protected void handleData(List<ModuleInfo> modules) {
        Iterator it = modules.iterator();
        int index = 0;
        SparseArray<String> categorys = new SparseArray<>();

        ModuleInfo moduleInfo;
        String first = null;
        while (it.hasNext()) {
            moduleInfo = (ModuleInfo) it.next();
            itemList.add(new Wrapper(index, false, moduleInfo));
            // The first module's category opens section 0.
            if (index == 0) {
                first = moduleInfo.getCategoryName();
                categorys.put(0, moduleInfo.getCategoryName());
                index++;//header
            } else if (!TextUtils.equals(first, moduleInfo.getCategoryName())) {
                first = moduleInfo.getCategoryName();
                categorys.put(index, first);
                index++;
            }
            index++;
        }

        // SparseArray keys come back in ascending order, so headers go in front to back and each
        // insert shifts later rows into the counted slots: [A,B,C] becomes [X,A,B,C] and then
        // [X,A,B,Y,C].
        for (int i = 0; i < categorys.size(); i++) {
            int key = categorys.keyAt(i);
            itemList.add(categorys.keyAt(i), new Wrapper(key, true, categorys.get(key)));
        }
    }

    /**
     * Checks isHeader before the cast, so header rows are skipped. At the first module whose
     * identifier matches the event's id, it copies in the event's state and progress and refreshes
     * that row alone; an unmatched id changes nothing.
     */
    public void notifyItemProgress(RefreshModuleProgressEvent event) {
        for (int i = 0; i < itemList.size(); i++) {
            Wrapper wrapper = itemList.get(i);
            if (!wrapper.isHeader && TextUtils.equals(((ModuleInfo) wrapper.obj).getIdentifier(), event.getModuleId())) {
                ModuleInfo moduleInfo = (ModuleInfo) wrapper.obj;
                moduleInfo.setState(event.getState());
                moduleInfo.setDisplayType(2);
                moduleInfo.setTag(event.getProgress());

                // When the new state is 3, the current build number is also stored as the old one.
                if (moduleInfo.getState() == 3) {
                    moduleInfo.setOldBuildNo(moduleInfo.getBuildNo());
                }

                MLog.d(String.format(Locale.getDefault(), "%s notify index:%d,state:%d,progress:%d;", moduleInfo.getName(), i, event.getState(), event.getProgress()));
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions fall back to the base adapter, which returns 0 and so reads as a
        // module row.
        if (position >= 0 && position < itemList.size()) {
            boolean isHeader = itemList.get(position).isHeader;
            return isHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_CONTENT;
        }
        return super.getItemViewType(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public boolean isStickyHeader(int i) {
        return i < getItemCount() && getItemViewType(i) == VIEW_TYPE_HEADER;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ModuleInfo moduleInfo);
    }

    @Override
    public void setupStickyHeaderView(View stickyHeader) {
        // A pinned header gets an elevation of 5 so it draws above the scrolling rows; teardown
        // sets it back to 0.
        ViewCompat.setElevation(stickyHeader, 5.0f);
    }

    @Override
    public void teardownStickyHeaderView(View stickyHeader) {
        ViewCompat.setElevation(stickyHeader, 0);
    }

    protected final static class Wrapper {
        public int sectionFirstPosition;
        public boolean isHeader;
        public Object obj;

        public Wrapper(int sectionFirstPosition, boolean isHeader, Object obj) {
            this.sectionFirstPosition = sectionFirstPosition;
            this.isHeader = isHeader;
            this.obj = obj;
        }
    }
}
