/*
 * Shows a paged list of news entries in a pull-to-refresh list and opens DetailActivity for the
 * tapped entry. Pulling down resets pageNo to 1 and replaces the adapter data; pulling up raises
 * pageNo and appends. Each request runs on the io scheduler, delivers on the main thread and is
 * dropped once the fragment reaches DESTROY. The empty layout is shown whenever the adapter holds
 * no rows after a response or an error.
 */
package com.branoro.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.branoro.news.adapter.InNewsAdapter;
import com.branoro.news.bean.NewsBean;
import com.branoro.news.rest.result.NewsListResult;
import com.branoro.news.util.LanguageUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class InNewsFragment extends BaseFragment {

    /**
     * Paging state shared by the refresh listener and getData; pageNo is the 1-based page last
     * requested.
     */
    int rowSize = 10;
    int pageNo = 1;

    @BindView(R.id.lv_innews) PullToRefreshListView lv_innews;
    @BindView(R.id.empty_layout) View empty_layout;
    @BindView(R.id.empty_tv) TextView empty_tv;
    @BindString(R.string.no_data) String no_data;
    @BindString(R.string.innews_fdId) String innews_fdId;
    NewsBean newsBean;
    InNewsAdapter adapter;
    CommonApplication application;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound view is touched, and newsBean must be set
        // before getData runs at the end of this method.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_innews, container, false);
        ButterKnife.bind(this, view);
        newsBean = NewsBean.getInstance(mContext);
        application = (CommonApplication) mContext.getApplicationContext();
        empty_tv.setText(no_data);
        // Mode BOTH enables both the pull-down and the pull-up gestures handled by the listener
        // below.
        lv_innews.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new InNewsAdapter(mContext);
        lv_innews.setAdapter(adapter);
        lv_innews.setPullToRefreshOverScrollEnabled(false);
        lv_innews.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo is raised before the request and is rolled back in getData if it fails or
                // returns no rows.
                pageNo++;
                getData(true);
            }
        });
        lv_innews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The null check skips positions that carry no entry.
                NewsListResult.NewsData.NewsEntity item = (NewsListResult.NewsData.NewsEntity) parent.getItemAtPosition(position);
                if (item != null) {
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("fdID", item.getFdRelId());
                    intent.putExtra("imgurl", item.getFdCoverPath());
                    // NoticeFragment opens the same DetailActivity with flag "1" and only fdID;
                    // the other extras here come from the tapped entry.
                    intent.putExtra("flag", "0");
                    intent.putExtra("commentId", item.getFdRelNews());
                    intent.putExtra("langType", item.getFdLangType());
                    startActivity(intent);
                }
            }
        });
        lv_innews.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image loading resumes only when scrolling stops and is paused during touch
                // scrolling and flinging.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    application.glideResume(view.getContext());
                } else {
                    application.glidePause(view.getContext());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        getData(false);
        return view;
    }

    /**
     * Requests page pageNo with a page size of 10; moredata true appends the result to the
     * adapter, false replaces its data.
     */
    void getData(final boolean moredata) {
        // subscribeOn puts the request on the io scheduler, bindUntilEvent ends the stream when
        // the fragment is destroyed, and observeOn delivers results on the main thread, where the
        // views may be updated.
        newsBean.getRestClient().getNewsList(
                getString(R.string.new_base_url) + "mip-cms/rest/content/mxPortal",
                "midea_china_2017-09-29",
                LanguageUtil.getLangType(),
                "N",
                "IC",
                String.valueOf(pageNo),
                "10",
                null)
                .subscribeOn(Schedulers.io())
                .compose(this.<NewsListResult>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after either a result or an error, so the loading indicator is
                        // hidden in both cases.
                        hideLoading();
                    }
                })
                .subscribe(new Consumer<NewsListResult>() {
                    @Override
                    public void accept(NewsListResult consumer) throws Exception {
                        // A page counts as data only if the result is non-null, marked successful
                        // and has a non-empty list; otherwise the adapter is left as it was.
                        if (consumer != null && consumer.isSuccess() && consumer.getData() != null && consumer.getData().getList() != null && consumer.getData().getList().size() > 0) {
                            if (moredata) {
                                adapter.addData(consumer.getData().getList());
                            } else {
                                adapter.setData(consumer.getData().getList());
                            }
                            adapter.notifyDataSetChanged();
                        } else if (moredata) {
                            pageNo--;
                        }
                        // Ends the refresh spinner whether or not data came back; the error
                        // handler ends it as well.
                        lv_innews.onRefreshComplete();
                        // Decided from the adapter contents, so an append that brings nothing
                        // keeps the rows already shown and hides the empty layout.
                        if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                            empty_layout.setVisibility(View.GONE);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Mirrors the success path: undo the page raise, end the refresh and
                        // update the empty layout.
                        if (moredata) {
                            pageNo--;
                        }
                        lv_innews.onRefreshComplete();
                        if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                            empty_layout.setVisibility(View.GONE);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
