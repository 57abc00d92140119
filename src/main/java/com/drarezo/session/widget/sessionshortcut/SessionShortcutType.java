/*
 * Lists the shortcut rows a popup can show, each constant pairing its icon drawable with its label
 * string. SessionShortcutAdapter reads icon and text to draw a row. SessionShortCutView picks
 * which constants appear in each list and switches on them to choose the action.
 */
package com.drarezo.session.widget.sessionshortcut;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.branoro.connect.R;

/**
 * The entries of the shortcut popups: the "+" menus of the message and contacts tabs, and the
 * long-press menu of a workplace app.
 */
public enum SessionShortcutType {
    SHORTCUT_NEW_GROUP(R.drawable.p_session_shortcut_new_group, R.string.session_shortcut_new_group),
    SHORTCUT_SCAN(R.drawable.p_start_shortcut_scan, R.string.session_shortcut_new_scan),
    SHORTCUT_GROUP_MESSAGE(R.drawable.p_session_shortcut_group_message, R.string.group_send_assistant),
    SHORTCUT_MY_QRCODE(R.drawable.p_start_shortcut_visiting_card, R.string.p_start_visiting_card),
    SHORTCUT_MODULE_DETAIL(R.drawable.p_session_shortcut_module_detail, R.string.session_shortcut_module_detail),
    SHORTCUT_ADD_TO_DESKTOP(R.drawable.p_session_shortcut_add_to_desktop, R.string.p_start_try_to_add_to_desktop),
    SHORTCUT_REMOVE_SORT(R.drawable.p_session_shortcut_remove_sort, R.string.session_shortcut_remove_sort);

    @DrawableRes
    public final int icon;
    @StringRes
    public final int text;

    SessionShortcutType(int icon, int text) {
        this.icon = icon;
        this.text = text;
    }
}
