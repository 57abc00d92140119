/*
 * Base fragment that shows paged search results for the keyword held by the host activity, which
 * must implement SearchEnv. doOnViewCreated builds the list as a MergeAdapter of a loading header,
 * the subclass adapter and a loading footer, then attaches a scroll listener that calls loadMore
 * at the bottom while noMoreData is false. A search runs getFilterObservable on the main thread,
 * which clears the adapter and records limit and offset. Subclasses then fetch pages through
 * getSearchObservable on the io scheduler. An optional converge adapter mirrors the first four
 * loaded items, and the searchJob field holds the one observer that new searches and load-more
 * requests dispose and replace.
 */
package com.drarezo.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.search.SearchEnv;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.util.NetworkUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.adapter.MergeAdapter;
import com.branoro.adapter.FooterAdapter;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.connect.R;
import com.branoro.fragment.McLazyFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * function:搜索结果的Fragment基类
 *
 */

public abstract class SearchResultFragment<T> extends McLazyFragment {

    /**
     * Set in onAttach from the host context, so it is null before the fragment is attached.
     */
    private SearchEnv env;
    /**
     * 当前列表的position
     */
    private int position;
    /**
     * Page size and offset of the current search; getFilterObservable sets them and a successful
     * load-more advances mOffset by mLimit.
     */
    protected long mLimit, mOffset;
    /**
     * 数据源
     */
    protected List<T> data = new ArrayList<>();
    /**
     * 主页聚合搜索的数据源，呈现4条
     */
    private BaseSearchAdapter<T> convergeAdapter;

    /**
     * 列表的适配器
     */
    protected BaseSearchAdapter<T> mAdapter;
    /**
     * Starts true, so scrolling loads nothing until a subclass calls setNoMoreData(false) after a
     * page reports more results; clearData sets it back to true.
     */
    private boolean noMoreData = true;
    protected View contentView;
    protected McEmptyLayout emptyLayout;
    @BindView(R.id.result_list)
    protected RecyclerView resultList;
    protected HeaderAdapter.HeaderViewAdapter headerViewAdapter;
    protected FooterAdapter.FooterViewAdapter footerViewAdapter;
    /**
     * Kept so getFilterObservable can reset its lastItemCount when a new search starts.
     */
    private OnLoadMoreListener loadMoreListener;

    /**
     * Scroll listener that fires onLoadMore once per distinct item count when the last item is
     * completely visible; it works only with a LinearLayoutManager.
     */
    public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {
        private LinearLayoutManager layoutManager;

        private int lastPosition;
        private int itemCount;
        private int lastItemCount;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            } else {
                MLog.e("OnLoadMoreListener", "The OnLoadMoreListener only support LinearLayoutManager");
                return;
            }
            itemCount = layoutManager.getItemCount();
            lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // Example: with 20 items and index 19 fully visible, lastItemCount becomes 20 and
            // onLoadMore runs; further scrolls at 20 items do nothing until the count changes or a
            // new search resets lastItemCount to 0.
            if (lastItemCount != itemCount && lastPosition == itemCount - 1) {
                lastItemCount = itemCount;
                onLoadMore();
            }
        }

        public abstract void onLoadMore();
    }

    protected SearchEnv env() {
        return env;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity provides the keyword and tab switching, so any other host is rejected
        // with an IllegalArgumentException.
        if (!(context instanceof SearchEnv)) {
            throw new IllegalArgumentException("Must implements SearchEnv");
        }
        env = (SearchEnv) context;

    }

    /**
     * 搜索结果为空，子类实现
     *
     * @param show
     */
    protected void showEmptyView(boolean show) {

    }

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated view reuses it and ButterKnife binds only
        // once.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.p_search_fragment_result, container, false);
            ButterKnife.bind(this, contentView);
        }
        return contentView;
    }

    @Override
    public void fetchData() {

    }


    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.doOnViewCreated(view, savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mAdapter = createAdapter(data);
        // Any change to the main adapter refreshes the converge adapter; every range callback is
        // routed to onChanged.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (null != convergeAdapter) {
                    // Example: with 2 items the converge adapter receives data.subList(0, 2); with
                    // 10 items it receives the first 4.
                    convergeAdapter.replaceData(data.subList(0, Math.min(4, data.size())));
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        });
        //设置列表头部和上拉加载更多视图
        headerViewAdapter = new HeaderAdapter.HeaderViewAdapter(R.layout.p_search_recycler_item_loading);
        footerViewAdapter = new FooterAdapter.FooterViewAdapter(R.layout.p_search_recycler_item_loading);
        // Both loaders start hidden; showListLoading and the load-more listener make them visible
        // on demand.
        headerViewAdapter.setVisible(false);
        footerViewAdapter.setVisible(false);
        // The same MergeAdapter is later handed to the empty layout and refreshed by
        // notifyDataSetChange.
        resultList.setAdapter(new MergeAdapter(headerViewAdapter, mAdapter, footerViewAdapter));
        resultList.setLayoutManager(manager);
        resultList.addOnScrollListener(loadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The footer loader is shown before the request, and hideLoadMore in the load-more
                // observer hides it when the request ends.
                if (!noMoreData) {
                    if (footerViewAdapter != null)
                        footerViewAdapter.setVisible(true);
                    loadMore();
                }
            }
        });

        emptyLayout = McEmptyLayout.bindTarget(resultList).bindAdapter(resultList.getAdapter());
        // Tapping the empty layout re-runs the search as a refresh with the stored limit and
        // offset.
        emptyLayout.setOnClickListener(v -> search(mLimit, mOffset, true));
        emptyLayout.setButtonText(R.string.p_search_click_to_refresh);
        emptyLayout.setOnShowListener((layout, state) -> {
            // 2：网络错误状态，3：无结果状态
            if (!NetworkUtils.isConnected(getContext())) {
                layout.setStateAppearance(2, getString(R.string.p_search_network_error_tip));
                layout.showButton(true);
                return;
            }
            layout.setStateAppearance(3, R.string.p_search_no_result_tip, R.drawable.mc_ic_empty_layout_no_result);
            layout.showButton(false);
        });
    }

    /**
     * 创建数据适配器
     */
    protected abstract BaseSearchAdapter<T> createAdapter(List<T> data);

    /**
     * 根据指定条件进行搜索
     */
    public abstract void search(long limit, long offset, boolean isRefresh);

    /**
     * 获取指定数据的订阅对象
     */
    public abstract Observable<List<T>> getSearchObservable(long limit, long offset);

    /**
     * 获取主页聚合搜索使用的适配器，不存在时创建
     */
    public BaseSearchAdapter<T> getConvergeAdapter() {
        // Created lazily with null data, and filled only by the main adapter's observer once
        // results arrive.
        if (null == convergeAdapter) {
            convergeAdapter = createAdapter(null);
        }
        return convergeAdapter;
    }

    /**
     * 判断是否需要重新搜索的订阅，需要时清空数据并记录分页参数
     */
    protected Observable<Boolean> getFilterObservable(final long limit, final long offset, final boolean isRefresh) {
        // The emitted value is ignored; the filter decides whether to search from isRefresh or a
        // keyword change, and shows or hides the header loader to match.
        return Observable.just(env() != null && mAdapter != null)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> {
                    // A keyword differing from the one the adapter last searched counts as a new
                    // search even when isRefresh is false.
                    boolean isAsyncSearch = isRefresh || mAdapter != null && !TextUtils.equals(env().getKeyword(), mAdapter.getKeyword());
                    showListLoading(isAsyncSearch);
                    return isAsyncSearch;
                })
                .doOnNext(aBoolean -> {
                    if (mAdapter != null) {
                        // Old results are cleared and both adapters get the new keyword before the
                        // request starts.
                        mAdapter.clear();
                        mAdapter.setKeyword(env().getKeyword());
                    }
                    if (convergeAdapter != null) {
                        convergeAdapter.setKeyword(env().getKeyword());
                    }


                    mLimit = limit;
                    mOffset = offset;
                    if (loadMoreListener != null) {
                        // Resetting this lets the scroll listener trigger load-more again for the
                        // new result list.
                        loadMoreListener.lastItemCount = 0;
                    }
                });
    }


    public Observable<List<T>> getFilterSearchObservable(long limit, long offset, boolean isRefresh) {
        // The filter and adapter updates run on the main thread, the request is subscribed from
        // io, and results come back on the main thread; when the filter rejects, nothing is
        // fetched.
        return getFilterObservable(limit, offset, isRefresh)
                .observeOn(Schedulers.io())
                .concatMap(aBoolean -> getSearchObservable(limit, offset))
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected void loadMore() {
        // Any in-flight search or load-more shares this field, so it is disposed before the next
        // page is requested.
        if (null != searchJob) searchJob.dispose();
        searchJob = new McObserver<List<T>>(getContext()) {
            @Override
            public void report(Context context, Throwable e) {

            }

            @Override
            public void onSuccess(List<T> ts) throws Exception {
                mOffset += mLimit;
            }

            @Override
            public void onFailed(Throwable t) {
                MLog.e(t);
            }

            @Override
            public void onFinal() {
                // The offset moves forward in onSuccess, so it advances by one page only after
                // success.
                hideLoadMore();
            }
        };

        // Requests the page after the current offset, for example offset 20 with limit 20 fetches
        // from 40, and bindToLifecycle ends it with the fragment.
        getSearchObservable(mLimit, mOffset + mLimit)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchJob);

    }

    protected void showListLoading(boolean visible) {
        if (headerViewAdapter != null)
            headerViewAdapter.setVisible(visible);
    }

    protected void hideListLoading() {
        if (headerViewAdapter != null)
            headerViewAdapter.setVisible(false);
    }

    protected void hideLoadMore() {
        if (footerViewAdapter != null)
            footerViewAdapter.setVisible(false);
    }

    protected void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /**
     * 设置当前列表的位置
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 获取当前列表的位置
     */
    public int getPosition() {
        return position;
    }

    protected McObserver<List<T>> searchJob;

    /**
     * The previous job is disposed only for a refresh or a changed keyword; otherwise it keeps
     * running while the field points to the new job.
     */
    public McObserver<List<T>> getSearchJob(boolean isRefresh) {
        if (null != searchJob &&
                (isRefresh || mAdapter != null && !TextUtils.equals(env().getKeyword(), mAdapter.getKeyword()))) {
            searchJob.dispose();
        }
        searchJob = createSearchJob();
        return searchJob;
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Clearing also turns off load-more until a new page reports more results.
        noMoreData = true;
        if (null != mAdapter) {
            mAdapter.clear();
        }
    }

    public abstract McObserver<List<T>> createSearchJob();

    public void notifyDataSetChange(){
        // Notifies the merged adapter, so the header, results and footer all rebind.
        resultList.getAdapter().notifyDataSetChanged();
    }
}
