/*
 * Callback contract that a host implements. It covers logout, menu, exit, back navigation, float
 * and title visibility, the token handed back after H5 login, screen orientation, and reporting
 * events with a map plus an int.
 */
package com.branoro.map.sdk.plugin;

import java.util.HashMap;

public interface MideaCommonListener {
    void logout();

    void showMenu();

    void exit();

    void goBack();

    void hideFloat();

    void showFloat();

    void setFrom(boolean from);

    void showTitle();

    void hideTitle();
    // h5 登录之后返回token
    void h5LoginCallBack(String token);
    // 屏幕设置
    void screenOrientation(int i);

    void umengEvent(HashMap<String, String> map, int i);
}
