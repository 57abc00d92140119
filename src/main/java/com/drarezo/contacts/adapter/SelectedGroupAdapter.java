/*
 * Renders one group of selected items as a collapsible section: position 0 is a title showing the
 * item count with an arrow, and the following positions are rows for the entries of selectedList.
 * groupId picks the title text, collapse hides every row but the title, and env decides
 * file-transfer display and whether original selections may be removed. Title, avatar and
 * remove-button taps go to an OnItemClickListener. The adapter changes its own rows only through
 * setCollapse, removeItem and clear.
 */
package com.drarezo.contacts.adapter;

import android.graphics.drawable.Drawable;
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

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.RotateUtil;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationUser;

import java.util.List;

public class SelectedGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Only 0 (user count text) and 2 (group count text) set the title; any other value leaves the
   * title text untouched.
   */
  private int                 groupId;
  /**
   * False by default, so the section starts expanded.
   */
  private boolean             collapse;
  /**
   * The caller's list is kept by reference, so removeItem and clear change it directly.
   */
  private List<SelectedItem>  selectedList;
  private ChooseEnv env;
  private OnItemClickListener mOnItemClickListener;
  /**
   * Passed with notifyItemChanged on position 0 so that only the title count text is rebound, not
   * the whole header.
   */
  private final int           TITLE_COUNT_PAYLOAD = 1;
  public static final int TITLE = 0;
  public static final int ITEM  = 1;

  public SelectedGroupAdapter(int groupId, List<SelectedItem> selectedList, @NonNull ChooseEnv env) {
    this.groupId = groupId;
    this.selectedList = selectedList;
    this.env = env;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == TITLE) {
      return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(com.branoro.connect.R.layout.p_contacts_recycle_item_selected_group_title, parent, false));
    }
    return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(com.branoro.connect.R.layout.p_contacts_recylce_item_selected_contact_new, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
    // With no payload the full bind runs, including the title click listener.
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position);
      return;
    }
    // Only the first payload is looked at, and it must be an Integer or the unboxing cast fails.
    int type = (int) payloads.get(0);
    if (type == TITLE_COUNT_PAYLOAD && holder instanceof TitleHolder) {
      TitleHolder titleHolder = (TitleHolder) holder;
      switch (groupId) {
        case 0:
          // The count leaves out the title row: expanded with 3 items, getItemCount is 4 and the
          // title shows 3.
          titleHolder.title.setText(titleHolder.title.getContext().getString(com.branoro.connect.R.string
              .p_contacts_selected_user_format, getItemCount() - 1));
          break;
        case 2:
          titleHolder.title.setText(titleHolder.title.getContext().getString(com.branoro.connect.R.string
              .p_contacts_selected_group_format, getItemCount() - 1));
          break;
      }
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof TitleHolder) {
      TitleHolder titleHolder = (TitleHolder) holder;
      switch (groupId) {
        case 0:
          titleHolder.title.setText(titleHolder.title.getContext().getString(com.branoro.connect.R.string
              .p_contacts_selected_user_format, getItemCount() - 1));
          break;
        case 2:
          titleHolder.title.setText(titleHolder.title.getContext().getString(com.branoro.connect.R.string
              .p_contacts_selected_group_format, getItemCount() - 1));
          break;
      }
      // The arrow turns from 180 to 0 degrees when collapsed and from 0 to 180 when expanded. The
      // listener then gets the requested state !collapse, while the flag itself changes only when
      // setCollapse is called.
      titleHolder.itemView.setOnClickListener(v -> {
        if (collapse) {
          RotateUtil.rotate(titleHolder.arrow, 180F, 0F);
        } else {
          RotateUtil.rotate(titleHolder.arrow, 0F, 180F);
        }
      if(mOnItemClickListener!=null){
        mOnItemClickListener.onTitleClick(SelectedGroupAdapter.this,groupId, !collapse);
      }
      });
    } else {
      ItemHolder itemHolder = (ItemHolder) holder;
      // Position 0 is the title, so getItem reads selectedList at position minus one.
      final SelectedItem selectedItem = getItem(position);
      itemHolder.name.setText(selectedItem.name());

      // Unlike SelectedAdapter, sessions here count as people through isUser() rather than the
      // type of avatarKey.
      if (selectedItem instanceof UserSelectedItem || (selectedItem instanceof SessionSelectedItem && selectedItem.isUser())) {
        if (env.supportFileTransfer() && TextUtils.equals(selectedItem.avatarKey().toString(), MucSdk.uid())) {
          itemHolder.avatar.setImageResource(com.branoro.connect.R.drawable.p_contacts_file_transfer_icon);
          itemHolder.name.setText(com.branoro.connect.R.string.p_contacts_file_transfer);
        } else {
          // Returning false from both callbacks lets Glide go on to deliver the result to the
          // image view. On success the name is refreshed from the cached user, and a
          // UserSelectedItem also stores that user.
          GlideUtil.createContactHead(itemHolder.avatar, selectedItem.avatarKey().toString(), selectedItem.appkey(), true, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
              return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
              //从缓存读取用户信息并更新名字
              OrganizationUser obj = OrgDaoFactory.getUserDao(itemHolder.itemView.getContext()).getUserFromCache(selectedItem.avatarKey().toString(), selectedItem.appkey());
              if (obj != null) {
                if (selectedItem instanceof UserSelectedItem) {
                  ((UserSelectedItem) selectedItem).setUser(obj);
                }
                itemHolder.name.setText(obj.getName());
              }
              return false;
            }
          });

        }
      } else if (selectedItem instanceof GroupSelectedItem || (selectedItem instanceof SessionSelectedItem && ((SessionSelectedItem) selectedItem).isGroup())) {
        // avatarKey must be a TeamInfo here, otherwise the cast throws ClassCastException.
        GlideUtil.loadGroupHead(itemHolder.avatar, (TeamInfo) selectedItem.avatarKey());
      } else if (selectedItem instanceof DeptSelectedItem) {
        //TODO 部门有自己的头像
        itemHolder.avatar.setImageResource(com.branoro.connect.R.drawable.wrap_default_group_icon);
      }
      // The remove button is hidden only when originals may not be removed, an original set
      // exists, and it contains this item.
      if (env.canRemoveOrigin()||env.getOriginalSelectedItemSet()==null||(env.getOriginalSelectedItemSet()!=null && !env.getOriginalSelectedItemSet().contains(selectedItem))) {
        itemHolder.removeBtn.setVisibility(View.VISIBLE);
      } else {
        itemHolder.removeBtn.setVisibility(View.GONE);
      }
      // Listeners are set again on each bind so that they capture the item now shown in this
      // recycled holder.
      itemHolder.removeBtn.setOnClickListener(v -> {
        if(mOnItemClickListener!=null){
          mOnItemClickListener.onItemRemove(SelectedGroupAdapter.this,itemHolder,selectedItem);
        }
      });
      itemHolder.avatar.setOnClickListener(v -> {
        if(mOnItemClickListener!=null){
          mOnItemClickListener.onItemClick(SelectedGroupAdapter.this,itemHolder,selectedItem);
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    if (collapse) {
      // Collapsed, only the title row remains.
      return 1;
    }
    return 1 + selectedList.size();
  }

  //第0项为标题
  public SelectedItem getItem(int position) {
    return selectedList.get(position - 1);
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return TITLE;
    }
    return ITEM;
  }

  public void setCollapse(boolean collapse) {
    // Nothing happens if the state is unchanged. Otherwise rows 1 through size are removed or
    // inserted while the title at 0 stays.
    if (this.collapse != collapse) {
      this.collapse = collapse;
      if (collapse) {
        notifyItemRangeRemoved(1, selectedList.size());
      } else {
        notifyItemRangeInserted(1, selectedList.size());
      }
    }
  }

  public void removeItem(SelectedItem item) {
    int index = selectedList.indexOf(item);
    if (index != -1) {
      selectedList.remove(index);
      if (!collapse) {
        // The list index plus one is the adapter position; e.g. index 2 is row 3. The title count
        // is refreshed even while collapsed.
        notifyItemRemoved(index + 1);
      }
      notifyItemChanged(0, TITLE_COUNT_PAYLOAD);
    }
  }

  public static class TitleHolder extends RecyclerView.ViewHolder {

    @BindView(com.drarezo.contacts.R.id.title)
    TextView title;
    @BindView(com.branoro.wrap.R.id.arrow)
    View     arrow;

    public TitleHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Removes any padding the title layout sets on its root view.
      itemView.setPadding(0,0,0,0);
    }
  }

  public static class ItemHolder extends RecyclerView.ViewHolder {
    @BindView(com.branoro.wrap.R.id.avatar)
    ImageView avatar;
    @BindView(com.branoro.wrap.R.id.name)
    TextView  name;
    @BindView(com.branoro.connect.R.id.remove_btn)
    ImageView removeBtn;

    public ItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Keeps the remove button visible by default, and onBindViewHolder later hides it for
      // protected originals. Names may take two lines and end in an ellipsis.
      removeBtn.setVisibility(View.VISIBLE);
      name.setSingleLine(false);
      name.setMaxLines(2);
      name.setEllipsize(TextUtils.TruncateAt.END);
    }
  }

  public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
    this.mOnItemClickListener = mOnItemClickListener;
  }

  public void clear(){
    int size = selectedList .size();
    // An empty list makes clear do nothing, not even a refresh.
    if(size>0){
      selectedList.clear();
      //原始选中列表中存在不可移除的数据
      if(!env.canRemoveOrigin() && env.getOriginalSelectedItemSet()!=null && env.getOriginalSelectedItemSet().size()>0) {
        selectedList.addAll(env.getOriginalSelectedItemSet());
        notifyDataSetChanged();
      }else{
        if (!collapse) {
          notifyItemRangeRemoved(1,size);
        }
        // No payload is given, so the title gets a full rebind, including its count and click
        // listener.
        notifyItemChanged(0);
      }
    }
  }
  public interface OnItemClickListener{
    /**
     * Sent when a row's avatar is tapped.
     */
    void onItemClick(SelectedGroupAdapter adapter, ItemHolder holder, SelectedItem item);
    /**
     * collapse is the state the title tap asks for, not the one the adapter is in.
     */
    void onTitleClick(SelectedGroupAdapter adapter, int groupId, boolean collapse);
    /**
     * Sent when a row's remove button is tapped.
     */
    void onItemRemove(SelectedGroupAdapter adapter, ItemHolder holder, SelectedItem item);
  }
}
