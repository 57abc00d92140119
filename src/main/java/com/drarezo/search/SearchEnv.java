package com.drarezo.search;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.search.fragment.SearchResultFragment;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AppUtil;

/**
 * What the search screen offers its result tabs: the keyword, the tabs, and the choose environment
 * when the search runs as a picker.
 */
public interface SearchEnv extends ChooseEnv {

    @Nullable
    String getKeyword();

    ArrayMap<Integer, SearchResultFragment> getFragmentArrayMap();

    void setCurrentTab(int index);

    /** Whether the results are picked (a choose screen) rather than opened. */
    boolean selectable();

    /** Dials the contact's mobile number, or else the telephone number. */
    static void call(Fragment fragment, OrganizationUser user) {
        if (user == null || fragment.getContext() == null) return;
        String phone = TextUtils.isEmpty(user.getMobile()) ? user.getTelephonenumber() : user.getMobile();
        if (!TextUtils.isEmpty(phone)) AppUtil.doCallAction(phone, fragment.getContext());
    }
}
