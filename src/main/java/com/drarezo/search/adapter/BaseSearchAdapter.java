/*
 * Lays out one category of search results in a RecyclerView as an optional header row, data rows
 * and an optional footer row. Row counts and view types come from the data list and the showHeader
 * and showFooter flags. Subclasses create ITEM holders and fill rows through the bind hooks, which
 * onBindViewHolder picks by holder class. The data-changing methods compare row counts before and
 * after to send range notifications, and one listener receives item and footer taps.
 */
package com.drarezo.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.search.SearchEnv;
import com.branoro.connect.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The cap on data rows when the footer is on; the footer's icon and description are visible
     * only when the data exceeds it.
     */
    public static final int MAX_VISIBLE_ITEM = 3;
    public static final int HEADER = 0;
    public static final int ITEM = 1;
    public static final int FOOTER = 2;
    protected OnItemClickListener<T> mOnItemClickListener;

    protected List<T> data;
    protected SearchEnv env;
    protected boolean showHeader = false;
    protected boolean showFooter = false;
    private String keyword;

    /**
     * A null list turns both the header and the footer on and starts from an empty list. A
     * non-null list is kept by reference, with both flags left off.
     */
    public BaseSearchAdapter(List<T> data, @NonNull SearchEnv env) {
        if (data == null) {
            showHeader = true;
            showFooter = true;
            this.data = new ArrayList<>();
        } else {
            this.data = data;
        }
        this.env = env;
    }

    @Override
    @CallSuper
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            return new TitleHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.p_search_recycler_item_category_title, parent, false));
        } else if (viewType == FOOTER) {
            return new FooterHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.p_search_recycler_item_category_footer, parent, false));
        } else {
            throw new IllegalArgumentException("Not support viewType");
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class, not by view type, so an ITEM holder that doesn't extend
        // ItemHolder gets no binding.
        if (holder instanceof TitleHolder) {
            onBindTitleHolder((TitleHolder) holder, position);
        } else if (holder instanceof FooterHolder) {
            onBindFooterHolder((FooterHolder) holder, position);
        } else if (holder instanceof ItemHolder) {
            onBindItemHolder((ItemHolder) holder, position);
        }
    }


    protected void onBindItemHolder(@NonNull ItemHolder holder, int position) {

    }

    protected void onBindTitleHolder(@NonNull TitleHolder holder, int position) {

    }

    @CallSuper
    protected void onBindFooterHolder(@NonNull FooterHolder holder, int position) {
        // With 3 or fewer items every item already fits, so the footer's icon and description are
        // hidden; with 4 or more they are shown.
        if (data == null || data.size() <= MAX_VISIBLE_ITEM) {
            holder.description.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (BaseSearchAdapter.this.mOnItemClickListener != null) {
                BaseSearchAdapter.this.mOnItemClickListener.onFooterClick();
            }
        });
    }

    @Override
    @CallSuper
    public int getItemCount() {
        // An empty list yields no rows at all, so neither the header nor the footer appears on its
        // own.
        if (data == null || data.isEmpty()) {
            return 0;
        }
        int count = data.size();
        if (showHeader) {
            count++;
        }
        // With a footer, only a header, the footer and at most MAX_VISIBLE_ITEM items are shown
        if (showFooter) {
            // The footer count adds 1 for the footer and 1 more when the header is on. For example,
            // 10 items with a header give min(10,3)+2 = 5 rows.
            count = Math.min(data.size(), MAX_VISIBLE_ITEM) + (showHeader ? 2 : 1);
        }
        return count;
    }

    @Override
    @CallSuper
    public int getItemViewType(int position) {
        // The footer position comes from getItemCount, so it lands on the last row even when the
        // cap leaves out data rows.
        if (showHeader && position == 0) {
            return HEADER;
        }
        if (showFooter && position == getItemCount() - 1) {
            return FOOTER;
        }
        return ITEM;
    }

    public T getItem(int position) {
        // Converts an adapter row to a data index by removing the header offset; with the header
        // on, row 1 gives index 0.
        if (showHeader) {
            position -= 1;
        }
        return data.get(position);
    }

    public void addData(List<T> data) {
        // Counts are taken before and after in adapter rows, including the header, footer and cap.
        int nowCount = getItemCount();
        // Null or empty input changes nothing and sends no notification.
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
            int newCount = getItemCount();
            // Every row that already existed is reported changed, because with the cap the shown
            // items and the footer's visibility can shift; added rows are reported as inserted
            // after them. With header and footer on, 2 items give 4 rows, and adding 5 gives
            // min(7,3)+2 = 5, so rows 0 to 3 change and one row is inserted at 4.
            notifyItemRangeChanged(0, nowCount);
            if (newCount > nowCount) {
                notifyItemRangeInserted(nowCount, newCount - nowCount);
            }
        }
    }

    public void replaceData(List<T> data) {
        int nowCount = getItemCount();
        // The list is cleared in place, so a list handed to the constructor is emptied too.
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        int newCount = getItemCount();
        // Rows present both before and after are reported changed, and the difference is removed
        // or inserted at the tail; starting from zero rows, only an insert is sent.
        if (nowCount > 0) {
            if (nowCount > newCount) {
                notifyItemRangeChanged(0, newCount);
                notifyItemRangeRemoved(newCount, nowCount - newCount);
            } else if (nowCount == newCount) {
                notifyItemRangeChanged(0, newCount);
            } else {
                notifyItemRangeChanged(0, nowCount);
                notifyItemRangeInserted(nowCount, newCount - nowCount);
            }
        } else {
            if (newCount > 0) {
                notifyItemRangeInserted(0, newCount);
            }

        }
    }

    public void clear() {
        // The row count is taken before clearing, since getItemCount returns 0 afterwards.
        int count = getItemCount();
        if (count > 0) {
            data.clear();
            notifyItemRangeRemoved(0, count);
        }
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {

        /**
         * Only onItemClick and onItemSelect must be implemented; check changes and footer taps
         * default to doing nothing.
         */
        default void onCheckChange(ItemHolder itemHolder, SelectedItem item, boolean checked) {

        }

        void onItemClick(ItemHolder itemHolder, T item);

        void onItemSelect(ItemHolder itemHolder, SelectedItem item);

        default void onFooterClick() {
        }
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        public TextView title;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(com.saicmotor.eapp.R.id.description)
        public TextView description;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
