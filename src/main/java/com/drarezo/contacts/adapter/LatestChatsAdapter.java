/*
 * Feeds a RecyclerView with one header row followed by the recent-chat entries, so adapter
 * position p shows data index p-1. The header shows the entry count and is reported as sticky.
 * Each entry row shows an avatar and a name, plus a checkbox when the shared ChooseEnv is in
 * multi-select mode. A click either updates the checkbox and notifies OnCheckChangeListener, or
 * goes to OnItemClickListener. Partial rebinds carrying an int payload touch only the checkbox.
 * setMultiple animates it in or out, and notifyItemChange and notifyItemCheck set it without
 * animation.
 */
package com.drarezo.contacts.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LatestChatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders {

    /**
     * Payload codes sent through notifyItem*Changed and read back in the three-argument
     * onBindViewHolder. VISIBLE_PAYLOAD animates the checkbox in or out, and CHECK_PAYLOAD sets it
     * without animation.
     */
    private final int VISIBLE_PAYLOAD = 0;
    private final int CHECK_PAYLOAD = 1;
    public static final int TITLE = 0;
    public static final int ITEM = 1;
    private OnItemClickListener mOnItemClickListener;
    private OnCheckChangeListener mOnCheckChangeListener;
    private List<SelectedItem> data = new ArrayList<>();
    /**
     * Shared state that gives the multi-select mode and the selected set, and is asked to set up
     * each checkbox for its item.
     */
    private ChooseEnv env;
    private boolean filterUser;//只能选择用户

    public LatestChatsAdapter(@NonNull ChooseEnv env) {
        this.env = env;
    }

    public void setFilterUser(boolean filterUser) {
        this.filterUser = filterUser;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TITLE) {
            return new TitleHolder(inflater.
                    inflate(R.layout.p_contacts_recycle_item_selected_group_title, parent, false));
        } else {
            return new ItemHolder(inflater.inflate(R.layout.p_contacts_recycle_item_contact, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload a full bind is done. Otherwise only the first payload is read, as an int
        // code, so several queued payloads act as the first one alone.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int payload = (int) payloads.get(0);
            if (holder instanceof ItemHolder) {
                final SelectedItem item = getItem(position);
                final ItemHolder itemHolder = (ItemHolder) holder;
                if (payload == VISIBLE_PAYLOAD) {
                    if (env.isMultiple()) {
                        // The visibility check means a checkbox that is already shown is not
                        // animated again when VISIBLE_PAYLOAD arrives twice.
                        if (itemHolder.checkbox.getVisibility() != View.VISIBLE) {
                            itemHolder.checkbox.setVisibility(View.VISIBLE);
                            // Scales X and Y together from 0 to 1 over 300 ms, so the checkbox
                            // grows into view.
                            AnimatorSet mAnimatorSet = new AnimatorSet();
                            ObjectAnimator shownX = ObjectAnimator.ofFloat(itemHolder.checkbox, "scaleX", 0F, 1F);
                            ObjectAnimator shownY = ObjectAnimator.ofFloat(itemHolder.checkbox, "scaleY", 0F, 1F);
                            mAnimatorSet.setDuration(300);
                            mAnimatorSet.setInterpolator(new AccelerateInterpolator());
                            mAnimatorSet.play(shownX).with(shownY);
                            mAnimatorSet.start();
                        }
                    } else {
                        if (itemHolder.checkbox.getVisibility() != View.GONE) {
                            itemHolder.checkbox.setVisibility(View.GONE);
                            AnimatorSet mAnimatorSet = new AnimatorSet();
                            ObjectAnimator shownX = ObjectAnimator.ofFloat(itemHolder.checkbox, "scaleX", 1F, 0F);
                            ObjectAnimator shownY = ObjectAnimator.ofFloat(itemHolder.checkbox, "scaleY", 1F, 0F);
                            mAnimatorSet.setDuration(300);
                            mAnimatorSet.setInterpolator(new AccelerateInterpolator());
                            mAnimatorSet.play(shownX).with(shownY);
                            mAnimatorSet.start();
                        }
                    }

                } else if (payload == CHECK_PAYLOAD) {
                    // CHECK_PAYLOAD applies the current mode at once, with no animation, and lets
                    // env set up the checkbox for this item.
                    if (env.isMultiple()) {
                        itemHolder.checkbox.setVisibility(View.VISIBLE);
                        env.setCheckBoxCanChooseOwn(itemHolder.checkbox, item);
                    } else {
                        itemHolder.checkbox.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
            // The title is formatted with the entry count, without the header row. addData
            // refreshes row 0 so this text follows new entries.
            titleHolder.title.setText(titleHolder.itemView.getContext().getString(R.string.p_contacts_latest_chats_format, data.size()));
        } else {
            final ItemHolder itemHolder = (ItemHolder) holder;
            final SelectedItem item = getItem(position);
            // An entry whose avatar key is a TeamInfo loads a group head. Any other key is turned
            // into a string and loads a contact head.
            if (item.avatarKey() instanceof TeamInfo) {
                GlideUtil.loadGroupHead(itemHolder.avatar, (TeamInfo) item.avatarKey());
            } else {
                GlideUtil.createContactHead(itemHolder.avatar, item.avatarKey().toString());
            }

            itemHolder.name.setText(item.name());
            itemHolder.description.setVisibility(View.GONE);
            if (env.isMultiple()) {
                itemHolder.checkbox.setVisibility(View.VISIBLE);
                env.setCheckBoxCanChooseOwn(itemHolder.checkbox, item);
            } else {
                itemHolder.checkbox.setVisibility(View.GONE);
            }
            // When only users may be chosen, non-user entries show an arrow instead of the
            // checkbox, and their clicks go to the item listener rather than to selection.
            itemHolder.checkbox.setImageResource(filterUser && !item.isUser() ? com.drarezo.contacts.R.drawable.mc_ic_right_arrow : com.lemon.live.R.drawable.mc_ui_selector_checkbox);

            // Taps on the checkbox are passed on to the row, so a single handler deals with both.
            itemHolder.checkbox.setOnClickListener(v -> itemHolder.itemView.performClick());

            itemHolder.itemView.setOnClickListener(v -> {
                // Selection happens only in multi-select mode and, when filterUser is set, only
                // for user entries. Every other click goes to OnItemClickListener.
                if (env.isMultiple() && (!filterUser || item.isUser())) {//多选
                    // Nothing changes unless env.checkSelected(item) returns true. If the item is
                    // already in the selected set, this click unchecks it, and the listener
                    // receives isCheck = !remove. For example, a selected item gives false.
                    if (env.checkSelected(item)) {
                        boolean remove = env.getSelectedItemSet().contains(item);
                        if (remove) {
                            itemHolder.checkbox.setChecked(false);
                        } else {
                            itemHolder.checkbox.setChecked(true);
                        }
                        if (mOnCheckChangeListener != null) {
                            mOnCheckChangeListener.onCheckChange(itemHolder, env.getSelectedItemSet(), item, !remove);
                        }
                    }
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(itemHolder, item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still gives a count of 1.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TITLE : ITEM;
    }

    /**
     * Valid only for positions 1 to data.size(). Position 0 is the header and would map to index
     * -1.
     */
    public SelectedItem getItem(int position) {
        return data.get(position - 1);
    }

    public void addData(List<SelectedItem> items) {
        // Entries are inserted after the header. For example, with 3 existing entries and 2 new
        // ones, rows 4 and 5 are inserted. Row 0 is then refreshed so the count in the title
        // updates.
        int oldPos = data.size();
        data.addAll(items);
        notifyItemRangeInserted(oldPos + 1, items.size());//+1 为title的偏移量
        notifyItemChanged(0);
    }

    public void notifyItemChange(SelectedItem item) {
        // indexOf matches with equals. An item that is not in the list is ignored, and a found
        // index i is refreshed at position i+1.
        int pos = data.indexOf(item);
        if (pos > -1) {
            notifyItemChanged(pos + 1, CHECK_PAYLOAD);//+1 为title的偏移量
        }
    }

    public void notifyItemCheck() {
        // Covers the header row too, which ignores payloads.
        notifyItemRangeChanged(0, getItemCount(), CHECK_PAYLOAD);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.mOnCheckChangeListener = onCheckChangeListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public boolean isStickyHeader(int position) {
        return getItemViewType(position) == TITLE;
    }

    public void setMultiple() {
        // Rebinds every row with VISIBLE_PAYLOAD, so each checkbox animates to match
        // env.isMultiple() at that moment.
        notifyItemRangeChanged(0, getItemCount(), VISIBLE_PAYLOAD);
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(com.drarezo.contacts.R.id.title)
        public TextView title;
        @BindView(com.branoro.wrap.R.id.arrow)
        View arrow;

        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Every header built here hides its arrow and gets a white background.
            arrow.setVisibility(View.GONE);
            view.setBackgroundColor(Color.WHITE);
        }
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

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The checkbox's checked state is then set only by the row click handler, through
            // setChecked.
            checkbox.enableToggleOnClick(false);
        }
    }


    public interface OnItemClickListener {
        void onClick(ItemHolder holder, SelectedItem item);
    }

    /**
     * isCheck is true when the item was not in the selected set at the moment of the click.
     */
    public interface OnCheckChangeListener {
        void onCheckChange(ItemHolder holder, Set<SelectedItem> selectedItemSet, SelectedItem item, boolean isCheck);
    }
}
