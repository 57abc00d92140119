package com.branoro.schedule.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.branoro.commonui.CommonApplication;
import com.branoro.schedule.R;
import com.branoro.schedule.fragment.ScheduleInfoFragment;
import com.branoro.schedule.rest.result.CalendarInfoResult;
import com.branoro.schedule.util.FragmentUtil;
import com.drarezo.base.BaseActivity;

/**
 * One schedule ("fdid" extra, a UnitsBean): its details, and deleting it for its creator.
 */
public class ScheduleEditInfoActivity extends BaseActivity<CommonApplication> {
    /**
     * Menu item id that onOptionsItemSelected matches to start the delete flow.
     */
    private static final int MENU_DELETE = 1;

    private ScheduleInfoFragment scheduleInfoFragment;
    private CalendarInfoResult.DataBean.CalendarsBean.UnitsBean item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_edit_info);
        // UnitsBean is Serializable, so the whole schedule can travel as one intent extra.
        item = (CalendarInfoResult.DataBean.CalendarsBean.UnitsBean) getIntent().getSerializableExtra("fdid");
        if (item == null) {
            // Service-account messages open the schedule by "calendarId" and "userId".
            item = new CalendarInfoResult.DataBean.CalendarsBean.UnitsBean();
            // Without a "calendarId" extra the id stays 0.
            item.setUcalendarid(getIntent().getIntExtra("calendarId", 0));
            item.setUserid(getIntent().getStringExtra("userId"));
        }
        setToolbarTitle(getString(R.string.schedule_info));
        scheduleInfoFragment = new ScheduleInfoFragment();
        FragmentUtil.replaceFragment(getSupportFragmentManager(), scheduleInfoFragment, R.id.container_schedule_info);
    }

    /**
     * Never null once onCreate has run, since a missing extra is replaced by a bean built from the
     * other extras.
     */
    public CalendarInfoResult.DataBean.CalendarsBean.UnitsBean getFdID() {
        return item;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_DELETE, 0, R.string.delete_schedule_action);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == MENU_DELETE) {
            // A null userid counts as the current user's own schedule, so the delete flow starts
            // without a creator check.
            if (item.getUserid() == null || item.getUserid().equals(CommonApplication.getApp().getLastUid())) {
                scheduleInfoFragment.clickDelete();
            } else {
                Toast.makeText(this, R.string.schedule_not_creator, Toast.LENGTH_SHORT).show();
            }
            // The delete item is consumed whether or not the user may delete.
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
