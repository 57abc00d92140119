/*
 * Holds an ordered list of organization nodes and shows one item per node, each with a click
 * callback. add appends a department and remove(position) cuts the list back to that item, both
 * with fine-grained change notifications; setData and clearData replace the list without
 * notifying, so the caller must refresh the view. Styling depends on position: the first item has
 * no arrow and a 15dp left margin, and the last item is drawn in a highlight color.
 */
package com.drarezo.contacts.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarezo.util.SizeUtils;
import com.branoro.connect.R;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrganizationTitleAdapter extends RecyclerView.Adapter<OrganizationTitleAdapter.ViewHolder> {

    private List<OrganizationNode> mNodeList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setData(Collection<OrganizationNode> list) {
        mNodeList.clear();
        if (list != null) {
            mNodeList.addAll(list);
        }
    }

    public void clearData() {
        mNodeList.clear();
    }


    public List<OrganizationNode> getData() {
        return mNodeList;
    }

    /**
     * Keeps items 0 to position and drops the rest, doing nothing for a list of one item or fewer
     * or when position is already last. Example: 5 items and position 1 give newSize 3, keep items
     * 0 and 1, report three removals starting at 2, and rebind item 1 so it takes the last-item
     * color.
     */
    public void remove(int position) {
        if (mNodeList.size() <= 1) {
            return;
        }
        if (position == mNodeList.size() - 1) {
            return;
        }
        final int newSize = mNodeList.size() - 1 - position;
        // subList returns a view backed by the old list, and mNodeList now refers to that view.
        mNodeList = mNodeList.subList(0, position + 1);
        notifyItemRangeRemoved(position + 1, newSize);
        notifyItemChanged(position);
    }


    /**
     * The previous item is rebound so it loses the last-item color, which now belongs to the new
     * item.
     */
    public void add(OrganizationDepart dept) {
        int position = mNodeList.size();
        mNodeList.add(dept);
        notifyItemInserted(position);
        notifyItemChanged(position - 1);
    }

    /**
     * Positions outside the list give null instead of an exception.
     */
    public OrganizationNode getItem(int position) {
        if (position < mNodeList.size() && position > -1) {
            return mNodeList.get(position);
        } else {
            return null;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_organization_title_list_item, parent, false);
        // Replaces the layout's own params so each item wraps its content width and fills the
        // parent's height.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrganizationNode node = mNodeList.get(position);
        // An empty name falls back to a fixed string resource.
        if (TextUtils.isEmpty(node.getName())) {
            holder.title_tv.setText(holder.itemView.getContext().getString(R.string.midea));
        } else {
            holder.title_tv.setText(node.getName());
        }
        boolean isLast = getItemCount() - 1 == position;
        holder.arrow.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.title_tv.getLayoutParams();
        layoutParams.leftMargin = SizeUtils.dp2px(holder.title_tv.getContext(), position == 0 ? 15 : 0);
        holder.title_tv.setLayoutParams(layoutParams);
        holder.title_tv.setTextColor(isLast ? 0xFF29CC7A : 0xFF333333);

        // The position is read at click time through getAdapterPosition because add and remove
        // shift items without rebinding all of them; the node is the one captured when this item
        // was bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), node);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNodeList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv;
        View line;
        View arrow;

        /**
         * Views are looked up once by id here and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            title_tv = (TextView) itemView.findViewById(com.branoro.wrap.R.id.title_tv);
            arrow = itemView.findViewById(com.branoro.wrap.R.id.arrow);
            line = itemView.findViewById(R.id.line);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public abstract void onItemClick(View view, int position, OrganizationNode node);
    }

}
