/*
 * Turns a list of TeamInfo groups into one RecyclerView section: a sticky, collapsible header at
 * position 0, one swipeable row per team, and a 10dp divider as the last item. Swiping a row
 * reveals a dismiss or leave button that needs two taps: the first marks the team in delSet and
 * shows a confirm label, and the second calls the swipe listener or shows a dialog for department
 * groups. Multi-select mode turns swiping off, shows checkboxes and records the checked team ids
 * in selectedSet. The binding code, listeners and public setters all share collapse, groupList,
 * delSet and selectedSet, and row positions are offset by one for the header.
 */
package com.drarezo.contacts.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.log.MLog;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.RotateUtil;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.DepartGroupMarkHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The RecyclerSwipeAdapter base class supplies mItemManger, which tracks open swipe rows. Single
 * mode lets only one row be open at a time.
 */
public class GroupListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> implements  StickyHeaders {

    private static final int MULTIPLE_PAYLOAD = 1;
    /**
     * Passed by notifyItemChange as a payload. The payload branch of onBindViewHolder then
     * refreshes only the checkbox.
     */
    private static final int CHECK_PAYLOAD = 2;
    /**
     * Compared with groupId to choose between dismissing (owner) and leaving (partner) a group.
     */
    public final static int OWNER = 0;
    public final static int PARTNER = 1;

    /**
     * View types from getItemViewType. TITLE also stands for the header's position 0 in
     * notifyItemChanged(TITLE).
     */
    public final static int TITLE = 0;
    public final static int ITEM = 1;
    public final static int DIVIDING = 2;

    private OnItemClickListener mOnItemClickListener;

    private OnSwipeClickListener mOnSwipeClickListener;

    private OnOptionSelectClickListener mOnOptionSelectClickListener;

    int groupId;//0--管理的群 1-加入的群
    /**
     * When true, getItemCount counts only the header and the divider, so no team rows are bound.
     */
    private boolean collapse;//默认展开

    private List<TeamInfo> groupList;

    /**
     * Rows can swipe only when this is true and multi mode is off. setMultiMode(false) sets it
     * back to true.
     */
    private boolean enableSwipe = true;

    private boolean isMultiMode = false;

    /**
     * Team ids whose revealed button has been tapped once and now shows the confirm label. An id
     * leaves the set when its row closes, and closeAllOpenItems empties it.
     */
    private Set<String> delSet = new HashSet<>();

    /**
     * Team ids checked in multi mode. getSelectedSet returns this same set, so callers see later
     * changes, and leaving multi mode clears it.
     */
    private Set<String> selectedSet = new HashSet<>();

    /**
     * Keeps the caller's list reference, so remove() also changes the caller's list.
     */
    public GroupListAdapter(int groupId, List<TeamInfo> groupList) {
        this.groupId = groupId;
        this.groupList = groupList;
        mItemManger.setMode(Attributes.Mode.Single);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than TITLE or DIVIDING, which in practice is ITEM, inflates a team
        // row.
        switch (viewType) {
            case TITLE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_group_item_header, parent, false);
                holder = new GroupHeaderHolder(view);
                break;
            case DIVIDING:
                holder = new DivideHolder(createDivisionView(parent.getContext()));
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_group_list_item, parent, false);
                holder = new GroupChildHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Builds the divider row in code: full width, 10dp tall, with the contacts background colour.
     */
    private View createDivisionView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.p_contacts_bg));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (SizeUtils.dp2px(context, 10))));
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads this does a full bind. With a payload, a team row only resyncs its
        // checkbox from selectedSet, and header or divider holders ignore it.
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
        } else if (holder instanceof GroupChildHolder) {
            TeamInfo teamInfo = getItem(position);
            if (teamInfo != null) {
                ((GroupChildHolder) holder).checkbox.setChecked(selectedSet.contains(teamInfo.getTeam_id()));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        final GroupListAdapter adapter = this;
        if (viewHolder instanceof GroupHeaderHolder) {
            final GroupHeaderHolder holder = (GroupHeaderHolder) viewHolder;
            // Picks the created or joined label from groupId, then appends the member-count string
            // built from groupList.size(). With 3 teams, for example, the count string is
            // formatted with 3.
            holder.indexTV.setText((groupId == 0 ? R.string.p_contacts_my_created_group : R.string.p_contacts_my_joined_group));
            holder.indexTV.append(holder.indexTV.getContext().getString(R.string.p_contacts_group_member_num, groupList.size()));
            // Sets the arrow from the current state, so a rebind keeps the 180-degree collapsed
            // pose that the click animation leaves.
            holder.groupArrowIV.setRotation(collapse ? 180 : 0);
            // setCollapse runs before the listener is called, so the listener gets the new
            // collapse value.
            holder.itemView.setOnClickListener((view) -> {
                if(collapse){
                    RotateUtil.rotate(holder.groupArrowIV,180, 0);
                } else {
                    RotateUtil.rotate(holder.groupArrowIV, 0, 180);
                }
                setCollapse(!collapse);

                // setCollapse posted its row insert or remove first. After 200 ms the header is
                // rebound and every open row, along with any pending confirm state, is reset.
                view.postDelayed(() -> {
                    notifyItemChanged(TITLE);
                    closeAllOpenItems();
                }, 200);

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTitleClickListener(adapter, groupId, collapse, holder.itemView);
                }
            });
        } else if (viewHolder instanceof GroupChildHolder) {
            final GroupChildHolder holder = (GroupChildHolder) viewHolder;

            // Registers this position with the item manager so Single mode and closeAllItems can
            // track and close this row.
            mItemManger.bindView(holder.itemView, position);
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            // Dragging from the right edge pulls out swipe_layout as the bottom view. A tap on the
            // open surface closes it again.
            holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipe_layout);
            holder.swipeLayout.setClickToClose(true);
            final TeamInfo teamInfo = getItem(position);
            if (teamInfo != null) {
                holder.swipeSelect.setText(groupId == 0? R.string.p_contacts_group_multi_dismiss_button : R.string.p_contacts_group_multi_exit_button);

                // Holders are recycled, so the swipe permission is set again on every bind.
                holder.swipeLayout.setSwipeEnabled(enableSwipe && !isMultiMode);

                if (isMultiMode) {
                    // Enabled is reset to true first, because a recycled holder may still be
                    // disabled from an earlier open team.
                    holder.checkbox.setEnabled(true);
                    if (!TextUtils.isEmpty(teamInfo.getClientCustom())) {
                        try {
                            // A team whose client custom JSON has coco.open set to true cannot be
                            // checked in multi-select. If the JSON is malformed or lacks "coco",
                            // the error is logged and the checkbox stays enabled.
                            boolean isOpen = new JSONObject(teamInfo.getClientCustom()).optJSONObject("coco")
                                    .optBoolean("open");
                            holder.checkbox.setEnabled(!isOpen);
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                    }
                    holder.checkboxLayout.setVisibility(View.VISIBLE);
                    holder.checkbox.setChecked(selectedSet.contains(teamInfo.getTeam_id()));
                } else {
                    holder.checkboxLayout.setVisibility(View.GONE);
                }
                GlideUtil.loadGroupHead(holder.icon, teamInfo);
                // For example, a team named Sales with 12 members shows "Sales (12)". Middle
                // ellipsizing keeps the count visible when the name is long.
                String name = teamInfo.getName() + " (" + teamInfo.getMember_num() + ")";
                holder.name.setText(name);
                DepartGroupMarkHelper.setDepartMark(holder.name, teamInfo.isDepartGroup());
                holder.name.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                // Reads delSet so a rebind during the confirm stage keeps the confirm label.
                if (isDeleteState(teamInfo.getTeam_id())) {
                    holder.swipeView.setText((groupId == 0 ? R.string.p_session_dissmiss_group_tip : R.string.p_session_leave_group_tip));
                } else {
                    holder.swipeView.setText((groupId == 0 ? R.string.p_session_dissmiss_group : R.string.p_session_leave_group));
                }
                // The previous listener captured an older teamInfo, so it is removed before a new
                // one is attached. This stops listeners from piling up on recycled rows.
                holder.swipeLayout.removeSwipeListener(holder.swipeListener);
                holder.swipeListener = new SwipeLayout.SwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        // A freshly opened row always starts with the first-stage label.
                        holder.swipeView.setText((groupId == 0 ? R.string.p_session_dissmiss_group : R.string.p_session_leave_group));
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {

                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                        // Closing a row also drops its confirm state, so the next swipe needs two
                        // taps again.
                        holder.swipeView.setText((groupId == 0 ? R.string.p_session_dissmiss_group : R.string.p_session_leave_group));
                        removeDeleteState(teamInfo.getTeam_id());
                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                    }
                };
                holder.swipeLayout.addSwipeListener(holder.swipeListener);
                // The option button tells the listener first and then switches the whole adapter
                // into multi mode.
                holder.swipeSelect.setOnClickListener(view -> {
                    if (mOnOptionSelectClickListener != null) {
                        mOnOptionSelectClickListener.onOptionClick(holder, teamInfo, groupId);
                    }
                    setMultiMode(true);
                });
                // If onCheckClick returns true, the listener has handled the tap. Otherwise
                // membership in selectedSet is toggled and the checkbox follows it.
                holder.checkbox.setOnClickListener(view -> {
                    boolean consumed = false;
                    if(mOnOptionSelectClickListener != null){
                        consumed = mOnOptionSelectClickListener.onCheckClick(holder, teamInfo, groupId);
                    }
                    if(consumed){
                        return;
                    }

                    if (selectedSet.contains(teamInfo.getTeam_id())) {
                        selectedSet.remove(teamInfo.getTeam_id());
                        holder.checkbox.setChecked(false);
                    } else {
                        selectedSet.add(teamInfo.getTeam_id());
                        holder.checkbox.setChecked(true);
                    }
                });
                if (holder.swipeLayout.getCurrentBottomView() != null) {
                    // throttleFirst drops further taps within 300 ms, so a quick double tap cannot
                    // pass both stages at once.
                    RxView.clicks(holder.swipeView)
                            .throttleFirst(300, TimeUnit.MILLISECONDS)
                            .subscribe(o -> {
                                if (!delSet.contains(teamInfo.getTeam_id())) {
                                    // On the first tap the listener may return true. Then all rows
                                    // close and the confirm stage is skipped.
                                    if(mOnSwipeClickListener.onClick(teamInfo,position)){
                                        closeAllOpenItems();
                                        return;
                                    }
                                    // Marks the team, then fades the button from 1 to 0.5 alpha
                                    // over 60 ms. When the fade ends it shows the confirm label
                                    // and fades back to 1 over 60 ms.
                                    delSet.add(teamInfo.getTeam_id());
                                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(holder.swipeView, "alpha", 1f, 0.5f);
                                    objectAnimator.setDuration(60);
                                    objectAnimator.setInterpolator(new DecelerateInterpolator());
                                    objectAnimator.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animator) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            holder.swipeView.setText((groupId == 0 ? R.string.p_session_dissmiss_group_tip : R.string.p_session_leave_group_tip));
                                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(holder.swipeView, "alpha", 0.5f, 1f);
                                            objectAnimator.setDuration(60);
                                            objectAnimator.start();
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animator) {
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animator) {
                                        }
                                    });
                                    objectAnimator.start();
                                } else {
                                    // Second tap: closeAllOpenItems also clears delSet, then
                                    // groupId decides between dismissing and leaving.
                                    closeAllOpenItems();
                                    switch (groupId) {
                                        case GroupListAdapter.OWNER:
                                            if (mOnSwipeClickListener != null) {
                                                // Department groups are sent to
                                                // showDepartGroupDialog instead of being dismissed
                                                // or left directly.
                                                if (teamInfo.isDepartGroup()) {
                                                    showDepartGroupDialog(holder.swipeLayout.getSurfaceView().getContext(), groupId, teamInfo);
                                                } else {
                                                    mOnSwipeClickListener.dismiss(teamInfo, position);
                                                }
                                            }
                                            break;
                                        case GroupListAdapter.PARTNER:
                                            if (mOnSwipeClickListener != null) {
                                                if (teamInfo.isDepartGroup()) {
                                                    showDepartGroupDialog(holder.swipeLayout.getSurfaceView().getContext(), groupId, teamInfo);
                                                } else {
                                                    mOnSwipeClickListener.leave(teamInfo, position);
                                                }
                                            }
                                            break;
                                    }
                                }
                            });
                }

                // performClick sends surface taps through the checkbox listener, so the consume
                // check and the set toggling run the same way.
                if (isMultiMode) {
                    //多选模式下
                    holder.swipeLayout.getSurfaceView().setOnClickListener(view -> holder.checkbox.performClick());
                } else {
                    // Outside multi mode, surface taps are throttled to one per second. If a row
                    // is open (first open position not -1) they close it, otherwise they open the
                    // team chat with the team id as both sid and uid.
                    RxView.clicks(holder.swipeLayout.getSurfaceView())
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> {
                                if (holder.swipeLayout.isSwipeEnabled()) {
                                    if (mItemManger.getOpenItems().size() > 0 && mItemManger.getOpenItems().get(0) != -1) {
                                        closeAllOpenItems();
                                    } else {
                                        if (!isMultiMode) {
                                            V5ChatActivity
                                                    .intent(holder.swipeLayout.getSurfaceView().getContext())
                                                    .rollback(1)
                                                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                    .sid(teamInfo.getTeam_id())
                                                    .name(teamInfo.getName())
                                                    .uid(teamInfo.getTeam_id())
                                                    .start();
                                        }
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * For OWNER, the positive button calls dismiss with position 0. For PARTNER, only an
     * informational message is shown and leave is not called.
     */
    private void showDepartGroupDialog(Context context, int groupId, TeamInfo info){
        switch (groupId) {
            case GroupListAdapter.OWNER:
                new AlertDialog.Builder(context)
                        .setTitle(R.string.p_contacts_depart_group_dismiss_title)
                        .setMessage(R.string.p_contacts_depart_group_dismiss_message)
                        .setPositiveButton(R.string.p_session_dissmiss_group_tip, (dialogInterface, i) -> {
                            mOnSwipeClickListener.dismiss(info, 0);
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            case GroupListAdapter.PARTNER:
                new AlertDialog.Builder(context)
                        .setMessage(R.string.p_contacts_depart_group_exit_message)
                        .setNegativeButton(R.string.tips_i_known, null)
                        .show();
                break;
        }
    }

    private boolean isDeleteState(String teamId) {
        return delSet.contains(teamId);
    }

    private void removeDeleteState(String teamId) {
        delSet.remove(teamId);
    }

    /**
     * Closes every swipe row and forgets every pending confirm state together, so no row is left
     * showing a stale confirm label.
     */
    private void closeAllOpenItems(){
        mItemManger.closeAllItems();
        delSet.clear();
    }

    @Override
    public int getItemCount() {
        // Header plus divider, plus the team rows when expanded. For example, 5 teams give 7 items
        // expanded and 2 collapsed.
        return collapse ? 2 : 2 + groupList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When collapsed, the count is 2, so position 1 is the divider rather than a row.
        if (position == 0) {
            return TITLE;
        } else if (position == getItemCount() - 1) {
            return DIVIDING;
        } else {
            return ITEM;
        }
    }

    public TeamInfo getItem(int position) {
        // Removes the header offset: position 1 maps to list index 0.
        return groupList.get(position - 1);
    }

    @Override
    public boolean isStickyHeader(int position) {
        // Only the header pins at the top while scrolling.
        return position == 0;
    }

    /**
     * Does nothing if the value is unchanged. The row notification is posted through a Handler on
     * the current thread's looper, and removes or inserts groupList.size() rows starting at
     * position 1. Exceptions are logged.
     */
    public void setCollapse(boolean collapse) {
        if(this.collapse != collapse){
            this.collapse = collapse;
            new Handler().post(() -> {
                try {
                    if(collapse){
                        notifyItemRangeRemoved(1, groupList.size());
                    } else {
                        notifyItemRangeInserted(1, groupList.size());
                    }
                } catch (Exception e){
                    MLog.e(e);
                }
            });
        }
    }

    /**
     * Returns true only when expanded and indexOf (based on equals) finds the object. The
     * notification at index + 1 carries CHECK_PAYLOAD, so only the checkbox is redrawn.
     */
    public boolean notifyItemChange(SelectedItem object){
        if(!collapse){
            int index = groupList.indexOf(object);
            if(index > -1){
                notifyItemChanged(index + 1, CHECK_PAYLOAD);
                return true;
            }
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public boolean isCollapse() {
        return collapse;
    }

    public void setOnSwipeClickListener(OnSwipeClickListener swipeClickListener) {
        mOnSwipeClickListener = swipeClickListener;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    /**
     * Finds the first team with a matching id and removes it from groupList while holding the
     * adapter's lock, then emits its index. A result of -1 is filtered out. Observable.just
     * without subscribeOn runs the search on the calling thread, and errors are logged.
     */
    public void remove(String teamId) {
        Observable.just(groupList)
                .map(teamInfoList -> {
                    synchronized (GroupListAdapter.this) {
                        if (teamInfoList != null && !teamInfoList.isEmpty()) {
                            int size = teamInfoList.size();
                            for (int i = 0; i < size; i++) {
                                TeamInfo info = teamInfoList.get(i);
                                if (info != null && TextUtils.equals(info.getTeam_id(), teamId)) {
                                    // teamInfoList is the same reference as groupList, so index i
                                    // is valid for this removal.
                                    groupList.remove(i);
                                    return i;
                                }
                            }
                        }
                    }
                    return -1;
                })
                .filter(integer -> integer>=0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // The row is only on screen when expanded. The header is rebound either way,
                    // so its member count drops.
                    if (!collapse) {
                        notifyItemRemoved(integer + 1);
                    }
                    notifyItemChanged(TITLE);
                }, MLog::e);
    }

    public void setOnOptionSelectClickListener(OnOptionSelectClickListener optionSelectClickListener) {
        mOnOptionSelectClickListener = optionSelectClickListener;
    }

    public void setMultiMode(boolean mode) {
        // Runs on a mode change, or when swipe is disabled even if the mode is unchanged. Leaving
        // multi mode clears selections and turns swipe back on.
        if (isMultiMode != mode || !enableSwipe) {
            isMultiMode = mode;
            if (!isMultiMode) {
                enableSwipe = true;
                selectedSet.clear();
            }
            mItemManger.closeAllItems();
        }
        // A full refresh is posted 50 ms later on every call, so checkbox visibility and swipe
        // permission are rebound.
        new Handler().postDelayed(() -> {
            notifyDataSetChanged();
        }, 50);
    }

    public Set<String> getSelectedSet() {
        return selectedSet;
    }

    public int getGroupId(){
        return groupId;
    }

    /**
     * Takes effect only at the next bind, for example through the refresh that setMultiMode posts.
     */
    public void setSwipeEnable(boolean enable) {
        enableSwipe = enable;
    }

    /**
     * Holds the header's title text and the arrow that rotates on collapse.
     */
    public class GroupHeaderHolder extends RecyclerView.ViewHolder {

        public TextView indexTV;
        public AppCompatImageView groupArrowIV;

        public GroupHeaderHolder(View convertView) {
            super(convertView);
            indexTV = convertView.findViewById(R.id.index);
            groupArrowIV = convertView.findViewById(R.id.group_arrow);
        }
    }

    /**
     * Holds one team row's views. Its root view is the SwipeLayout itself.
     */
    public class GroupChildHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;
        public TextView swipeSelect;
        public McCheckBox checkbox;
        public TextView swipeView;
        public SwipeLayout swipeLayout;
        public View swipe_layout;
        public View rlGroupItem;
        public View checkboxLayout;
        /**
         * Kept so the next bind can remove the listener it replaces.
         */
        private SwipeLayout.SwipeListener swipeListener;

        public GroupChildHolder(View convertView) {
            super(convertView);
            // The cast requires the root of view_group_list_item to be a SwipeLayout.
            swipeLayout = (SwipeLayout) convertView;
            swipe_layout = convertView.findViewById(R.id.swipe_layout);
            icon = convertView.findViewById(R.id.icon_iv);
            name = convertView.findViewById(R.id.name_tv);
            checkbox = convertView.findViewById(R.id.checkbox);
            swipeSelect = convertView.findViewById(R.id.swipe_select);
            swipeView = convertView.findViewById(R.id.swipe_tv);
            rlGroupItem = convertView.findViewById(R.id.rl_group_item);
            checkboxLayout = convertView.findViewById(R.id.checkbox_wrapper);
        }
    }

    /**
     * Wraps the divider view, which needs no binding.
     */
    public class DivideHolder extends RecyclerView.ViewHolder {

        public DivideHolder(View convertView) {
            super(convertView);
        }
    }

    public interface OnSwipeClickListener {
        /**
         * Called when the swipe button is clicked; returning true closes the open items.
         */
        boolean onClick(TeamInfo teamInfo, int position);

        /**
         * Called on the second tap for OWNER rows, or from the department-group dialog with
         * position 0.
         */
        void dismiss(TeamInfo teamInfo, int position);

        /**
         * Called on the second tap for PARTNER rows that are not department groups.
         */
        void leave(TeamInfo teamInfo, int position);
    }

    public interface OnItemClickListener {
        /**
         * Called when the header is clicked, after collapse has already been toggled.
         */
        void onTitleClickListener(GroupListAdapter adapter, int group, boolean collapse, View convertView);

        void onItemClick(GroupListAdapter adapter, GroupsAdapter.ItemHolder itemHolder, GroupSelectedItem object);
    }

    public interface OnOptionSelectClickListener {
        /**
         * Returning true stops the adapter's own toggling of selectedSet for that tap.
         */
        boolean onCheckClick(GroupListAdapter.GroupChildHolder holder, TeamInfo teamInfo, int groupId);

        /**
         * Called before the adapter switches into multi mode.
         */
        void onOptionClick(GroupListAdapter.GroupChildHolder holder, TeamInfo teamInfo, int groupId);
    }
}
