/*
 * Shows comments in a RecyclerView, with an optional first row that shows the total count
 * formatted into a string resource. The header flag does three things: getItemViewType uses it to
 * choose the row layout, getItem uses it to shift positions by one, and getItemCount adds the
 * header row only when at least one comment exists. setList replaces the list and redraws
 * everything, while addList appends and reports only the inserted range.
 */
package com.drarezo.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drarezo.mam.model.Comment;
import com.drarezo.util.TimeUtil;
import com.branoro.adapter.holder.AppCommentHolder;
import com.branoro.adapter.holder.SearchResultHolder;
import com.branoro.connect.R;

import java.util.ArrayList;
import java.util.List;

public class AppCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int VIEW_TYPE_HEADER = 0;
    protected static final int VIEW_TYPE_CONTENT = 1;
    /**
     * Set only by the constructor; the no-argument constructor leaves it false, so there is no
     * header row and positions map straight to comments.
     */
    private boolean needHeader = false;

    private List<Comment> mCommentList = new ArrayList<>();
    /**
     * Read only when the header row is bound, so a new value appears once the header is rebound.
     */
    private int total;

    public AppCommentAdapter(boolean needHeader) {
        this.needHeader = needHeader;
    }

    public AppCommentAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new SearchResultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_search_result_header, parent, false));
        } else {
            return new AppCommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_app_comment, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchResultHolder) {
            ((SearchResultHolder) holder).label.setText(holder.itemView.getContext().getString(R.string.comment_count_format, total));
            return;
        }
        AppCommentHolder commentHolder = (AppCommentHolder) holder;
        Comment item = getItem(position);
        commentHolder.name.setText(item.getModifiedUserName());
        commentHolder.comment.setText(item.getComment());
        commentHolder.time.setText(TimeUtil.transformMessageTime2(holder.itemView.getContext(), item.getUpdateTime()));

    }

    private Comment getItem(int position) {
        // With a header, row 1 maps to comment 0; for 3 comments the rows are 0 to 3, and row 3
        // reads index 2.
        if (needHeader) return mCommentList.get(position - 1);
        return mCommentList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && needHeader) return VIEW_TYPE_HEADER;
        return VIEW_TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        if (needHeader) {
            // An empty list gives zero rows, so the header stays hidden until at least one comment
            // exists.
            return mCommentList.size() == 0 ? 0 : mCommentList.size() + 1;
        }
        return mCommentList.size();
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<Comment> list) {
        // Keeps the caller's list object itself, so later addList calls append into that same
        // list.
        this.mCommentList = list;
        notifyDataSetChanged();
    }

    public void addList(List<Comment> list) {
        int count = getItemCount();
        mCommentList.addAll(list);
        // The range is measured in adapter rows, so the header offset and a newly shown header are
        // both included.
        notifyItemRangeInserted(count, getItemCount() - count);
    }
}
