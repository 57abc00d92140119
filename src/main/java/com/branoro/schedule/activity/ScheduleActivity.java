package com.branoro.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.branoro.commonui.CommonApplication;
import com.branoro.schedule.MdEvent;
import com.branoro.schedule.R;
import com.branoro.schedule.fragment.CalendarFragment;
import com.branoro.schedule.fragment.ListFragment;
import com.branoro.schedule.fragment.NewCalendarFragment;
import com.branoro.schedule.util.FragmentUtil;
import com.drarezo.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The schedule module's entry ("uid" extra, else the signed-in user): the month calendar, the week
 * calendar or the list of all schedules, and creating a meeting. Schedule changes are passed on to
 * the shown view.
 */
public class ScheduleActivity extends BaseActivity<CommonApplication> {
    private static final int MENU_ADD = 1;
    private static final int MENU_MONTH = 2;
    private static final int MENU_WEEK = 3;
    private static final int MENU_LIST = 4;

    private String uid;
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        uid = getIntent().getStringExtra("uid");
        if (TextUtils.isEmpty(uid)) {
            uid = CommonApplication.getApp().getLastUid();
        }
        show(NewCalendarFragment.newInstance(uid));
    }

    private void show(Fragment fragment) {
        current = fragment;
        FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.container_schedule);
    }

    private Fragment withUid(Fragment fragment) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_ADD, 0, R.string.meeting_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, MENU_MONTH, 0, R.string.schedule_month);
        menu.add(0, MENU_WEEK, 0, R.string.schedule_week);
        menu.add(0, MENU_LIST, 0, R.string.schedule_all);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ADD:
                startActivity(new Intent(this, MeetingAddActivity.class));
                return true;
            case MENU_MONTH:
                show(NewCalendarFragment.newInstance(uid));
                return true;
            case MENU_WEEK:
                show(withUid(new CalendarFragment()));
                return true;
            case MENU_LIST:
                show(withUid(new ListFragment()));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MdEvent.RequestUpdateScheduleEvent event) {
        if (current instanceof NewCalendarFragment) {
            ((NewCalendarFragment) current).onEventMainThread(event);
        } else if (current instanceof CalendarFragment) {
            ((CalendarFragment) current).onEventMainThread(event);
        } else if (current instanceof ListFragment) {
            ((ListFragment) current).onEventMainThread(event);
        }
    }
}
