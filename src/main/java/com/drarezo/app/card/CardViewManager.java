/*
 * Supplies a card with the host activity and fragment it renders into.
 */
package com.drarezo.app.card;

import android.support.v4.app.Fragment;

import com.branoro.activity.McBaseActivity;

public interface CardViewManager {
    McBaseActivity getContext();
    Fragment getFragment();
}
