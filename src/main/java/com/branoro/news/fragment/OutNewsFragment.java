/*
 * Shows a paged list of news entries in a pull-to-refresh list and opens DetailActivity for a
 * tapped entry. onCreateView binds the views, sets up the refresh, click and scroll listeners, and
 * calls getData(false) for the first page. Pulling down resets pageNo to 1 and replaces the rows;
 * pulling up advances pageNo and appends. getData runs the request on the io scheduler and
 * delivers on the main thread, and the subscription is disposed once the fragment reaches DESTROY.
 * pageNo is the state shared by the listeners and getData, and always names the page the next
 * request asks for.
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
import com.branoro.news.adapter.OutNewsAdapter;
import com.branoro.news.bean.NewsBean;
import com.branoro.news.rest.result.NewsListResult;
import com.branoro.news.util.LanguageUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OutNewsFragment extends BaseFragment {
    @BindView(R.id.lv_outnews)
    PullToRefreshListView lv_outnews;
    @BindView(R.id.empty_layout)
    View empty_layout;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindString(R.string.no_data)
    String no_data;
    @BindString(R.string.outnews_fdId)
    String outnews_fdId;

    /**
     * Holds every row loaded so far. Its data, not the latest response, decides whether the empty
     * layout is shown.
     */
    OutNewsAdapter adapter;
    NewsBean newsBean;
    int rowSize = 10;
    /**
     * 1-based page number, sent as a string with each request.
     */
    int pageNo = 1;
    CommonApplication application;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_outnews, container, false);
        // Binding must happen before the lines below touch empty_tv and lv_outnews, which are null
        // until then.
        ButterKnife.bind(this, view);
        newsBean = NewsBean.getInstance(mContext);
        application = (CommonApplication) mContext.getApplicationContext();

        empty_tv.setText(no_data);
        // BOTH enables the pull-down and the pull-up gesture, which reach the two
        // OnRefreshListener2 callbacks below.
        lv_outnews.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new OutNewsAdapter(mContext);
        lv_outnews.setAdapter(adapter);
        lv_outnews.setPullToRefreshOverScrollEnabled(false);
        lv_outnews.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Together with loadmore false, resetting to page 1 makes the response replace the
                // adapter's rows instead of appending to them.
                pageNo = 1;
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request and is rolled back in getData if it
                // fails or returns no rows.
                pageNo++;
                getData(true);
            }
        });
        lv_outnews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading the item through the parent accounts for any header views the list
                // places ahead of the adapter rows. The null check skips positions that map to no
                // entry.
                NewsListResult.NewsData.NewsEntity newsEntity = (NewsListResult.NewsData.NewsEntity) parent.getItemAtPosition(position);
                if (newsEntity != null) {
                    Intent detailIntent = new Intent(getActivity(), DetailActivity.class);
                    detailIntent.putExtra("fdID", newsEntity.getFdRelId());
                    detailIntent.putExtra("imgurl", newsEntity.getFdCoverPath());
                    // The flag extra is always "0" here; the other extras come from the tapped
                    // entry.
                    detailIntent.putExtra("flag", "0");
                    detailIntent.putExtra("commentId", newsEntity.getFdRelNews());
                    detailIntent.putExtra("langType", newsEntity.getFdLangType());
                    startActivity(detailIntent);
                }
            }
        });
        lv_outnews.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image loading is paused through the application while the list moves and resumed
                // once it is idle.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    application.glidePause(view.getContext());
                } else {
                    application.glideResume(view.getContext());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Initial load of page 1, replacing any rows.
        getData(false);
        return view;
    }

    /**
     * Requests page pageNo with a page size of "10". loadmore chooses between appending and
     * replacing, and decides whether a failed or empty page rolls pageNo back.
     */
    void getData(final boolean loadmore) {
        NewsBean.getInstance(mContext).getRestClient().getNewsList(getString(R.string.new_base_url) + "mip-cms/rest/content/mxPortal", "midea_china_2017-09-29", LanguageUtil.getLangType(), "N", "EN",String.valueOf( pageNo), "10", null)
                .subscribeOn(Schedulers.io())
                .compose(this.<NewsListResult>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoading();
                    }
                })
                .subscribe(
                        new Consumer<NewsListResult>() {
                            @Override
                            public void accept(NewsListResult newsListResult) throws Exception {
                                // Set only when a successful response carries at least one row.
                                // Null data, a null list or an empty list all leave it false.
                                boolean added = false;
                                if (newsListResult != null && newsListResult.isSuccess()) {
                                    NewsListResult.NewsData data = newsListResult.getData();
                                    if (data != null) {
                                        List<NewsListResult.NewsData.NewsEntity> list = data.getList();
                                        if (list != null && list.size() > 0) {
                                            if (loadmore) {
                                                adapter.addData(newsListResult.getData().getList());
                                            } else {
                                                adapter.setData(newsListResult.getData().getList());
                                            }
                                            adapter.notifyDataSetChanged();
                                            added = true;
                                        }

                                    }
                                }

                                // Example: a pull-up from page 3 sets pageNo to 4. If page 4 comes
                                // back empty, pageNo returns to 3, so the next pull-up asks for
                                // page 4 again.
                                if (loadmore && !added) {
                                    pageNo--;
                                }
                                // Ends the refresh indicator for either gesture, whether or not
                                // rows were added.
                                lv_outnews.onRefreshComplete();
                                // Because the check reads the adapter's whole data set, an empty
                                // load-more page keeps the earlier rows on screen.
                                if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                                    empty_layout.setVisibility(View.GONE);
                                } else {
                                    empty_layout.setVisibility(View.VISIBLE);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            // On error the refresh indicator is completed here and the loading
                            // dialog is hidden by doOnTerminate.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Same rollback as the success path, so a failed pull-up does not
                                // skip a page.
                                if (loadmore) {
                                    pageNo--;
                                }
                                lv_outnews.onRefreshComplete();
                            }
                        });
    }

}
