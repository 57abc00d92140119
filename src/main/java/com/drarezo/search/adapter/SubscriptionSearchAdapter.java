/*
 * Lists subscription search results with an icon, a highlighted title and a subscribe button, plus
 * a title row and a view-more footer from the base adapter. Row taps and subscribe taps both go to
 * the base adapter's item listener. Subscribe taps reach it through a wider listener interface.
 */
package com.drarezo.search.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.search.SearchEnv;
import com.drarezo.util.StringUtils;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.serviceno.info.ServiceInfo;

import java.util.List;

public class SubscriptionSearchAdapter extends BaseSearchAdapter<ServiceInfo> {

    public SubscriptionSearchAdapter(List<ServiceInfo> items, @NonNull SearchEnv showFilter) {
        super(items, showFilter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 1 is a result item row
        if (viewType == 1) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_subscription, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindTitleHolder(@NonNull TitleHolder holder, int position) {
        // Base binding runs before the title text is set.
        super.onBindTitleHolder(holder, position);
        holder.title.setText(R.string.p_search_tab_subscriptions);
    }

    @Override
    protected void onBindFooterHolder(@NonNull FooterHolder holder, int position) {
        // Base footer binding runs first, and the text then points the user to more subscriptions.
        super.onBindFooterHolder(holder, position);
        holder.description.setText(R.string.p_search_view_more_subscription);
    }

    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {

        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(com.branoro.wrap.R.id.btn_subscribe)
        public Button btnSubscribe;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSubscriptionItemClickListener extends OnItemClickListener<ServiceInfo> {
        /**
         * Callback for the subscribe button; the adapter's listener must implement this interface
         * for subscribe taps, because it is cast without a check.
         */
        void onSubscriptBtnClick(ItemHolder holder, ServiceInfo item);
    }

    @Override
    protected void onBindItemHolder(@NonNull BaseSearchAdapter.ItemHolder holder, int position) {
        ItemHolder finalHolder = (ItemHolder) holder;
        ServiceInfo item = getItem(position);
        // The default service icon shows while the icon loads, and the profile transform shapes
        // the loaded image.
        GlideApp.with(finalHolder.avatar)
                .load(item.getIcon())
                .placeholder(R.drawable.p_session_default_sn)
                .transform(GlideUtil.createProfileTransform(finalHolder.itemView.getContext()))
                .into(finalHolder.avatar);
        // The title gets the search keyword coloured.
        finalHolder.name.setText(StringUtils.setKeywordColor(finalHolder.itemView.getContext(), item.getTitle(), getKeyword(), com.lemon.live.R.color.A06));
        finalHolder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder, item);
            }
        });
        // The button shows only for services not yet subscribed, and its visibility is set again
        // on every bind because holders are recycled.
        if (!item.isHasSubed()) {
            finalHolder.btnSubscribe.setVisibility(View.VISIBLE);
        } else {
            finalHolder.btnSubscribe.setVisibility(View.GONE);
        }
        // Example: with a listener that only implements OnItemClickListener, a subscribe tap
        // throws ClassCastException; with no listener the tap is ignored.
        finalHolder.btnSubscribe.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                ((OnSubscriptionItemClickListener) mOnItemClickListener).onSubscriptBtnClick(finalHolder, item);
            }
        });
    }

}
