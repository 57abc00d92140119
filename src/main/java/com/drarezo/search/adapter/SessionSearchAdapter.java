/*
 * Shows recent-contact sessions in search results and lets them be opened, picked or called. Each
 * row is bound from an IMSession whose tag tells a group (TeamInfo) from a person. For a person,
 * that tag may be replaced with a cached OrganizationUser once the avatar loads. The shared
 * SearchEnv decides whether rows are selectable and whether several can be picked, which drives
 * checkbox and call-button visibility and which listener callback a row click reaches.
 */
package com.drarezo.search.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.search.SearchEnv;
import com.drarezo.util.StringUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.OrgUtils;

import java.util.List;

public class SessionSearchAdapter extends BaseSearchAdapter<IMSession> {

    public SessionSearchAdapter(List<IMSession> items, @NonNull SearchEnv showFilter) {
        super(items, showFilter);
        // Turns on the section header for this adapter.
        showHeader = true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 1 is a result item row
        if (viewType == 1) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(com.branoro.connect.R.layout.p_search_recycler_item_contacts, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindTitleHolder(@NonNull TitleHolder holder, int position) {
        // Base title binding runs first, and only the text is replaced afterwards.
        super.onBindTitleHolder(holder, position);
        holder.title.setText(com.branoro.connect.R.string.p_search_tab_latest_contact);
    }

    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(com.saicmotor.eapp.R.id.description)
        TextView description;
        @BindView(com.branoro.connect.R.id.call_btn)
        AppCompatImageView callBtn;
        @BindView(com.branoro.connect.R.id.checkbox)
        McCheckBox checkbox;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnContactsItemClickListener extends OnItemClickListener<IMSession> {
        /**
         * Extra callback for the call button; a listener of another type gets no call event.
         */
        void onCallBtnClick(ItemHolder holder, IMSession item);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindItemHolder(@NonNull BaseSearchAdapter.ItemHolder holder, int position) {
        ItemHolder finalHolder = (ItemHolder) holder;
        IMSession item = getItem(position);

        // A TeamInfo tag marks a group, which gets a group avatar and no subtitle.
        if (item.getTag() instanceof TeamInfo) {
            TeamInfo teamInfo = (TeamInfo) item.getTag();
            GlideUtil.loadGroupHead(finalHolder.avatar, teamInfo);
            finalHolder.description.setVisibility(View.GONE);
        } else {
            // For a person, the subtitle is filled only after the avatar image loads successfully;
            // on failure the subtitle is left as it was.
            GlideUtil.createContactHead(finalHolder.avatar, item.getUid(), true, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The cached user, if any, replaces the tag so later binds reuse it; otherwise
                    // the previous tag is cast and used, and it may be null.
                    OrganizationUser organizationUser = OrgDaoFactory.getUserDao(finalHolder.avatar.getContext()).getUserFromCache(item.getUid(), null);
                    if (organizationUser != null) {
                        item.setTag(organizationUser);
                    } else {
                        organizationUser = (OrganizationUser) item.getTag();
                    }
                    OrgUtils.setShowSubtitle(finalHolder.description, organizationUser, OrgUtils.DisplayField.PositionName);
                    // Returning false lets Glide go on and put the drawable into the avatar view.
                    return false;
                }
            });
        }
        finalHolder.name.setText(StringUtils.setKeywordColor(finalHolder.itemView.getContext(), item.getName(), getKeyword(), com.lemon.live.R.color.A06));

        // A checkbox tap is turned into a row click, so both go through the same selection logic
        // below.
        finalHolder.checkbox.setOnClickListener(v -> finalHolder.itemView.performClick());

        // Stays null unless the environment is selectable.
        SessionSelectedItem sessionSelectedItem = null;
        if (env.selectable()) {
            sessionSelectedItem = new SessionSelectedItem(item);
        }

        if (env.isMultiple()) {
            finalHolder.checkbox.setVisibility(View.VISIBLE);
            env.setCheckBoxCanChooseOwn(finalHolder.checkbox, sessionSelectedItem);
        } else {
            finalHolder.checkbox.setVisibility(View.GONE);
        }

        // The call button shows only for a person when not in multi-select mode.
        if (item.getTag() instanceof TeamInfo || env.isMultiple()) {
            finalHolder.callBtn.setVisibility(View.GONE);
        } else {
            finalHolder.callBtn.setVisibility(View.VISIBLE);
        }

        SessionSelectedItem finalSessionSelectedItem = sessionSelectedItem;
        finalHolder.itemView.setOnClickListener(v -> {
            if (env.selectable()) {
                if (env.isMultiple()) {
                    if (env.checkSelected(finalSessionSelectedItem)) {
                        // The new check state is the reverse of the item's current membership in
                        // the selected set: an item already in the set is unchecked and a new one
                        // is checked. This only happens when env.checkSelected accepts the item.
                        if (env.getSelectedItemSet().contains(finalSessionSelectedItem)) {
                            finalHolder.checkbox.setChecked(false);
                        } else {
                            finalHolder.checkbox.setChecked(true);
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onCheckChange(holder, finalSessionSelectedItem, finalHolder.checkbox.isChecked());
                        }
                    }
                } else if (env.checkSelected(finalSessionSelectedItem)) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemSelect(finalHolder, finalSessionSelectedItem);
                    }
                }
            } else {
                // Rows that are not selectable fall back to a plain item click.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder, item);
                }
            }
        });
        finalHolder.callBtn.setOnClickListener(v -> {
            // The call event is dropped unless the listener implements
            // OnContactsItemClickListener.
            if (mOnItemClickListener instanceof OnContactsItemClickListener) {
                ((OnContactsItemClickListener) mOnItemClickListener).onCallBtnClick(finalHolder, item);
            }
        });
    }

}
