/*
 * Shows module search results as rows inside the base adapter's header, item and footer layout.
 * Item rows are inflated here and bound with the module icon and a name whose keyword matches are
 * colored. Header and footer rows are created and bound by the base adapter, and this class then
 * sets their app-specific text. A tap on an item row passes the holder and its module to the
 * adapter's listener when one is set.
 */
package com.drarezo.search.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.search.SearchEnv;
import com.drarezo.util.StringUtils;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.model.ModuleInfo;

import java.util.List;

public class AppSearchAdapter extends BaseSearchAdapter<ModuleInfo> {

    public AppSearchAdapter(List<ModuleInfo> data, @NonNull SearchEnv env) {
        super(data, env);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only ITEM rows get the app-specific layout; HEADER and FOOTER fall through to the base,
        // which throws on any other type.
        if (viewType == ITEM) {
            return new ItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.p_search_recycler_item_group, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    protected void onBindTitleHolder(@NonNull TitleHolder holder, int position) {
        super.onBindTitleHolder(holder, position);
        holder.title.setText(R.string.p_search_tab_app);
    }

    @Override
    protected void onBindFooterHolder(@NonNull FooterHolder holder, int position) {
        super.onBindFooterHolder(holder, position);
        holder.description.setText(R.string.p_search_view_more_app);
    }

    @Override
    protected void onBindItemHolder(@NonNull BaseSearchAdapter.ItemHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // getItem shifts the position back by one when the header is shown, so row 1 maps to the
        // first module.
        ModuleInfo moduleInfo = getItem(position);
        GlideUtil.loadModuleIcon(itemHolder.avatar, moduleInfo.getIcon());
        CharSequence displayName = StringUtils.setKeywordColor(itemHolder.itemView.getContext(), moduleInfo.getName()
                , getKeyword(), com.lemon.live.R.color.A06);
        itemHolder.name.setText(displayName);
        // The listener is read when the tap happens, not at bind time, so a listener set after
        // binding still receives taps.
        itemHolder.itemView.setOnClickListener(v -> {
            if (AppSearchAdapter.this.mOnItemClickListener != null) {
                AppSearchAdapter.this.mOnItemClickListener.onItemClick(holder, moduleInfo);
            }
        });
    }

    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {

        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;

        @BindView(com.branoro.wrap.R.id.name)
        TextView name;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
