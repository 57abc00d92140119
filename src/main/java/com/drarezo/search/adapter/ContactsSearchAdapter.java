/*
 * Shows organization users found by a search as contact rows inside the base adapter's header,
 * item and footer layout. Binding fills the avatar, the keyword-colored display name and a
 * department and position subtitle. It then uses the SearchEnv to show either a checkbox for
 * multiple selection or a call button. Row taps are routed by the same env to a checkbox toggle, a
 * single selection or a plain item click. The call button reaches only listeners that implement
 * OnContactsItemClickListener.
 */
package com.drarezo.search.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.search.SearchEnv;
import com.drarezo.util.StringUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.OrgUtils;

import java.util.List;

public class ContactsSearchAdapter extends BaseSearchAdapter<OrganizationUser> {

    public ContactsSearchAdapter(List<OrganizationUser> data, @NonNull SearchEnv env) {
        super(data, env);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM) {
            return new ItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.p_search_recycler_item_contacts, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    protected void onBindTitleHolder(@NonNull TitleHolder holder, int position) {
        // Unlike the footer override, this does not call the base hook, which has an empty body.
        holder.title.setText(R.string.p_search_tab_contacts);
    }

    @Override
    protected void onBindFooterHolder(@NonNull FooterHolder holder, int position) {
        super.onBindFooterHolder(holder, position);
        holder.description.setText(R.string.p_search_view_more_contacts);
    }

    @Override
    protected void onBindItemHolder(@NonNull final BaseSearchAdapter.ItemHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        OrganizationUser user = getItem(position);
        GlideUtil.createContactHead(itemHolder.avatar, user.getUid());
        // OrgUtils picks the shown name from the user's cn and en values, and the current keyword
        // is then colored within it.
        String name = OrgUtils.getShowName(itemHolder.name.getContext(), user.getCn(), user.getEn());
        CharSequence displayName = StringUtils.setKeywordColor(itemHolder.itemView.getContext(), name
                , getKeyword(), com.lemon.live.R.color.A06);
        itemHolder.name.setText(displayName);
        OrgUtils.setShowSubtitle(itemHolder.description, user, OrgUtils.DisplayField.DepartmentName, OrgUtils.DisplayField.PositionName);
        showStar(itemHolder, user);
        // The selection item is built only when the env is selectable; otherwise it stays null,
        // and that null is what the checkbox setup and the tap callbacks receive.
        UserSelectedItem selectedItem = null;
        if (env.selectable()) {
            selectedItem = new UserSelectedItem(user);
        }
        if (env.isMultiple()) {
            itemHolder.checkbox.setVisibility(View.VISIBLE);
            itemHolder.callBtn.setVisibility(View.GONE);
            env.setCheckBoxCanChooseOwn(itemHolder.checkbox, selectedItem);
        } else {
            itemHolder.checkbox.setVisibility(View.GONE);
            itemHolder.callBtn.setVisibility(View.VISIBLE);
        }
        // The checkbox forwards its tap to the row so that both take the same path. The holder
        // calls enableToggleOnClick(false) on it, and the row handler sets the checked state
        // itself.
        itemHolder.checkbox.setOnClickListener(v -> holder.itemView.performClick());
        final UserSelectedItem finalSelectedItem = selectedItem;
        itemHolder.itemView.setOnClickListener(v -> {
            if (env.selectable()) {
                if (env.isMultiple()) {
                    // The tap takes effect only when checkSelected accepts the item. The new state
                    // is the opposite of whether the item is already in the env's selected set,
                    // and the listener then receives that checked state.
                    if (env.checkSelected(finalSelectedItem)) {
                        if (env.getSelectedItemSet().contains(finalSelectedItem)) {
                            itemHolder.checkbox.setChecked(false);
                        } else {
                            itemHolder.checkbox.setChecked(true);
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onCheckChange(holder, finalSelectedItem, itemHolder.checkbox.isChecked());
                        }
                    }
                } else {
                    // In single selection the listener is called only when checkSelected accepts
                    // the item.
                    if (mOnItemClickListener != null && env.checkSelected(finalSelectedItem)) {
                        mOnItemClickListener.onItemSelect(holder, finalSelectedItem);
                    }
                }
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder, user);
                }
            }
        });
        itemHolder.callBtn.setOnClickListener(view -> {
            // Call button taps are dropped unless the listener implements the contacts-specific
            // interface.
            if (mOnItemClickListener instanceof OnContactsItemClickListener) {
                ((OnContactsItemClickListener) mOnItemClickListener).onCallBtnClick(itemHolder, user);
            }
        });
    }

    @McAspect
    private void showStar(ItemHolder holder, OrganizationUser user) {

    }

    public interface OnContactsItemClickListener extends BaseSearchAdapter.OnItemClickListener<OrganizationUser> {

        void onCallBtnClick(ItemHolder itemHolder, OrganizationUser item);
    }

    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {

        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;

        @BindView(com.branoro.wrap.R.id.name)
        TextView name;

        @BindView(com.saicmotor.eapp.R.id.description)
        TextView description;

        @BindView(R.id.call_btn)
        AppCompatImageView callBtn;

        @BindView(R.id.checkbox)
        McCheckBox checkbox;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            checkbox.enableToggleOnClick(false);
        }
    }
}
