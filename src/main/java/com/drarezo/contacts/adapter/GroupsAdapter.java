/*
 * Feeds a RecyclerView with group rows for contact choosing, in one of two layouts fixed by the
 * constructor. In the grouped layout, position 0 is a title row that can collapse the list down to
 * itself and acts as the sticky header; the flat layout has group rows only. A row tap either goes
 * to the click listener or, in multiple-selection mode, toggles the row's checkbox through the
 * ChooseEnv and reports the new state. Mode, check and collapse changes are pushed as int
 * payloads, so only the affected part of a row is rebound.
 */
package com.drarezo.contacts.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.util.RotateUtil;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders{
    public static final int TITLE = 0;//群标题
    public static final int ITEM = 1;//群
    /**
     * onTitleClickListener receives the requested collapse state, which is the opposite of the
     * current one; the adapter's own flag changes only through setCollapse.
     */
    public interface OnItemClickListener{
        void onItemClick(GroupsAdapter adapter,ItemHolder holder,GroupSelectedItem data);
        void onItemCheckChange(ItemHolder holder,GroupSelectedItem data,boolean isChecked);
        void onTitleClickListener(GroupsAdapter adapter,int groupId,boolean collapse);
    }
    public static final int OWNER = 0;
    public static final int PARTNER = 1;
    /**
     * Payload codes read in the payload bind: MULTIPLE shows or hides checkboxes, CHECK reapplies
     * the env's checkbox state, and COLLAPSE snaps the title arrow.
     */
    private static final int MULTIPLE_PAYLOAD = 1;
    private static final int CHECK_PAYLOAD = 2;
    private static final int COLLAPSE_PAYLOAD = 3;

    private List<GroupSelectedItem> groupList;
    private OnItemClickListener mOnItemClickListener;
    private boolean collapse;
    /**
     * Can be true only when env is non-null, because both constructors and setMultiple guard on
     * env; this lets the row click handler use env without a null check.
     */
    private boolean isMultiple;
    private ChooseEnv env;

    /**
     * True for the grouped layout (title row plus items) and false for the flat layout; every
     * position mapping below branches on it.
     */
    private boolean groupBy;
    private int groupId;
    private boolean filterUser;

    public void setFilterUser(boolean filterUser) {
        this.filterUser = filterUser;
    }

    public GroupsAdapter(int groupId, List<GroupSelectedItem> groupList, @Nullable ChooseEnv env) {
        this.groupId = groupId;
        this.groupList = groupList;
        this.env = env;
        isMultiple = env != null && env.isMultiple();
        groupBy = true;
    }

    public GroupsAdapter(@Nullable ChooseEnv env) {
        this.groupList = new ArrayList<>();
        this.env = env;
        isMultiple = env != null && env.isMultiple();
        groupBy = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TITLE)
            return new TitleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.p_contacts_recycle_item_selected_group_title, viewGroup, false));
        return new ItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.p_contacts_recycle_item_contact, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof ItemHolder) {
                // Only the first queued payload is applied; any later ones in the same list are
                // ignored.
                int payload = (int) payloads.get(0);
                if (payload == MULTIPLE_PAYLOAD) {
                    ((ItemHolder) holder).checkbox.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
                } else if (payload == CHECK_PAYLOAD) {
                    GroupSelectedItem data = getItem(position);
                    env.setCheckBoxCanChooseOwn(((ItemHolder) holder).checkbox, data);
                }
            } else if (holder instanceof TitleHolder&&(int) payloads.get(0) == COLLAPSE_PAYLOAD) {
                ((TitleHolder) holder).arrow.setRotation(collapse ? 180 : 0);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            final TitleHolder titleHolder = (TitleHolder) holder;
            // groupId 0 selects the created-groups title and any other value the joined-groups
            // title. The appended count is the full list size even while collapsed, so 5 groups
            // gives the title followed by the count string for 5.
            titleHolder.title.setText(groupId==0?R.string.p_contacts_my_created_group:R.string.p_contacts_my_joined_group);
            titleHolder.title.append(titleHolder.title.getContext().getString(R.string.p_contacts_group_member_num, groupList.size()));
            titleHolder.arrow.setRotation(collapse ? 180 : 0);
            final GroupsAdapter adapter = this;
            titleHolder.itemView.setOnClickListener(v -> {
                if (collapse)
                    RotateUtil.rotate(titleHolder.arrow, 180, 0, 200);
                else
                    RotateUtil.rotate(titleHolder.arrow, 0, 180, 200);
                // After the 200 ms rotation the title is rebound with COLLAPSE_PAYLOAD, so the
                // arrow settles on the angle that matches collapse at that moment.
                v.postDelayed(() -> adapter.notifyItemChanged(0, COLLAPSE_PAYLOAD), 200);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTitleClickListener(adapter,groupId, !collapse);
                }
            });
        } else {
            final ItemHolder itemHolder = (ItemHolder) holder;
            final GroupSelectedItem item = getItem(position);
            // avatarKey must return a TeamInfo here; any other type fails the cast.
            GlideUtil.loadGroupHead(itemHolder.avatar, (TeamInfo) item.avatarKey());
            itemHolder.name.setText(item.name());
            itemHolder.checkbox.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
            // With filterUser on, non-user rows show an arrow instead of a checkbox, and their
            // taps go to onItemClick even in multiple mode.
            itemHolder.checkbox.setImageResource(filterUser && !item.isUser() ? com.drarezo.contacts.R.drawable.mc_ic_right_arrow : R.drawable.mc_selector_checkbox);
            // Without an env the checkbox state is left as bound.
            if (env != null)
                env.setCheckBoxCanChooseOwn(itemHolder.checkbox, item);
            // Checkbox taps are forwarded to the row so both take the same path; the holder turns
            // off toggle-on-click, so only the setChecked calls below change the box.
            itemHolder.checkbox.setOnClickListener(v -> itemHolder.itemView.performClick());
            final GroupsAdapter adapter = this;
            itemHolder.itemView.setOnClickListener(v -> {
                if (!isMultiple || (filterUser && !item.isUser())) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(adapter,itemHolder, item);
                    }
                } else {
                    // If the env rejects the item, the tap does nothing. Otherwise the box is
                    // flipped according to the env's selected set and the listener gets the new
                    // state; the set itself is not changed here.
                    if (env.checkSelected(item)) {
                        boolean isSelected = env.getSelectedItemSet().contains(item);
                        if (isSelected) {
                            itemHolder.checkbox.setChecked(false);
                        } else {
                            itemHolder.checkbox.setChecked(true);
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemCheckChange(itemHolder, item, !isSelected);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if(groupBy){
            // Grouped: the title plus the items, or just the title when collapsed, so 3 groups
            // gives 4 rows expanded and 1 collapsed. Flat: one row per group.
            return collapse ? 1 : (groupList.size() + 1);
        }else{
            return groupList.size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        if(groupBy){
            if(position==0){
                return TITLE;
            }else{
                return ITEM;
            }
        }else{
            return ITEM;
        }
    }

    /**
     * Maps an adapter position to the list. Grouped positions are shifted by the title, so
     * position 1 is groupList[0]; passing the title position 0 in grouped mode reads index -1 and
     * throws.
     */
    public GroupSelectedItem getItem(int pos) {
        if(groupBy){
            return groupList.get(pos - 1);
        }else{
            return groupList.get(pos);
        }

    }

    /**
     * Does nothing in flat mode or when the state is unchanged. Rows 1 to size are announced as
     * removed or inserted, matching getItemCount; for example, collapsing 4 groups removes 4 rows
     * starting at position 1.
     */
    public void setCollapse(boolean collapse) {
        if (groupBy && this.collapse != collapse) {
            this.collapse = collapse;
            if (collapse)
                notifyItemRangeRemoved(1, groupList.size());
            else
                notifyItemRangeInserted(1, groupList.size());
        }
    }

    public void setMultiple(boolean isMultiple) {
        // Ignored without an env; while collapsed, hidden rows pick up the mode when expanded.
        if (env == null)
            return;
        if (this.isMultiple != isMultiple) {
            this.isMultiple = isMultiple;
            // Title rows ignore this payload; only item holders react to MULTIPLE_PAYLOAD.
            notifyItemRangeChanged(0, getItemCount(), MULTIPLE_PAYLOAD);
        }
    }

    /**
     * Finds the row equal to data and rebinds its checkbox with CHECK_PAYLOAD, shifting the index
     * by one in grouped mode for the title. Returns false when the item is not in the list or the
     * grouped list is collapsed, so callers can tell whether a visible row was updated.
     */
    public boolean notifyItemChange(SelectedItem data) {
        if(groupBy){
            if (!collapse) {
                int index = groupList.indexOf(data);
                if (index > -1) {
                    notifyItemChanged(index + 1, CHECK_PAYLOAD);
                    return true;
                }
            }
        }else{
            int index = groupList.indexOf(data);
            if (index > -1) {
                notifyItemChanged(index, CHECK_PAYLOAD);
                return true;
            }
        }

        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public List<GroupSelectedItem> getGroupList() {
        return groupList;
    }

    /**
     * Keeps the given list itself and redraws every row; getGroupList returns this same list, so
     * outside changes to it show only after a notify call.
     */
    public void setData(@NonNull List<GroupSelectedItem> list) {
        groupList = list;
        notifyDataSetChanged();
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(com.drarezo.contacts.R.id.title)
        TextView title;
        @BindView(com.branoro.wrap.R.id.arrow)
        View arrow;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only the grouped title at position 0 sticks; the flat layout has no headers.
     */
    @Override
    public boolean isStickyHeader(int position) {
        return getItemViewType(position)== TITLE;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(com.saicmotor.eapp.R.id.description)
        TextView description;
        @BindView(com.drarezo.contacts.R.id.checkbox)
        McCheckBox checkbox;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Group rows never show a description.
            description.setVisibility(View.GONE);
            checkbox.enableToggleOnClick(false);
        }
    }
}
