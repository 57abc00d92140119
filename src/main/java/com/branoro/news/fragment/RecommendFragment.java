/*
 * Shows recommended news in a pull-to-refresh list, with an image banner added as a list header,
 * and opens DetailActivity for a tapped row or banner image. onCreateView sets up the listeners,
 * starts the first list request and the banner request, and schedules a Timer that advances the
 * banner every 3 seconds. getRecommendResult pages the list through pageNo. getPagesResult fetches
 * banner entries on creation and on each pull-down, and hands them to refreshPageResult, which
 * rebuilds the header. Both requests are disposed at the DESTROY event. onDestroy tears down the
 * banner, the timer task and the timer.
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
import com.branoro.news.adapter.RecommendAdapter;
import com.branoro.news.bean.NewsBean;
import com.branoro.news.rest.result.AdListResult;
import com.branoro.news.rest.result.NewsListResult;
import com.branoro.news.util.LanguageUtil;
import com.branoro.news.widget.MyViewPager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RecommendFragment extends BaseFragment {
    @BindView(R.id.lv_recommend)
    PullToRefreshListView lv_recommend;
    @BindView(R.id.empty_layout)
    View empty_layout;
    @BindView(R.id.empty_tv)
    TextView empty_tv;

    RecommendAdapter adapter;
    int rowSize = 4;
    /**
     * 1-based page number for the list request. It is reset by pull-down, moved by one on each
     * pull-up, and never rolled back below 1.
     */
    int pageNo = 1;
    TimerTask timerTask;
    Timer timer;
    /**
     * imgUrls and imgDescs are parallel by index with the banner entries. refreshPageResult
     * rebuilds both from scratch.
     */
    List<String> imgUrls;
    List<String> imgDescs;
    /**
     * Current banner header. It stays null until the first non-empty banner response and is
     * replaced with a new instance on each later one.
     */
    MyViewPager mvp;
    CommonApplication application;
    @BindString(R.string.pages_fdId)
    String pages_fdId;

    @BindString(R.string.base_url)
    String base_url;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_recommend, container, false);
        ButterKnife.bind(this, view);
        imgUrls = new ArrayList<>();
        imgDescs = new ArrayList<>();
        application = (CommonApplication) mContext.getApplicationContext();

        adapter = new RecommendAdapter(mContext);
        lv_recommend.setAdapter(adapter);
        lv_recommend.setMode(PullToRefreshBase.Mode.BOTH);
        lv_recommend.setPullToRefreshOverScrollEnabled(false);
        lv_recommend.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getRecommendResult(false);
                // A pull-down refetches the banner as well as page 1 of the list. A pull-up only
                // pages the list.
                getPagesResult();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; reverted on failure or an empty page.
                pageNo++;
                getRecommendResult(true);
            }
        });
        lv_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Going through the parent accounts for header views, including the banner, that
                // sit ahead of the adapter rows. The null check skips positions that map to no
                // entry.
                NewsListResult.NewsData.NewsEntity newsEntity = (NewsListResult.NewsData.NewsEntity) parent.getItemAtPosition(position);
                if (newsEntity != null) {
                    Intent detailIntent = new Intent(mActivity, DetailActivity.class);
                    detailIntent.putExtra("fdID", newsEntity.getFdRelId());
                    detailIntent.putExtra("imgurl", newsEntity.getFdCoverPath());
                    detailIntent.putExtra("flag", "0");
                    detailIntent.putExtra("commentId", newsEntity.getFdRelNews());
                    detailIntent.putExtra("langType", newsEntity.getFdLangType());
                    startActivity(detailIntent);
                }
            }
        });
        lv_recommend.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image loading is paused through the application while the list scrolls and
                // resumed when it settles.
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
        getRecommendResult(false);
        getPagesResult();
        // advance the banner pager every 3 seconds
        timer = new Timer();
        // The task runs on the Timer's own thread, so it posts the page change to the UI thread.
        // It skips the post once the activity is gone or finishing.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mvp != null) {
                                // The pager is advanced only when the banner has more than one
                                // child, so a single image stays put.
                                if (mvp.getVp() != null && mvp.getChildCount() > 1) {
                                    mvp.getVp().setCurrentItem(mvp.getVp().getCurrentItem() + 1);
                                }
                            }
                        }
                    });
                }
            }
        };
        // First run after 3000 ms, then every 3000 ms until onDestroy cancels it.
        timer.schedule(timerTask, 3000, 3000);
        return view;
    }


    /**
     * Loads page pageNo of the recommended list with a page size of "10". loadmore chooses between
     * appending and replacing. showLoading here pairs with hideLoading in doOnTerminate, which
     * runs on both completion and error.
     */
    private void getRecommendResult(final boolean loadmore) {
        showLoading();
        NewsBean.getInstance(mContext).getRestClient().getNewsList(getString(R.string.new_base_url) + "mip-cms/rest/content/mxPortal", "midea_china_2017-09-29", LanguageUtil.getLangType(), "Y", null,String.valueOf( pageNo), "10", null).subscribeOn(Schedulers.io())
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

                                // Example: a pull-up from page 1 sets pageNo to 2. If page 2 is
                                // empty, pageNo returns to 1. The pageNo > 1 guard keeps the
                                // counter from dropping below 1.
                                if (loadmore && !added && pageNo > 1) {
                                    pageNo--;
                                }
                                lv_recommend.onRefreshComplete();
                                // The empty layout follows the adapter's whole data set, so
                                // earlier rows stay visible after an empty append.
                                if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                                    empty_layout.setVisibility(View.GONE);
                                } else {
                                    empty_layout.setVisibility(View.VISIBLE);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On error the page rollback and the empty-layout update match the
                                // success path.
                                if (loadmore && pageNo > 1) {
                                    pageNo--;
                                }
                                lv_recommend.onRefreshComplete();
                                if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                                    empty_layout.setVisibility(View.GONE);
                                } else {
                                    empty_layout.setVisibility(View.VISIBLE);
                                }
                            }
                        });
    }

    /**
     * Always asks for page "1" with size "10". A response that fails, or carries no data or an
     * empty list, leaves the current banner and its header unchanged.
     */
    private void getPagesResult() {
        NewsBean.getInstance(mContext).getRestClient().getAdList(getString(R.string.new_base_url) + "mip-cms/rest/content/mxPortal", "midea_china_2017-09-29", LanguageUtil.getLangType(), "N", "AD", "1", "10", null).subscribeOn(Schedulers.io())
                .compose(this.<AdListResult>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<AdListResult>() {
                            @Override
                            public void accept(AdListResult adListResult) throws Exception {
                                if (adListResult != null && adListResult.isSuccess()) {
                                    AdListResult.AdData data = adListResult.getData();
                                    if (data != null) {
                                        List<AdListResult.AdData.AdEntity> list = data.getList();
                                        if (list != null && list.size() > 0) {
                                            refreshPageResult(list);
                                        }
                                    }
                                }

                            }
                        },
                        new Consumer<Throwable>() {
                            // Supplying an error consumer keeps a failed banner request from
                            // reaching RxJava's global error handler. The failure is simply
                            // ignored.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });

    }

    /**
     * Turns the banner entries into image URLs and titles, then swaps in a new banner header. A
     * path containing "http" is used as is. Any other path is prefixed with base_url, so
     * "img/a.jpg" becomes base_url + "img/a.jpg".
     */
    void refreshPageResult(final List<AdListResult.AdData.AdEntity> dataList) {
        imgUrls.clear();
        imgDescs.clear();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getPath() != null) {
                if (dataList.get(i).getPath().contains("http")) {
                    imgUrls.add(dataList.get(i).getPath());
                } else {
                    imgUrls.add(base_url + dataList.get(i).getPath());
                }
            } else {
                // A null path still adds an entry, so imgUrls keeps one item per entry in
                // dataList. The click handler's position depends on that alignment.
                imgUrls.add("");
            }
            imgDescs.add(dataList.get(i).getFdTitle());
        }

        // The header is rebuilt only while the fragment has an activity. Otherwise the lists are
        // updated but the old banner stays.
        if (mActivity != null) {
            if (mvp != null) {
                // The previous banner is removed before the new one is added, so repeated
                // pull-downs do not stack banners in the header.
                lv_recommend.getRefreshableView().removeHeaderView(mvp);
            }

            mvp = new MyViewPager(mContext);
            mvp.setOnImageClickListener(imgUrls, imgDescs, new MyViewPager.ImageCycleViewListener() {
                @Override
                public void onImageClick(int position, View imageView) {
                    Intent detailIntent = new Intent(mActivity, DetailActivity.class);
                    // position indexes dataList directly. This relies on the one-to-one alignment
                    // built in the loop above.
                    detailIntent.putExtra("fdID", dataList.get(position).getFdRelId());
                    detailIntent.putExtra("imgurl", dataList.get(position).getPath());
                    detailIntent.putExtra("flag", "0");
                    detailIntent.putExtra("commentId", dataList.get(position).getFdRelNews());
                    detailIntent.putExtra("langType", dataList.get(position).getFdLangType());
                    startActivity(detailIntent);
                }
            }, true);

            lv_recommend.getRefreshableView().addHeaderView(mvp);
        }
    }

    /**
     * The banner is destroyed, and both the task and the timer are cancelled, before
     * super.onDestroy. Cancelling the Timer ends its thread, so no further page changes are posted
     * after teardown.
     */
    @Override
    public void onDestroy() {
        if (mvp != null) {
            mvp.destory();
            mvp = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        application = null;
        super.onDestroy();
    }
}
