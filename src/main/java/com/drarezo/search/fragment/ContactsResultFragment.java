/*
 * Searches organisation users by keyword through the Organization service and appends each page to
 * the list, tracking paging with mLimit and mOffset. An initial search goes through the base
 * filtered search on the io scheduler. loadMore cancels any running request and asks for the next
 * page. The query passes the latest session uid string and asks for extra profile fields. Tapping
 * a user opens their contact card, the call button goes through SearchEnv, and check changes
 * update the environment's shared selection.
 */
package com.drarezo.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.log.MLog;
import com.drarezo.search.SearchEnv;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.ContactsSearchAdapter;
import com.branoro.core.impl.Organization;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.List;

public class ContactsResultFragment extends SearchResultFragment<OrganizationUser> {

    @Override
    protected BaseSearchAdapter<OrganizationUser> createAdapter(List<OrganizationUser> resultData) {
        ContactsSearchAdapter adapter = new ContactsSearchAdapter(resultData, env());
        adapter.setOnItemClickListener(new ContactsSearchAdapter.OnContactsItemClickListener() {
            @Override
            public void onCallBtnClick(ContactsSearchAdapter.ItemHolder itemHolder, OrganizationUser orgUser) {
                SearchEnv.call(ContactsResultFragment.this,orgUser);
            }

            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder holder, OrganizationUser orgUser) {
                // The card is opened with the user's org id under the "uid" key, plus the appkey
                // and deptId.
                Intent intent = new Intent(mContext, V5VCardActivity.class);
                intent.putExtra("uid", orgUser.getOrgId());
                intent.putExtra("appkey", orgUser.getAppkey());
                intent.putExtra("deptId", orgUser.getDeptId());
                startActivity(intent);
            }

            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem item) {
                env().setResult(item);
            }

            @Override
            public void onCheckChange(BaseSearchAdapter.ItemHolder holder, SelectedItem item, boolean isCheck) {
                if (isCheck) {
                    env().addSelected(item);
                } else {
                    env().removeSelected(item);
                }
            }

            @Override
            public void onFooterClick() {
                // env() can be null here; the tab switch is then skipped.
                if (env() != null)
                    env().setCurrentTab(getPosition());
            }
        });
        return adapter;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.doOnViewCreated(view, savedInstanceState);
    }

    @Override
    public Observable<List<OrganizationUser>> getSearchObservable(long limit, long offset) {
        // If reading the last uid string throws SQLException, the search still runs with an empty
        // string.
        String userIdStr = "";
        try {
            userIdStr = SessionManager.get().getLastUidString();
        } catch (SQLException e) {
        }
        // Builds on the minimal request header by adding position, phone, pinyin, mail,
        // contact-extra and department fields.
        return Organization.getInstance(getContext())
                .searchUser(OrgRequestHeaderBuilder.min()
                        .withPositionName()
                        .withPositionNameEn()
                        .withTelNumber()
                        .withPinyin()
                        .withMobile()
                        .withMail()
                        .withContactExtras()
                        .withDepartmentName()
                        .withDepartmentNameEn(), env().getKeyword(), userIdStr, limit, offset)
                .observeOn(AndroidSchedulers.mainThread())
                .map(users -> {
                    // Uses mLimit rather than limit, so a loadMore page shorter than mLimit also
                    // ends paging. For example, with mLimit 20 a page of 12 users sets no more
                    // data.
                    setNoMoreData(users.size() < mLimit);
                    // Rows are appended here in the map rather than by the observer, so pages from
                    // both search and loadMore reach the adapter on the main thread.
                    mAdapter.addData(users);
                    hideListLoading();
                    return users;
                })
                .compose(this.<List<OrganizationUser>>bindToLifecycle());
    }

    @Override
    public void search(long limit, long offset, boolean init) {
        getFilterSearchObservable(limit, offset, init)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSearchJob(init));
    }

    @Override
    public void loadMore() {
        // Disposing the previous job cancels its upstream, so a superseded request neither appends
        // rows nor advances mOffset.
        if (searchJob != null) {
            searchJob.dispose();
        }
        searchJob = new OrgObserver<List<OrganizationUser>>(getContext()) {
            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public void onFinal() {
                // Hides the load-more indicator whether the page succeeded or failed.
                hideLoadMore();
            }

            @Override
            public void onSuccess(List<OrganizationUser> orgUsers) throws Exception {
                // Advances the offset only after a page arrived, so a failed page is asked for again.
                mOffset += mLimit;
            }

        };
        // Requests the page after the current offset; mOffset is advanced only when this request
        // succeeds.
        getSearchObservable(mLimit, mOffset+mLimit).subscribeOn(Schedulers.io()).compose(this.<List<OrganizationUser>>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(searchJob);
    }

    @Override
    public McObserver<List<OrganizationUser>> createSearchJob() {
        return new OrgObserver<List<OrganizationUser>>(getContext()) {
            @Override
            public void onSuccess(List<OrganizationUser> sessions) throws Exception {

            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public void onFinal() {
                hideListLoading();
            }

        };
    }
}
