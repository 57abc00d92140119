/*
 * Feeds a RecyclerView list of group members: a search box at position 0, an optional select-all
 * row at position 1, then one swipeable row per member, with sticky letter headers and a
 * SectionIndexer for fast scrolling. getItemOffset (1 or 2) converts between adapter positions and
 * indices in data, and every lookup goes through getItem or adds that offset back. A ChooseEnv,
 * when given, holds the selection state that checkboxes, select-all and payload refreshes read and
 * write. The role string decides manage power and which rows may swipe. Clicks, deletes, admin
 * changes and search input go to the Listener set by setOnItemClickListener.
 */
package com.drarezo.contacts.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.MemberSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.McSearchView;
import com.drarezo.widget.sticky.decoration.StickyRecyclerHeadersAdapter;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.OrgUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class GroupMemberAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<GroupMemberAdapter.TitleViewHolder>, SectionIndexer {
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int TYPE_SEARCH = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_SELECT_ALL = 2;
    /**
     * Partial-update payloads: the payload bind reads only the first one and refreshes just the
     * checkbox or swipe state instead of rebinding the row.
     */
    private final int MULTIPLE_PAYLOAD = 1;
    private final int CHECK_PAYLOAD = 2;
    private final int CANCEL_SELECTED_ALL_PAYLOAD = 3;

    /**
     * Member rows in display order; index i is shown at adapter position i + getItemOffset(). It
     * stays null until setData, and getItemCount reports 0 until then.
     */
    private List<MemberSelectedItem> data;
    private Listener mListener;

    /**
     * Search text restored into the search box when its row is bound; null or empty leaves the box
     * as it is.
     */
    private String keyword;
    /**
     * Selection context. It is null when the no-argument constructor is used, which turns off
     * multi-select, checkboxes and the select-all row.
     */
    private ChooseEnv env;

    /**
     * Master switch for swiping; a row swipes only if this is true, multi-select is off and role
     * sorts before the member's role.
     */
    private boolean enableSwipe;
    /**
     * Role of the viewing user, compared as text with String.compareTo. For example, "2" against a
     * member's "3" gives -1 and allows swiping, while equal roles give 0 and do not. "1" and "2"
     * count as manage power.
     */
    private String role;

    public GroupMemberAdapter() {
        // Defaults to "3", which has no manage power and lets only members whose role string sorts
        // after "3" swipe.
        role = "3";
    }

    public GroupMemberAdapter(ChooseEnv env) {
        this();
        this.env = env;
    }

    @Override
    public TitleViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_group_member_title, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(TitleViewHolder holder, int position) {
        // Uses the first character of sortId as it stands, while getHeaderId groups by its
        // upper-case form.
        String data = getItem(position).sortId();
        holder.title.setText(String.valueOf(data.charAt(0)));
    }

    @Override
    public int getNumColumns() {
        return 1;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every member row uses the same swipe layout id from the item layout.
        return R.id.swipe;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SEARCH) {
            final View viewSearch = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_header_search, parent, false);
            return new SearchViewHolder(viewSearch);
        } else if (viewType == TYPE_SELECT_ALL) {
            final View viewSelectAll = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_group_member_select_all, parent, false);
            return new SelectAllHolder(viewSelectAll);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_group_member, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full rebind. Otherwise only the first payload is read, and a search
        // row with a payload is left untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (holder instanceof SelectAllHolder) {
            SelectAllHolder selectAllHolder = (SelectAllHolder) holder;
            Integer payload = (Integer) payloads.get(0);
            if (CANCEL_SELECTED_ALL_PAYLOAD == payload) {
                selectAllHolder.checkbox.setChecked(env.getSelectHandler().isSelectAll());
            }
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            Integer payload = (Integer) payloads.get(0);
            // Multi-select mode changed, so checkbox visibility and swipe are recomputed. Swipe
            // also needs the checkbox hidden, so a row that shows a checkbox never swipes.
            if (payload == MULTIPLE_PAYLOAD) {
                holder1.checkbox.setVisibility(env != null && env.isMultiple() ? View.VISIBLE : View.GONE);
                env.setCheckBoxCanChooseOwn(holder1.checkbox, getItem(position));
                holder1.swipe.setSwipeEnabled(enableSwipe && !(env != null && env.isMultiple()) && role.compareTo(getItem(position).getMember().getRole()) < 0 && holder1.checkbox.getVisibility() != View.VISIBLE);
            } else if (payload == CHECK_PAYLOAD) {
                // The checked state follows membership in the env's selected set rather than the
                // checkbox's previous value.
                holder1.checkbox.setChecked(env != null && env.getSelectedItemSet().contains(getItem(position)));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchViewHolder) {
            final SearchViewHolder holder1 = (SearchViewHolder) holder;
            holder1.searchView.setInputEnable(true);
            // Restores the kept keyword with the cursor at its end; for example "ann" puts the
            // cursor at 3.
            if (keyword != null && !TextUtils.isEmpty(keyword)) {
                holder1.searchView.getEditText().setText(keyword);
                holder1.searchView.getEditText().setSelection(keyword.length());
            }
            // The watcher is one shared instance, so removing it before adding keeps a rebound
            // search row from calling afterSearchTextChanged twice per edit.
            holder1.searchView.getEditText().removeTextChangedListener(searchTextWatch);
            holder1.searchView.getEditText().addTextChangedListener(searchTextWatch);
            holder1.searchView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
                // The search key is consumed only when there is text; an empty box returns false
                // so the default editor action still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (v.getText().length() > 0) {
                        if (mListener != null) {
                            mListener.onSearchAction(v);
                        }
                        return true;
                    }
                }
                return false;
            });
        } else if (holder instanceof SelectAllHolder) {
            SelectAllHolder selectAllHolder = (SelectAllHolder) holder;
            selectAllHolder.title.setText(env.getSelectHandler().selectAllGroupMemberText());
            // The checkbox does not toggle itself (see enableToggleOnClick(false)), so its clicks
            // go to the row, whose listener flips it.
            selectAllHolder.checkbox.setOnClickListener(v -> selectAllHolder.itemView.performClick());
            // Select-all is offered only when the select handler allows it for this member count;
            // otherwise the checkbox is disabled and the row gets no click listener here.
            if (env.getSelectHandler().enableSelectAllGroupMember(data.size())) {
                selectAllHolder.itemView.setOnClickListener(v -> {
                    if (mListener != null) {
                        // The box is flipped first and its new state is then applied to every
                        // member; nothing happens while no listener is set.
                        selectAllHolder.checkbox.setChecked(!selectAllHolder.checkbox.isChecked());
                        selectAll(selectAllHolder.checkbox.isChecked());
                    }
                });
                selectAllHolder.checkbox.setChecked(env.getSelectHandler().isSelectAll());
            } else {
                selectAllHolder.checkbox.setEnabled(false);
            }
        } else {
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            final MemberSelectedItem item = getItem(position);
            holder1.name.setText(item.name());
            GlideUtil.createContactHead(holder1.avatar,
                    item.avatarKey(), item.appkey());

            // Owner takes precedence over manager when choosing the label.
            if (item.getMember().isOwner()) {
                holder1.showOwnerLabel();
            } else if (item.getMember().isManager()) {
                holder1.showAdminLabel();
            } else {
                holder1.hideLabel();
            }

            // The position-name subtitle appears only when the item has a user; otherwise the
            // description is hidden so a recycled row drops its old text.
            if (item.getUser() != null) {
                OrgUtils.setShowSubtitle(holder1.description, item.getUser(), OrgUtils.DisplayField.PositionName);
                holder1.description.setVisibility(View.VISIBLE);
            } else {
                holder1.description.setVisibility(View.GONE);
            }
            // Same swipe rule as the MULTIPLE_PAYLOAD path, minus the check on checkbox
            // visibility.
            holder1.swipe.setSwipeEnabled(enableSwipe && !(env != null && env.isMultiple()) && role.compareTo(getItem(position).getMember().getRole()) < 0);
            if (env != null && env.isMultiple()) {
                holder1.checkbox.setVisibility(View.VISIBLE);
                env.setCheckBoxCanChooseOwn(holder1.checkbox, item);
            } else {
                holder1.checkbox.setVisibility(View.GONE);
            }

            // Checkbox clicks go through the row's click handler, so one place decides the new
            // checked state.
            holder1.checkbox.setOnClickListener(v -> holder1.surfaceView.performClick());

            holder1.surfaceView.setOnClickListener(v -> {
                if (mListener != null) {
                    if (env != null && env.isMultiple()) {
                        // In multi-select, a click toggles only items that checkSelected allows.
                        // The new state is the opposite of the item's current membership in the
                        // selected set; the listener is told, and the select-all row is refreshed.
                        if (env.checkSelected(item)) {
                            if (env.getSelectedItemSet().contains(item)) {
                                holder1.checkbox.setChecked(false);
                            } else {
                                holder1.checkbox.setChecked(true);
                            }
                            mListener.onItemCheckChange(holder1, item, holder1.checkbox.isChecked());
                            notifyCheckSelectedAll();
                        }
                    } else {
                        mListener.onItemClick(holder1, item);
                    }

                }
            });

            // Both swipe buttons only forward the bound item to the listener.
            holder1.deleteMemberBtn.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemDelete(holder1, item);
                }
            });

            holder1.setAdminBtn.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemSetting(holder1, item);
                }
            });
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Rows without a member (search and select-all) and members whose role sorts before "2"
        // all share id -1. Other rows are grouped by the upper-case first letter of sortId; for
        // example "zhao" gives 'Z', which is 90.
        final MemberSelectedItem item = getItem(position);
        if (item == null) {
            return -1;
        }
        if (item.getMember().getRole().compareTo("2") < 0) {
            return -1;
        }

        String name = item.sortId();
        return name.toUpperCase().charAt(0);
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        // The leading rows are counted too, so an empty list still shows the search row, plus
        // select-all when it is supported.
        return data.size() + getItemOffset();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the search box; position 1 is select-all only when
        // supportSelectAllGroupMember holds.
        if (position == 0) {
            return TYPE_SEARCH;
        } else {
            if (position == 1 && supportSelectAllGroupMember()) {
                return TYPE_SELECT_ALL;
            }
            return TYPE_ITEM;
        }
    }

    @Nullable
    public MemberSelectedItem getItem(int pos) {
        // Maps an adapter position to a data index. With offset 2, position 2 is data[0] and
        // positions 0 and 1 give null; positions past the end also give null.
        pos -= getItemOffset();
        if (pos > -1 && pos < data.size()) {
            return data.get(pos);
        }
        return null;
    }

    @Override
    public String[] getSections() {
        // The TreeSet sorts the letters and drops duplicates. '#' is always present and sorts
        // before letters, so sortIds "bob" and "amy" give ["#", "A", "B"].
        Set<String> result = new TreeSet<>();
        result.add(String.valueOf('#'));
        for (int i = 0; i < data.size(); i++) {
            result.add(data.get(i).sortId().toUpperCase().substring(0, 1));
        }

        return result.toArray(new String[]{});
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < data.size(); i++) {
            // sectionIndex is compared to a char code, not to an index into getSections(). The
            // returned position adds all leading rows.
            if (data.get(i).sortId().toUpperCase().charAt(0) == sectionIndex) {
                return i + getItemOffset();
            }
        }

        // Returns -1 when no member's sortId starts with that character.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Mirrors getHeaderId, but returns '#' (35) instead of -1 for non-member rows and low
        // roles.
        final MemberSelectedItem item = getItem(position);
        if (item == null) {
            return '#';
        }
        if (item.getMember().getRole().compareTo("2") < 0) {
            return '#';
        }
        String name = item.sortId();
        return name.toUpperCase().charAt(0);
    }

    /**
     * Only afterTextChanged does anything; it passes every edit to the listener.
     */
    private TextWatcher searchTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mListener != null) {
                mListener.afterSearchTextChanged(s);
            }
        }
    };

    /**
     * Stores the list reference without copying it and redraws every row, so later changes to the
     * list show on the next refresh.
     */
    public void setData(@NonNull List<MemberSelectedItem> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setOnItemClickListener(Listener clickListener) {
        this.mListener = clickListener;
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }

    /**
     * Sends MULTIPLE_PAYLOAD to every row after the env's multi-select flag changes; search and
     * select-all rows ignore it.
     */
    public void setMultiple() {
        notifyItemRangeChanged(0, getItemCount(), MULTIPLE_PAYLOAD);
    }

    public boolean notifyItemChange(SelectedItem contact) {
        // indexOf matches with equals, and the found index is shifted by getItemOffset; for
        // example, index 3 with offset 1 refreshes position 4. Returns false when the item is not
        // in this list.
        int index = data.indexOf(contact);
        if (index > -1) {
            notifyItemChanged(index + getItemOffset(), CHECK_PAYLOAD);
            return true;
        }
        return false;
    }

    private int getItemOffset() {
        // Returns 2 when the select-all row is shown, otherwise 1 for the search row alone.
        return supportSelectAllGroupMember() ? 2 : 1;
    }

    public boolean supportSelectAllGroupMember() {
        // Needs an env whose select handler supports select-all, and either the handler ignores
        // manage power or role is "1" or "2".
        return env != null && (env.getSelectHandler().ignoreManagePower() || hasManagePower()) && env.getSelectHandler().supportSelectAllGroupMember();
    }

    private boolean hasManagePower() {
        return "1".equals(role) || "2".equals(role);
    }

    public List<MemberSelectedItem> getData() {
        return data;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Holder of one member row; ButterKnife.bind fills its fields from the annotated ids.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.set_admin_btn)
        TextView setAdminBtn;
        @BindView(R.id.delete_member_btn)
        TextView deleteMemberBtn;
        @BindView(R.id.bottom_view)
        LinearLayout bottomView;
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.label)
        McButton label;
        @BindView(R.id.checkbox)
        McCheckBox checkbox;
        @BindView(R.id.surface_view)
        ConstraintLayout surfaceView;
        @BindView(R.id.swipe)
        SwipeLayout swipe;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The checkbox then changes only through setChecked, so the row's click handler
            // decides its state.
            checkbox.enableToggleOnClick(false);
        }

        public void showOwnerLabel() {
            label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.Y06));
            label.setBackgroundColor(ContextCompat.getColor(label.getContext(), R.color.Y01));
            // Normal and selected backgrounds use the same color.
            label.setSelectedBackgroundColor(ContextCompat.getColor(label.getContext(), R.color.Y01));
            label.setText(R.string.p_contacts_group_owner);
            label.setVisibility(View.VISIBLE);
        }

        public void showAdminLabel() {
            label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.G06));
            label.setBackgroundColor(ContextCompat.getColor(label.getContext(), R.color.G01));
            label.setSelectedBackgroundColor(ContextCompat.getColor(label.getContext(), R.color.G01));
            label.setText(R.string.p_contacts_group_admin);
            label.setVisibility(View.VISIBLE);
        }

        public void hideLabel() {
            label.setVisibility(View.GONE);
        }
    }

    /**
     * The header layout's root view is the title TextView itself.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView;
        }
    }

    public static class SelectAllHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.checkbox)
        McCheckBox checkbox;

        public SelectAllHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            checkbox.enableToggleOnClick(false);
        }
    }

    /**
     * The search layout's root view is the McSearchView itself.
     */
    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        McSearchView searchView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            searchView = (McSearchView) itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ItemViewHolder holder, MemberSelectedItem item);
    }

    /**
     * Callbacks for everything the adapter leaves to its owner; each call is skipped while no
     * listener is set.
     */
    public interface Listener extends OnItemClickListener {
        void onItemDelete(ItemViewHolder holder, MemberSelectedItem item);

        void onItemSetting(ItemViewHolder holder, MemberSelectedItem item);

        void onItemCheckChange(ItemViewHolder holder, MemberSelectedItem item, boolean isChecked);

        void afterSearchTextChanged(Editable s);

        void onSearchAction(TextView v);
    }


    /**
     * Checking adds each member the env permits that is not selected yet. Unchecking removes a
     * member only if it is in the computed removable set. Afterwards the "all" extra on the host's
     * intent records the choice, and every row is redrawn.
     */
    public void selectAll(boolean isChecked) {
        for (MemberSelectedItem item : data) {
            if (isChecked) {
                if (env.checkSelected(item)) {
                    if (!env.getSelectedItemSet().contains(item)) {
                        env.addSelected(item);
                    }
                }
            } else {
                // Only items selected in this session may be deselected; the original selection is kept
                Set<SelectedItem> items;
                if (env.getOriginalSelectedItemSet() != null) {
                    items = new HashSet<>(env.getSelectedItemSet());
                    items.removeAll(env.getOriginalSelectedItemSet());
                } else {
                    items = env.getSelectedItemSet();
                }
                if (items.contains(item)) {
                    env.removeSelected(item);
                }
            }
        }
        env.context().getIntent().putExtra("all", isChecked);
        notifyDataSetChanged();
    }

    /**
     * Refreshes only the select-all checkbox at position 1, and only when that row exists.
     */
    public void notifyCheckSelectedAll() {
        if (supportSelectAllGroupMember()) {
            notifyItemChanged(1, CANCEL_SELECTED_ALL_PAYLOAD);
        }
    }

    /**
     * Resets the "all" extra to false once nothing is selected, then redraws every row; with no
     * env it only redraws.
     */
    public void notifyDataSetChange() {
        if (env != null && env.getSelectedItemSet().size() == 0) {
            env.context().getIntent().putExtra("all", false);
        }
        notifyDataSetChanged();
    }
}
