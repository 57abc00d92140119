/*
 * Shows the red envelopes the current user received in one selectable year: a header view with
 * per-year totals, and below it a paged list loaded by pulling up from the end. afterViews builds
 * the header and listeners and then calls getRedEnvelopeStatisticalByReceivedId, which fetches the
 * totals and, whether that succeeds or fails, calls handleData(true) to restart the list at page
 * 1. Each request first turns its request object into a parameter map on an IO thread, then calls
 * the REST client, with results delivered on the main thread. pageIndex, isLoading and isEnd are
 * shared between handleData, its callbacks and the pull-up listener, and they keep paging in
 * order.
 */
package com.branoro.luckymoney.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.branoro.luckymoney.adapter.ReceivedListAdapter;
import com.branoro.luckymoney.bean.LMBean;
import com.branoro.luckymoney.model.LMData;
import com.branoro.luckymoney.model.LMGetRedEnvelopeByReceivedIdInfo;
import com.branoro.luckymoney.model.LMGetStatisticalByReceivedIdInfo;
import com.branoro.luckymoney.rest.request.GetRedEnvelopeByReceivedIdRequest;
import com.branoro.luckymoney.rest.request.StatisticalByReceivedIdRequest;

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
 * 收到的红包
 */

public class ReceivedActivity extends BaseActivity<CommonApplication> {

	private static String TAG = "ReceivedActivity";

	/**
	 * The two years offered in the picker: for current year N it holds {N-1, N}, with N at index
	 * 1.
	 */
	String[] curYear;
	/**
	 * The year sent with both requests, always one of the curYear entries.
	 */
	String curYearStr;
	LayoutInflater inflate;
	TextView lm_received_year, lm_received_name, lm_received_money_sum,
			lm_received_luckymoney_number, lm_received_bestlucky_number;
	ListView lm_received_list;
	ReceivedListAdapter adapter;

	/**
	 * 1-based page number of the next list page to request; reset to 1 on refresh and incremented
	 * only when the server reports another page.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	CommonApplication application;

	LMBean lmBean;

	@BindString(R.string.lm_spread_year)
	String lm_spread_year;

	@BindView(R.id.empty_layout)
	View empty_layout;

	@BindView(R.id.pullToRefreshListView)
	PullToRefreshListView pullToRefreshListView;

	/**
	 * Set while a list page request is in flight, so a pull-up during that time only ends the
	 * refresh animation.
	 */
	boolean isLoading;
	/**
	 * True once the last response said there is no next page; further pull-ups then request
	 * nothing.
	 */
	boolean isEnd;
	boolean loadMore;

	@Override
	public int getStatusBarColor() {
		return ContextCompat.getColor(this, R.color.lm_redee);
	}

	@Override
	public int getActionBarTitle() {
		return R.string.lm_received_luckymoney;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_common_pulltorefresh_listview);
		ButterKnife.bind(this);
		inflate = LayoutInflater.from(this);
		application = (CommonApplication) getApplicationContext();
		lmBean = LMBean.getInstance(this);
		afterViews();
	}

	/**
	 * Builds the header and its listeners, attaches the adapter, styles the list, and then starts
	 * the first load.
	 */
	public void afterViews() {
		int curYearNum = Calendar.getInstance().get(Calendar.YEAR);
		curYear = new String[] { String.valueOf(curYearNum - 1),
				String.valueOf(curYearNum) };
		// Starts on the current year; the label is set to the bare year here, while later picks go
		// through the lm_spread_year format.
		curYearStr = curYear[1];
		lm_received_list = pullToRefreshListView.getRefreshableView();
		View headView = inflate.inflate(R.layout.view_lm_received_head, null);
		lm_received_year = (TextView) headView
				.findViewById(R.id.lm_received_year);
		lm_received_year.setText(curYearStr);
		lm_received_year.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The picker only reloads when a different year is chosen, and then only the
				// header request is made directly; it restarts the list itself.
				hideTipsDialog();
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(R.string.lm_select_year);
				builder.setItems(curYear, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!curYearStr.equals(curYear[which])) {
							lm_received_year.setText(String.format(lm_spread_year, curYear[which]));
							curYearStr = curYear[which];
							getRedEnvelopeStatisticalByReceivedId();
						}
					}
				});
				builder.create().show();
			}
		});
		lm_received_name = (TextView) headView
				.findViewById(R.id.lm_received_name);
		lm_received_money_sum = (TextView) headView
				.findViewById(R.id.lm_received_money_sum);
		lm_received_luckymoney_number = (TextView) headView
				.findViewById(R.id.lm_received_luckymoney_number);
		lm_received_bestlucky_number = (TextView) headView
				.findViewById(R.id.lm_received_bestlucky_number);
		application.loadHeadImage((ImageView)headView.
				findViewById(R.id.lm_received_who), CommonApplication.getApp().getLastUid(),"");
		lm_received_name.setText(application.getNickName(CommonApplication.getApp().getLastUid()) + "共收到");

		adapter = new ReceivedListAdapter(this);
		// The header is added before setAdapter, so it occupies list position 0 ahead of the
		// adapter's rows.
		lm_received_list.addHeaderView(headView);
		lm_received_list.setAdapter(adapter);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// A negative top margin of 2dp and a top padding of -2px shift the list slightly upward
		// inside its FrameLayout.
		layoutParams.setMargins(0, -SizeUtils.dp2px(this,2), 0, 0);
		pullToRefreshListView.setLayoutParams(layoutParams);
		pullToRefreshListView.setBackgroundResource(R.color.white);
		// Only pulling from the end is enabled, so onPullDownToRefresh stays empty and refreshing
		// means loading the next page.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullToRefreshListView.setPullToRefreshOverScrollEnabled(false);
		pullToRefreshListView.setPadding(0, -2, 0, 0);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Without this guard, a pull-up during a load or after the last page would send a
				// duplicate or useless page request; in those cases only the animation is ended.
				if (!isEnd && !isLoading) {
					handleData(false);
				} else {
					pullToRefreshListView.onRefreshComplete();
				}
			}
		});
		pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The header position yields null here, which the null check skips, so only
				// adapter rows open ShowActivity with their rid.
				LMData data = (LMData) parent.getItemAtPosition(position);
				if (data != null) {
					Intent intent = new Intent(ReceivedActivity.this, ShowActivity.class);
					intent.putExtra("rid", data.getRid());
					startActivity(intent);
				}
			}
		});
		pullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Image loading resumes while the finger drags or the list is idle and pauses in
				// any other state, which is flinging.
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					application.glideResume(view.getContext());
					break;
				default:
					application.glidePause(view.getContext());
					break;

				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		getRedEnvelopeStatisticalByReceivedId();
	}

	/**
	 * 分页加载红包列表
	 */
	void handleData(boolean isRefresh) {
		isLoading = true;
		if (isRefresh) {
			pageIndex = 1;
			adapter.clearData();
		}
		final GetRedEnvelopeByReceivedIdRequest request = new GetRedEnvelopeByReceivedIdRequest();
		request.setJid(CommonApplication.getApp().getLastUid());
		request.setYear(curYearStr);
		request.setPageIndex(String.valueOf(pageIndex));
		request.setPageSize(String.valueOf(pageSize));

		Observable.fromCallable(new Callable<Map<String, String>>() {
			@Override
			public Map<String, String> call() throws Exception {
				// The parameter map is built on an IO thread before the REST call is made with it.
				return lmBean.createTreeMap(request);
			}
		}).subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Map<String, String>>() {
					@Override
					public void accept(Map<String, String> params) throws Exception {
						lmBean.getRestClient().getRedEnvelopeByReceivedId(params)
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Observer<LMGetRedEnvelopeByReceivedIdInfo>() {
									@Override
									public void onSubscribe(Disposable d) {

									}

									@Override
									public void onNext(LMGetRedEnvelopeByReceivedIdInfo lmGetRedEnvelopeByReceivedIdInfo) {
										hideTipsDialog();
										if (lmGetRedEnvelopeByReceivedIdInfo != null &&
												lmGetRedEnvelopeByReceivedIdInfo.isSuccess()) {
											// For example, page 1 with hasNextPage true moves
											// pageIndex to 2 for the next pull; if it is false,
											// pageIndex stays put and isEnd blocks further
											// requests.
											loadMore = lmGetRedEnvelopeByReceivedIdInfo.getData().isHasNextPage();
											if (loadMore)
												pageIndex++;
											isEnd = !loadMore;
											refreshList(lmGetRedEnvelopeByReceivedIdInfo.getData().getList());
										} else {
											// A response that is missing or unsuccessful must
											// still clear isLoading and end the pull animation;
											// otherwise later pull-ups would be ignored forever.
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
	 * 刷新数据
	 */
	void refreshList(List<LMData> datas) {
		isLoading = false;
		adapter.addData(datas);
		adapter.notifyDataSetChanged();
		pullToRefreshListView.onRefreshComplete();
	}

	/**
	 * 获取顶部数据
	 */
	void getRedEnvelopeStatisticalByReceivedId() {
		showLoading();

		final StatisticalByReceivedIdRequest request2 = new StatisticalByReceivedIdRequest();
		request2.setJid(CommonApplication.getApp().getLastUid());
		request2.setYear(curYearStr);

		Observable.fromCallable(new Callable<Map<String, String>>() {
			@Override
			public Map<String, String> call() throws Exception {
				return lmBean.createTreeMap(request2);
			}
		}).subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Map<String, String>>() {
					@Override
					public void accept(Map<String, String> params) throws Exception {
						lmBean.getRestClient().getRedEnvelopeStatisticalByReceivedId(params)
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Observer<LMGetStatisticalByReceivedIdInfo>() {
									@Override
									public void onSubscribe(Disposable d) {

									}

									@Override
									public void onNext(LMGetStatisticalByReceivedIdInfo lmGetStatisticalByReceivedIdInfo) {
										// The list restarts even when the totals response is
										// unsuccessful; in that case the header keeps its previous
										// numbers instead of showing zeros.
										handleData(true);
										if (lmGetStatisticalByReceivedIdInfo != null &&
												lmGetStatisticalByReceivedIdInfo.isSuccess()) {
											refreshView(lmGetStatisticalByReceivedIdInfo.getData());
										}
									}

									@Override
									public void onError(Throwable e) {
										hideTipsDialog();
										refreshView(null);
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
	 * Writes the count, best-luck count and formatted total into the header; null, as passed on a
	 * network error, shows 0 for all three.
	 */
	void refreshView(LMGetStatisticalByReceivedIdInfo.Data data) {
		if (data != null) {
			lm_received_luckymoney_number.setText(String.valueOf(data.getQuantity()));
			lm_received_bestlucky_number.setText(String.valueOf(data.getBestLuckQuantity()));
			lm_received_money_sum.setText(StringUtil.formatDecimal(data.getTotalAmount()));
		} else {
			lm_received_luckymoney_number.setText(String.valueOf(0));
			lm_received_bestlucky_number.setText(String.valueOf(0));
			lm_received_money_sum.setText(StringUtil.formatDecimal(0d));
		}
		pullToRefreshListView.onRefreshComplete();
	}
}
