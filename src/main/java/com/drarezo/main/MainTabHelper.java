/*
 * Maps a fragment to the item of its tab on the HomeFragment bottom bar, and attaches an unread
 * badge to that item on first use. getBadge goes through getMenuItem, then keeps the badge as the
 * item's tag so later calls return the same instance.
 */
package com.drarezo.main;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.drarezo.widget.badge.Badge;
import com.drarezo.widget.badge.QBadgeView;

/**
 * Finds the bottom-bar item of the main-screen tab that holds a fragment, and the unread badge on
 * that item (made on first use and kept as the item's tag).
 */
public class MainTabHelper {

    /**
     * Walks up the parent chain to the fragment whose parent is HomeFragment, which is the tab;
     * for example, a fragment nested in tab 2 resolves to child 2 of the bar's first child.
     * Returns null when no ancestor sits in HomeFragment, or when the bar is missing or empty.
     */
    @Nullable
    public static View getMenuItem(Fragment fragment) {
        for (Fragment tab = fragment; tab != null; tab = tab.getParentFragment()) {
            if (tab.getParentFragment() instanceof HomeFragment) {
                HomeFragment home = (HomeFragment) tab.getParentFragment();
                int index = home.indexOfTab(tab);
                View bar = home.getBottomNavigation();
                if (index < 0 || !(bar instanceof ViewGroup) || ((ViewGroup) bar).getChildCount() == 0) {
                    return null;
                }
                View menuView = ((ViewGroup) bar).getChildAt(0);
                return menuView instanceof ViewGroup ? ((ViewGroup) menuView).getChildAt(index) : null;
            }
        }
        return null;
    }

    @Nullable
    public static Badge getBadge(Fragment fragment) {
        View item = getMenuItem(fragment);
        if (item == null) {
            return null;
        }
        Badge badge = (Badge) item.getTag(android.support.design.R.id.icon);
        if (badge == null) {
            View icon = item.findViewById(android.support.design.R.id.icon);
            badge = new QBadgeView(item.getContext()).bindTarget(icon != null ? icon : item)
                    .setBadgeGravity(Gravity.END | Gravity.TOP).setBadgeNumber(0);
            item.setTag(android.support.design.R.id.icon, badge);
        }
        return badge;
    }
}
