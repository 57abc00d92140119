/*
 * Shows one level of an organization tree from a database cursor as department rows and user rows,
 * and passes taps and checkbox toggles to an OnItemClickListener. A row's type depends on whether
 * the cursor exposes a "uid" column; onBindViewHolder parses the row with CursorUtils.parse and
 * hands it to renderDeptHolder or renderUserHolder. Selection state lives in the shared ChooseEnv:
 * the adapter reads it to set checkboxes, asks env.checkSelected before any change, and leaves
 * updates to the listener or to selectAll. The select mode decides whether departments or users
 * carry checkboxes.
 */
package com.drarezo.contacts.adapter;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.adapter.CursorRecyclerViewAdapter;
import com.branoro.connect.R;
import com.branoro.database.CursorUtils;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.OrgUtils;

import java.util.HashSet;
import java.util.Set;

public class OrganizationAdapter extends CursorRecyclerViewAdapter<RecyclerView.ViewHolder> {

    public static final int MODE_NORMAL = 0;//正常
    public static final int MODE_SELECT_SINGLE_USER = 1;
    public static final int MODE_SELECT_USER = 2;
    public static final int MODE_SELECT_DEPT = 3;//点击部门复选

    /**
     * Any view type other than TYPE_DEPT inflates a user row in onCreateViewHolder.
     */
    private static final int TYPE_DEPT = 0;
    private static final int TYPE_USER = 1;
    private OnItemClickListener mOnItemClickListener;
    private int mSelectMode = MODE_NORMAL;

    private ChooseEnv env;

    /**
     * Integer.MIN_VALUE means "not looked up yet", because -1 is what getColumnIndex returns for a
     * missing column; getItemId fills these on first use and reuses them for every later row.
     */
    private int deptCodeIndex=Integer.MIN_VALUE;
    private int deptNumberIndex=Integer.MIN_VALUE;

    private int userIdIndex=Integer.MIN_VALUE;
    /**
     * Starts with no cursor; the observer clears showDividerDeptId on each full data change, so
     * the next department row bound gets the top margin again.
     */
    public OrganizationAdapter(int mode,ChooseEnv env) {
        super(null);
        mSelectMode = mode;
        this.env=env;
        deptCodeIndex=Integer.MIN_VALUE;
        deptNumberIndex=Integer.MIN_VALUE;
        userIdIndex=Integer.MIN_VALUE;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showDividerDeptId=null;
            }
        });
    }

    /**
     * Leaves env null and the mode at MODE_NORMAL, and registers no observer, so showDividerDeptId
     * is not cleared on data changes.
     */
    public OrganizationAdapter(Cursor cursor) {
        super(cursor);
        deptCodeIndex=Integer.MIN_VALUE;
        deptNumberIndex=Integer.MIN_VALUE;
        userIdIndex=Integer.MIN_VALUE;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DEPT) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_organization_dept, parent, false);
            return new DeptHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_contact, parent, false);
            return new UserHolder(itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids come from row content rather than position; 0 is returned when the data is invalid
        // or the position cannot be reached.
        if (mDataValid && mCursor != null && mCursor.moveToPosition(position)) {
            if (mCursor.getColumnIndex("uid")==-1){//department
                if(deptCodeIndex== Integer.MIN_VALUE){
                    deptCodeIndex=mCursor.getColumnIndex("id");
                }
                return mCursor.getString(deptCodeIndex).hashCode();
            }else{
                if(userIdIndex== Integer.MIN_VALUE){
                    userIdIndex=mCursor.getColumnIndex("uid");
                    deptNumberIndex=mCursor.getColumnIndex("departmentNumber");
                }
                // Joining uid with departmentNumber gives one uid under two departments two ids:
                // uid "u7" under "d3" hashes "u7d3", under "d4" it hashes "u7d4".
                return (mCursor.getString(userIdIndex)+mCursor.getString(deptNumberIndex)).hashCode();
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        OrganizationNode node = CursorUtils.parse(cursor);
        if (viewHolder instanceof DeptHolder) {
            DeptHolder holder = (DeptHolder) viewHolder;
            // When no id is recorded, or the recorded value equals this node's id, the row records
            // its org id and gets a 10dp top margin; any other department row loses the margin.
            // Both branches reset margins because holders are recycled, and params are reapplied
            // only when the margin actually changes.
            if (mSelectMode != MODE_SELECT_DEPT) {
                if (!TextUtils.isEmpty(showDividerDeptId) && !TextUtils.equals(node.getId(), showDividerDeptId)) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    if (layoutParams.topMargin > 0) {
                        layoutParams.topMargin = 0;
                        holder.itemView.setLayoutParams(layoutParams);
                    }
                }else{
                    showDividerDeptId=node.getOrgId();
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    if (layoutParams.topMargin == 0) {
                        layoutParams.topMargin = SizeUtils.dp2px(holder.itemView.getContext(), 10);
                        holder.itemView.setLayoutParams(layoutParams);
                    }
                }
            } else {
                // In department-select mode no row keeps the margin a recycled holder may carry.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                if (layoutParams.topMargin > 0) {
                    layoutParams.topMargin = 0;
                    holder.itemView.setLayoutParams(layoutParams);
                }
            }
            renderDeptHolder(holder, node);
        } else {
            UserHolder holder = (UserHolder) viewHolder;
            renderUserHolder(holder, node);
        }
    }

    private void renderDeptHolder(DeptHolder holder, OrganizationNode node) {
        OrganizationDepart depart = (OrganizationDepart) node;
        holder.name.setText(node.getName());
        if (needShowEmpCount()) {//显示人员数量
            holder.userCount.setText(holder.userCount.getContext().getString(R.string.p_contacts_group_member_num, depart.getEmpCount()));
        }
        DeptSelectedItem item=null;
        if(env!=null){
            item=new DeptSelectedItem(depart);
        }
        // Checked only in MODE_SELECT_DEPT with an env whose selected set contains an item equal
        // to this freshly built one.
        holder.checkbox.setChecked(mSelectMode == MODE_SELECT_DEPT && null != this.env && this.env.getSelectedItemSet().contains(item));
        if (mSelectMode == MODE_SELECT_DEPT) {
            holder.checkbox.setVisibility(View.VISIBLE);
            DeptSelectedItem theItem=item;
            // The holder turns off the checkbox's own toggling, so this listener sets the shown
            // state: it exits when env.checkSelected refuses the item or no listener is set,
            // otherwise flips the box and reports !isSeled; the selected set itself is not changed
            // here.
            holder.checkbox.setOnClickListener(v -> {
                if(env == null){
                    return;
                }
                if(!env.checkSelected(theItem)){
                    return;
                }
                if (mOnItemClickListener != null&&null != env) {
                    boolean isSeled = env.getSelectedItemSet().contains(theItem);
                    if (isSeled) {
                        holder.checkbox.setChecked(false);
                    } else {
                        holder.checkbox.setChecked(true);
                    }
                    mOnItemClickListener.onCheckChange(holder, theItem, !isSeled);
                }
            });
            // A department with sub-departments opens through onClick with no selected item; a
            // leaf is toggled by clicking its checkbox.
            holder.itemView.setOnClickListener(v -> {
                if (((OrganizationDepart) node).getHasSubs() > 0) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder, node, null);
                    }
                } else {
                    holder.checkbox.performClick();
                }
            });
            if (depart.getHasSubs() > 0) {
                holder.arrow.setVisibility(View.VISIBLE);
            } else {
                holder.arrow.setVisibility(View.INVISIBLE);
            }
        } else {
            // Outside department-select mode each department row only opens the next level; the
            // checkbox listener is removed because holders are reused across modes.
            holder.arrow.setVisibility(View.VISIBLE);
            holder.checkbox.setVisibility(View.GONE);
            holder.checkbox.setOnClickListener(null);
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(holder, node, null);
                }
            });
        }
    }

    private void renderUserHolder(UserHolder holder, OrganizationNode node) {
        OrganizationUser user = (OrganizationUser) node;
        String showName = OrgUtils.getShowName(holder.name.getContext(),user.getCn(),user.getEn());
        holder.name.setText(showName);
        OrgUtils.setShowSubtitle(holder.description,user);
        showContactHeadPhoto(holder.avatar, user);
        UserSelectedItem item=null;
        // A checkbox appears only with an env in multiple-selection mode.
        if (null != env) {
            item = new UserSelectedItem(user);
            if (env.isMultiple()) {
                holder.checkbox.setVisibility(View.VISIBLE);
                env.setCheckBoxCanChooseOwn(holder.checkbox,item);
            } else {
                holder.checkbox.setVisibility(View.GONE);
            }
        }else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // Checkbox clicks are forwarded to the row, so both go through the one handler below.
        holder.checkbox.setOnClickListener(v -> holder.itemView.performClick());
        UserSelectedItem theItem=item;
        // Multiple selection toggles the shown check and reports the new state through
        // onCheckChange; single selection passes the item to onClick; without an env onClick gets
        // null. With an env, nothing happens unless checkSelected accepts the item.
        holder.itemView.setOnClickListener(v -> {
            if (null != env) {
                if (env.isMultiple()) {
                    if (mOnItemClickListener != null && null != env && env.checkSelected(theItem)) {
                        boolean isSelected = env.getSelectedItemSet().contains(theItem);
                        if (isSelected) {//当前是选中状态
                            holder.checkbox.setChecked(false);
                        } else {//当前不是选中状态
                            holder.checkbox.setChecked(true);
                        }
                        mOnItemClickListener.onCheckChange(holder, theItem, !isSelected);
                    }
                } else {
                    if (mOnItemClickListener != null && null != env && env.checkSelected(theItem)) {
                        mOnItemClickListener.onClick(holder, node, theItem);
                    }

                }
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(holder, node, null);
                }
            }
        });
    }

    @McAspect
    private void showContactHeadPhoto(ImageView imageView, OrganizationUser user) {
        GlideUtil.loadContactHead(imageView, user, null);
    }

    @Override
    public int getItemViewType(int position) {
        mCursor.moveToPosition(position);
        if (mCursor.getColumnIndex("uid") == -1) {//department
            return TYPE_DEPT;
        } else {
            return TYPE_USER;
        }
    }

    /**
     * Set by a department row that gets the top margin; cleared by the observer from the
     * mode-aware constructor.
     */
    private String showDividerDeptId;
    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * Does not rebind, so visible rows keep the old look until bound again; setMode rebinds when
     * the mode changes.
     */
    public void setSelectMode(int modeType) {
        mSelectMode = modeType;
    }

    public void setMode(int mode) {
        if (mSelectMode != mode) {
            mSelectMode = mode;
            notifyDataSetChanged();
        }
    }

    public int getMode() {
        return mSelectMode;
    }

    /**
     * Walks rows from the first while the cursor exposes a "uid" column, so a department cursor
     * changes nothing; the adapter rebinds once at the end either way.
     */
    public void selectAll(boolean select) {
        if (null != mCursor && null != env) {
            boolean hasRow = mCursor.moveToFirst();
            while (hasRow && mCursor.getColumnIndex("uid") != -1) {
                OrganizationUser user = (OrganizationUser) CursorUtils.parse(mCursor);
                UserSelectedItem item = new UserSelectedItem(user);
                if (select) {
                    // Adds only users env accepts that are not already selected, so repeated calls
                    // add no duplicates.
                    if (env.checkSelected(item)&&!env.getSelectedItemSet().contains(item)) {
                        env.addSelected(item);
                    }
                } else {
                    //过滤掉原始已选用户【本次不支持取消】
                    Set<SelectedItem> selected= null;
                    // Only items picked in this session can be removed: with selected {A, B, C}
                    // and original {A}, the copy becomes {B, C}, so A stays selected while the
                    // env's own set is not touched by removeAll.
                    if(null!=env.getOriginalSelectedItemSet()){
                        //上次选中了用户
                        selected=new HashSet<>(env.getSelectedItemSet());
                        selected.removeAll(env.getOriginalSelectedItemSet());
                    }else{
                        //上次未选中用户
                        selected=env.getSelectedItemSet();
                    }
                    if (selected.contains(item)) {
                        env.removeSelected(item);
                    }
                }
                // Stops once the last row has been read.
                if (!mCursor.moveToNext()) {
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * enableToggleOnClick(false) is called so the click handlers in renderDeptHolder decide the
     * checked state through setChecked.
     */
    public static class DeptHolder extends RecyclerView.ViewHolder {

        @BindView(com.drarezo.contacts.R.id.checkbox)
        McCheckBox checkbox;
        @BindView(com.drarezo.contacts.R.id.icon)
        AppCompatImageView icon;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(com.branoro.connect.R.id.user_count)
        TextView userCount;
        @BindView(com.branoro.wrap.R.id.arrow)
        AppCompatImageView arrow;

        public DeptHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            checkbox.enableToggleOnClick(false);
        }
    }

    public static class UserHolder extends RecyclerView.ViewHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(com.saicmotor.eapp.R.id.description)
        TextView description;
        @BindView(com.drarezo.contacts.R.id.checkbox)
        McCheckBox checkbox;

        public UserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            checkbox.enableToggleOnClick(false);
        }
    }

    /**
     * selectedItem is null when a department row opens its level or when no env is set.
     */
    public interface OnItemClickListener {

        /**
         * 点击
         *
         * @param holder RecyclerView.ViewHolder
         * @param node
         */
        void onClick(RecyclerView.ViewHolder holder, OrganizationNode node, @Nullable SelectedItem selectedItem);

        /**
         * 点击checkbox
         *
         * @param holder   RecyclerView.ViewHolder
         * @param selectedItem
         * @param isSelect
         */
        void onCheckChange(RecyclerView.ViewHolder holder, @NonNull SelectedItem selectedItem, boolean isSelect);

    }

    /**
     * Returns true as written, so renderDeptHolder sets the member count on every department row.
     */
    @McAspect
    private boolean needShowEmpCount() {
        return true;
    }
}
