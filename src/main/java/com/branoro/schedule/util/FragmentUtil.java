/*
 * Forwards each replaceFragment call unchanged to the shared com.branoro.utils FragmentUtil,
 * passing the same manager, fragment and container id.
 */
package com.branoro.schedule.util;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment transactions.
 */
public class FragmentUtil {

    public static void replaceFragment(FragmentManager manager, Fragment fragment, @IdRes int containerId) {
        com.branoro.utils.FragmentUtil.replaceFragment(manager, fragment, containerId);
    }
}
