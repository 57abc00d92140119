/*
 * Shows group chat search results and routes taps to selection or click callbacks. Row creation
 * inflates the group layout for view type 1 and passes other types to the base adapter. Binding
 * loads the group head, writes the highlighted name with the member count, marks department
 * groups, and shows a checkbox only in multiple mode of the shared SearchEnv. A tap checks the
 * item with env, sets the checkbox against env's selected set, and reports to the listener on the
 * base adapter.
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

import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.search.SearchEnv;
import com.drarezo.util.StringUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.DepartGroupMarkHelper;

import java.util.List;
import java.util.Locale;

public class GroupSearchAdapter extends BaseSearchAdapter<TeamInfo> {

    public GroupSearchAdapter(List<TeamInfo> list, @NonNull SearchEnv env) {
        super(list, env);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1 = item view type
        if (viewType == 1) {
            return new ItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.p_search_recycler_item_group, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindTitleHolder(@NonNull TitleHolder holder, int position) {
        holder.title.setText(R.string.p_search_tab_group_chat);
    }

    @Override
    protected void onBindItemHolder(@NonNull final BaseSearchAdapter.ItemHolder holder, final int position) {
        ItemHolder hd = (ItemHolder) holder;
        TeamInfo data = getItem(position);
        //设置群头像
        GlideUtil.loadGroupHead(hd.avatar, data);
        //设置群名称并显示群成员数目
        hd.name.setText(data.getName());
        // This highlighted name replaces the plain one set above, and the member count follows it,
        // e.g. a group Design with 8 members shows Design(8).
        hd.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), data.getName(), getKeyword(), com.lemon.live.R.color.A06));
        hd.name.append(String.format(Locale.getDefault(), "(%d)", data.getMember_num()));
        // 部门群标记
        DepartGroupMarkHelper.setDepartMark(hd.name, data.isDepartGroup());
        //设置复选框
        GroupSelectedItem selectedItem = null;
        if (env.selectable()) {
            // Without selection mode the item stays null and the click handler takes the
            // non-selecting branch, which reports the TeamInfo itself.
            selectedItem = new GroupSelectedItem(data);
        }
        if (env.isMultiple()) {
            hd.checkbox.setVisibility(View.VISIBLE);
            env.setCheckBoxCanChooseOwn(hd.checkbox, selectedItem);
        } else {
            hd.checkbox.setVisibility(View.GONE);
        }
        // Tapping the checkbox runs the row's handler, so one code path decides the checked state.
        hd.checkbox.setOnClickListener(view -> hd.itemView.performClick());
        //点击事件
        final GroupSelectedItem finalSelectedItem = selectedItem;
        hd.itemView.setOnClickListener(view -> {
            if (env.selectable()) {
                if (env.isMultiple()) {
                    //多选
                    if (env.checkSelected(finalSelectedItem)) {
                        // An item already in env's selected set becomes unchecked, any other
                        // becomes checked, and that result is what onCheckChange receives.
                        if (env.getSelectedItemSet().contains(finalSelectedItem)) {
                            hd.checkbox.setChecked(false);
                        } else {
                            hd.checkbox.setChecked(true);
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onCheckChange(hd, finalSelectedItem, hd.checkbox.isChecked());
                        }
                    }
                } else {
                    //单选
                    if (mOnItemClickListener != null && env.checkSelected(finalSelectedItem)) {
                        // Single mode touches no checkbox; it reports the item only when a
                        // listener is set and env allows the item.
                        mOnItemClickListener.onItemSelect(holder, finalSelectedItem);
                    }
                }
            } else {
                //非选择模式
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder, data);
                }
            }
        });
    }


    @Override
    protected void onBindFooterHolder(@NonNull FooterHolder holder, int position) {
        super.onBindFooterHolder(holder, position);
        // The base footer binding runs first; only the description text is then replaced with the
        // group string.
        holder.description.setText(R.string.p_search_view_more_group);
    }

    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {

        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(R.id.checkbox)
        McCheckBox checkbox;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Called with false once at construction; the row handler then sets the box's checked
            // state.
            checkbox.enableToggleOnClick(false);
        }
    }
}
