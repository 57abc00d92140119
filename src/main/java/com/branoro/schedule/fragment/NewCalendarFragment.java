/*
 * Shows a month calendar, a header with the selected date, and the schedule units for that date,
 * all loaded for mUid. getDataForMonth fetches a range around the month of mCalendar into
 * mScheduleMap and hands that map to the calendar adapter. getData loads one day, from
 * mScheduleMap when it holds an entry and otherwise from the server, and writes the result back
 * into the map. Day taps move mCalendar and call getData, page changes call getDataForMonth, and a
 * schedule update event reloads one day. A day's result reaches the list only while that day is
 * still the one in mCalendar, and every request ends when the view is destroyed.
 */
package com.branoro.schedule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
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

import com.drarezo.base.BaseActivity;
import com.drarezo.http.error.McHttpException;
import com.drarezo.log.MLog;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.fragment.BaseFragment;
import com.branoro.schedule.MdEvent;
import com.branoro.schedule.R;
import com.branoro.schedule.activity.MeetingEditInfoActivity;
import com.branoro.schedule.activity.ScheduleEditInfoActivity;
import com.branoro.schedule.adapter.CalendarAdapter;
import com.branoro.schedule.adapter.ScheduleListAdapter;
import com.branoro.schedule.bean.ScheduleBeanNew;
import com.branoro.schedule.rest.result.CalendarInfoResult;
import com.branoro.schedule.tool.NetWorkUtil;
import com.branoro.schedule.util.DateUtil;
import com.branoro.schedule.widget.calendarexaple.CalendarBean;
import com.branoro.schedule.widget.calendarexaple.CalendarDateView;
import com.branoro.schedule.widget.calendarexaple.CalendarView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscription;

import retrofit2.Response;

public class NewCalendarFragment extends BaseFragment{
    /**
     * Selected day, starting at the current time; each day and month request is computed from it.
     */
    private final Calendar mCalendar = Calendar.getInstance();
    @BindView(R.id.calendarDateView)
    CalendarDateView calendarDateView;
    @BindView(R.id.header)
    TextView header;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.empty_tv)
    TextView emptyView;
    /**
     * Its type argument matches the value type of mScheduleMap, the map it receives in
     * getDataForMonth.
     */
    private CalendarAdapter<List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean>> mAdapter;
    private String mUid;
    /**
     * The pending month request, kept so that a newer month load can cancel it.
     */
    private Disposable mDisposable;
    private ScheduleListAdapter mListAdapter;
    /**
     * Day key to that day's schedule units. A key mapped to null marks a day that was loaded and
     * came back empty, and getData's cache step skips it.
     */
    private ArrayMap<String, List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean>> mScheduleMap = new ArrayMap<>();

    /**
     * The uid is kept in a field, not in the arguments bundle, so a fragment re-created by the
     * system starts with it null and onViewCreated falls back to the last uid.
     */
    public static NewCalendarFragment newInstance(String uid){
        NewCalendarFragment fragment = new NewCalendarFragment();
        fragment.mUid = uid;
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_calendar,container,false);
        ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (TextUtils.isEmpty(mUid)) {
            mUid = CommonApplication.getApp().getLastUid();
        }
        // The adapter and click listener must be set before the first getDataForMonth call, whose
        // result is handed to mAdapter.
        mAdapter = new CalendarAdapter<>();
        calendarDateView.setAdapter(mAdapter);
        calendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            // Clears a cell back to the plain background.
            @Override
            public void resetView(View view) {
                TextView day = view.findViewById(R.id.text);
                day.setBackgroundResource(R.drawable.background_item);
            }

            // Styles a cell: today gets the selected background with white text; other days get
            // grey text when mothFlag is nonzero and black when it is zero.
            @Override
            public void beforeItemChange(View view, int position, CalendarBean d) {
                TextView date = view.findViewById(R.id.text);
                if(d.isToday()){
                    date.setBackgroundResource(R.drawable.background_select_item);
                    date.setTextColor(0xFFFFFFFF);
                }else {
                    date.setTextColor(d.mothFlag != 0 ? 0xFF9299A1 : 0xFF000000);
                    date.setBackgroundResource(R.drawable.background_item);
                }
            }

        

            // isAdded guards getString and getActivity, which need an attached fragment.
            @Override
            public void onItemClick(View v, int position, CalendarBean date) {
                if(isAdded()){
                    ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.date_ym_format, date.year, date.moth));
                    header.setText(getString(R.string.date_ymd_format, date.year, date.moth, date.day));
                }

                TextView dateView = v.findViewById(R.id.text);
                dateView.setTextColor(0xFFFFFFFF);
                // moth is 1-based (the header shows it as is), so March 5 2024, given as moth 3,
                // becomes Calendar month index 2.
                mCalendar.set(date.year, date.moth - 1, date.day, 0, 0);

                // Only a resumed fragment loads the day; onViewCreated loads today itself. A clone
                // is passed because getData shifts the calendar's fields while it builds the
                // request range, and mCalendar must keep the selection.
                if(isResumed()) {
                    // The key format matches the one getData stores under: year 2024, moth 3, day
                    // 5 gives "2024-03-05".
                    getData(String.format(Locale.getDefault(),"%d-%02d-%02d",date.year,date.moth,date.day),(Calendar) mCalendar.clone());
                }
            }
        });
        calendarDateView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Reloads the month range from mCalendar, which a page change does not itself
                // move.
                getDataForMonth();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mListAdapter = new ScheduleListAdapter();
        mListAdapter.setOnItemClickListener(new ScheduleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, CalendarInfoResult.DataBean.CalendarsBean.UnitsBean scheduleBean) {
                // Type 1 opens the meeting editor; any other type opens the schedule editor. Both
                // get the unit under the "fdid" extra.
                if(scheduleBean.getInstancetype() == 1) {
                    Intent intent = new Intent(mContext, MeetingEditInfoActivity.class);
                    intent.putExtra("fdid", scheduleBean);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, ScheduleEditInfoActivity.class);
                    intent.putExtra("fdid", scheduleBean);
                    startActivity(intent);
                }
            }
        });
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(mListAdapter);
        list.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.date_ym_format, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1));
        header.setText(getString(R.string.date_ymd_format, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH)));

        // Today is loaded with a null date, which skips the cache and always asks the server.
        getDataForMonth();
        getData(null,Calendar.getInstance());
    }

    /**
     * Loads the schedule units of one day. With a non-empty date, a non-null entry in mScheduleMap
     * under that key is used and no request is made; otherwise one request covers the day from
     * midnight to the next midnight. The calendar argument is changed in place during the request
     * and also supplies the key under which the result is stored.
     */
    public void getData(final String date, Calendar calendar){
        // With no network the method shows a toast and returns before the cache is even checked.
        if(!NetWorkUtil.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_fail,Toast.LENGTH_SHORT).show();
            return;
        }

        final Calendar finalCalendar = calendar;
        Flowable<List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean>> local =
                Flowable.create(new FlowableOnSubscribe<List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean>>() {
                        @Override
                        public void subscribe(FlowableEmitter<List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean>> emitter) throws Exception {
                            // Emits nothing and only completes when there is no usable cached
                            // list, which lets concat go on to remote.
                            if(!TextUtils.isEmpty(date)) {
                                List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean> localScheduleList = mScheduleMap.get(date);

                                if (localScheduleList != null) {
                                    emitter.onNext(localScheduleList);
                                }
                            }
                            emitter.onComplete();
                        }
                    },
                BackpressureStrategy.LATEST);

        Flowable<List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean>> remote = Flowable.create(new FlowableOnSubscribe<List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean>> emitter) throws Exception {
                try {
                    // The day is asked from its midnight, whatever time of day the passed calendar
                    // holds.
                    finalCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    finalCalendar.set(Calendar.MINUTE, 0);
                    finalCalendar.set(Calendar.SECOND, 0);
                    finalCalendar.set(Calendar.MILLISECOND, 0);
                    // For March 5 the range is March 5 00:00 to March 6 00:00 in local time;
                    // adding a DAY_OF_YEAR step rolls across month and year ends.
                    long start = finalCalendar.getTimeInMillis();
                    finalCalendar.add(Calendar.DAY_OF_YEAR, 1);
                    long end = finalCalendar.getTimeInMillis();

                    // A synchronous call, run on the io scheduler chosen below.
                    Response<CalendarInfoResult> result = ScheduleBeanNew.getInstance().getRestClient().getUserCalendarList2(mUid, start, end, 1).execute();
                    // Steps the calendar back to the requested day, because the subscriber builds
                    // its map key from this same object.
                    finalCalendar.add(Calendar.DAY_OF_YEAR, -1);
                    if (result.isSuccessful()) {
                        CalendarInfoResult body = result.body();
                        if (body != null) {
                            List<CalendarInfoResult.DataBean.CalendarsBean> calendars = body.getData().getCalendars();
                            if (calendars != null && !calendars.isEmpty()) {
                                // Only the first calendar entry is used, as the range covers a
                                // single day.
                                emitter.onNext(calendars.get(0).getUnits());
                            } else {
                                emitter.onNext(new ArrayList<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean>());
                            }
                        } else {
                            emitter.onNext(new ArrayList<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean>());
                        }
                        emitter.onComplete();
                    } else {
                        // A non-2xx response becomes an McHttpException carrying the HTTP code and
                        // message, and the error consumer logs it.
                        emitter.onError(new McHttpException(result.code(), result.message()));
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.LATEST);
        // showLoading runs only when remote is subscribed, which happens after local completes
        // without emitting; hideLoading in doFinally runs either way.
        remote = remote.subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Subscription>() {
            @Override
            public void accept(Subscription subscription) throws Exception {
                        showLoading();
                                }
        });
        // concat subscribes to remote only after local completes, and firstElement cancels after
        // the first list, so a cache hit never reaches the server.
        Flowable.concat(local,remote).firstElement().observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                hideLoading();
            }
        }).observeOn(AndroidSchedulers.mainThread()).compose(NewCalendarFragment.this.<List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean>>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Consumer<List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean>>() {
            @Override
            public void accept(List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean> scheduleBeans) throws Exception {
                // Same "yyyy-MM-dd" key as onItemClick builds, taken from the restored calendar.
                String key = String.format(Locale.getDefault(), "%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

                // True when DateUtil.isSameDay finds the loaded day equal to mCalendar, so a stale
                // reply for a day no longer selected updates the map but not the list.
                boolean isCalendarChange = DateUtil.isSameDay(calendar,mCalendar);
                List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean> oldData;
                if (scheduleBeans.isEmpty()) {
                    if (isCalendarChange) {
                        emptyView.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                    }

                    // Storing null keeps the day marked as loaded; the calendar is redrawn only
                    // when the day had data before.
                    oldData = mScheduleMap.get(key);
                    mScheduleMap.put(key, null);
                    if (oldData != null) {
                        calendarDateView.notifyDataSetChanged();
                    }

                } else {
                    oldData = mScheduleMap.get(key);
                    mScheduleMap.put(key, scheduleBeans);

                    // Redraws only when the day goes from having no list to having one; replacing
                    // one list with another does not redraw.
                    if (oldData == null) {
                        calendarDateView.notifyDataSetChanged();
                    }
                    if (isCalendarChange) {
                        emptyView.setVisibility(View.GONE);
                        list.setVisibility(View.VISIBLE);
                        mListAdapter.setData(scheduleBeans);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are only logged; the list keeps what it showed.
                MLog.e(throwable);

            }
        });
    }



    /**
     * Loads every day from seven days before the first of mCalendar's month to the fifteenth of
     * the next month, puts each returned day under its server date string, and redraws the
     * calendar.
     */
    public void getDataForMonth() {
        // Cancelling the previous request keeps an older month's reply from redrawing the calendar
        // after a newer one.
        if(mDisposable != null) {
            mDisposable.dispose();
        }
        if(!NetWorkUtil.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_fail,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        //获取本月1日前7天至下月15日的数据
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mCalendar.getTimeInMillis());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        long start = calendar.getTimeInMillis();
        // Tracing March 20: the 1st gives March 1, minus 7 gives February 22, plus two months
        // gives April 22, and setting the day gives April 15.
        calendar.add(Calendar.MONTH, 2);
        calendar.set(Calendar.DAY_OF_MONTH, 15);
        long end = calendar.getTimeInMillis();

        mDisposable = ScheduleBeanNew.getInstance().getRestClient().getUserCalendarList(mUid, start, end, 1)
                .map(new Function<CalendarInfoResult, Boolean>() {
            @Override
            public Boolean apply(CalendarInfoResult scheduleInfoResultRestResponse) throws Exception {
                if (scheduleInfoResultRestResponse != null
                        && scheduleInfoResultRestResponse.getData() != null
                        && scheduleInfoResultRestResponse.getData().getCalendars() != null) {

                    List<CalendarInfoResult.DataBean.CalendarsBean> calendars = scheduleInfoResultRestResponse.getData().getCalendars();
                    for (CalendarInfoResult.DataBean.CalendarsBean calendarsBean : calendars) {
                        // Runs on the io thread and only adds or overwrites keys, so days the
                        // server leaves out keep their earlier entries.
                        mScheduleMap.put(calendarsBean.getDate(), calendarsBean.getUnits());
                    }
                    return true;
                }
                return false;
            }
        }).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
            @Override
            public void accept(Subscription subscription) throws Exception {
                        showLoading();
                                }
        }).observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
            @Override
            public void run() throws Exception {
                hideLoading();
                            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NewCalendarFragment.this.<Boolean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                         // The Boolean is ignored; the map is handed over and redrawn whether or
                         // not the response had calendars.
                         mAdapter.setData(mScheduleMap);
                        calendarDateView.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });

    }

    /**
     * On a Success update, reloads one day from the server by passing a null date, which bypasses
     * the cache; every other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MdEvent.RequestUpdateScheduleEvent event) {
        switch (event.getState()) {
            case Success:
                if(TextUtils.isEmpty(event.getDate())) {
                    Calendar calendar = Calendar.getInstance();
                    // A copy is used so that getData's range arithmetic leaves mCalendar
                    // untouched.
                    calendar.setTimeInMillis(mCalendar.getTimeInMillis());
                    getData(null,calendar);
                }else{
                    Calendar calendar = Calendar.getInstance();
                    // The event date is parsed as "yyyy-MM-dd HH:mm" and moved to midnight so that
                    // the request starts at the start of that day.
                    Date date = DateUtil.getDate(event.getDate(),"yyyy-MM-dd HH:mm");
                    calendar.setTime(date);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    getData(null,calendar);
                }
                break;
            default:
                break;
        }
    }
}
