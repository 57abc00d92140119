/*
 * Shows all calendar entries of one user in a ListView, or an empty-state view when there is
 * nothing to show. onCreateView inflates and binds the views, then afterViews reads the "uid"
 * argument, attaches the adapter and click handler, and calls getData. getData asks the shared
 * REST client for the user's calendars and passes the result to refreshList or showEmptyTv, which
 * toggle the list and empty views in opposite directions. Tapping a row opens a meeting or
 * schedule detail screen, and a Success RequestUpdateScheduleEvent reloads the list.
 */
package com.branoro.schedule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.commonui.fragment.BaseFragment;
import com.branoro.schedule.MdEvent;
import com.branoro.schedule.R;
import com.branoro.schedule.activity.MeetingEditInfoActivity;
import com.branoro.schedule.activity.ScheduleEditInfoActivity;
import com.branoro.schedule.adapter.MyAdapter;
import com.branoro.schedule.bean.ScheduleBeanNew;
import com.branoro.schedule.rest.result.CalendarInfoResult;
import com.branoro.schedule.rest.result.ScheduleResult;
import com.branoro.schedule.tool.NetWorkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ListFragment extends BaseFragment{

    @BindView(R.id.empty_tv) View        empty_tv;
    @BindView(R.id.listView) ListView    listView;

    ScheduleBeanNew       scheduleBeanNew;
    MyAdapter             adapter;
    String                uid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container , @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        afterViews();
        return view;
    }

    void afterViews() {
        // The fragment must be created with an arguments bundle; if getArguments() returns null,
        // this throws before any view is wired.
        uid = getArguments().getString("uid");
        adapter = new MyAdapter();
        scheduleBeanNew = ScheduleBeanNew.getInstance();

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires MyAdapter to hold ScheduleResult CalendarsBean items.
                ScheduleResult.DataBean.CalendarsBean itemBean = (ScheduleResult.DataBean.CalendarsBean) parent.getAdapter()
                                                                                                                .getItem(position);
                // Only the calendar id and user id are copied, so the detail screen receives just
                // these two values under "fdid".
                CalendarInfoResult.DataBean.CalendarsBean.UnitsBean unitBean = new CalendarInfoResult.DataBean.CalendarsBean.UnitsBean();
                unitBean.setUcalendarid(itemBean.getUcalendarid());
                unitBean.setUserid(itemBean.getUserid());
                // Instance type 1 opens the meeting screen; every other value opens the schedule
                // screen.
                if (itemBean.getInstancetype() == 1) {
                    Intent intent = new Intent(mContext, MeetingEditInfoActivity.class);
                    intent.putExtra("fdid", unitBean);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ScheduleEditInfoActivity.class);
                    intent.putExtra("fdid", unitBean);
                    startActivity(intent);
                }

            }
        });

        getData();
    }

    public void getData() {

        // When offline, the empty state is shown straight away, with no request and no loading
        // indicator.
        if (!NetWorkUtil.isNetworkAvailable(getActivity())){
            showEmptyTv();
            return ;
        }
        showLoading();
        // The call is subscribed on the io scheduler and observed on the main thread, so both
        // consumers may touch views directly.
        Disposable disposable = scheduleBeanNew.getRestClient()
                .getUserAllCalendars(uid, 1, 10000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ScheduleResult>() {
                    @Override
                    public void accept(ScheduleResult result) throws Exception {
                         hideLoading();
                        // The list is refreshed only when the result is non-null, the code is 0
                        // and the calendars list is non-null; every other case shows the empty
                        // state.
                        if (result == null) {
                            showEmptyTv();
                        } else if (result.getCode() == 0) {
                            List<ScheduleResult.DataBean.CalendarsBean> list = result.getData().getCalendars();
                            hideLoading();
                            if (list != null)
                                refreshList(list);
                            else
                                showEmptyTv();
                        } else {
                            showEmptyTv();
                        }

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request is treated like an empty result.
                        hideLoading();
                        showEmptyTv();
                    }
                });
                // The subscription is handed to the base class through addDisposable.
                addDisposable(disposable);

    }

    /**
     * Replaces the adapter's data and redraws; it makes the list visible again after
     * showEmptyTv hid it.
     */
    void refreshList(List<ScheduleResult.DataBean.CalendarsBean> list) {
        empty_tv.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * This is the inverse of refreshList: the empty view becomes visible and the list is removed
     * from layout.
     */
    void showEmptyTv() {
        empty_tv.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

    }

    /**
     * Moves today's date to the last day of the current month and formats it as yyyy-MM-dd; in a
     * 30-day month the day part is 30, and the time of day is left unchanged.
     */
    private String getMaxDate() {
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String str = sf.format(ca.getTime());
        return str;
    }

    /**
     * Moves today's date to the first day of the current month, so the formatted day part is
     * always 01.
     */
    private String getMinDate() {
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String str = sf.format(ca.getTime());
        return str;
    }

    /**
     * Only the Success state triggers a reload; every other state falls through the switch and is
     * ignored.
     */
    public void onEventMainThread(MdEvent.RequestUpdateScheduleEvent event){
        switch(event.getState()){
            case Success:
                getData();
                break;
        }
    }

}
