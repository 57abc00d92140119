/*
 * Lets the user pick a reminder option and returns the choice to the caller. The current value
 * arrives as the int extra "fdid", and afterViews ticks the matching check box. Each of the seven
 * option views that exists in the layout finishes the activity with RESULT_OK and a "remind" int
 * extra. The same values are used in both directions (-1, 10, 20, 30, 60, 120 and 1440), so a
 * value sent back in the result ticks the same box when it is passed in again.
 */
package com.branoro.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.BaseActivity;
import com.branoro.commonui.CommonApplication;
import com.branoro.schedule.R;
import com.branoro.schedule.R2;

public class RemindActivity extends BaseActivity {

    @BindView(R2.id.checkbox)
    CheckBox checkBox;
    @BindView(R2.id.checkbox1)
    CheckBox checkBox1;
    @BindView(R2.id.checkbox2)
    CheckBox checkBox2;
    @BindView(R2.id.checkbox3)
    CheckBox checkBox3;
    @BindView(R2.id.checkbox4)
    CheckBox checkBox4;
    @BindView(R2.id.checkbox5)
    CheckBox checkBox5;
    @BindView(R2.id.checkbox6)
    CheckBox checkBox6;
    CommonApplication application;

    /**
     * Preselected value from the caller; with no extra it is 0, which matches no case, so no box
     * is ticked.
     */
    int remind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        ButterKnife.bind(this);
        remind = getIntent().getIntExtra("fdid",0);
        // The option views are found directly and checked for null, so a layout that lacks one of
        // them leaves that option without a handler.
        View tvNo = findViewById(R.id.tv_no);
        View tv10 = findViewById(R.id.tv_10);
        View tv20 = findViewById(R.id.tv_20);
        View tv30 = findViewById(R.id.tv_30);
        View tv1h = findViewById(R.id.tv_1h);
        View tv2h = findViewById(R.id.tv_2h);
        View tv1d = findViewById(R.id.tv_1d);
        if (tvNo!=null){
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickTime();
                }
            });
        }

        if (tv10!=null){
            tv10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click10();
                }
            });
        }
        if (tv20!=null){
            tv20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click20();
                }
            });
        }
        if (tv30!=null){
            tv30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click30();
                }
            });
        }

        if (tv1h!=null){
            tv1h.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click1h();
                }
            });
        }

        if (tv2h!=null){
            tv2h.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click2h();
                }
            });
        }

        if (tv1d!=null){
            tv1d.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click1d();
                }
            });
        }
        afterViews();
    }

    void afterViews() {
        application = (CommonApplication) getApplication();
        setToolbarTitle("添加提醒");
        // Maps the incoming value to one check box. The case values must stay equal to those the
        // click handlers return; for example, 60 from click1h ticks checkBox4.
        switch (remind) {
            case -1:
                checkBox.setChecked(true);
                break;
            case 10:
                checkBox1.setChecked(true);
                break;
            case 20:
                checkBox2.setChecked(true);
                break;
            case 30:
                checkBox3.setChecked(true);
                break;
            case 60:
                checkBox4.setChecked(true);
                break;
            case 120:
                checkBox5.setChecked(true);
                break;
            case 1440:
                checkBox6.setChecked(true);
                break;
            default:
                break;
        }

    }

    /**
     * Handles the tv_no view and returns -1, which afterViews maps back to the first check box.
     */
    void clickTime() {
        Intent intent = new Intent();
        intent.putExtra("remind",-1);
        // setResult is called before finish so that the caller receives the "remind" extra with
        // the result.
        setResult(RESULT_OK, intent);
        finish();
    }

    void click10() {
        Intent intent = new Intent();
        intent.putExtra("remind",10);
        setResult(RESULT_OK, intent);
        finish();
    }

    void click20() {
        Intent intent = new Intent();
        intent.putExtra("remind",20);
        setResult(RESULT_OK, intent);
        finish();
    }
    void click30() {
        Intent intent = new Intent();
        intent.putExtra("remind",30);
        setResult(RESULT_OK, intent);
        finish();
    }
    void click1h() {
        Intent intent = new Intent();
        intent.putExtra("remind",60);
        setResult(RESULT_OK, intent);
        finish();
    }
    void click2h() {
        Intent intent = new Intent();
        intent.putExtra("remind",120);
        setResult(RESULT_OK, intent);
        finish();
    }
    /**
     * Handles tv_1d and returns 1440, the value afterViews ties to checkBox6.
     */
    void click1d() {
        Intent intent = new Intent();
        intent.putExtra("remind",1440);
        setResult(RESULT_OK, intent);
        finish();
    }

}
