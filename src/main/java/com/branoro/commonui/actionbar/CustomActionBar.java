/*
 * Click listener whose onClick does nothing.
 */
package com.branoro.commonui.actionbar;

import android.view.View;

public class CustomActionBar implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
