/*
 * Shows one calendar entry as read-only details and lets the user delete it. After the views are
 * bound, the entry chosen in the host ScheduleEditInfoActivity supplies the id. That id is used to
 * fetch the entry through the REST client held by the ScheduleBeanNew singleton. The reply is
 * written into the time, all-day, repeat, reminder, subject, detail and place views on the main
 * thread. Deletion goes through a confirmation dialog, a network check and a delete request. On
 * success it posts a schedule-update event on EventBus and closes the activity.
 */
package com.branoro.schedule.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.commonui.fragment.BaseFragment;
import com.branoro.commonui.util.StringUtil;
import com.branoro.schedule.MdEvent;
import com.branoro.schedule.R;
import com.branoro.schedule.activity.ScheduleEditInfoActivity;
import com.branoro.schedule.bean.ScheduleBeanNew;
import com.branoro.schedule.rest.result.CalendarInfoResult;
import com.branoro.schedule.rest.result.DeleteResult;
import com.branoro.schedule.rest.result.UserCalendarResult;
import com.branoro.schedule.tool.NetWorkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ScheduleInfoFragment extends BaseFragment {
    @BindView(R.id.startTimeTv)
    TextView startTimeTv;
    @BindView(R.id.endTimeTv)
    TextView endTimeTv;
    @BindView(R.id.rePeatTv)
    TextView rePeatTv;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.docSubject)
    TextView docSubject;
    @BindView(R.id.fdDetails)
    TextView fdDetails;
    @BindView(R.id.fdPlace)
    TextView fdPlace;
    @BindView(R.id.tv_remind)
    TextView tv_remind;
    /**
     * Holder whose REST client serves both the fetch and the delete request.
     */
    ScheduleBeanNew scheduleBeanNew;

    /**
     * Entry handed over by the host activity. Its id drives both requests and its start time goes
     * into the update event, so it must be set before any delete step runs.
     */
    CalendarInfoResult.DataBean.CalendarsBean.UnitsBean item;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_info, container, false);
        // Views are bound before afterViews starts the fetch, because showInfo writes to them when
        // the reply arrives.
        ButterKnife.bind(this, view);
        afterViews();
        return view;
    }

    void afterViews() {
        scheduleBeanNew = ScheduleBeanNew.getInstance();
        // Only this host can supply the entry. Under any other activity, item stays null and
        // nothing is loaded.
        if (getActivity() instanceof ScheduleEditInfoActivity) {
            item = ((ScheduleEditInfoActivity) getActivity()).getFdID();
            getData(item.getUcalendarid());
        }
    }

    public void getData(int calendarId) {
        showLoading();
        // The request runs on the io scheduler and the callbacks run on the main thread, so views
        // are touched only there. The subscription is handed to addDisposable from the base
        // fragment.
        addDisposable(scheduleBeanNew.getRestClient().getUserCalendar(calendarId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserCalendarResult>() {
                    @Override
                    public void accept(UserCalendarResult result) throws Exception {
                        hideLoading();
                        if (result != null) {
                            showInfo(result);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed fetch only clears the loading indicator and leaves the views as
                        // laid out.
                        hideLoading();
                    }
                }));


    }

    void showInfo(UserCalendarResult result) {
        UserCalendarResult.DataBean dataBean = result.getData();
        int isalldayevent = dataBean.getIsalldayevent();
        String starttime = dataBean.getStarttime();
        String endtime = dataBean.getEndtime();
        // Times are expected in the shape yyyy-MM-dd HH:mm:ss. Cutting at the last colon drops the
        // seconds and leaves yyyy-MM-dd HH:mm. A string without a colon or a space makes substring
        // throw.
        startTimeTv.setText(starttime.substring(0, starttime.lastIndexOf(":")));
        endTimeTv.setText(endtime.substring(0, endtime.lastIndexOf(":")));
        // An all-day flag of 1 ticks the box and cuts at the first space instead, so only
        // yyyy-MM-dd remains. This overwrites the timed text set just above.
        if (isalldayevent == 1) {
            checkbox.setChecked(true);
            startTimeTv.setText(starttime.substring(0, starttime.indexOf(" ")));
            endTimeTv.setText(endtime.substring(0, endtime.indexOf(" ")));
        } else {
            startTimeTv.setText(starttime.substring(0, starttime.lastIndexOf(":")));
            endTimeTv.setText(endtime.substring(0, endtime.lastIndexOf(":")));
        }
        docSubject.setText(StringUtil.decodeUtf8(dataBean.getSubject()));
        fdDetails.setText(StringUtil.decodeUtf8(dataBean.getDescription()));
        fdPlace.setText(StringUtil.decodeUtf8(dataBean.getLocation()));
        String recurring = dataBean.getRecurringrule();
        // The rule is matched by substring in the order DAILY, WEEKLY, MONTHLY. An empty rule
        // shows the no-repeat label, and any other rule leaves the view's text unchanged.
        if (TextUtils.isEmpty(recurring)) {
            rePeatTv.setText("无");
        } else if (recurring.contains("DAILY")) {
            rePeatTv.setText("每天");
        } else if (recurring.contains("WEEKLY")) {
            rePeatTv.setText("每周");
        } else if (recurring.contains("MONTHLY")) {
            rePeatTv.setText("每月");
        }
        // The reminder is a count of minutes before the start, with -1 meaning none; 1440 minutes
        // is one day. Values outside the listed set leave the view unchanged.
        remind = dataBean.getReminder();
        if (remind == -1) {
            tv_remind.setText("无");
        } else if (remind == 10) {
            tv_remind.setText("提前10分钟");
        } else if (remind == 20) {
            tv_remind.setText("提前20分钟");
        } else if (remind == 30) {
            tv_remind.setText("提前30分钟");
        } else if (remind == 60) {
            tv_remind.setText("提前1小时");
        } else if (remind == 120) {
            tv_remind.setText("提前2小时");
        } else if (remind == 1440) {
            tv_remind.setText("提前1天");
        }

    }


    /**
     * A new SimpleDateFormat is built on each call because instances of that class keep parse
     * state and cannot be shared across threads.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * If parsing fails, the stack trace is printed and the Date created first is returned. That
     * Date holds the current time.
     */
    public static Date getDate(String time) {
        Date date = new Date();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            date = format.parse(time);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return date;
    }

    /**
     * Day-only counterparts of getTime and getDate, with the same fallback to the current time
     * when parsing fails.
     */
    public static String getTimeDay(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static Date getDateDay(String time) {
        Date date = new Date();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            date = format.parse(time);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return date;
    }

    /**
     * Last reminder value read by showInfo. It starts at -1 until a reply arrives.
     */
    private int remind = -1;

    /**
     * Only opens the confirmation; the request waits for the positive button.
     */
    public void clickDelete() {
        showDialog();
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.delete_schedule);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteMeeting();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    void deleteMeeting() {
        showLoading();
        // The network check runs before any request. When offline, the loading indicator shown
        // just before is hidden again, a toast is posted through runOnUiThread, and nothing is
        // sent.
        if (!NetWorkUtil.isNetworkAvailable(getActivity())) {
            hideLoading();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), R.string.network_fail, Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        // Both the reply and an error go to showToast, the error as null, so the user sees an
        // outcome either way.
        addDisposable(scheduleBeanNew.getRestClient().deleteUserCalendar(item.getUcalendarid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeleteResult>() {
                    @Override
                    public void accept(DeleteResult result) throws Exception {
                        hideLoading();
                        showToast(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showToast(null);
                    }
                }));
    }

    void showToast(DeleteResult result) {
        // Only a non-null result with code 0 counts as success. Any other code, and a null result,
        // show the same failure toast.
        if (result != null) {
            if (result.getCode() == 0) {
                Toast.makeText(getActivity(), "事项删除成功", Toast.LENGTH_SHORT).show();
                // The event with the entry's start time is posted to EventBus subscribers before
                // finish closes the host activity.
                EventBus.getDefault().post(new MdEvent.RequestUpdateScheduleEvent(MdEvent.Status.Success,item.getStarttime()));
                getActivity().finish();
            } else {
                Toast.makeText(getActivity(), "事项删除失败！请重试", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "事项删除失败！请重试", Toast.LENGTH_SHORT).show();
        }
    }

}
