/*
 * Lists group members with an avatar, name, position and a role badge. The owner gets an orange
 * badge, managers a green one and other members none. The list arrives through setList, which does
 * not notify, so the caller must trigger a refresh. The holder looks up more views than a bind
 * uses, and the checkbox is always hidden here.
 */
package com.drarezo.session.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarezo.im.api.model.Member;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.model.GroupMemberSortModel;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class GroupManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Null until setList is called; getItemCount then reports 0, so no bind reads it.
     */
    private List<GroupMemberSortModel> list;

    public GroupManagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_group_member_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyHolder holder = (MyHolder) viewHolder;
        // Hidden on every bind, so no row shows a selection box.
        holder.checkbox.setVisibility(View.GONE);
        GroupMemberSortModel model = list.get(i);
        Member member = model.getMember();
        GlideUtil.createContactHead(holder.icon_iv, member.getAccount());
        // The owner is checked first, so a member flagged both as owner and as manager shows the
        // owner badge.
        if (member.isOwner()) {
            holder.note_tv.setBackgroundResource(R.drawable.shape_orange_round);
            holder.note_tv.setText(R.string.member_type_owner);
            holder.note_tv.setVisibility(View.VISIBLE);
            holder.note_tv.setTextColor(ContextCompat.getColor(context, R.color.Y06));
        } else if (member.isManager()) {
            holder.note_tv.setBackgroundResource(R.drawable.shape_green_round);
            holder.note_tv.setText(R.string.member_type_admin);
            holder.note_tv.setVisibility(View.VISIBLE);
            holder.note_tv.setTextColor(ContextCompat.getColor(context, R.color.G06));
        } else {
            // Hidden explicitly because a recycled holder may still show a badge from an earlier
            // row.
            holder.note_tv.setVisibility(View.GONE);
        }
        holder.name_tv.setText(model.getSortModel().getName());
        holder.subtitle_tv.setText(model.getSortModel().getPositionName());
        // The cast requires action_layout's parent to be a RelativeLayout; the margin is reset to
        // 15dp on each bind.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.actionLayout.getLayoutParams();
        layoutParams.rightMargin = SizeUtils.dp2px(context, 15);
        holder.actionLayout.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void setList(List<GroupMemberSortModel> list) {
        // Stores the reference without notifying, so changes show only after the caller calls a
        // notify method.
        this.list = list;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the adapter.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        McCheckBox checkbox;
        TextView note_tv, delete_member, set_admin, name_tv,subtitle_tv;
        ImageView icon_iv;
        View member_layout;
        LinearLayout right_ll;
        LinearLayout actionLayout;

        public MyHolder(View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            subtitle_tv = itemView.findViewById(R.id.subtitle_tv);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            checkbox = itemView.findViewById(R.id.checkbox);
            note_tv = itemView.findViewById(R.id.note_tv);
            right_ll = itemView.findViewById(R.id.item_right_ll);
            delete_member = itemView.findViewById(R.id.delete_member);
            set_admin = itemView.findViewById(R.id.set_admin);
            member_layout = itemView.findViewById(R.id.member_layout);
            actionLayout = (LinearLayout) itemView.findViewById(R.id.action_layout);
        }
    }

}
