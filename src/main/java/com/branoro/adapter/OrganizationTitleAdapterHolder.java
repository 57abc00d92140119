/*
 * RecyclerView adapter that draws a row of OrganizationNode titles and passes item clicks to an
 * optional listener. setData swaps in a copy of the given nodes, and onBindViewHolder shows the
 * node name or a fixed string when the name is empty. It also hides the arrow on the first item
 * and shows the line only on the last. The list methods do not notify the RecyclerView, so data
 * changes appear only after a notify call.
 */
package com.branoro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.connect.R;
import com.branoro.model.OrganizationNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrganizationTitleAdapterHolder extends RecyclerView.Adapter<OrganizationTitleAdapterHolder.ViewHolder>{
    Context context;
    private List<OrganizationNode> mNodeList;

    public OrganizationTitleAdapterHolder(Context context){
        this.context = context;
        mNodeList = new ArrayList<>();
    }

    public void setData(Collection<OrganizationNode> nodeList) {
        // Copies the nodes into this adapter's own list; null leaves it empty.
        mNodeList.clear();
        if(nodeList != null){
            mNodeList.addAll(nodeList);
        }
    }

    public void clearData() {
        mNodeList.clear();
    }

    public List<OrganizationNode> getData() {
        // Returns the live backing list, not a copy.
        return this.mNodeList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv;
        View arrow;
        View line;
        public ViewHolder(View itemView) {
            super(itemView);
            title_tv = (TextView)itemView.findViewById(R.id.title_tv);
            arrow = itemView.findViewById(R.id.arrow);
            line = itemView.findViewById(R.id.line);
            // The listener field is read at click time, so one set after the holders are made
            // still fires. getAdapterPosition can be RecyclerView.NO_POSITION (-1) during layout
            // changes, and that value is passed on unchanged.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(v,getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public OrganizationTitleAdapterHolder.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_organization_title_list_item, parent, false);
        // Replaces the inflated params so each item is as wide as its content and fills the
        // parent's height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrganizationTitleAdapterHolder.ViewHolder holder, int position) {
        OrganizationNode organizationNode = mNodeList.get(position);
        if(organizationNode != null){
            // A null or empty name falls back to the R.string.midea resource.
            if (TextUtils.isEmpty(organizationNode.getName())) {
                holder.title_tv.setText(context.getString(R.string.midea));
            } else {
                holder.title_tv.setText(organizationNode.getName());
            }

            // With three nodes, position 0 gets no arrow while positions 1 and 2 get one. Only
            // position 2 is the bottom item, so only it shows the line.
            boolean isBottom = (getItemCount() - 1) == position;
            // 第一个节点不需要箭头
            holder.arrow.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.line.setVisibility(isBottom ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mNodeList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v,int position);
    }

    public void setOnItemClickListener(OrganizationTitleAdapterHolder.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Null until setOnItemClickListener is called; clicks are then ignored.
     */
    private OrganizationTitleAdapterHolder.OnItemClickListener onItemClickListener;


}
