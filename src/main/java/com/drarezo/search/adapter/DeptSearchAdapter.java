/*
 * Shows department search results in a recycler list and turns taps into selection or click
 * callbacks. Row creation inflates a department layout for view type 1 and passes other types to
 * the base adapter. Binding writes the name with the keyword highlighted plus the employee count,
 * then shows either a checkbox or an arrow depending on the shared SearchEnv. Selection state
 * lives in that env: a tap asks env whether the item may be chosen, sets the checkbox against
 * env's selected set, and reports to the listener held by the base adapter.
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

import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.search.SearchEnv;
import com.drarezo.util.StringUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.connect.R;
import com.branoro.model.OrganizationDepart;

import java.util.List;
import java.util.Locale;

public class DeptSearchAdapter extends BaseSearchAdapter<OrganizationDepart> {

    public DeptSearchAdapter(List<OrganizationDepart> list, @NonNull SearchEnv env) {
        super(list, env);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1 = item view type
        if (viewType == 1) {
            return new ItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.p_search_recycler_item_dept, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindTitleHolder(@NonNull TitleHolder holder, int position) {
        holder.title.setText(R.string.p_search_tab_dept);
    }

    @Override
    protected void onBindItemHolder(@NonNull final BaseSearchAdapter.ItemHolder holder, final int position) {
        ItemHolder contactsHolder = (ItemHolder) holder;
        OrganizationDepart data = getItem(position);
        //加载名字
        contactsHolder.name.setText(data.getName());
        // The highlighted text replaces the plain name set just above, and the count is appended
        // after it, e.g. a department named Sales with 12 employees shows Sales(12).
        contactsHolder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), data.getName(), getKeyword(), com.lemon.live.R.color.A06));
        if (needShowEmpCount()) {
            contactsHolder.name.append(String.format(Locale.getDefault(), "(%d)", data.getEmpCount()));
        }
        //设置复选框
        DeptSelectedItem selectedItem = null;
        if (env.selectable()) {
            // selectedItem stays null when env is not selectable; the click handler reads it only
            // inside the selectable branch.
            selectedItem = new DeptSelectedItem(data);
        }
        if (env.isMultiple()) {
            contactsHolder.checkbox.setVisibility(View.VISIBLE);
            contactsHolder.arrow.setVisibility(View.GONE);
            env.setCheckBoxCanChooseOwn(contactsHolder.checkbox, selectedItem);
        } else {
            contactsHolder.checkbox.setVisibility(View.GONE);
            contactsHolder.arrow.setVisibility(View.VISIBLE);
        }
        // The checkbox passes its tap on to the row, so both kinds of tap run through the single
        // handler below, which is where setChecked is called.
        contactsHolder.checkbox.setOnClickListener(view -> contactsHolder.itemView.performClick());
        //点击事件
        final DeptSelectedItem finalSelectedItem = selectedItem;
        contactsHolder.itemView.setOnClickListener(view -> {
            if (env.selectable()) {
                if (env.isMultiple()) {
                    //多选
                    if (env.checkSelected(finalSelectedItem)) {
                        // The new checked state is the opposite of membership in env's selected
                        // set: an item already in the set becomes unchecked and the listener gets
                        // false, otherwise it becomes checked and the listener gets true.
                        if (env.getSelectedItemSet().contains(finalSelectedItem)) {
                            contactsHolder.checkbox.setChecked(false);
                        } else {
                            contactsHolder.checkbox.setChecked(true);
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onCheckChange(holder, finalSelectedItem, contactsHolder.checkbox.isChecked());
                        }
                    }
                } else {
                    //单选
                    if (mOnItemClickListener != null && env.checkSelected(finalSelectedItem)) {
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
        // The base footer binding runs first, and then only the description text is replaced with
        // the department string.
        holder.description.setText(R.string.p_search_view_more_dept);
    }

    @McAspect
    private boolean needShowEmpCount() {
        return true;
    }

    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {

        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(com.branoro.wrap.R.id.arrow)
        ImageView arrow;
        @BindView(R.id.checkbox)
        McCheckBox checkbox;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Called with false once, when the holder is built; after that the row's click handler
            // sets the box's checked state.
            checkbox.enableToggleOnClick(false);
        }
    }

}
