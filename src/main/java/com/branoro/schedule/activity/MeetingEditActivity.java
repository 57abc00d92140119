package com.branoro.schedule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.branoro.commonui.util.StringUtil;
import com.branoro.schedule.R;
import com.branoro.schedule.bean.ScheduleBeanNew;
import com.branoro.schedule.rest.result.BaseResult;
import com.branoro.schedule.rest.result.CalendarInfoResult;
import com.branoro.schedule.rest.result.UserCalendarResult;
import com.drarezo.log.MLog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Changes a meeting (the "fdid" extra, a UnitsBean): the editor of MeetingAddActivity, filled from
 * the service and saved through updateUserCalendar.
 */
public class MeetingEditActivity extends MeetingAddActivity {
    private CalendarInfoResult.DataBean.CalendarsBean.UnitsBean item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.meeting_edit));
        item = (CalendarInfoResult.DataBean.CalendarsBean.UnitsBean) getIntent().getSerializableExtra("fdid");
        showLoading();
        ScheduleBeanNew.getInstance().getRestClient().getUserCalendar(item.getUcalendarid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserCalendarResult>() {
                    @Override
                    public void accept(UserCalendarResult result) throws Exception {
                        hideTipsDialog();
                        if (result.getCode() == 0 && result.getData() != null) {
                            showMeeting(result.getData());
                        } else {
                            showEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideTipsDialog();
                        MLog.e(throwable);
                        showEmpty();
                    }
                });
    }

    private void showEmpty() {
        empty_tv.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    void showMeeting(UserCalendarResult.DataBean meeting) throws Exception {
        docSubject.setText(StringUtil.decodeUtf8(meeting.getSubject()));
        fdDetails.setText(StringUtil.decodeUtf8(meeting.getDescription()));
        fdPlace.setText(StringUtil.decodeUtf8(meeting.getLocation()));
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        start.setTime(full.parse(meeting.getStarttime()));
        end.setTime(full.parse(meeting.getEndtime()));
        String rule = meeting.getRecurringrule();
        repeat = 0;
        for (int i = 1; i < RULES.length; i++) {
            if (!TextUtils.isEmpty(rule) && rule.contains(RULES[i])) repeat = i;
        }
        remind = meeting.getReminder();
        attendees.clear();
        copyTo.clear();
        StringBuilder copyToNames = new StringBuilder();
        if (meeting.getAttendees() != null) {
            for (UserCalendarResult.DataBean.AttendeesBean attendee : meeting.getAttendees()) {
                if (attendee.getRole() == 0) {
                    tv_compere.setText(nameOf(attendee.getAttendeeid()));
                } else if (attendee.getRole() == 1) {
                    attendees.add(attendee.getAttendeeid());
                } else {
                    copyTo.add(attendee.getAttendeeid());
                    copyToNames.append(nameOf(attendee.getAttendeeid())).append(",");
                }
            }
        }
        tv_copyTo.setText(copyToNames.toString());
        showTimes();
        showRepeat();
        showRemind();
        showAttendees();
    }

    @Override
    Flowable<BaseResult> send(String calendar) {
        return ScheduleBeanNew.getInstance().updateUserCalendar(item.getUcalendarid(), calendar);
    }
}
