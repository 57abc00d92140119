/*
 * Shows the details of one meeting and lets the user delete it after a confirmation. afterViews
 * sets up a horizontal attendee strip and, only when hosted by MeetingEditInfoActivity, takes the
 * selected entry from that activity and loads it by its calendar id. showInfo then fills the text
 * views, maps the recurrence rule and reminder minutes to display labels, and sorts attendees by
 * role. clickDelete leads to a dialog, then deleteMeeting, then showToast, which on success posts
 * an update event and finishes the host activity. Both requests stop delivering once the
 * fragment's view is destroyed, and both read the shared item field.
 */
package com.branoro.schedule.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.commonui.fragment.BaseFragment;
import com.branoro.commonui.util.StringUtil;
import com.branoro.schedule.MdEvent;
import com.branoro.schedule.R;
import com.branoro.schedule.activity.MeetingEditInfoActivity;
import com.branoro.schedule.activity.PersonListActivity;
import com.branoro.schedule.adapter.AttendPersonAdapter;
import com.branoro.schedule.bean.ScheduleBeanNew;
import com.branoro.schedule.rest.result.CalendarInfoResult;
import com.branoro.schedule.rest.result.DeleteResult;
import com.branoro.schedule.rest.result.UserCalendarResult;
import com.branoro.schedule.tool.NetWorkUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeetingInfoFragment extends BaseFragment {

    @BindView(R.id.docSubject)
    TextView                                            docSubject;
    @BindView(R.id.fdDetails)
    TextView                                            fdDetails;
    @BindView(R.id.fdPlace)
    TextView                                            fdPlace;
    @BindView(R.id.startTimeTv)
    TextView                                            startTimeTv;
    @BindView(R.id.endTimeTv)
    TextView                                            endTimeTv;
    @BindView(R.id.rePeatTv)
    TextView                                            rePeatTv;
    @BindView(R.id.tv_compere)
    TextView                                            tv_compere;
    @BindView(R.id.tv_copyTo)
    TextView                                            tv_copyTo;
    @BindView(R.id.tv_remind)
    TextView                                            tv_remind;
    @BindView(R.id.tv_players)
    TextView                                            tv_players;
    @BindView(R.id.empty_tv)
    View                                                empty_tv;
    @BindView(R.id.scrollView)
    View                                                scrollView;
    @BindView(R.id.selected_players)
    RecyclerView                                        selected_players;

    ScheduleBeanNew                                     scheduleBeanNew;
    AttendPersonAdapter                                 playersAdapter;
    /**
     * Set only in afterViews when the host is MeetingEditInfoActivity; deleteMeeting and showToast
     * read its calendar id and start time, so they need that host.
     */
    CalendarInfoResult.DataBean.CalendarsBean.UnitsBean item;

    /**
     * Holds the attendee ids of role-1 attendees. showInfo replaces it with a new list, and the
     * click handler reads the field at click time, so it always passes the latest list.
     */
    private ArrayList<String>                           attendPersonList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting_info, container, false);
        ButterKnife.bind(this, view);
        afterViews();
        return view;
    }

    void afterViews() {
        scheduleBeanNew = ScheduleBeanNew.getInstance();
        playersAdapter = new AttendPersonAdapter();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selected_players.setLayoutManager(manager);
        selected_players.setHasFixedSize(true);
        selected_players.setAdapter(playersAdapter);

        // Under any other host no request is made and only the empty state is shown.
        if (getActivity() instanceof MeetingEditInfoActivity) {
            item = ((MeetingEditInfoActivity) getActivity()).getFdID();
            getData(item.getUcalendarid());
        } else {
            showEmptyTv();
        }
        tv_players.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no role-1 attendees, a tap does nothing.
                if (attendPersonList.size() != 0) {
                    Intent intent = new Intent(mContext, PersonListActivity.class);
                    intent.putStringArrayListExtra("jids", attendPersonList);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * bindUntilEvent(DESTROY_VIEW) ends the stream when the view is destroyed, so late results do
     * not reach views that have been torn down.
     */
    public void getData(int id) {
        showLoading();
        scheduleBeanNew.getRestClient()
                .getUserCalendar(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<UserCalendarResult> bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<UserCalendarResult>() {
                    @Override
                    public void accept(UserCalendarResult result) throws Exception {
                        hideLoading();
                        // Only a null result leads to the empty state here; the result code is not
                        // consulted.
                        if (result != null) {
                            showInfo(result);
                        } else {
                            showEmptyTv();

                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showEmptyTv();
                    }
                });
    }

    void showEmptyTv() {
        empty_tv.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Expects a result with non-null data, start and end times, and an attendee list; a null in
     * any of these throws.
     */
    void showInfo(UserCalendarResult result) {
        hideLoading();
        UserCalendarResult.DataBean obj = result.getData();
        docSubject.setText(StringUtil.decodeUtf8(obj.getSubject()));
        fdDetails.setText(StringUtil.decodeUtf8(obj.getDescription()));
        fdPlace.setText(StringUtil.decodeUtf8(obj.getLocation()));
        String startTime = obj.getStarttime();
        String endTime = obj.getEndtime();
        // Cuts each time at its last colon, so a value ending in "10:30:00" is shown ending in
        // "10:30". A time with no colon makes lastIndexOf return -1, and substring then throws.
        startTimeTv.setText(startTime.substring(0, startTime.lastIndexOf(":")));
        endTimeTv.setText(endTime.substring(0, endTime.lastIndexOf(":")));
        // Checks run in the order DAILY, WEEKLY, MONTHLY, and the first match wins. A null or
        // empty rule shows "none", and any other non-empty rule leaves the previous label in
        // place.
        String rePeat = obj.getRecurringrule();
        if (TextUtils.isEmpty(rePeat)) {
            rePeatTv.setText("无");
        } else if (rePeat.contains("DAILY")) {
            rePeatTv.setText("每天");
        } else if (rePeat.contains("WEEKLY")) {
            rePeatTv.setText("每周");
        } else if (rePeat.contains("MONTHLY")) {
            rePeatTv.setText("每月");
        }

        // The reminder is in minutes: -1 means none, and 10, 20, 30, 60, 120 and 1440 map to 10,
        // 20 or 30 minutes, 1 hour, 2 hours and 1 day before. Any other value leaves the previous
        // label.
        int remind = obj.getReminder();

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

        List<UserCalendarResult.DataBean.AttendeesBean> attendees = obj.getAttendees();
        StringBuilder ss = new StringBuilder();
        // A fresh list on each call keeps repeated loads from adding attendees twice.
        attendPersonList = new ArrayList<String>();
        // role 0: host, role 1: attendee, anything else: copied to
        for (UserCalendarResult.DataBean.AttendeesBean attendeesBean : attendees) {
            int type = attendeesBean.getRole();
            if (type == 0) {
                // If several attendees have role 0, the last one's name stays on screen.
                tv_compere.setText(attendeesBean.getUserInfo().getCn());
            }else if(type == 1){
                // Role-1 attendees are stored by attendee id, not display name, and these ids
                // reach both the adapter and PersonListActivity.
                attendPersonList.add(attendeesBean.getAttendeeid());
            }else {
                // Copied names are each followed by a comma, so two names X and Y produce "X,Y,".
                ss.append(attendeesBean.getUserInfo().getCn() + ",");
            }

        }
        playersAdapter.setData(attendPersonList);
        playersAdapter.notifyDataSetChanged();
        tv_copyTo.setText(ss.toString());
        // Shows the role-1 count with a "people" suffix, so three attendees display as "3人".
        tv_players.setText(attendPersonList.size()+"人");
    }

    /**
     * Deletion always goes through the confirmation dialog first.
     */
    public void clickDelete() {
        showDialog();
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setMessage(R.string.delete_meeting);

        // The positive button dismisses the dialog and then starts the delete, while the negative
        // button only dismisses it.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                deleteMeeting();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }

        });
        builder.create().show();
    }

    void deleteMeeting() {
        // Offline, a network_fail toast is posted to the UI thread and the method returns before
        // any loading indicator appears.
        if (!NetWorkUtil.isNetworkAvailable(getActivity())) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(getActivity(), R.string.network_fail, Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        showLoading();
        // The delete targets the calendar id of item, which is set only under
        // MeetingEditInfoActivity.
        scheduleBeanNew.getRestClient()
                .deleteUserCalendar(item.getUcalendarid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<DeleteResult> bindUntilEvent(FragmentEvent.DESTROY_VIEW))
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
                        // A failed request is passed on as null, so it shows the same failure
                        // toast as a non-zero result code.
                        showToast(null);
                    }
                });

    }

    /**
     * Code 0 counts as success. It shows a success toast, posts a Success
     * RequestUpdateScheduleEvent carrying the meeting's start time (ListFragment reloads on that
     * state), and finishes the host activity. A null result or any other code shows the retry
     * message and keeps the screen open.
     */
    void showToast(DeleteResult result) {
        if (result != null) {
            if (result.getCode() == 0) {
                Toast.makeText(getActivity(), "会议删除成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new MdEvent.RequestUpdateScheduleEvent(MdEvent.Status.Success, item.getStarttime()));
                getActivity().finish();
            } else {
                Toast.makeText(getActivity(), "会议删除失败！请重试", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "会议删除失败！请重试", Toast.LENGTH_SHORT).show();
        }
    }

}
