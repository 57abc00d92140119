/*
 * Activity showing the act_player_end layout that finishes itself when its close text is tapped.
 */
package com.lemon.live.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.lemon.live.R;

public class PlayerEndActivity extends BaseActivity
{
    private TextView mTvClose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_player_end);

        // findViewById must follow setContentView, because the views exist only once the layout is
        // inflated.
        mTvClose = (TextView) findViewById(R.id.tvClose);

        mTvClose.setOnClickListener(view -> finish());
    }
}
