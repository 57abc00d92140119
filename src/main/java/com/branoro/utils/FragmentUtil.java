package com.branoro.utils;

import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class FragmentUtil {
    private FragmentUtil() {
    }

    /** Puts the fragment in the container in place of what is there (state loss allowed). */
    public static void replaceFragment(FragmentManager manager, Fragment fragment, @IdRes int containerId) {
        // commitAllowingStateLoss doesn't throw after onSaveInstanceState, but the change can be
        // lost if the activity is recreated.
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** Like replaceFragment, animated, and added to the back stack so back returns. */
    public static void replaceFragmentWithAnim(FragmentManager manager, Fragment fragment, @IdRes int containerId,
                                               @AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit) {
        // Added under a null name, so back pops this replace and plays the pop animations.
        manager.beginTransaction().setCustomAnimations(enter, exit, popEnter, popExit)
                .replace(containerId, fragment).addToBackStack(null).commitAllowingStateLoss();
    }
}
