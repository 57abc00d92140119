/*
 * Shows group members as a list of heads, each item opening that member, with an optional trailing
 * add item for the group owner. setData copies the given members into the adapter's own list and
 * appends a null entry when isOwner is true; getItemViewType turns any null entry into TYPE_MORE.
 * Both item kinds share one layout and holder class, and their clicks reach OnItemClick through a
 * 500 ms throttle.
 */
package com.drarezo.session.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.im.api.model.Member;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.widget.itemtouch.ItemTouchHelperViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GroupSettingMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_MODULE = 0;
    private static final int TYPE_MORE = 1;
    private Context context;
    private List<Member> list;
    private OnItemClick onItemClick;

    public GroupSettingMemberAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.p_session_group_setting_member_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry anywhere, including one inside the caller's data, is shown as the add item.
        if(getData().get(position)==null){
            return TYPE_MORE;
        }else{
            return TYPE_MODULE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The view type is read from the holder, which was bound for this position's type by
        // getItemViewType.
        if(holder.getItemViewType() == TYPE_MODULE){
            MyHolder myHolder = (MyHolder) holder;
            final Member member = getData().get(position);
            GlideUtil.createContactHead(myHolder.icon_iv, member.getAccount());

            // throttleFirst passes the first click and drops the rest for 500 ms, so a quick
            // double tap opens the member once; the position handed on is the one from this bind.
            RxView.clicks(myHolder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(member, position);
                    }
                }
            });
        }else if(holder.getItemViewType() == TYPE_MORE){
            MyHolder myHolder = (MyHolder) holder;
            GlideUtil.loadFromResId(myHolder.icon_iv, R.drawable.mc_icon_new_add);
            // The add item shows a fixed icon and reports only onMoreClick, with no member or
            // position.
            RxView.clicks(myHolder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (onItemClick != null) {
                        onItemClick.onMoreClick();
                    }
                }
            });
        }
    }


    /**
     * Also reacts to item touch helper callbacks: the item turns grey while selected and gets the
     * list selector back when cleared.
     */
    private class MyHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        public AppCompatImageView icon_iv;

        public MyHolder(View itemView) {
            super(itemView);
            icon_iv = (AppCompatImageView) itemView.findViewById(com.branoro.wrap.R.id.icon_iv);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(0xFFCCCCCC);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(com.lemon.live.R.drawable.selector_list_item);
        }
    }

    /**
     * Creates the list on first use, so item count and binding never see a null list.
     */
    private List<Member> getData(){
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
     * Replaces the contents and does not notify the adapter. For example, three members with
     * isOwner true give four items, the last being the add item; with isOwner false they give
     * three.
     */
    public void setData(List<Member> data, boolean isOwner){
        getData().clear();
        if (data != null && !data.isEmpty()) {
            getData().addAll(data);
        }
        if(isOwner){
            getData().add(null);
        }
    }

    public interface OnItemClick {
        void onItemClick(Member data, int position);

        void onMoreClick();
    }
}
