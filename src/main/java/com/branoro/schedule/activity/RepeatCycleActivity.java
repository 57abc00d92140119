/*
 * Offers repeat choices and returns the one picked to the caller as the "repeat" int extra with
 * RESULT_OK. onCreate wires four of the bound text views to handlers: tv_time returns 0, tv_day 1,
 * tv_week 2 and tv_month 3. No current value is read from the intent, so nothing is preselected.
 */
package com.branoro.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.BaseActivity;
import com.branoro.commonui.CommonApplication;
import com.branoro.schedule.R;
import com.branoro.schedule.R2;

public class RepeatCycleActivity extends BaseActivity {

    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.tv_day)
    TextView tv_day;
    @BindView(R2.id.tv_week)
    TextView tv_week;
    @BindView(R2.id.tv_month)
    TextView tv_month;
    @BindView(R2.id.tv_custom)
    TextView tv_custom;
    CommonApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat_cycle);
        ButterKnife.bind(this);

        if (tv_time!=null){
            tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickTime();
                }
            });
        }
        if (tv_day!=null){
            tv_day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickDay();
                }
            });
        }
        if (tv_week!=null){
            tv_week.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickWeek();
                }
            });
        }

        if (tv_month!=null){
            tv_month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickMonth();
                }
            });
        }


        afterViews();
    }

    void afterViews() {
        application = (CommonApplication) getApplication();
        setToolbarTitle("重复周期");

    }

    /**
     * Each handler sets the result before calling finish, so the extra reaches the caller along
     * with RESULT_OK.
     */
    void clickTime() {
        Intent intent = new Intent();
        intent.putExtra("repeat",0);
        setResult(RESULT_OK, intent);
        finish();
    }

    void clickDay() {
        Intent intent = new Intent();
        intent.putExtra("repeat",1);
        setResult(RESULT_OK, intent);
        finish();
    }

    void clickWeek() {
        Intent intent = new Intent();
        intent.putExtra("repeat",2);
        setResult(RESULT_OK, intent);
        finish();
    }
    void clickMonth() {
        Intent intent = new Intent();
        intent.putExtra("repeat",3);
        setResult(RESULT_OK, intent);
        finish();
    }

}
