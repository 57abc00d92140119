/*
 * Declares the environment that every chooser screen uses to read the launch request and to push
 * selection changes, with most behaviour given as defaults. The action type is read from the host
 * Intent's extras, and getSelectHandler maps it to a handler. addSelected and removeSelected pass
 * items through that handler. isEnableConfirm and setCheckBoxCanChooseOwn combine the current and
 * original selection sets with the count limits and own-user rules. The implementer supplies the
 * Intent, the hosting activity, the selection sets, the limits and the navigation between
 * fragments.
 */
package com.drarezo.contacts.choose;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.drarezo.base.BaseActivity;
import com.drarezo.contacts.choose.handler.AddMemberHandler;
import com.drarezo.contacts.choose.handler.AvChatSelectHandler;
import com.drarezo.contacts.choose.handler.CordovaPluginSelectHandler;
import com.drarezo.contacts.choose.handler.CreateGroupHandler;
import com.drarezo.contacts.choose.handler.DefaultSelectHandler;
import com.drarezo.contacts.choose.handler.ForwardSelectHandler;
import com.drarezo.contacts.choose.handler.MailSelectHandler;
import com.drarezo.contacts.choose.handler.NetdiskShareHandler;
import com.drarezo.contacts.choose.handler.SelectHandler;
import com.drarezo.contacts.choose.handler.SelectMemberHandler;
import com.drarezo.contacts.choose.handler.SendFileHandler;
import com.drarezo.contacts.choose.handler.ShareImageSelectHandler;
import com.drarezo.contacts.choose.handler.ShareSelectHandler;
import com.drarezo.contacts.choose.handler.SysShareHandler;
import com.drarezo.contacts.choose.handler.ZoomSelectMemberHandler;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.widget.McCheckBox;

import java.util.Set;

/**
 * 选择环境，负责数据传递
 */
public interface ChooseEnv {
    /**
     * 通常用于查找界面选择，传这个码
     */
    int SEARCH_SELECT_RESULT_CODE = 1;

    /**
     * @param item 添加选择项
     */
    default void addSelected(SelectedItem item) {
        // getSelectHandler builds a new handler on every call, so this call and the one in
        // removeSelected never share a handler instance.
        getSelectHandler().onAddSelectedItem(item);
    }

    /**
     * @param item 删除选择项
     */
    default void removeSelected(SelectedItem item) {
        getSelectHandler().onRemoveSelectedItem(item);
    }

    /**
     * 选择类型
     *
     * @return
     * @see SelectCategory
     */
    default int getActionType() {
        // The checks run in a fixed order: actionType 15 is kept even when text is attached, and
        // otherwise any Intent.EXTRA_TEXT forces 6. For example, extras {actionType=5, EXTRA_TEXT}
        // give 6, which selects ShareImageSelectHandler. A missing key gives -1 and so reaches
        // DefaultSelectHandler, while a null Intent or null extras gives 0, which selects
        // ForwardSelectHandler.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle args = getIntent().getExtras();
            int actionType = args.getInt("actionType", -1);
            if (actionType == 15) {
                return actionType;
            }
            if (args.containsKey(Intent.EXTRA_TEXT)) {
                return 6;
            }
            return actionType;
        }
        return 0;
    }

    /**
     * 是否支持传文件，创建群，发起会议，发起邮件，这些直接是切换成用户单选模式，不支持文件传输，切在初始选择界面不显示
     *
     * @return
     */
    default boolean supportFileTransfer() {
        // Gives false only for types 3, 4 and 9, which use AddMemberHandler, CreateGroupHandler
        // and CordovaPluginSelectHandler; the action type is read from the Intent again on each
        // comparison.
        return getActionType() != 3 && getActionType() != 4 && getActionType() != 9;
    }

    default boolean onlySelectUser() {
        return false;
    }

    default boolean supportCustomTitle() {
        return false;
    }

    @NonNull
    default SelectHandler getSelectHandler() {
        SelectHandler selectHandler;
        // Types 6 and 7 share ShareImageSelectHandler, and any value without a case, including the
        // -1 default of getActionType, falls to DefaultSelectHandler.
        switch (getActionType()) {
            case 3://添加群成员
                selectHandler = new AddMemberHandler(this);
                break;
            case 4://创建群
                selectHandler = new CreateGroupHandler(this);
                break;
            case 5://分享
                selectHandler = new ShareSelectHandler(this);
                break;
            case 6://图片分享
                selectHandler = new ShareImageSelectHandler(this);
                break;
            case 7:
                selectHandler = new ShareImageSelectHandler(this);
                break;
            case 8://邮件分享
                selectHandler = new MailSelectHandler(this);
                break;
            case 9:
                selectHandler = new CordovaPluginSelectHandler(this);
                break;
            case 10://传文件
                selectHandler = new SendFileHandler(this);
                break;
            case 11://选择成员
                selectHandler = new SelectMemberHandler(this);
                break;
            case 12://云盘分享
                selectHandler = new NetdiskShareHandler(this);
                break;
            case 13://增强版选择人
                selectHandler = new ZoomSelectMemberHandler(this);
                break;
            case 14://添加音视频人员
                selectHandler = new AvChatSelectHandler(this);
                break;
            case 15://系统分享
                selectHandler = new SysShareHandler(this);
                break;
            case 0://转发
                selectHandler = new ForwardSelectHandler(this);
                break;
            default:
                selectHandler = new DefaultSelectHandler(this);
                break;
        }

        return selectHandler;
    }

    /**
     * The confirm button needs totalCount() to reach the minimum, plus the size of the locked
     * original set when originals cannot be removed. For example, min 2, three originals and
     * canRemoveOrigin false require totalCount >= 5. If the first selected item is a department,
     * min drops to 0, so the same case requires totalCount >= 3.
     */
    default boolean isEnableConfirm() {
        final int totalCount = totalCount();
        int minSelectedCount = minSelectedCount();
        final int selectedCount = getSelectedItemSet().size();
        //如果选择集合的第一个元素是部门数据，那么取消minSelectedCount的限制
        if (selectedCount > 0 && getSelectedItemSet().iterator().next() instanceof DeptSelectedItem) {
            minSelectedCount = 0;
        }
        if (!canRemoveOrigin()) {
            return totalCount >= minSelectedCount + (getOriginalSelectedItemSet() == null ? 0 : getOriginalSelectedItemSet().size());
        } else {
            return totalCount >= minSelectedCount;
        }
    }

    default void setResult(SelectedItem item) {

    }

    default void setResultForMulti() {

    }

    Intent getIntent();

    boolean isMultiple();

    BaseActivity context();

    <T extends SelectedItem> Set<T> getSelectedItemSet();

    /**
     * 如果之前有选择集合
     *
     * @return
     */
    @Nullable
    <T extends SelectedItem> Set<T> getOriginalSelectedItemSet();

    boolean checkSelected(SelectedItem selectedItem);

    int totalCount();

    int minSelectedCount();

    int maxSelectedCount();

    void showSelected();

    void clearSelected();

    /**
     * 是否能删除原始的选择集合，类似邮件分享，原来可能选择了一些人，但是发邮件的时候人员已经完全确定了
     * 有些情况下确是通讯录界面复用的，比如创建群的时候添加吧群成员
     *
     * @return false不允许删除
     */
    boolean canRemoveOrigin();

    default void forceMultiple() {

    }

    /**
     * The view model is looked up through context() on each call, so it is tied to the hosting
     * activity rather than to a single fragment.
     */
    default SelectedViewModel getViewModel() {
        return SelectedViewModel.Companion.attachViewModelProvider(context());
    }

    boolean canChooseOwn();

    default void setCheckBoxCanChooseOwn(McCheckBox mcCheckBox, SelectedItem selectedItem) {
        // The order of the checks matters: a locked original item stays disabled and shown as
        // selected even if it is the current user. The current user, matched by uid against
        // MucSdk.uid(), is disabled and unselected when canChooseOwn is false. Every other item is
        // enabled, and its checked state mirrors the current selection set.
        if (!canRemoveOrigin() && getOriginalSelectedItemSet() != null && getOriginalSelectedItemSet().contains(selectedItem)) {
            mcCheckBox.setEnabled(false);
            mcCheckBox.setSelected(true);
        } else if (!canChooseOwn() && TextUtils.equals(selectedItem.uniqueKey(), MucSdk.uid())) {
            mcCheckBox.setEnabled(false);
            mcCheckBox.setSelected(false);
        } else {
            mcCheckBox.setEnabled(true);
            mcCheckBox.setSelected(false);
            mcCheckBox.setChecked(getSelectedItemSet().contains(selectedItem));
        }
    }

    default void addFragment(McChooseFragment fragment) {

    }

    default void notifyItemChange(SelectedItem item) {

    }
}
