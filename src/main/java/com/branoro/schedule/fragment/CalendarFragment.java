/*
 * Shows a month calendar that can collapse into a one-week strip, above a list of the selected
 * day's schedule items. Tapping a day in either pager stores it in dateStr, updates the list
 * header and calls getData, which fetches that day's entries and, in a second request, the dates
 * within 190 days of now that have entries, so both pagers can mark them. Drags on the list go
 * through FControl, whose callbacks swap between the month and week pagers. Selected dates are
 * posted as sticky EventBus events, and a successful schedule update event triggers a reload.
 */
package com.branoro.schedule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.log.MLog;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.fragment.BaseFragment;
import com.branoro.schedule.FControl;
import com.branoro.schedule.MdEvent;
import com.branoro.schedule.R;
import com.branoro.schedule.activity.MeetingEditInfoActivity;
import com.branoro.schedule.activity.ScheduleEditInfoActivity;
import com.branoro.schedule.adapter.CalendarListAdapter;
import com.branoro.schedule.adapter.MonthCalendarAdapter;
import com.branoro.schedule.adapter.WeekCalendarAdapter;
import com.branoro.schedule.bean.ScheduleBeanNew;
import com.branoro.schedule.helper.CalendarAdapterHelper;
import com.branoro.schedule.helper.MonthCalendarAdapterHelper;
import com.branoro.schedule.helper.WeekCalendarAdapterHelper;
import com.branoro.schedule.listener.OnCalendarClickListener;
import com.branoro.schedule.rest.result.CalendarInfoResult;
import com.branoro.schedule.tool.NetWorkUtil;
import com.branoro.schedule.util.DateManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日程表
 */
public class CalendarFragment extends BaseFragment {
    /**
     * Today's date when the fragment starts; mCurrMonth comes from Calendar.MONTH and is therefore
     * zero-based, and it is passed to the helpers in that form.
     */
    private int mCurrYear;
    private int mCurrMonth;
    private int mCurrDay;
    private DateManager mDateManager;
    private MonthCalendarAdapter mMonthAdapter;
    private WeekCalendarAdapter mWeekAdapter;
    private MonthCalendarAdapterHelper mMonthHelper;
    private WeekCalendarAdapterHelper mWeekHelper;
    @BindView(R.id.vp_month)
    ViewPager mMonthViewPager;
    @BindView(R.id.vp_week)
    ViewPager mWeekViewPager;
    @BindView(R.id.ll_parent)
    ViewGroup ll;
    @BindView(R.id.list)
    ListView mListView;
    private TextView tv_date;

    // 控制上下拖动的范围
    private float lvTargetDragY;
    /**
     * Upward offset applied to the month pager when the week strip is hidden: the selected row
     * index times the row height.
     */
    private float calTargetDragY;
    /**
     * Height of one calendar row, measured from the month pager's first page after layout; it
     * stays 0 until that measurement runs.
     */
    private int childHeight;
    /**
     * -1 means not yet measured; the first posted layout pass records the container's natural
     * height once, so later resumes grow from that same base rather than from an already enlarged
     * height.
     */
    private int llBaseHeight = -1;
    private Handler mHandler = new Handler();
    private String tvToday;
    String uid;
    ScheduleBeanNew scheduleBeanNew;
    CalendarListAdapter adapter;
    /**
     * sdf matches the zero-padded dates the adapters hand to the click listeners; sdf2 writes
     * unpadded month and day, the form given to refreshDateList.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-M-d");
    public String dateStr;
    /**
     * Set true by any pager scroll callback and cleared just before the collapse and expand
     * handlers move a pager in code, so onPageSelected posts DateEvent2 for swipes but can skip
     * the page change those handlers cause.
     */
    private boolean isMonthScroll = true;
    private boolean isWeekScroll = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        ButterKnife.bind(this, view);
        afterViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so the container has been measured; its height becomes the base height plus
        // lvTargetDragY, leaving room for the list to be dragged up by five rows, e.g. a base of
        // 1000 px with 120 px rows gives 1600 px.
        ll.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = ll.getLayoutParams();
                if (llBaseHeight < 0) {
                    llBaseHeight = ll.getMeasuredHeight();
                }
                int llheight = llBaseHeight;
                params.height = (int) (llheight + CalendarFragment.this.lvTargetDragY);
                ll.setLayoutParams(params);
            }
        });
    }

    /**
     * Must run after ButterKnife binding because it uses the bound pagers and list, and
     * getArguments() must be non-null. The uid fallback is applied before the first getData, which
     * sends uid with both requests.
     */
    void afterViews() {
        uid = getArguments().getString("uid");
        adapter = new CalendarListAdapter();
        scheduleBeanNew = ScheduleBeanNew.getInstance();
        Calendar mCal = Calendar.getInstance();
        mCurrYear = mCal.get(Calendar.YEAR);
        mCurrMonth = mCal.get(Calendar.MONTH);
        mCurrDay = mCal.get(Calendar.DAY_OF_MONTH);
        tvToday = sdf.format(mCal.getTime());
        dateStr = tvToday;
        initViewPager();
        initViewPagerListener();
        initListView();
        touchControl();
        if (TextUtils.isEmpty(uid)) {
            uid = CommonApplication.getApp().getLastUid();
        }
        EventBus.getDefault().postSticky(new MdEvent.DateEvent(dateStr));
        getData();
    }

    public String getDateStr() {
        return dateStr;
    }

    /**
     * Builds both adapters over a fresh DateManager and posts the sizing runnable, which moves
     * both pagers to mCurrYear, mCurrMonth and mCurrDay; the Today button calls this again to
     * return there.
     */
    private void initViewPager() {
        // add a DateManager
        mDateManager = new DateManager(5);
        // init the manager
        mDateManager.initDate();

        mMonthAdapter = new MonthCalendarAdapter(getActivity(), mDateManager);
        mMonthHelper = mMonthAdapter.getHelper();
        mMonthViewPager.setAdapter(mMonthAdapter);
        // The adapter supplies dateStr in yyyy-MM-dd form; it is parsed with sdf only to show it
        // in the header as year, month and day with the characters 年, 月 and 日, then the day's data
        // is reloaded. A parse failure is only printed, after dateStr has already changed.
        mMonthAdapter.setOncCalendarClickListener(new OnCalendarClickListener() {
            @Override
            public void click(View view, String dateStr) {
                try {
                    CalendarFragment.this.dateStr = dateStr;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");
                    String str = dateFormat.format(sdf.parse(CalendarFragment.this.dateStr));
                    tv_date.setText(str);
                    getData();
                    EventBus.getDefault().postSticky(new MdEvent.DateEvent(CalendarFragment.this.dateStr));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mWeekAdapter = new WeekCalendarAdapter(getActivity(), mDateManager);
        mWeekHelper = mWeekAdapter.getHelper();
        mWeekViewPager.setAdapter(mWeekAdapter);
        // Same handling as the month pager, so a tap in either view selects a day the same way.
        mWeekAdapter.setOncCalendarClickListener(new OnCalendarClickListener() {
            @Override
            public void click(View view, String dateStr) {
                try {
                    CalendarFragment.this.dateStr = dateStr;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");
                    String str = dateFormat.format(sdf.parse(CalendarFragment.this.dateStr));
                    tv_date.setText(str);
                    getData();
                    EventBus.getDefault().postSticky(new MdEvent.DateEvent(CalendarFragment.this.dateStr));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 得到一个ViewPager的子视图,并修改整个ViewPager的高度,和指定子视图的高度
        mMonthViewPager.post(new Runnable() {
            // Runs after the first layout so the first page's first child has a real height; it
            // assumes that page and that child already exist.
            @Override
            public void run() {
                ViewGroup child = (ViewGroup) mMonthViewPager.getChildAt(0);
                View child2 = child.getChildAt(0);
                childHeight = child2.getHeight();

                // The month pager is sized to six rows and the week pager to one; with 120 px rows
                // that is 720 px and 120 px, and lvTargetDragY becomes 600 px, the five rows that
                // collapse away.
                ViewGroup.LayoutParams lp = mMonthViewPager.getLayoutParams();
                lp.height = childHeight * 6;
                mMonthViewPager.setLayoutParams(lp);

                lp = mWeekViewPager.getLayoutParams();
                lp.height = childHeight;
                mWeekViewPager.setLayoutParams(lp);

                lvTargetDragY = childHeight * 5;
                calTargetDragY = childHeight * mMonthAdapter.mSelectedRow;

                // set current date
                int weekpo = mWeekHelper.getWeekPosition(mCurrYear, mCurrMonth, mCurrDay);
                mWeekViewPager.setCurrentItem(weekpo, false);
                mWeekAdapter.setSelectView(mCurrYear, mCurrMonth, mCurrDay);

                int pos = mMonthHelper.getMonthPosition(mCurrYear, mCurrMonth);
                mMonthViewPager.setCurrentItem(pos, false);
                mMonthAdapter.setSelectView(mCurrYear, mCurrMonth, mCurrDay);
            }
        });
    }

    private void initViewPagerListener() {
        // onPageScrolled re-arms isMonthScroll on any movement; onPageSelected always updates the
        // page's marks but posts the page's date as a sticky DateEvent2 only while the flag is
        // set.
        mMonthViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                isMonthScroll = true;
            }

            @Override
            public void onPageSelected(int position) {
                mMonthAdapter.selectMarkView(position);
                if (CalendarFragment.this.isMonthScroll) {
                    EventBus.getDefault().postSticky(new MdEvent.DateEvent2(mMonthHelper.getDateStrByPosition(position)));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mWeekViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                isWeekScroll = true;
            }

            @Override
            public void onPageSelected(int position) {
                mWeekAdapter.selectMarkView(position);
                if (CalendarFragment.this.isWeekScroll) {
                    EventBus.getDefault().postSticky(new MdEvent.DateEvent2(mWeekHelper.getDateStrByPosition(position)));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Replaces the list contents; the header is added separately, so ListView row 0 stays the
     * header.
     */
    void refreshList(List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean> list) {
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Both pagers receive the same list of unpadded yyyy-M-d date strings.
     */
    void refreshDateList(List<String> list) {
        mMonthAdapter.setScheduleData(list);
        mWeekAdapter.setScheduleData(list);
    }

    /**
     * Without a network it only shows a toast. Otherwise it starts two independent requests on the
     * io scheduler with results delivered on the main thread, each registered through
     * addDisposable: one for the selected day's items, one for the date marks.
     */
    public void getData() {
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
        try {
            // dateStr is parsed as local midnight; SimpleDateFormat ignores the count of M and d
            // letters when parsing, so padded and unpadded dates both work. The window is 86400000
            // ms, 24 hours. A parse failure lands in the outer catch before either request is
            // sent.
            long startTime = sdf2.parse(dateStr).getTime();
            long endTime = startTime + 86400000L;
            addDisposable(scheduleBeanNew.getRestClient().getUserCalendarList(uid, startTime, endTime, 1)
                    .map(new Function<CalendarInfoResult, List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean>>() {
                        @Override
                        public List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean> apply(CalendarInfoResult calendarInfoResult) throws Exception {
                            List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean> data = new ArrayList<>();
                            // A null result gives an empty list. When the body has no calendars, a
                            // single bean with setNull(true) is shown, which the item click
                            // listener ignores; otherwise only the first calendar's units are
                            // listed.
                            if (calendarInfoResult != null) {
                                List<CalendarInfoResult.DataBean.CalendarsBean> calendarsBeans = calendarInfoResult.getData().getCalendars();
                                if (calendarsBeans != null) {
                                    data = calendarsBeans.get(0).getUnits();
                                } else {
                                    CalendarInfoResult.DataBean.CalendarsBean.UnitsBean bean = new CalendarInfoResult.DataBean.CalendarsBean.UnitsBean();
                                    bean.setNull(true);
                                    data.add(bean);
                                }
                            }
                            return data;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean>>() {
                        @Override
                        public void accept(List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean> unitsBeans) throws Exception {
                            // This branch does not hide the loading view; that is done by the
                            // marks request's handlers or by this request's error handler.
                            refreshList(unitsBeans);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            CalendarFragment.this.hideLoading();
                            MLog.e(throwable);
                        }
                    }));

            Date date = new Date();
            // The window spans 190 days either side of now: 190*24*3600 is 16,416,000, which still
            // fits an int, and the final 1000L makes the product a long, 16,416,000,000 ms.
            startTime = date.getTime() - 190 * 24 * 3600 * 1000L;
            endTime = date.getTime() + 190 * 24 * 3600 * 1000L;
            addDisposable(scheduleBeanNew.getRestClient().getUserCalendarList(uid, startTime, endTime, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CalendarInfoResult>() {
                        @Override
                        public void accept(CalendarInfoResult calendarInfoResult) throws Exception {
                            CalendarFragment.this.hideLoading();
                            if (calendarInfoResult != null) {
                                List<CalendarInfoResult.DataBean.CalendarsBean> calendarsBeans = calendarInfoResult.getData().getCalendars();
                                List<String> list = new ArrayList<String>();
                                // Each returned calendar date, in yyyy-MM-dd form, is rewritten in
                                // yyyy-M-d form before being passed to both pagers.
                                for (CalendarInfoResult.DataBean.CalendarsBean calendarsBean : calendarsBeans) {
                                    String data = calendarsBean.getDate();
                                    Date dateDate = sdf.parse(data);
                                    list.add(sdf2.format(dateDate));
                                }
                                refreshDateList(list);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            CalendarFragment.this.hideLoading();
                            MLog.e(throwable);
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the list header holding the selected-date label and the Today button, and wires item
     * taps. Any exception during this setup is only printed, which can leave the list partly
     * configured.
     */
    private void initListView() {
        try {
            View header = getActivity().getLayoutInflater().inflate(R.layout.list_header, null);
            tv_date = (TextView) header.findViewById(R.id.tv_date);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");
            String date = dateFormat.format(sdf.parse(tvToday));
            tv_date.setText(date);
            mListView.setDivider(null);
            mListView.addHeaderView(header);
            // Rebuilds the pagers around the start-up date, sets dateStr back to it, reloads that
            // day and reposts it as a sticky DateEvent.
            header.findViewById(R.id.tv_today).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initViewPager();
                    tv_date.setText(tvToday);
                    dateStr = tvToday;
                    getData();
                    EventBus.getDefault().postSticky(new MdEvent.DateEvent(dateStr));
                }
            });

            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the header, and beans flagged null are the empty-day entries,
                    // so neither opens anything. An instancetype of 1 opens the meeting editor and
                    // any other value the schedule editor, each receiving the bean under the key
                    // fdid.
                    if (position == 0) return;
                    CalendarInfoResult.DataBean.CalendarsBean.UnitsBean unitsBean = (CalendarInfoResult.DataBean.CalendarsBean.UnitsBean) parent.getItemAtPosition(position);
                    if (unitsBean.isNull()) return;
                    if (unitsBean.getInstancetype() == 1) {
                        Intent enterUserInfoIntent = new Intent(mContext, MeetingEditInfoActivity.class);
                        enterUserInfoIntent.putExtra("fdid", unitsBean);
                        startActivity(enterUserInfoIntent);
                    } else {
                        Intent enterUserInfoIntent = new Intent(mContext, ScheduleEditInfoActivity.class);
                        enterUserInfoIntent.putExtra("fdid", unitsBean);
                        startActivity(enterUserInfoIntent);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * FControl tracks drags on the list against the month pager. The listener's three flags make
     * each transition act once: transToDir acts once until isTop or isBottom re-arms it, and isTop
     * acts once until transToDir or isBottom re-arms it.
     */
    private void touchControl() {
        final FControl fc = new FControl(mListView, mMonthViewPager);
        fc.setMainViewTransListener(new FControl.ViewTransListener() {
            private boolean isRunTop = true;
            private boolean isRunBottom = true;
            private boolean isRunTrans = true;

            @Override
            public void transToDir(boolean isTowardTop) {
                if (isRunTrans) {
                    isRunTop = true;
                    isRunBottom = true;
                    isRunTrans = false;
                    // A drag away from the top hides the week strip; isMonthScroll is cleared
                    // first so hideWeek's month page change does not post DateEvent2. The work is
                    // posted to the handler so it runs after the current touch callback returns.
                    if (!isTowardTop) {
                        isMonthScroll = false;
                        // 隐藏星期视图
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideWeek();
                            }
                        });
                    }
                }
            }

            @Override
            public void isTop() {
                if (isRunTop) {

                    // Cleared before showWeek moves the week pager, for the same reason
                    // isMonthScroll is cleared above.
                    isWeekScroll = false;
                    //显示星期视图
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showWeek();
                        }
                    });

                    isRunTop = false;
                    isRunBottom = true;
                    isRunTrans = true;
                }
            }

            @Override
            public void isBottom() {
                if (isRunBottom) {
                    isRunTop = true;
                    isRunBottom = false;
                    isRunTrans = true;
                }
            }
        });

        // 滚动视图到底部（或者没有滚动）都可以继续拉伸月视图
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Passes the five-row list drag limit and the selected row's current offset;
                // FControl's return value decides whether the list still receives the event.
                return fc.onTouchEvent(event, lvTargetDragY, childHeight * mMonthAdapter.mSelectedRow);
            }
        });
    }

    /**
     * 显示星期视图
     */
    private void showWeek() {

        // 当前天
        int mSelectDay = mMonthAdapter.mSelcetedDay;
        // 当前月视图位置对应的年月
        int[] date = mMonthHelper.getDateByPosition(mMonthViewPager.getCurrentItem());
        // 根据日期, 获取它的周视图位置
        int w = mWeekHelper.getWeekPosition(date[0], date[1], mSelectDay);
        // date holds the year and month of the month page now shown, combined with the month
        // adapter's selected day, so the week strip opens on the week that contains that day.
        mWeekAdapter.setSelectView(date[0], date[1], mSelectDay);
        mWeekViewPager.setCurrentItem(w, false);
        if (mWeekViewPager.getVisibility() != View.VISIBLE) {
            mWeekViewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏星期视图,并将月视图移动到对应的周
     */
    private void hideWeek() {
        if (mWeekViewPager.getVisibility() != View.INVISIBLE) {
            mWeekViewPager.setVisibility(View.INVISIBLE);
        }
        // The week adapter reports the selected date of the current week page as year, month and
        // day; a year below STARTYEAR leaves the month pager where it is.
        int[] ymd = mWeekAdapter.getSelectedDateByPosition(mWeekViewPager.getCurrentItem());

        if (ymd[0] < CalendarAdapterHelper.STARTYEAR)
            return;

        int pos = mMonthHelper.getMonthPosition(ymd[0], ymd[1]);
        mMonthAdapter.setSelectView(ymd[0], ymd[1], ymd[2]);
        mMonthViewPager.setCurrentItem(pos, false);
        // Shifts the month pager up by the selected row's index times the row height, e.g. row 3
        // with 120 px rows moves it up 360 px.
        calTargetDragY = childHeight * mMonthAdapter.mSelectedRow;
        mMonthViewPager.setTranslationY(-calTargetDragY);
    }


    /**
     * Reloads only when the update event reports Success; other states are ignored. Delivery is on
     * the main thread, which getData's UI calls need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MdEvent.RequestUpdateScheduleEvent event) {
        switch (event.getState()) {
            case Success:
                getData();
                break;
            default:
                break;
        }
    }
}
