/*
 * Shared fallbacks for SelectedItem implementations: order by group type alone, sort by name, no
 * app key, a count of one, and not a user.
 */
package com.drarezo.contacts.choose.item;

import android.support.annotation.Nullable;

public final class SelectedItemDefaults {

    public static int defaultCompareTo(SelectedItem an, SelectedItem o) {
        // Types range from 0 to 2, so results lie in -2..2, and equal types give 0.
        return an.getGroupType() - o.getGroupType();
    }

    public static String defaultSortId(SelectedItem an) {
        return an.name();
    }

    public static @Nullable
    String defaultAppkey(SelectedItem item) {
        return null;
    }

    public static int defaultCount(SelectedItem item) {
        return 1;
    }

    public static boolean defaultIsUser(SelectedItem item) {
        return false;
    }
}
