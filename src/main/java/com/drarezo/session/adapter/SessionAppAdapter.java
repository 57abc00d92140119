/*
 * Shows module shortcuts from history entries followed by a single more item. setData copies the
 * entries and always appends a null, and getItemViewType treats the last position as TYPE_MORE by
 * its index rather than by that null. A tap on a module reports its ModuleInfo and position to
 * OnItemClick; a tap on the more item calls onMoreClick.
 */
package com.drarezo.session.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarezo.session.adapter.holder.SessionAppHolder;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;

import java.util.ArrayList;
import java.util.List;

public class SessionAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_MODULE = 0;
    private static final int TYPE_MORE = 1;
    private Context context;
    private List<ModuleHistoryInfo> list;
    private OnItemClick onItemClick;

    public SessionAppAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_session_app_item, parent, false);
        return new SessionAppHolder(view);

    }

    @Override
    public int getItemViewType(int position) {
        // For example, three entries become four items after setData: positions 0 to 2 are modules
        // and 3 is the more item; with no entries, position 0 alone is the more item.
        if (position != getItemCount() - 1) {
            return TYPE_MODULE;
        } else {
            return TYPE_MORE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_MODULE) {
            SessionAppHolder sessionAppHolder = (SessionAppHolder) holder;
            ModuleHistoryInfo module = getData().get(position);
            // A history entry with no module clears the recycled view.
            if (module == null || module.getModule() == null) {
                sessionAppHolder.itemView.setTag(null);
                sessionAppHolder.name_tv.setText(null);
                sessionAppHolder.icon_iv.setImageDrawable(null);
                sessionAppHolder.itemView.setOnClickListener(null);
                return;
            }
            final ModuleInfo moduleInfo = module.getModule();
            // The tag carries the module identifier for the bound view; the null branch above
            // clears it so a recycled view holds no stale identifier.
            sessionAppHolder.itemView.setTag(moduleInfo.getIdentifier());
            sessionAppHolder.name_tv.setText(moduleInfo.getName());
            GlideUtil.loadModuleIcon(sessionAppHolder.icon_iv, moduleInfo.getIcon());
            holder.itemView.setOnClickListener(view -> {
                if (onItemClick != null) {
                    // The position is the one from this bind and is not updated if items move
                    // later.
                    onItemClick.onItemClick(moduleInfo,  position);
                }
            });
        } else if (holder.getItemViewType() == TYPE_MORE) {
            SessionAppHolder sessionAppHolder = (SessionAppHolder) holder;
            // The more item always shows the fixed icon and label, whatever the list holds.
            GlideUtil.loadFromResId(sessionAppHolder.icon_iv, R.drawable.p_session_pull_app_more);
            sessionAppHolder.name_tv.setText(R.string.p_session_more);
            sessionAppHolder.itemView.setOnClickListener(view -> {
                if (onItemClick != null) {
                    onItemClick.onMoreClick();
                }
            });
        }
    }

    private List<ModuleHistoryInfo> getData() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * Replaces the contents and does not notify the adapter; the null appended last becomes the
     * more item.
     */
    public void setData(List<ModuleHistoryInfo> data) {
        getData().clear();
        if (data != null && !data.isEmpty()) {
            getData().addAll(data);
        }
        getData().add(null);
    }

    public interface OnItemClick {
        void onItemClick(ModuleInfo data, int position);

        void onMoreClick();
    }
}
