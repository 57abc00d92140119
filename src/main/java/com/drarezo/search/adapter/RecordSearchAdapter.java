/*
 * Renders chat-message search results as rows of avatar, name and a short description, and reuses
 * the base search adapter for the title and other row types. Binding uses the session id type to
 * tell a one-to-one chat from a group. For one-to-one chats the row shows the other party, and
 * per-message tags supply a group display name and a match count. Names and snippets get the
 * search keyword coloured, and row clicks go to the base adapter's item listener.
 */
package com.drarezo.search.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.transition.Transition;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.SidType;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.search.SearchEnv;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.util.StringUtils;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.UserTarget;
import com.branoro.model.OrganizationUser;

import java.util.List;

public class RecordSearchAdapter extends BaseSearchAdapter<IMMessage> {

    /**
     * Tag key on an IMMessage holding an int count of matching records in the same conversation;
     * any value above 1 switches the description to a count line.
     */
    public static final int TAG_COUNT = 1;
    /**
     * Tag key on an IMMessage holding the group name shown for non-contact sessions; it must be
     * set, because toString is called on it.
     */
    public static final int TAG_NAME = 2;

    public RecordSearchAdapter(List<IMMessage> items, @NonNull SearchEnv showFilter) {
        super(items, showFilter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 1 is a result item row
        if (viewType == 1) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(com.branoro.connect.R.layout.p_search_recycler_item_record, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindTitleHolder(@NonNull TitleHolder holder, int position) {
        holder.title.setText(com.branoro.connect.R.string.p_search_tab_chat_record);
    }

    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {

        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(com.branoro.wrap.R.id.name)
        public TextView name;
        @BindView(com.saicmotor.eapp.R.id.description)
        TextView description;
        @BindView(com.branoro.wrap.R.id.date)
        TextView date;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The date view in the row layout is hidden for every record row.
            date.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindItemHolder(@NonNull BaseSearchAdapter.ItemHolder holder, int position) {
        ItemHolder finalHolder = (ItemHolder) holder;
        IMMessage item = getItem(position);
        // Contact sessions show a person; every other session type is treated as a group.
        if (SidManager.get().getType(item.getSId()) == SidType.CONTACT) {
            // When the current user sent the message, the row shows the recipient: the raw id
            // first, then the looked-up name once contact info loads.
            if (TextUtils.equals(item.getFId(), MucSdk.uid())) {
                GlideUtil.createContactHead(finalHolder.avatar, item.getToId(), item.getApp_key());
                finalHolder.name.setText(item.getToId());
                GlideUtil.loadContactInfo(new UserTarget<View>(finalHolder.name) {
                    @Override
                    public void onResourceReady(@NonNull OrganizationUser user, @Nullable Transition<? super OrganizationUser> transition) {
                        // Falls back to the uid when the user has no name; the keyword colouring
                        // is applied only to this loaded name, not to the raw id set before it.
                        String name = TextUtils.isEmpty(user.getName()) ? user.getUid() : user.getName();
                        finalHolder.name.setText(StringUtils.setKeywordColor(finalHolder.itemView.getContext(), name, getKeyword(), com.lemon.live.R.color.A06));
                    }
                }, null, item.getToId(), item.getApp_key());
            } else {
                GlideUtil.createContactHead(finalHolder.avatar, item.getFId(), item.getfApp());
                finalHolder.name.setText(StringUtils.setKeywordColor(finalHolder.itemView.getContext(), item.getFName(), getKeyword(), com.lemon.live.R.color.A06));
            }

        } else {
            // A TeamInfo carrying only the session id is enough for the group avatar lookup.
            TeamInfo teamInfo = new TeamInfo();
            teamInfo.setTeam_id(item.getSId());
            finalHolder.name.setText(StringUtils.setKeywordColor(finalHolder.itemView.getContext(), item.getTag(RecordSearchAdapter.TAG_NAME).toString(), getKeyword(), com.lemon.live.R.color.A06));
            GlideUtil.loadGroupHead(finalHolder.avatar, teamInfo);
        }

        // Example: a count tag of 3 shows the formatted count string, while a missing tag or a
        // count of 1 shows the message text instead.
        if (item.getTag(RecordSearchAdapter.TAG_COUNT) != null && (int) item.getTag(RecordSearchAdapter.TAG_COUNT) > 1) {
            finalHolder.description.setText(finalHolder.itemView.getContext().getString(com.branoro.connect.R.string.p_search_relative_record_count_format, (int) item.getTag(RecordSearchAdapter.TAG_COUNT)));
        } else {
            String content = ChatMessageHelper.getCommonText(finalHolder.itemView.getContext(), item);
            // The snippet is cut to at most 20 characters: a 35-character text keeps its first 20
            // and a 12-character one stays whole; highlighting then runs on the cut text.
            content = content.substring(0, Math.min(content.length(), 20));
            finalHolder.description.setText(StringUtils.setKeywordColor(finalHolder.itemView.getContext(), content, getKeyword(), com.lemon.live.R.color.A06));
        }

        // The click passes the original holder and the message to the listener set on the base
        // adapter.
        finalHolder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder, item);
            }
        });
    }

}
