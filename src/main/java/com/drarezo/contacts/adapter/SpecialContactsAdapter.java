/*
 * Feeds a RecyclerView of selectable contacts in one of two modes: a flat list, or a group where
 * row 0 is a sticky, collapsible title followed by the members. Selection state lives in the
 * shared ChooseEnv. Rows read it when they are bound, and clicks report to the OnItemClickListener
 * instead of changing that state. Changes to mode, selection and collapse are pushed as partial
 * rebinds with integer payloads, so rows already on screen update without a full rebind.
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
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.util.RotateUtil;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专属通讯录
 */
public class SpecialContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders {
    /**
     * Payload flags for partial rebinds. Only the first payload of a rebind is read.
     */
    private final int MULTIPLE_PAYLOAD = 1;
    private final int CHECK_PAYLOAD = 2;
    private final int COLLAPSE_PAYLOAD = 3;

    /**
     * View types: TITLE occurs only at position 0 in group mode.
     */
    private final int TITLE = 0;
    private final int ITEM = 1;

    private boolean isMultiple;
    private OnItemClickListener mOnItemClickListener;
    private List<UserSelectedItem> data = new ArrayList<>();
    private boolean collapse;
    private ChooseEnv env;
    private boolean groupBy;
    private String groupName;

    /**
     * Flat mode. With a null env, multi-select stays off and no check box is shown.
     */
    public SpecialContactsAdapter(@Nullable ChooseEnv env) {
        this.env = env;
        this.isMultiple = env != null && env.isMultiple();
        this.groupBy = false;
    }

    /**
     * Group mode: every position is shifted by one to make room for the title row.
     */
    public SpecialContactsAdapter(String groupName, @NonNull List<UserSelectedItem> data,ChooseEnv env) {
        this.groupName = groupName;
        this.data = data;
        this.env = env;
        this.isMultiple = env != null && env.isMultiple();
        this.groupBy = true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TITLE) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_selected_group_title, parent, false));
        }
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Any payload that is not one of the three flags is ignored, and so is a flag sent to
            // the wrong holder type; no full bind falls back.
            int flag = (int) payloads.get(0);
            if (holder instanceof ItemHolder) {
                ItemHolder holder1 = (ItemHolder) holder;
                if (flag == MULTIPLE_PAYLOAD) {
                    holder1.checkbox.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
                } else if (flag == CHECK_PAYLOAD) {
                    UserSelectedItem item = getItem(position);
                    holder1.checkbox.setChecked(env.getSelectedItemSet().contains(item));
                }
            } else if (holder instanceof TitleHolder) {
                // The arrow is snapped to 180 degrees when collapsed and 0 when expanded.
                if (flag == COLLAPSE_PAYLOAD) {
                    ((TitleHolder) holder).arrow.setRotation(collapse ? 180 : 0);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.title.setText(groupName);
            // The member-count text is appended to the group name and counts the whole list, even
            // when the group is collapsed.
            titleHolder.title.append(titleHolder.title.getContext().getString(R.string.p_contacts_group_member_num, data.size()));
            // The click does not change collapse itself. It animates the arrow for 200 ms, tells
            // the listener the requested state (!collapse), and after 200 ms rebinds the title, so
            // the arrow settles on whatever collapse holds by then.
            titleHolder.itemView.setOnClickListener(view -> {
                if (collapse) {
                    RotateUtil.rotate(titleHolder.arrow, 180, 0, 200);
                } else {
                    RotateUtil.rotate(titleHolder.arrow, 0, 180, 200);
                }
                view.postDelayed(() -> notifyItemChanged(0, COLLAPSE_PAYLOAD), 200);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTitleClickListener(SpecialContactsAdapter.this, !collapse);
                }
            });
        } else {

            UserSelectedItem item = getItem(position);
            ItemHolder itemHolder = (ItemHolder) holder;
            GlideUtil.createContactHead(itemHolder.avatar, item.avatarKey().toString());
            itemHolder.name.setText(item.name());
            itemHolder.description.setText(item.getUser().getPositionname());

            itemHolder.checkbox.setVisibility(isMultiple ? View.VISIBLE : View.GONE);

            // Items that were selected on entry stay locked when originals may not be removed;
            // their check box is disabled.
            if (env != null && !env.canRemoveOrigin() && env.getOriginalSelectedItemSet() != null && env.getOriginalSelectedItemSet().contains(item)) {
                itemHolder.checkbox.setEnabled(false);
            } else {
                itemHolder.checkbox.setEnabled(true);
            }
            itemHolder.checkbox.setChecked(env != null && env.getSelectedItemSet().contains(item));
            // Taps on the check box are routed to the row, so both go through the single handler
            // below.
            itemHolder.checkbox.setOnClickListener(view -> itemHolder.itemView.performClick());
            itemHolder.itemView.setOnClickListener(view -> {
                if (isMultiple) {
                    // When env.checkSelected refuses the item, nothing changes. Otherwise the box
                    // shows the opposite of the item's current membership in the selected set, and
                    // the listener receives that new state. The set itself is not updated here.
                    if (env.checkSelected(item)) {
                        boolean selected = env.getSelectedItemSet().contains(item);
                        if (selected) {
                            itemHolder.checkbox.setChecked(false);
                        } else {
                            itemHolder.checkbox.setChecked(true);
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onCheckChangeListener(itemHolder, item, !selected);
                        }
                    }
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(itemHolder, item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For a group of 3 members this gives 4 rows when expanded and 1 (the title only) when
        // collapsed.
        if (groupBy) {
            if (collapse) {
                return 1;
            } else {
                return data.size() + 1;
            }
        }
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (groupBy) {
            if (position == 0) {
                return TITLE;
            } else {
                return ITEM;
            }
        } else {
            return ITEM;
        }
    }

    /**
     * In group mode, position 0 would map to index -1, so this must be called only for member
     * rows.
     */
    public UserSelectedItem getItem(final int position) {
        if (groupBy) {
            return data.get(position - 1);
        } else {
            return data.get(position);
        }
    }

    public void setCollapse(boolean collapse) {
        if (groupBy) {
            // Does nothing in flat mode or when the state is unchanged. Otherwise the member rows
            // starting at position 1 are removed or inserted; for 3 members that is rows 1–3.
            if (this.collapse != collapse) {
                this.collapse = collapse;
                if (collapse) {
                    notifyItemRangeRemoved(1, data.size());
                } else {
                    notifyItemRangeInserted(1, data.size());
                }
            }
        }
    }

    public void setMultiple(boolean multiple) {
        // While collapsed only the title row is announced; member rows made visible later bind
        // with the stored isMultiple value.
        if (env == null) {
            return;
        }
        if (this.isMultiple != multiple) {
            this.isMultiple = multiple;
            // Every current row gets the payload, but title rows ignore it.
            notifyItemRangeChanged(0, getItemCount(), MULTIPLE_PAYLOAD);
        }
    }

    /**
     * Returns true only when the item's row is on screen: found by equals() in the list and, in
     * group mode, not collapsed. In group mode, list index 2 refreshes position 3.
     */
    public boolean notifyItemChange(SelectedItem channel) {
        if (groupBy) {
            if (!collapse) {
                int index = data.indexOf(channel);
                if (index > -1) {
                    notifyItemChanged(index + 1, CHECK_PAYLOAD);
                    return true;
                }
            }
        } else {
            int index = data.indexOf(channel);
            if (index > -1) {
                notifyItemChanged(index, CHECK_PAYLOAD);
                return true;
            }
        }
        return false;
    }

    public interface OnItemClickListener {
        void onItemClick(ItemHolder holder, SelectedItem item);

        void onCheckChangeListener(ItemHolder holder, SelectedItem item, boolean select);

        void onTitleClickListener(SpecialContactsAdapter adapter, boolean collapse);
    }

    public List<UserSelectedItem> getContactList() {
        // Returns the adapter's own list, not a copy.
        return data;
    }

    /**
     * Replaces the list reference and rebinds everything. In group mode the current collapse state
     * is kept.
     */
    public void setData(@NonNull List<UserSelectedItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    @Override
    public boolean isStickyHeader(int position) {
        // Flat mode has no sticky headers.
        return getItemViewType(position) == TITLE;
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.arrow)
        View arrow;

        public TitleHolder(View view) {
            super(view);
            // Fills the @BindView fields through the ViewBinding class shown above.
            ButterKnife.bind(this, view);
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.checkbox)
        McCheckBox checkbox;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Turned off so that the check state is set only by the adapter's bind and click code.
            checkbox.enableToggleOnClick(false);
        }
    }
}
