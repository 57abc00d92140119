/*
 * Shows the paged message history of one service account, whose id comes from the "sid" extra.
 * After the views are bound, afterViews wires the list, pull-to-refresh and load-more, loads the
 * account for the toolbar title (local database first, then the server) and asks for page 1. Every
 * page request runs handleMessage → fetchHistory → onServiceHistory → refreshMessage, and these
 * share pageNo, pageNoTemp, isLoadMore and lastPageResult. pageNoTemp holds the page being asked
 * for and is copied into pageNo only when a reply's list is read without error.
 */
package com.branoro.serviceno;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.TipsDialogDelegate;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.muc.rx.Retry;
import com.drarezo.sticker.emojicon.Emojix;
import com.drarezo.util.LocaleHelper;
import com.drarezo.widget.dialog.McTipsDialogDelegate;
import com.drarezo.widget.pullRefreshLayout.OnRefreshListener;
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader;
import com.branoro.commonui.CommonApplication;
import com.branoro.mailnotify.info.MailNotifyInfo;
import com.branoro.map.sdk.util.pinyin.PinyinFormat;
import com.branoro.map.sdk.util.pinyin.PinyinHelper;
import com.branoro.serviceno.adapter.SNChatAdapter;
import com.branoro.serviceno.bean.SNToastBean;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.dao.ServiceDao;
import com.branoro.serviceno.info.ServiceHistoryPage;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServiceMessageInfo;
import com.branoro.serviceno.info.ServicePushInfo;
import com.branoro.serviceno.rest.SNRestObserver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.List;

public class ServiceHistoryActivity extends BaseActivity<CommonApplication> {
    public static final String SID_EXTRA = "sid";
    /**
     * Number of pushes asked for per history request.
     */
    private final static int pageSize = 12;
    RecyclerView chat_list;
    View empty_layout;

    private SNChatAdapter adapter;
    /**
     * 服务号ID
     */
    private Integer sid;
    /**
     * Last page whose list was read. After page 2 has loaded, load-more asks for 3; a failure
     * leaves this at 2, so the next load-more asks for 3 again.
     */
    private int pageNo = 1;
    /**
     * Page of the request in flight, committed to pageNo in onServiceHistory.
     */
    private int pageNoTemp = 1;
    /**
     * Latest page reply, kept so that load-more can stop once the server marks it as the last
     * page.
     */
    private Result<ServiceHistoryPage> lastPageResult;
    /**
     * Mode of the latest request: true appends, false replaces. When a reply arrives, it picks
     * which spinner to stop and is passed to adapter.refreshData.
     */
    private boolean isLoadMore;
    private ServiceBean serviceBean;
    /**
     * Account shown in the title and handed to the adapter; set from the database first, then from
     * the server.
     */
    private ServiceInfo curSubscribeInfo;

    /**
     * Handle returned by regLinkBean, given back to unRegLinkBean in onDestroy.
     */
    private Object linkBeanHandler;
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //listen to the android create view,and apply Emoj wrap.
        LayoutInflaterCompat.setFactory(LayoutInflater.from(this), (parent, s, context, attributeSet) -> {
            View v = getDelegate().createView(parent, s, context, attributeSet);
            Emojix.wrapView(v);
            return v;
        });
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_history);
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        chat_list = findViewById(R.id.recycle_view);
        empty_layout = findViewById(R.id.empty_layout);
        // init must run first: afterViews uses the adapter and the sid that init sets up.
        init();
        afterViews();
    }

    private void init() {
        adapter = new SNChatAdapter();
        serviceBean = ServiceBean.getInstance();
        injectExtras();
    }

    @Override
    public TipsDialogDelegate getTipsDialogDelegate() {
        return new McTipsDialogDelegate(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-reads the sid from the new intent; the history already loaded is not fetched again
        // here.
        super.setIntent(intent);
        injectExtras();
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras or no "sid" key, sid keeps its old value. The extra must be an Integer,
        // or the cast throws.
        if (extras != null) {
            if (extras.containsKey(SID_EXTRA)) {
                this.sid = (Integer) extras.getSerializable(SID_EXTRA);
            }
        }
    }

    private void afterViews() {
        setToolbarTitle(R.string.history_msg);
        linkBeanHandler = ((CommonApplication) getApplication()).regLinkBean(this);
        // Predictive item animations are turned off for this list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chat_list.setLayoutManager(linearLayoutManager);
        adapter.setHistory(true);
        chat_list.setAdapter(adapter);
        chat_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading pauses while the list is dragged or settling and resumes when it
                // stops. Any Error thrown on resume clears Glide's memory cache and is logged
                // instead of propagating.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            Glide.with(recyclerView.getContext()).resumeRequests();
                        } catch (Error error) {
                            Glide.get(recyclerView.getContext()).clearMemory();
                            error.printStackTrace();
                            MLog.e("Glide.get(ServiceHistoryActivity.this).clearMemory();-----------------");
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(recyclerView.getContext()).pauseRequests();
                        break;
                }
            }
        });
        // Only "emailnotify" pushes are handled here. Their content is parsed as a MailNotifyInfo
        // and passed to SNSDK.snCallback when both exist. true is returned for every such push,
        // even if nothing opens; any other push type returns false.
        adapter.setOnClick((view, info, by) -> {
            if (TextUtils.equals(info.getPushType(), "emailnotify")) {
                MailNotifyInfo notifyInfo = new Gson().fromJson(info.getContent(), MailNotifyInfo.class);
                if (notifyInfo != null) {
                    if (SNSDK.snCallback != null) {
                        SNSDK.snCallback.onOpenMailNotify(notifyInfo);
                    }
                }
                return true;
            }
            return false;
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));
        // Pull-to-refresh reloads page 1 in replace mode. pageNoTemp is set after the call, which
        // still happens before the reply, since the reply is delivered later on the main thread.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            ServiceHistoryActivity.this.handleMessage(false, 1);
            pageNoTemp = 1;
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // On a known last page, no request is made and both spinners are stopped after 500 ms.
            if (lastPageResult != null && lastPageResult.getData().isLastPage()) {
                refreshLayout.finishRefresh(500);
                refreshLayout.finishLoadMore(500);
            } else {
                pageNoTemp = pageNo + 1;
                ServiceHistoryActivity.this.handleMessage(true, pageNoTemp);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        // The account and the first page load in parallel.
        handleData();
        handleMessage(false, 1);
    }


    @Override
    protected void onDestroy() {
        ((CommonApplication) getApplication()).unRegLinkBean(linkBeanHandler);
        super.onDestroy();
    }

    /**
     * The local query gives a quick title. The server copy then overwrites it, is saved back to
     * the database, and closes the screen on failure.
     */
    private void handleData() {
        // The emitted number is not used; the query reads the sid field directly.
        Observable.just(sid == null ? 0 : sid)
                .observeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .map(new Function<Integer, ServiceInfo>() {
                    @Override
                    public ServiceInfo apply(Integer integer) throws Exception {
                        curSubscribeInfo = new ServiceDao(ServiceHistoryActivity.this).queryForSid(sid);
                        return curSubscribeInfo;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ServiceInfo>() {
                    @Override
                    public void accept(ServiceInfo serviceInfo) throws Exception {
                        refreshView(serviceInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });

        // If sid is null, the id sent is the string "null".
        ServiceBean.getInstance().getSnRestClient().getServiceById("" + sid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(new Retry<Result<ServiceInfo>>())
                .map(new Function<Result<ServiceInfo>, Result<ServiceInfo>>() {
                    @Override
                    public Result<ServiceInfo> apply(Result<ServiceInfo> result) throws Exception {
                        if (result.getData() != null) {
                            ServiceInfo serviceInfo = result.getData();
                            serviceInfo.setLetter(PinyinHelper.convertToPinyinString(serviceInfo.getTitle(), ""
                                    , PinyinFormat.WITHOUT_TONE).toUpperCase());
                            // The update runs on the io thread before the main-thread observer. An
                            // SQLException is only printed, so the view still refreshes.
                            try {
                                new ServiceDao(CommonApplication.getAppContext()).getDao().update(serviceInfo);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNRestObserver<Result<ServiceInfo>>() {
                    @Override
                    public void onSuccess(Result<ServiceInfo> result) throws Exception {
                        // Data may be null here; refreshView then leaves the title and adapter
                        // unchanged.
                        ServiceInfo serviceInfo = result.getData();
                        curSubscribeInfo = serviceInfo;
                        refreshView(curSubscribeInfo);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        SNToastBean.getInstance(ServiceHistoryActivity.this).showToast(e.getMessage());
                        finish();
                    }
                });
    }

    /**
     * Setting isLoadMore after starting the request works because the reply is always delivered
     * later on the main thread.
     */
    private void handleMessage(boolean loadMore, int pageNo) {
        fetchHistory(sid, pageNo);
        isLoadMore = loadMore;
    }

    public void fetchHistory(Integer sid, int pageNo) {
        // A null or zero sid sends nothing, and no spinner is stopped.
        if (sid == null || sid == 0) return;
        serviceBean.getSnRestClient().getHistory("" + sid, pageNo, pageSize, null)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new Retry<>())
                .subscribe(new SNRestObserver<Result<ServiceHistoryPage>>() {
                    @Override
                    public void onSuccess(Result<ServiceHistoryPage> serviceHistoryPage) throws Exception {
                        onServiceHistory(serviceHistoryPage);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                        refreshMessage(null, isLoadMore);
                        SNToastBean.getInstance(ServiceHistoryActivity.this).showToast(e.getMessage());
                    }
                });
    }

    /**
     * Any exception while reading the reply, such as null data, leaves pageNo unchanged and the
     * list null. finally always stops the spinner, and the "no more" toast appears for a null or
     * empty list, including an empty first page.
     */
    public void onServiceHistory(Result<ServiceHistoryPage> result) {
        List<ServicePushInfo> list = null;
        try {
            lastPageResult = result;
            list = lastPageResult.getData().getList();
            this.pageNo = pageNoTemp;
        } catch (Exception e) {
            MLog.e(e);
        } finally {
            refreshMessage(list, isLoadMore);
            if (list == null || list.isEmpty()) {
                Toast toast = Toast.makeText(getAppContext(), R.string.no_more, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    /**
     * The adapter gets the curSubscribeInfo field; both callers set it to the same object just
     * before calling.
     */
    private void refreshView(ServiceInfo serviceInfo) {
        runOnUiThread(() -> {
            if (serviceInfo != null) {
                setToolbarTitle(serviceInfo.getServiceTitle(LocaleHelper.getLocale(getContext()).toString()));
                adapter.setCurSubscribeInfo(curSubscribeInfo);
            }
        });
    }

    /**
     * A null list stops the spinner and changes nothing else. An empty list still goes to the
     * adapter.
     */
    private void refreshMessage(List<ServicePushInfo> pushInfos, boolean isLoadMore) {
        runOnUiThread(() -> {
            if (isLoadMore) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }
            if (pushInfos == null) return;
            for (ServicePushInfo pushInfo : pushInfos) {
                if (pushInfo != null && pushInfo.getMsgCollection() != null) {
                    for (ServiceMessageInfo messageInfo : pushInfo.getMsgCollection()) {
                        // Each message gets its own new push carrying only the parent's pushId,
                        // instead of a reference to the parent.
                        ServicePushInfo fakeInfo = new ServicePushInfo();
                        fakeInfo.setPushId(pushInfo.getPushId());
                        messageInfo.setServicePush(fakeInfo);
                    }
                }
                // When data is non-empty it replaces content, which the click handler parses as
                // JSON.
                if (pushInfo != null && !TextUtils.isEmpty(pushInfo.getData())) {
                    pushInfo.setContent(pushInfo.getData());
                }
            }
            adapter.refreshData(isLoadMore, pushInfos);
            // The empty view follows the adapter's total count after the merge, not the size of
            // this page.
            if (adapter.getItemCount() <= 0) {
                empty_layout.setVisibility(View.VISIBLE);
            } else {
                empty_layout.setVisibility(View.GONE);
            }
        });
    }

}
