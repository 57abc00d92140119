/*
 * Lists matching group members, already wrapped as MemberSelectedItem, each with avatar, role
 * label and an optional position line. Binding picks an owner or admin label from the member's
 * role, shows the position subtitle only when a user record exists, and shows a checkbox when the
 * SearchEnv is in multiple mode. Taps are handled only while a listener is set. In multiple mode a
 * tap sets the checkbox against env's selected set and reports the change, single mode passes the
 * item straight to env.setResult, and non-selecting mode reports a plain click.
 */
package com.drarezo.search.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.item.MemberSelectedItem;
import com.drarezo.search.SearchEnv;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.OrgUtils;

import java.util.List;

public class GroupMemberSearchAdapter extends BaseSearchAdapter<MemberSelectedItem> {

    public GroupMemberSearchAdapter(List<MemberSelectedItem> list, @NonNull SearchEnv env) {
        super(list, env);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1 = item view type
        if (viewType == 1) {
            return new ItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.p_search_recycle_item_group_member, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindItemHolder(@NonNull final BaseSearchAdapter.ItemHolder holder, final int position) {
        ItemHolder hd = (ItemHolder) holder;
        MemberSelectedItem data = getItem(position);
        hd.name.setText(data.name());
        GlideUtil.createContactHead(hd.avatar, data.avatarKey(), data.appkey());
        // Owner is tested before manager, so a member flagged as both gets the owner label.
        if (data.getMember().isOwner()) {
            hd.showOwnerLabel();
        } else if (data.getMember().isManager()) {
            hd.showAdminLabel();
        } else {
            hd.hideLabel();
        }

        // Visibility is set in both branches because a recycled holder may still carry the
        // previous row's state.
        if (data.getUser() != null) {
            OrgUtils.setShowSubtitle(hd.description, data.getUser(), OrgUtils.DisplayField.PositionName);
            hd.description.setVisibility(View.VISIBLE);
        } else {
            hd.description.setVisibility(View.GONE);
        }
        //设置复选框
        if (env != null && env.isMultiple()) {
            hd.checkbox.setVisibility(View.VISIBLE);
            env.setCheckBoxCanChooseOwn(hd.checkbox, data);
        } else {
            hd.checkbox.setVisibility(View.GONE);
        }
        hd.checkbox.setOnClickListener(view -> hd.itemView.performClick());
        //点击事件
        hd.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                if (env.selectable()) {
                    if (env.isMultiple()) {
                        //多选
                        if (env.checkSelected(data)) {
                            // The checked state becomes the opposite of current membership, e.g. a
                            // member already in the set is unchecked and onCheckChange receives
                            // false.
                            if (env.getSelectedItemSet().contains(data)) {
                                hd.checkbox.setChecked(false);
                            } else {
                                hd.checkbox.setChecked(true);
                            }
                            mOnItemClickListener.onCheckChange(hd, data, hd.checkbox.isChecked());
                        }
                    } else {
                        //单选
                        env.setResult(data);
                    }
                } else {
                    //非选择模式
                    mOnItemClickListener.onItemClick(hd, data);
                }
            }
        });
    }

    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {

        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(com.saicmotor.eapp.R.id.description)
        TextView description;
        @BindView(com.branoro.wrap.R.id.label)
        McButton label;
        @BindView(R.id.checkbox)
        McCheckBox checkbox;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The owner and admin labels differ only in colors and text; each sets the selected
         * background to the same color as the normal one and makes the label visible again after
         * hideLabel.
         */
        public void showOwnerLabel() {
            label.setTextColor(ContextCompat.getColor(label.getContext(), com.lemon.live.R.color.Y06));
            label.setBackgroundColor(ContextCompat.getColor(label.getContext(), com.lemon.live.R.color.Y01));
            label.setSelectedBackgroundColor(ContextCompat.getColor(label.getContext(), com.lemon.live.R.color.Y01));
            label.setText(R.string.p_contacts_group_owner);
            label.setVisibility(View.VISIBLE);
        }

        public void showAdminLabel() {
            label.setTextColor(ContextCompat.getColor(label.getContext(), com.lemon.live.R.color.G06));
            label.setBackgroundColor(ContextCompat.getColor(label.getContext(), com.lemon.live.R.color.G01));
            label.setSelectedBackgroundColor(ContextCompat.getColor(label.getContext(), com.lemon.live.R.color.G01));
            label.setText(R.string.p_contacts_group_admin);
            label.setVisibility(View.VISIBLE);
        }

        /**
         * GONE rather than INVISIBLE, so a plain member row keeps no empty space for the label.
         */
        public void hideLabel() {
            label.setVisibility(View.GONE);
        }
    }
}
