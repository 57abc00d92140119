/*
 * Searches modules by keyword one page at a time and appends each page to the result list. search
 * subscribes to the base filtered search on the io scheduler, where the module query runs. On the
 * main thread the page is then appended, the no-more-data flag set and loading hidden. Tapping a
 * result hands the module to ModuleUIHelper, and the footer switches the host to this fragment's
 * tab.
 */
package com.drarezo.search.fragment;

import android.content.Context;

import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.search.adapter.AppSearchAdapter;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.model.ModuleInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class AppResultFragment extends SearchResultFragment<ModuleInfo> {

    @Override
    protected BaseSearchAdapter<ModuleInfo> createAdapter(List<ModuleInfo> resultData) {
        AppSearchAdapter adapter = new AppSearchAdapter(resultData, env());
        adapter.setOnItemClickListener(new BaseSearchAdapter.OnItemClickListener<ModuleInfo>() {
            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder holder, ModuleInfo moduleInfo) {
                ModuleUIHelper.handleSearchAppResultClick(getActivity(),moduleInfo);
            }

            // Selecting a module has no effect; the body is empty.
            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem item) {

            }

            @Override
            public void onFooterClick() {
                env().setCurrentTab(getPosition());
            }
        });
        return adapter;
    }

    @Override
    public Observable<List<ModuleInfo>> getSearchObservable(long limit, long offset) {
        return Observable.fromCallable(new Callable<List<ModuleInfo>>() {
            @Override
            public List<ModuleInfo> call() throws Exception {
                return ModuleBean.getInstance(getContext()).queryModuleByKeyword(env().getKeyword(),limit,offset);
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .map(new Function<List<ModuleInfo>, List<ModuleInfo>>() {
            @Override
            public List<ModuleInfo> apply(List<ModuleInfo> moduleInfos) throws Exception {
                // Compares against the stored mLimit, not the limit argument. For example, with
                // mLimit 20 a page of 7 modules marks the list as having no more data.
                setNoMoreData(moduleInfos.size() < mLimit);
                mAdapter.addData(moduleInfos);
                hideListLoading();
                return moduleInfos;
            }
        }).compose(this.<List<ModuleInfo>>bindToLifecycle());
    }

    @Override
    public void search(long limit, long offset, boolean init) {
        getFilterSearchObservable(limit, offset, init)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSearchJob(init));
    }

    @Override
    public McObserver<List<ModuleInfo>> createSearchJob() {
        return new McObserver<List<ModuleInfo>>(getContext()) {
            @Override
            public void onSuccess(List<ModuleInfo> sessions) throws Exception {

            }

            @Override
            public void onFailed(Throwable e) {
                MLog.d(e);
            }

            // Hides loading here as well, because an error skips the map that would otherwise hide
            // it.
            @Override
            public void onFinal() {
                hideListLoading();
            }

            @Override
            public void report(Context context, Throwable e) {

            }
        };
    }
}
