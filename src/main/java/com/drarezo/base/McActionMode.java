/*
 * Action-mode contract that a screen implements to inflate an action-mode layout and to exit it.
 * It also receives clicks on that layout's items, returning true when it handles one.
 */
package com.drarezo.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public interface McActionMode {

    @Nullable View startActionMode(@LayoutRes int resid);

    void exitActionMode();

    boolean onActionModeItemClick(@NonNull View view);
}
