/*
 * Shows gifts in a RecyclerView, each row with the gift name and a picture that Glide loads from
 * giftPic. When a listener is set, every bind installs fresh click and long-click handlers on the
 * row. A click reports the row's layout position together with the gift type read from the data
 * list at that moment. setData swaps the list without notifying, so the caller must refresh the
 * view afterwards.
 */
package com.lemon.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lemon.live.R;
import com.lemon.live.entity.GiftDefine;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> {
    private OnRecyclerViewItemListener mOnRecyclerViewItemListener;

    private Context mContext;
    private List<GiftDefine> data;
    private LayoutInflater inf;// 布局装载器对象
    private boolean isCompleteFill = false;
    /**
     * Keeps the context for Glide and builds the inflater once; the list is held by reference, not
     * copied.
     */
    public GiftAdapter(Context mContext, List<GiftDefine> data) {
        this.mContext = mContext;
        this.data = data;

        inf = LayoutInflater.from(mContext);// 创建Inflater对象
    }

    /**
     * 设置RecyclerView的点击事件和长按事件
     *
     * @param mOnRecyclerViewItemListener 接口回调
     */
    public void setOnRecyclerViewItemListener(OnRecyclerViewItemListener mOnRecyclerViewItemListener) {
        this.mOnRecyclerViewItemListener = mOnRecyclerViewItemListener;
    }

    public void setData(List<GiftDefine> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = inf.inflate(R.layout.rv_gift_item, parent, false);
        // 实例化viewholder
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null) return;
        // Handlers are attached only when a listener exists at bind time, so a listener set later
        // reaches only rows bound after it; each bind replaces the row's previous handlers.
        if (mOnRecyclerViewItemListener != null) {
            itemOnClick(holder);
            itemOnLongClick(holder);
        }
        holder.textView.setText(data.get(position).giftName);
        Glide.with(mContext).load(data.get(position).giftPic).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_gift);
            imageView = (ImageView) view.findViewById(R.id.img_gift);
        }
    }
    
    /**
     * item点击事件
     *
     * @param holder ViewHolder
     */
    private void itemOnClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so a recycled
                // holder reports the row it currently shows.
                int position = holder.getLayoutPosition();
                mOnRecyclerViewItemListener.onItemClickListener(holder.itemView, position, data.get(position).giftType);
            }
        });
    }

    /**
     * 长按事件
     *
     * @param holder ViewHolder
     */
    private void itemOnLongClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getLayoutPosition();

                mOnRecyclerViewItemListener.onItemLongClickListener(holder.itemView, position);
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });
    }

    /**
     * RecyclerView的item的Click接口
     */
    public interface OnRecyclerViewItemListener {
        void onItemClickListener(View view, int position, int giftType);

        void onItemLongClickListener(View view, int position);
    }
}
