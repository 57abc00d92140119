/*
 * Shows subscription service search results for the host's keyword and handles taps on them. Pages
 * come from ServiceBean, and each page is appended to the adapter on the main thread inside
 * getSearchObservable itself. Because of that, the observer from createSearchJob only logs
 * failures. Tapping an item opens its details, tapping subscribe subscribes and then opens its
 * chat, and the footer switches the host to this fragment's tab.
 */
package com.drarezo.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McFunction;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.SubscriptionSearchAdapter;
import com.branoro.serviceno.ServiceChatActivity;
import com.branoro.serviceno.ServiceDetailActivity;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.rest.ServiceSearchResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * function:订阅搜索结果呈现
 *
 */

public class SubscriptionResultFragment extends SearchResultFragment<ServiceInfo> {


    @Override
    protected BaseSearchAdapter<ServiceInfo> createAdapter(List<ServiceInfo> data) {
        SubscriptionSearchAdapter searchAdapter = new SubscriptionSearchAdapter(data, env());
        searchAdapter.setOnItemClickListener(new SubscriptionSearchAdapter.OnSubscriptionItemClickListener() {
            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder itemHolder, SelectedItem item) {

            }

            @Override
            public void onSubscriptBtnClick(SubscriptionSearchAdapter.ItemHolder itemHolder, final ServiceInfo item) {
                //订阅api
                ServiceBean.getInstance().addSubscribe(item, () -> {
                    item.setHasSubed(true);
                    itemHolder.btnSubscribe.setVisibility(View.GONE);
                    //订阅成功后进入该会话
                    Intent result = new Intent(itemHolder.itemView.getContext(), ServiceChatActivity.class);
                    result.putExtra("sid", item.getSid());
                    result.putExtra("need_welcome", true);
                    startActivity(result);

                });
            }

            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder itemHolder, ServiceInfo item) {
                Intent intent = new Intent(getContext(), ServiceDetailActivity.class);
                intent.putExtra("sid", item.getSid());
                // The item is passed as a Parcelable extra, so the cast fails with a
                // ClassCastException unless ServiceInfo implements Parcelable.
                intent.putExtra("serviceNo", (Parcelable) item);
                startActivity(intent);
            }

            @Override
            public void onFooterClick() {
                // Switches the host to this fragment's tab, using the position given through
                // setPosition.
                env().setCurrentTab(getPosition());
            }
        });
        return searchAdapter;
    }

    @Override
    public Observable<List<ServiceInfo>> getSearchObservable(long limit, long offset) {
        // The offset is turned into a page number, for example limit 20 and offset 40 request page
        // 2 with 20 items; both values are cast to int.
        return ServiceBean.getInstance()
                .getServiceForName(env().getKeyword(), (int) (offset / limit), (int) limit)
                .concatMap(new McFunction<>(getContext()))
                .map((Function<Result<ServiceSearchResult>, List<ServiceInfo>>) listResult -> {
                    // The response's hasNextPage flag turns load-more on or off for the next
                    // scroll to the bottom.
                    setNoMoreData(!listResult.getData().isHasNextPage());
                    return listResult.getData().getList();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(serviceInfos -> {
                    // Results are appended here on the main thread, which also fires the base
                    // class observer that refreshes the converge adapter.
                    mAdapter.addData(serviceInfos);
                    hideListLoading();
                    return data;
                })
                .compose(bindToLifecycle());
    }

    @Override
    public void search(long limit, long offset, boolean isRefresh) {
        // getSearchJob runs before subscribing, so it disposes the previous job for a refresh or a
        // new keyword.
        getFilterSearchObservable(limit, offset, isRefresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSearchJob(isRefresh));
    }

    @Override
    public McObserver<List<ServiceInfo>> createSearchJob() {
        return new McObserver<List<ServiceInfo>>(getContext()) {
            @Override
            public void report(Context context, Throwable e) {

            }

            @Override
            public void onSuccess(List<ServiceInfo> serviceInfos) throws Exception {

            }

            @Override
            public void onFailed(Throwable t) {
                MLog.e(t);
            }
        };
    }
}
