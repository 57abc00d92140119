/*
 * Renders one ContactGroup as a flat list. Position 0 is the title row, and member i of the
 * group's list sits at position i + 1. The collapse flag decides whether members are counted at
 * all; a title click flips it and reports the removed or inserted range. Member rows go through
 * the swipe library's item manager, and every collapse toggle and delete tap closes all swiped
 * rows. The listeners are optional and are read at click time, so they may be set after binding.
 */
package com.drarezo.contacts.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.adapter.holder.ContactItemHolder;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.model.ContactGroup;
import com.branoro.model.ContactUserMap;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.OrgUtils;

import java.util.List;

/**
 * One contact group of the contacts tab: a sticky title row (name and member count) that collapses
 * and expands the group, then one swipeable row per member, whose swiped-out action deletes it.
 * groupId in the callbacks is the group's numeric id (0 when it is not a number).
 */
public class ContactsAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> implements StickyHeaders {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_USER = 1;

    private final Context context;
    private ContactGroup group;
    /**
     * Collapse starts false, so a group first shows expanded, and the flag is kept across setGroup
     * calls.
     */
    private boolean collapse;
    private OnItemClickListener onItemClickListener;
    private OnContactDelListener onContactDelListener;
    private OnTitleClickListener onTitleClickListener;

    public ContactsAdapter(Context context) {
        this.context = context;
    }

    public void setGroup(ContactGroup group) {
        this.group = group;
        notifyDataSetChanged();
    }

    public boolean isCollapse() {
        return collapse;
    }

    /** Members of the group, shown or not. */
    public int getUserCount() {
        List<ContactUserMap> users = group == null ? null : group.getContactUserMaps();
        return users == null ? 0 : users.size();
    }

    private int groupId() {
        // Integer.parseInt throws NumberFormatException for null as well as for text such as
        // "abc", so both give 0, while "12" gives 12.
        try {
            return Integer.parseInt(group.getId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // Example: a group with 5 members has 6 rows when expanded and 1 row when collapsed. With
        // no group there are no rows, not even a title.
        return group == null ? 0 : 1 + (collapse ? 0 : getUserCount());
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TITLE : TYPE_USER;
    }

    @Override
    public boolean isStickyHeader(int position) {
        return position == 0;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TITLE) {
            return new TitleHolder(inflater.inflate(R.layout.p_contacts_recycle_item_contact_group, parent, false));
        }
        return new ContactItemHolder(inflater.inflate(ContactItemHolder.res_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TitleHolder) {
            TitleHolder holder = (TitleHolder) viewHolder;
            holder.name.setText(group.getName());
            // The count shows group.getMembers(), a separate value from the list size that
            // getUserCount returns.
            holder.count.setText(String.valueOf(group.getMembers()));
            // The arrow sits at 0 degrees when collapsed and is turned 90 degrees when expanded.
            holder.arrow.setRotation(collapse ? 0 : 90);
            holder.itemView.setOnClickListener(v -> {
                // The flag is flipped before the notify calls, so getItemCount already matches the
                // new row count. Open swipe rows are closed first because their positions are
                // about to shift. Removal and insertion both start at position 1, right after the
                // title, and cover every member. The title is then rebound to turn the arrow.
                collapse = !collapse;
                closeAllItems();
                if (collapse) {
                    notifyItemRangeRemoved(1, getUserCount());
                } else {
                    notifyItemRangeInserted(1, getUserCount());
                }
                notifyItemChanged(0);
                if (onTitleClickListener != null) {
                    onTitleClickListener.onClick(v, group, groupId());
                }
            });
            return;
        }
        ContactItemHolder holder = (ContactItemHolder) viewHolder;
        // Member rows are offset by one for the title, so position 3 reads list index 2.
        ContactUserMap userMap = group.getContactUserMaps().get(position - 1);
        OrganizationUser user = userMap.getUser();
        // A member with no loaded organization user shows its uid as the title, no subtitle, and
        // an avatar generated from its uid and app key.
        if (user != null) {
            holder.contact_title.setText(OrgUtils.getShowName(context, user.getCn(), user.getEn()));
            OrgUtils.setShowSubtitle(holder.contact_subtitle, user);
            GlideUtil.loadContactHead(holder.head_image, user, null);
        } else {
            holder.contact_title.setText(userMap.getUid());
            holder.contact_subtitle.setText(null);
            GlideUtil.createContactHead(holder.head_image, userMap.getUid(), userMap.getAppKey());
        }
        // The subtitle is hidden whenever the branch above left it empty, so rows without one take
        // no space.
        holder.contact_subtitle.setVisibility(TextUtils.isEmpty(holder.contact_subtitle.getText()) ? View.GONE : View.VISIBLE);
        holder.container.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, userMap, groupId());
            }
        });
        // The delete action closes all swiped rows and then calls the listener. Removing the
        // member from the group is left to the listener.
        holder.contact_action.setOnClickListener(v -> {
            closeAllItems();
            if (onContactDelListener != null) {
                onContactDelListener.onDel(userMap, groupId());
            }
        });
        // bindView lets the swipe manager restore or reset this row's open state for its position,
        // because row views are recycled.
        mItemManger.bindView(holder.itemView, position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

    public void setOnContactDelListener(OnContactDelListener l) {
        onContactDelListener = l;
    }

    public void setOnTitleClickListener(OnTitleClickListener l) {
        onTitleClickListener = l;
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView count;
        final ImageView arrow;

        TitleHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.group_name);
            count = itemView.findViewById(R.id.member_count);
            arrow = itemView.findViewById(R.id.group_arrow);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, ContactUserMap contactUserMap, int groupId);
    }

    public interface OnContactDelListener {
        void onDel(ContactUserMap contactUserMap, int groupId);
    }

    public interface OnTitleClickListener {
        void onClick(View view, ContactGroup group, int groupId);
    }
}
