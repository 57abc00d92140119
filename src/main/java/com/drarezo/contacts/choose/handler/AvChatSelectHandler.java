/*
 * Keeps the base member selection and adds a select-all option for group members. The option is
 * enabled only when the group fits within the env's maximum selection count, and manage-power
 * checks are ignored.
 */
package com.drarezo.contacts.choose.handler;

import android.support.annotation.NonNull;

import com.drarezo.contacts.choose.ChooseEnv;
import com.branoro.connect.R;

/**
 * @description 自由会议通话邀请
 */

public class AvChatSelectHandler extends SelectMemberHandler {

    public AvChatSelectHandler(@NonNull ChooseEnv env) {
        super(env);
    }


    @Override
    public boolean supportSelectAllGroupMember() {
        return true;
    }

    @Override
    public String selectAllGroupMemberText() {
        return context().getString(R.string.messages_check_all);
    }

    /**
     * For example, with a maximum of 9, a group of 9 can be selected all at once but a group of 10
     * cannot.
     */
    @Override
    public boolean enableSelectAllGroupMember(int size) {
        /**根据业务决定选中所有群成员是否可用*/
        return size <= env().maxSelectedCount();
    }

    @Override
    public boolean ignoreManagePower() {
        return true;
    }

}
