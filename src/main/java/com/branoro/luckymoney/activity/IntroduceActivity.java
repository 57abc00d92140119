/*
 * Shows the introduction layout under a status bar in the lm_redee color. It sets the toolbar
 * title from a string resource found by name at runtime.
 */
package com.branoro.luckymoney.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.drarezo.base.BaseActivity;
import com.branoro.luckymoney.R;

/**
 * 红包介绍
 */
public class IntroduceActivity extends BaseActivity {
    @Override
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.lm_redee);
    }

    @SuppressLint("InvalidR2Usage")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lm_introduction);
        // `getIdentifier` returns 0 when no string of that name exists in this package; in that
        // case the toolbar keeps its default title.
        int strId = getResources().getIdentifier("lm_directional_luckymoney_introduction", "string", getPackageName());
        if (strId != 0)
            setToolbarTitle(strId);
    }
}
