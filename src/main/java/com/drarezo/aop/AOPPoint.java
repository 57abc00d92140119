/*
 * Empty static methods serve as join points, and the constants are AspectJ execution pointcut
 * expressions matching them and some application methods, so aspects can attach behaviour to app
 * start, login, logout, user info loading and main or chat screen display.
 */
package com.drarezo.aop;

import android.app.Activity;

/**
 * 做一些 放在统一列表里管理
 */
public class AOPPoint {

    // Advised by MainAspect through the ON_LOGIN_OUT pointcut.
    public static void loginOut() {
    }

    // Advised by MainAspect through the ON_LOGIN_SUCCESS pointcut.
    public static void loginSuccess() {
    }

    /**
     * Its argument carries the fetched user data to any advice on GET_USER_INFO_SUCCESS.
     */
    public static void getUserInfoSuccess(AOPUserInfo info) {
    }

    public static void showInMain(Activity activity) {

    }

    public static void showInChat(Activity activity) {

    }

    public static final String ON_APP_CREATE = "execution(* com.branoro.ConnectApplication.onCreate(..))";
    public static final String ON_LOGIN_OUT="execution(* com.drarezo.aop.AOPPoint.loginOut(..))";
    public static final String ON_LOGIN_SUCCESS="execution(* com.drarezo.aop.AOPPoint.loginSuccess(..))";
    public static final String GET_USER_INFO_SUCCESS="execution(* com.drarezo.aop.AOPPoint.getUserInfoSuccess(..))";
    /**
     * Matches the visibility change of the found list fragment.
     */
    public static final String ON_FOUND_VISIBLE="execution(* com.drarezo.found.fragment.FoundListFragment.setUserVisibleHint(..))";
    public static final String ON_SHOW_MAIN = "execution(* com.drarezo.aop.AOPPoint.showInMain(..))";
    public static final String ON_SHOW_IN_CHAT = "execution(* com.drarezo.aop.AOPPoint.showInChat(..))";
}
