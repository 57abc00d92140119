/*
 * Searches departments by keyword through the Organization service and appends each page to the
 * list. search runs the base filtered search on the io scheduler. Results are added on the main
 * thread, where the no-more-data flag is set from the stored page size. Tapping a department opens
 * OrganizationActivity for it, selection and check changes update the environment, and the footer
 * switches the host to this fragment's tab.
 */
package com.drarezo.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.drarezo.contacts.activity.OrganizationActivity;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.DeptSearchAdapter;
import com.branoro.core.impl.Organization;
import com.branoro.model.OrganizationDepart;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DeptResultFragment extends SearchResultFragment<OrganizationDepart> {

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.doOnViewCreated(view, savedInstanceState);
    }

    @Override
    protected BaseSearchAdapter<OrganizationDepart> createAdapter(List<OrganizationDepart> resultData) {
        DeptSearchAdapter adapter = new DeptSearchAdapter(resultData, env());
        adapter.setOnItemClickListener(new BaseSearchAdapter.OnItemClickListener<OrganizationDepart>() {
            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder holder, OrganizationDepart depart) {
                // Only the department id is passed to the organisation screen.
                Intent intent = new Intent(getActivity(), OrganizationActivity.class);
                intent.putExtra("deptId", depart.getDeptId());
                DeptResultFragment.this.startActivity(intent);
            }

            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem item) {
                env().setResult(item);
            }

            @Override
            public void onFooterClick() {
                // Skipped when env() is null.
                if (env() != null)
                    env().setCurrentTab(getPosition());
            }

            @Override
            public void onCheckChange(BaseSearchAdapter.ItemHolder holder, SelectedItem item, boolean isCheck) {
                // Checking adds the item to the environment's shared selection and unchecking
                // removes it, keeping the selection in step with the boxes.
                if (isCheck) {
                    env().addSelected(item);
                } else {
                    env().removeSelected(item);
                }
            }
        });
        return adapter;
    }

    @Override
    public Observable<List<OrganizationDepart>> getSearchObservable(long limit, long offset) {
        return Organization.getInstance(getContext())
                .searchDept(env().getKeyword(), limit, offset)
                .observeOn(AndroidSchedulers.mainThread())
                .map(deptList -> {
                    // Compared with mLimit, not the limit argument: with mLimit 20, a page of 20
                    // leaves paging open and a page of 19 closes it.
                    setNoMoreData(deptList.size() < mLimit);
                    mAdapter.addData(deptList);
                    // Loading is hidden here once rows arrive; onFinal hides it as well after
                    // failures, which skip this map.
                    hideListLoading();
                    return deptList;
                })
                .compose(this.<List<OrganizationDepart>>bindToLifecycle());
    }

    @Override
    public void search(long limit, long offset, boolean init) {
        getFilterSearchObservable(limit, offset, init)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSearchJob(init));
    }

    @Override
    public McObserver<List<OrganizationDepart>> createSearchJob() {
        return new McObserver<List<OrganizationDepart>>(getContext()) {
            @Override
            public void onSuccess(List<OrganizationDepart> sessions) throws Exception {

            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public void onFinal() {
                hideListLoading();
            }

            // Overridden with an empty body; failures are only logged by onFailed.
            @Override
            public void report(Context context, Throwable e) {

            }
        };
    }
}
