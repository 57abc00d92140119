/*
 * Shows the currently selected users, groups, sessions and departments in a RecyclerView, with an
 * ordered list that gives positions and a selection set held alongside it. The list drives binding
 * and counts, while the set is the caller's own object, returned by getSelectedItemSet and updated
 * together with the list by the add, remove, clear and replaceAll methods. Orientation is read
 * when the adapter is attached, and it decides both the row layout and whether maxVisibleCount
 * caps the rows. As a lifecycle Observer, onChanged replaces only the list contents.
 */
package com.drarezo.contacts.adapter;

import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ResUtils;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.UserTarget;
import com.branoro.model.OrganizationUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 已选中列表的适配器
 * <p>
 * 非竖直方向时受maxVisibleCount限制，超出时最后一项显示为“更多”；竖直方向时显示全部
 */
public class SelectedAdapter extends RecyclerView.Adapter<SelectedAdapter.ViewHolder> implements Observer<Set<SelectedItem>> {
  /**
   * Stays false unless the adapter is attached to a RecyclerView whose layout manager is a
   * vertical LinearLayoutManager, so any other layout keeps the capped horizontal mode.
   */
  private boolean                  isVertical     = false;

  /**
   * At the default Integer.MAX_VALUE the cap in getItemCount and the "more" slot in
   * onBindViewHolder never take effect.
   */
  private int                      maxVisibleCount      = Integer.MAX_VALUE;     //最大可见数
  /**
   * Gives positions in display order; the constructors fill it in the iteration order of the given
   * set.
   */
  private List<SelectedItem>       selectedItemList     = new ArrayList<>();
  private OnItemClickListener      mOnItemClickListener;
  /**
   * The constructors keep the passed set itself, not a copy, so adding and removing here also
   * changes the caller's set.
   */
  private Set<SelectedItem>        selectedItemSet;
  //是否将当前用户显示为文件传输助手
  private boolean                  showFileTransfer;

  /**
   * Only clear reads it, to put back original selections that may not be removed.
   */
  private ChooseEnv chooseEnv; //选择上下文，可能为null

  private SelectedAdapter() {
    // Stable ids come from getItemId, so RecyclerView can match rows by uniqueKey across
    // notifyDataSetChanged calls.
    setHasStableIds(true);
  }

  public SelectedAdapter(Set<SelectedItem> selectedItemSet) {
    this();
    if (selectedItemSet != null) {
      selectedItemList.addAll(selectedItemSet);
      this.selectedItemSet = selectedItemSet;
    }
  }

  /**
   * Unlike the one-argument form, this constructor swaps a null set for an empty LinkedHashSet, so
   * the add and remove methods always have a set to work on.
   */
  public SelectedAdapter(ChooseEnv chooseEnv, Set<SelectedItem> selectedItemSet) {
    this();
    this.chooseEnv = chooseEnv;
    if (selectedItemSet != null) {
      selectedItemList.addAll(selectedItemSet);
      this.selectedItemSet = selectedItemSet;
    } else {
      this.selectedItemSet = new LinkedHashSet<>();
    }
  }

  /**
   * @param maxVisibleCount 非竖直方向时最多显示的条目数
   */
  public SelectedAdapter(Set<SelectedItem> selectedItemSet, int maxVisibleCount) {
    // maxVisibleCount takes effect only if the RecyclerView turns out not to be vertical.
    this(selectedItemSet);
    this.maxVisibleCount = maxVisibleCount;
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    // A layout manager that is not a LinearLayoutManager leaves isVertical as it was.
    if (recyclerView.getLayoutManager() != null&& recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
      int orientation = (( LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
      isVertical = orientation == LinearLayoutManager.VERTICAL;
    }
  }
  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    //竖直方向使用联系人条目布局，否则使用横向选中条目布局
    if (isVertical) {
      // The vertical list uses the full contact row. Any description view in that row is hidden by
      // the ViewHolder constructor.
      return new ViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(com.branoro.connect.R.layout.p_contacts_recycle_item_contact, parent, false));
    }
    return new ViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(com.branoro.connect.R.layout.p_contacts_recylce_item_selected_contact, parent, false));
  }


  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    // Example: with maxVisibleCount 5 and 7 items, getItemCount returns 5, positions 0 to 3 show
    // items, and position 4 shows the "more" icon instead of the fifth item.
    if (!isVertical && selectedItemList.size() > maxVisibleCount && position == (maxVisibleCount - 1)) {
      //最后一个是“更多”按钮
      holder.avatar.setImageResource(com.branoro.connect.R.drawable.p_contacts_selected_more_icon);
      holder.name.setText(null);
      // The null item tells the listener the "more" slot was tapped rather than a real entry.
      holder.itemView.setOnClickListener(v -> {
        if (mOnItemClickListener != null) {
          mOnItemClickListener.onItemClick(holder, null);
        }
      });
      return;
    }

    SelectedItem selectedItem = selectedItemList.get(position);
    holder.name.setText(selectedItem.name());

    // Holders are recycled, so a holder that last showed the "more" slot must lose its click
    // listener before it shows a real item.
    holder.itemView.setOnClickListener(null);
    // Users, and sessions whose avatarKey is a String, are drawn as people; that string is the
    // user id compared against MucSdk.uid().
    if (selectedItem instanceof UserSelectedItem ||
        (selectedItem instanceof SessionSelectedItem && selectedItem.avatarKey() instanceof String)) {
      // When file transfer display is on and the row is the current user, a fixed icon and label
      // are shown and the method returns before any avatar or user info is loaded.
      if (showFileTransfer && TextUtils.equals(selectedItem.avatarKey().toString(), MucSdk.uid())) {
        holder.avatar.setImageResource(com.branoro.connect.R.drawable.p_contacts_file_transfer_icon);
        holder.name.setText(com.branoro.connect.R.string.p_contacts_file_transfer);
        return;
      }
      GlideUtil.createContactHead(holder.avatar, selectedItem.avatarKey().toString(),selectedItem.appkey());

      // Tied to the name view; once the user record loads, it replaces the name that was set
      // earlier from selectedItem.name().
      UserTarget<View> target = new UserTarget<View>(holder.name) {
        @Override
        public void onResourceReady(@NonNull OrganizationUser resource, @Nullable Transition<? super OrganizationUser> transition) {
          holder.name.setText(resource.getName());
        }
      };

      GlideUtil.loadContactInfo(target,null,selectedItem.uniqueKey(),selectedItem.appkey());
    } else if (selectedItem instanceof GroupSelectedItem || (selectedItem instanceof SessionSelectedItem && ((SessionSelectedItem) selectedItem).isGroup())) {
      // avatarKey must be a TeamInfo for groups and group sessions, otherwise this cast throws
      // ClassCastException.
      GlideUtil.loadGroupHead(holder.avatar, (TeamInfo) selectedItem.avatarKey());
    } else if (selectedItem instanceof DeptSelectedItem) {
      //TODO 部门有自己的头像
      holder.avatar.setImageResource(com.branoro.connect.R.drawable.wrap_default_group_icon);
    }
  }

  @Override
  public long getItemId(int position) {
    // The item's uniqueKey hash, widened to long, serves as its stable id.
    return selectedItemList.get(position).uniqueKey().hashCode();
  }

  @Override
  public int getItemCount() {
    if(!isVertical){
      // Example: 3 items with maxVisibleCount 5 gives 3 rows, and 8 items gives 5 rows.
      return Math.min(selectedItemList.size(), maxVisibleCount);
    }else{
      return selectedItemList.size();
    }
  }

  public void showFileTransfer(boolean showFileTransfer) {
    this.showFileTransfer = showFileTransfer;
  }

  public void addSelectedItem(SelectedItem newItem) {

    // Departments replace their direct parent and direct children already in the selection. Any
    // other item is appended only if the set does not yet contain it.
    if (newItem instanceof DeptSelectedItem) {
      //添加部门时，移除已选中的直接子部门和直接父部门
      Iterator<SelectedItem> it = selectedItemSet.iterator();
      // Removing through the iterator keeps the loop from failing with a concurrent modification
      // while the set shrinks.
      while (it.hasNext()) {
        // Only departments are compared; users, groups and sessions in the set are skipped.
        SelectedItem next = it.next();
        if (!(next instanceof DeptSelectedItem)) {
          continue;
        }
        DeptSelectedItem item = (DeptSelectedItem) next;
        // Example: adding dept B whose parent is A removes a selected dept C whose parent is B (a
        // child) and the selected dept A itself (the parent).
        if (TextUtils.equals(item.getDept().getParentId(), newItem.uniqueKey())) {
          //已选部门是新部门的子部门，移除
          it.remove();
          selectedItemList.remove(item);
        }
        if (TextUtils.equals(item.getDept().getDeptId(), ((DeptSelectedItem) newItem).getDept().getParentId())) {
          //已选部门是新部门的父部门，移除
          it.remove();
          selectedItemList.remove(item);
        }
      }
      selectedItemSet.add(newItem);
      selectedItemList.add(newItem);
      // Several positions may have changed at once, so the whole list is refreshed instead of a
      // single insertion.
      notifyDataSetChanged();
    } else if (!selectedItemSet.contains(newItem)) {
      //添加的对象是用户，群组
      int start = selectedItemList.size();
      selectedItemList.add(newItem);
      selectedItemSet.add(newItem);
      notifyItemInserted(start);
    }
  }

  public void removeSelectedItem(SelectedItem deleteItem) {
    // Only items found in the set are removed. The list index found here is the position passed to
    // notifyItemRemoved.
    if (selectedItemSet.contains(deleteItem)) {
      int index = selectedItemList.indexOf(deleteItem);
      if (index >= 0) {
        selectedItemList.remove(index);
      }
      selectedItemSet.remove(deleteItem);
      notifyItemRemoved(index);
    }
  }

  public void clear(){
    selectedItemList.clear();
    selectedItemSet.clear();
    //原始选中列表中存在不可移除的数据
    if(null != chooseEnv && !chooseEnv.canRemoveOrigin() && chooseEnv.getOriginalSelectedItemSet()!=null&& chooseEnv.getOriginalSelectedItemSet().size()>0) {
      selectedItemList.addAll(chooseEnv.getOriginalSelectedItemSet());
      selectedItemSet.addAll(chooseEnv.getOriginalSelectedItemSet());
    }
    notifyDataSetChanged();
  }

  /**
   * Both collections are rebuilt from the given list. Duplicates in it stay in the list but appear
   * only once in the set.
   */
  public void replaceAll(List<SelectedItem> selectedItemList){
    this.selectedItemList.clear();
    selectedItemSet.clear();
    this.selectedItemList.addAll(selectedItemList);
    selectedItemSet.addAll(selectedItemList);
    notifyDataSetChanged();
  }

  public Set<SelectedItem> getSelectedItemSet() {
    return selectedItemSet;
  }

  /**
   * Counts set entries when distinct, otherwise sums each item's count(); e.g. two items whose
   * count() returns 3 and 1 give 4.
   */
  public int getSelectedItemTotalCount(boolean isDistinct) {
    if (isDistinct) {
      return getSelectedItemSet().size();
    } else {
      int count = 0;
      for (SelectedItem selectedItem : getSelectedItemSet()) {
        count += selectedItem.count();
      }
      return count;
    }
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(com.branoro.wrap.R.id.avatar)
    ImageView avatar;
    @BindView(com.branoro.wrap.R.id.name)
    TextView  name;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The layout may have no description view, so a missing one is skipped; when present it is
      // hidden.
      View description = itemView.findViewById(com.saicmotor.eapp.R.id.description);
      if(description!=null){
        description.setVisibility(View.GONE);
      }
      // Gives each row the theme's selectableItemBackground as touch feedback.
      itemView.setBackground(ResUtils.getAttrDrawable(itemView.getContext(), com.drarezo.contacts.R.attr.selectableItemBackground));
    }

  }

  public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
    this.mOnItemClickListener = mOnItemClickListener;
  }

  public interface OnItemClickListener {
    /**
     * item is null when the "more" slot is clicked.
     */
    void onItemClick(ViewHolder holder, SelectedItem item);
  }

  @Override
  public void onChanged(@Nullable Set<SelectedItem> selectedItems) {
    if (selectedItems!=null) {
      selectedItemList.clear();
      selectedItemList.addAll(selectedItems);
      notifyDataSetChanged();
    }
  }

}
