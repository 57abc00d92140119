/*
 * Shows the current user's sent red envelopes for one chosen year: a header with the sender's
 * name, total amount and count sits above a paged list that grows when the user pulls up.
 * Statistics for the selected year are fetched first, and each statistics response, success or
 * error, restarts the list from page one through handleData(true). Both requests turn a request
 * object into a parameter map with createTreeMap on an IO thread, then call the REST client and
 * handle the result on the main thread. pageIndex, isEnd and isLoading are shared by the pull-up
 * listener and the page callbacks, so only one page request runs at a time and loading stops after
 * the last page.
 */
package com.branoro.luckymoney.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarezo.base.BaseActivity;
import com.drarezo.util.SizeUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.util.StringUtil;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.R2;
import com.branoro.luckymoney.adapter.SendedListAdapter;
import com.branoro.luckymoney.bean.LMBean;
import com.branoro.luckymoney.model.LMData;
import com.branoro.luckymoney.model.LMGetRedEnvelopeByJidInfo;
import com.branoro.luckymoney.model.LMGetStatisticalByReceivedIdInfo;
import com.branoro.luckymoney.rest.request.GetRedEnvelopeByJidRequest;
import com.branoro.luckymoney.rest.request.GetRedEnvelopeStatisticalRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 显示发出的红包
 */
public class SendedActivity extends BaseActivity {

    private static String TAG = SendedActivity.class.getSimpleName();

    @BindView(R2.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;

    @BindView(R2.id.empty_layout)
    View empty_layout;

    LayoutInflater inflate;

    /**
     * Header views are looked up by hand in the inflated header layout in afterViews, because
     * ButterKnife only binds views of the content layout.
     */
    TextView lm_sended_name;
    TextView lm_sended_money_sum;
    TextView lm_sended_luckymoney_number;
    TextView lm_sended_year;
    ListView lm_sended_list;

    LMBean lmBean;

    SendedListAdapter adapter;

    /**
     * Next 1-based page to request; reset to 1 on a first load and raised only when the server
     * reports another page.
     */
    int pageIndex = 1;
    int pageSize = 10;

    /**
     * isEnd is set once a response says there is no next page; isLoading stays true from
     * handleData until a response or error arrives; loadMore keeps the last hasNextPage value.
     */
    boolean isEnd;
    boolean isLoading;
    boolean loadMore;

    @BindString(R2.string.lm_my_send_luckymoney)
    String lm_my_send_luckymoney;
    @BindString(R2.string.lm_total_sended)
    String lm_total_sended;
    @BindString(R2.string.lm_spread_year)
    String lm_spread_year;

    // 显示红包统计的年份
    String[] curYear;
    /**
     * Selected year, sent in both requests; it starts as the current year.
     */
    String curYearStr;

    /**
     * set activity`s title
     */
    @Override
    public int getActionBarTitle() {
        return R.string.lm_my_send_luckymoney;
    }

    /**
     * set status bar color
     */
    @Override
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.lm_redee);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_common_pulltorefresh_listview);
        ButterKnife.bind(this);
        inflate = LayoutInflater.from(this);
        lmBean = LMBean.getInstance(this);
        afterViews();
    }

    public void afterViews() {

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Two choices, previous year then current year, so for current year Y the dialog lists
        // "Y-1" and "Y", and index 1 is the default.
        curYear = new String[] {String.valueOf(year - 1), String.valueOf(year)};
        curYearStr = curYear[1];

        View inflatedView = inflate.inflate(R.layout.view_lm_send_head, null);

        lm_sended_name = (TextView) inflatedView.findViewById(R.id.lm_sended_name);
        lm_sended_money_sum = (TextView) inflatedView.findViewById(R.id.lm_sended_money_sum);
        lm_sended_luckymoney_number = (TextView) inflatedView.findViewById(R.id.lm_sended_luckymoney_number);
        lm_sended_year = (TextView) inflatedView.findViewById(R.id.lm_sended_year);
        // At first the label shows the bare year; after a pick it is formatted with
        // lm_spread_year.
        lm_sended_year.setText(curYearStr);

        lm_sended_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideTipsDialog();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.lm_select_year);
                builder.setItems(curYear, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Picking the year already selected does nothing; any other year updates
                        // the label and curYearStr, then reloads the statistics, whose callback in
                        // turn reloads the list for that year.
                        if (!curYearStr.equals(curYear[i])) {
                            lm_sended_year.setText(String.format(lm_spread_year, curYear[i]));
                            curYearStr = curYear[i];
                            getRedEnvelopeStatisticalByJid();
                        }
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        // The inner ListView of the pull-to-refresh wrapper receives the header, the adapter and
        // the row clicks.
        lm_sended_list = pullToRefreshListView.getRefreshableView();

        adapter = new SendedListAdapter(this);

        // The header is added before setAdapter, which older Android versions require for header
        // views.
        lm_sended_list.addHeaderView(inflatedView);

        lm_sended_list.setAdapter(adapter);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // A negative 2dp top margin plus -2px top padding shifts the list up slightly inside its
        // FrameLayout parent.
        layoutParams.setMargins(0, -SizeUtils.dp2px(this, 2.0F),0,0);
        pullToRefreshListView.setLayoutParams(layoutParams);
        pullToRefreshListView.setPadding(0, -2, 0, 0);
        pullToRefreshListView.setBackgroundResource(R.color.white);
        // Only a pull from the bottom fires a refresh, so onPullDownToRefresh is left empty.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView.setPullToRefreshOverScrollEnabled(false);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The refresh indicator must still be completed when no page is fetched, or it
                // would keep spinning after the last page or while a request is in flight.
                if (isEnd || isLoading) {
                    pullToRefreshListView.onRefreshComplete();
                    return;
                }
                handleData(false);
            }
        });

        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header row was added with no data object, so it yields null here and a tap
                // on it opens nothing.
                LMData lmData = (LMData) parent.getItemAtPosition(position);
                if (lmData != null) {
                    Intent intent = new Intent(SendedActivity.this, ShowActivity.class);
                    intent.putExtra("rid", lmData.getRid());
                    startActivity(intent);
                }
            }
        });

        pullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Image loading is paused while the list flings and resumed when it stops or the
                // finger drags it.
                switch (i) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        CommonApplication.getApp().glidePause(absListView.getContext());
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        CommonApplication.getApp().glideResume(absListView.getContext());
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        // 设置头部头像
        CommonApplication.getApp().loadHeadImage((ImageView) inflatedView.findViewById(R.id.lm_sended_who), CommonApplication.getApp().getLastUid(), "");

        // The user's name is placed into the lm_total_sended format string.
        lm_sended_name.setText(String.format(lm_total_sended, CommonApplication.getApp().getLastName()));

        // 获取红包发送总额及数量
        getRedEnvelopeStatisticalByJid();
    }

    /**
     * Requests one page of sent envelopes for curYearStr and appends it to the adapter; isFrist
     * restarts paging at page 1 with an empty adapter.
     */
    void handleData(final boolean isFrist) {

        isLoading = true;

        // Clearing here keeps rows of a previously selected year from mixing with the new one.
        if (isFrist) {
            pageIndex = 1;
            adapter.clearData();
        }

        final GetRedEnvelopeByJidRequest request = new GetRedEnvelopeByJidRequest();
        request.setJid(CommonApplication.getApp().getLastUid());
        request.setYear(curYearStr);
        request.setPageSize(String.valueOf(pageSize));
        request.setPageIndex(String.valueOf(pageIndex));

        // createTreeMap runs on an IO thread, and its map is delivered on the main thread before
        // the REST call is started.
        Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                return lmBean.createTreeMap(request);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> map) throws Exception {
                lmBean.getRestClient().getRedEnvelopeByJid(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LMGetRedEnvelopeByJidInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LMGetRedEnvelopeByJidInfo lmGetRedEnvelopeByJidInfo) {
                        hideTipsDialog();
                        if (lmGetRedEnvelopeByJidInfo != null && lmGetRedEnvelopeByJidInfo.isSuccess()) {
                            // Example: page 1 returns hasNextPage true, so pageIndex becomes 2 and
                            // the next pull-up asks for page 2; when a page returns false, isEnd
                            // blocks further pulls.
                            loadMore = lmGetRedEnvelopeByJidInfo.getData().isHasNextPage();
                            if (loadMore) {
                                pageIndex++;
                            }
                            isEnd = !loadMore;
                            refreshList(lmGetRedEnvelopeByJidInfo.getData().getList());
                        } else {
                            // On an unsuccessful or null response pageIndex and isEnd stay
                            // unchanged, so the next pull-up retries the same page.
                            isLoading = false;
                            pullToRefreshListView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideTipsDialog();
                        isLoading = false;
                        pullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }

    /**
     * Appends a page to the adapter and ends the loading state, letting the next pull-up go ahead.
     */
    void refreshList(List<LMData> lmDatas) {
        isLoading = false;
        adapter.addData(lmDatas);
        adapter.notifyDataSetChanged();
        pullToRefreshListView.onRefreshComplete();
    }

    /**
     * Loads the year's total amount and envelope count for the header; every response also
     * triggers a fresh first-page list load.
     */
    void getRedEnvelopeStatisticalByJid() {
        showLoading();
        final GetRedEnvelopeStatisticalRequest request = new GetRedEnvelopeStatisticalRequest();
        request.setJid(CommonApplication.getApp().getLastUid());
        request.setYear(curYearStr);

        Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                return lmBean.createTreeMap(request);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> map) throws Exception {
                lmBean.getRestClient().getRedEnvelopeStatisticalByJid(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LMGetStatisticalByReceivedIdInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LMGetStatisticalByReceivedIdInfo lmGetStatisticalByReceivedIdInfo) {
                        hideTipsDialog();
                        // The list reload starts before the success check, so it runs even when
                        // the statistics are unsuccessful, in which case the header keeps its
                        // previous values.
                        handleData(true);
                        if (lmGetStatisticalByReceivedIdInfo != null && lmGetStatisticalByReceivedIdInfo.isSuccess()) {
                            refreshStatistical(lmGetStatisticalByReceivedIdInfo.getData());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideTipsDialog();
                        // After a failed request the header shows zero amount and zero count.
                        refreshStatistical(null);
                        handleData(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }

    /**
     * A null data object shows 0 formatted by formatDecimal and a count of 0.
     */
    void refreshStatistical(LMGetStatisticalByReceivedIdInfo.Data data) {
        if (data != null) {
            lm_sended_money_sum.setText(StringUtil.formatDecimal(data.getTotalAmount()));
            lm_sended_luckymoney_number.setText(String.valueOf(data.getQuantity()));
        } else {
            lm_sended_money_sum.setText(StringUtil.formatDecimal(0.0));
            lm_sended_luckymoney_number.setText(String.valueOf(0));
        }

    }
}
