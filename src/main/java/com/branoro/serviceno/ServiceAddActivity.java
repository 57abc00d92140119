/*
 * Shows a paged, pull-to-refresh list of services, with a search header on top, row taps that open
 * a detail screen and a subscribe button on each row. onCreate installs an inflater factory and
 * binds the views; init then creates the adapter and the ServiceBean singleton, and afterViews
 * wires the listeners and loads page 1. handleData fetches one page, and on success refreshView
 * either replaces or appends rows. Subscription-change events close the screen, mark the pending
 * row as subscribed and open its chat, or reload page 1.
 */
package com.branoro.serviceno;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarezo.base.BaseActivity;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.muc.rx.Retry;
import com.drarezo.sticker.emojicon.Emojix;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.pullRefreshLayout.OnRefreshListener;
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader;
import com.branoro.commonui.CommonApplication;
import com.branoro.serviceno.adapter.ServiceListAdapter;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.rest.SNRestObserver;
import com.branoro.serviceno.rest.ServicePage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceAddActivity extends BaseActivity<CommonApplication> {

    SmartRefreshLayout refreshLayout;
    RecyclerView recycleView;
    private LayoutInflater inflater;
    private ServiceListAdapter serviceListAdapter;
    private ServiceBean serviceBean;
    /**
     * Last page that loaded successfully; load-more asks for page + 1, so a failed request leaves
     * it unchanged and the next attempt retries the same page.
     */
    private int page = 1;
    /**
     * Set when a row's subscribe button is tapped, so a later ADD event can be matched back to
     * that row by sid.
     */
    private ServiceInfo curAddServiceInfo = null;//当前要订阅的服务号信息

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        // Set before super.onCreate because a LayoutInflater accepts only one factory and the
        // AppCompat delegate installs its own during onCreate. The delegate still builds each
        // view, and Emojix then wraps it.
        LayoutInflaterCompat.setFactory(LayoutInflater.from(this), (parent, name, context, attrs) -> {
            AppCompatDelegate delegate = getDelegate();
            View view = delegate.createView(parent, name, context, attrs);
            Emojix.wrapView(view);
            return view;
        });
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sn_activity_service_add);
        refreshLayout = findViewById(R.id.pull_refresh_layout);
        recycleView = findViewById(R.id.recycle_view);
        // init must come first, since afterViews uses the adapter, the inflater and serviceBean
        // that init assigns.
        init();
        afterViews();
    }

    private void init() {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        serviceListAdapter = new ServiceListAdapter(null);
        serviceBean = ServiceBean.getInstance();
    }

    void afterViews() {
        setToolbarTitle(getString(R.string.service_add));
        disableToolbarElevation();

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(serviceListAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 without the loading dialog; page 1 makes
                // onSuccess replace the list instead of appending.
                handleData(1, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                handleData(page + 1, false);
            }
        });
        serviceListAdapter.bindToRecyclerView(recycleView);
        serviceListAdapter.setEmptyView(R.layout.view_common_listview_empty);
        serviceListAdapter.setHeaderView(getHeaderView());
        serviceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceInfo serviceInfo = (ServiceInfo) adapter.getItem(position);
                if (serviceInfo != null) {
                    Intent intent = new Intent(ServiceAddActivity.this, ServiceDetailActivity.class);
                    intent.putExtra("sid", serviceInfo.getSid());
                    // The cast requires ServiceInfo to implement Parcelable; otherwise this throws
                    // ClassCastException.
                    intent.putExtra("serviceNo", (Parcelable) serviceInfo);
                    startActivity(intent);
                }
            }
        });
        serviceListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_subscribe) {
                    // Keeps the tapped row so onEvent can mark it subscribed once the ADD event
                    // for the same sid arrives.
                    curAddServiceInfo = (ServiceInfo) serviceListAdapter.getItem(position);
                    serviceBean.addSubscribe(curAddServiceInfo);
                }
            }
        });
        handleData(1, true);
    }

    private View getHeaderView() {
        View headerView = inflater.inflate(R.layout.view_service_search, null);
        // Gives the search header a fixed height of 56dp that spans the full width.
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(getBaseContext(), 56)));
        headerView.setOnClickListener(v -> {
            // Tries to open the search screen by class name with type extra 32. If starting it
            // throws, the error is logged and ServiceSearchActivity opens instead.
            try {
                Intent intent = new Intent().setClassName(getApplicationContext(),
                        "com.drarezo.search.V5SearchActivity");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("type_extra", 32);
                startActivity(intent);
            } catch (Exception e) {
                MLog.e(e);
                startActivity(new Intent(ServiceAddActivity.this, ServiceSearchActivity.class));
            }
        });
        return headerView;
    }

    void handleData(final int curPage, final boolean loading) {
        // With no last uid, no request is made, so hideTipsDialog never runs for this call.
        if (TextUtils.isEmpty(getAppContext().getLastUid())) return;
        // Runs the request on the io scheduler and shows the loading dialog on subscribe only when
        // loading is true. It applies Retry, ties the stream to the activity lifecycle and
        // delivers results on the main thread. On either success or error, doOnTerminate hides the
        // dialog and finishes refresh and load-more.
        serviceBean.getSnRestClient().getServiceAll(curPage)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (loading) showLoading();
                    }
                })
                .compose(new Retry<>())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideTipsDialog();
                    }
                })
                .subscribe(new SNRestObserver<Result<ServicePage<ServiceInfo>>>() {
                    @Override
                    public void onSuccess(Result<ServicePage<ServiceInfo>> serviceInfoResult) throws Exception {
                        // Null data leaves both the list and page unchanged.
                        if (serviceInfoResult.getData() == null) return;
                        // Load-more stays enabled only while the server reports a next page.
                        refreshLayout.setEnableLoadMore(serviceInfoResult.getData().isHasNextPage());
                        List<ServiceInfo> lists = serviceInfoResult.getData().getList();
                        // Any page other than 1 appends: curPage 3 adds rows, while curPage 1
                        // replaces them.
                        refreshView(lists, curPage != 1);
                        // Advances even when the returned list is empty, in which case refreshView
                        // only shows a toast.
                        page = curPage;
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        MLog.e(throwable);
                    }
                });
    }

    @Override
    public void hideTipsDialog() {
        super.hideTipsDialog();
        // One method serves both gestures, so both indicators are finished, each after a 500 ms
        // delay.
        refreshLayout.finishLoadMore(500);
        refreshLayout.finishRefresh(500);
    }

    void refreshView(final List<ServiceInfo> lists, boolean isLoadMore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty or null list shows the "no more" toast and leaves the current rows
                // untouched, even on a page-1 refresh.
                if (lists == null || lists.isEmpty()) {
                    Toast.makeText(getAppContext(), R.string.no_more, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isLoadMore) {
                    serviceListAdapter.setNewData(lists);
                } else {
                    serviceListAdapter.addData(lists);
                }
            }
        });
    }

    /**
     * 关注和取消状态改变
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceSubscribeChangeEvent event) {
        switch (event.getAction()) { // 搜索页跳过来或者未订阅点了订阅
            case ADD:
                // An ADD event with no pending row, or one whose service id differs from the
                // pending row's sid as a string, closes this screen.
                if (curAddServiceInfo == null || !TextUtils.equals(event.getServiceId(), curAddServiceInfo.getSid() + "")) {
                    finish();
                } else {
                    // indexOf depends on ServiceInfo equality. The header count is added because
                    // adapter positions include the header view, so list index 2 with one header
                    // notifies position 3.
                    int pos = serviceListAdapter.getData().indexOf(curAddServiceInfo);
                    curAddServiceInfo.setHasSubed(true);
                    serviceListAdapter.notifyItemChanged(pos + serviceListAdapter.getHeaderLayoutCount());
                    // 跳转订阅号
                    Intent intent = new Intent(this, ServiceChatActivity.class);
                    intent.putExtra("sid", curAddServiceInfo.getSid());
                    intent.putExtra("need_welcome", true);
                    startActivity(intent);
                }
                break;
            // DELETE falls through to REFRESH, and both reload page 1 without the loading dialog.
            case DELETE: // 取消关注
            case REFRESH:
                handleData(1, false);
                break;
        }
    }
}
