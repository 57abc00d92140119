/*
 * Shows a paged list of notices in a pull-to-refresh list and opens DetailActivity with flag "1"
 * and the notice's fdId when a row is tapped. Pulling down reloads page 1 and replaces the data;
 * pulling up requests the next page and appends it. Requests send the bound notice_fdId with a
 * page size of rowSize, run on the io scheduler and are dropped when the fragment is destroyed.
 */
package com.branoro.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.fragment.BaseFragment;
import com.branoro.news.R;
import com.branoro.news.activity.DetailActivity;
import com.branoro.news.adapter.NoticeAdapter;
import com.branoro.news.bean.NewsBean;
import com.branoro.news.rest.result.NoticeResult;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NoticeFragment extends BaseFragment {

    /**
     * rowSize is sent as the page size; pageNo is the 1-based page last requested.
     */
    int rowSize = 10;
    int pageNo = 1;

    @BindView(R.id.lv_notice) PullToRefreshListView lv_notice;
    @BindView(R.id.empty_layout) View empty_layout;
    @BindView(R.id.empty_tv) TextView empty_tv;
    @BindString(R.string.no_notice) String no_notice;
    @BindString(R.string.notice_fdId) String notice_fdId;
    NewsBean newsBean;
    NoticeAdapter adapter;
    CommonApplication application;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_notice, container, false);
        ButterKnife.bind(this, view);
        newsBean = NewsBean.getInstance(mContext);
        // The adapter is created before lv_notice.setAdapter and before the first getData, which
        // writes into it.
        adapter = new NoticeAdapter(mContext);
        application = (CommonApplication) mContext.getApplicationContext();
        lv_notice.setMode(PullToRefreshBase.Mode.BOTH);
        lv_notice.setAdapter(adapter);
        lv_notice.setPullToRefreshOverScrollEnabled(false);
        lv_notice.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo is raised before the request and is lowered again if it fails.
                pageNo++;
                getData(true);
            }
        });
        lv_notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows hold NoticeResult objects; only their fdId field is passed on.
                NoticeResult item = (NoticeResult) parent.getItemAtPosition(position);
                if (item != null) {
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("fdID", item.fdId);
                    intent.putExtra("flag", "1");
                    startActivity(intent);
                }
            }
        });
        getData(false);
        return view;
    }

    /**
     * Sends pageNo and rowSize as numbers together with the bound notice_fdId.
     */
    void getData(final boolean moredata) {
        newsBean.getRestClient().getNoticeResult("mip.news.noticelist", "sysPortalInterfaceDataService", notice_fdId, pageNo, rowSize)
                .subscribeOn(Schedulers.io())
                .compose(this.<List<NoticeResult>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NoticeResult>>() {
                    @Override
                    public void accept(List<NoticeResult> consumer) throws Exception {
                        // A non-null list is used even when it is empty: an empty first page
                        // clears the adapter, and an empty later page leaves pageNo raised.
                        if (consumer != null) {
                            if (moredata) {
                                adapter.addData(consumer);
                            } else
                                adapter.setData(consumer);
                            adapter.notifyDataSetChanged();
                        }
                        lv_notice.onRefreshComplete();
                        // Uses getCount rather than the data list, so the empty layout appears
                        // whenever the adapter reports no rows.
                        if (adapter.getCount() > 0) {
                            empty_layout.setVisibility(View.GONE);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On error the refresh spinner is ended and the list is left unchanged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Only an append undoes its page raise; a failed reload stays on page 1.
                        if (moredata) {
                            pageNo--;
                        }
                        lv_notice.onRefreshComplete();
                    }
                });
    }
}
