/*
 * Drives the combined search view: it stacks the converge adapter of every fragment in the
 * environment's map into one HeaderAdapter list and runs all their filtered searches as one merged
 * stream. Its own section is a local session search. That search keeps group chats and chats with
 * other users, tags each session with the team or organisation user it stands for, and keeps at
 * most two. The filter lets a search through only on an init call or when the shared keyword has
 * changed. The merged adapter's loading header shows while a search is running and hides when the
 * merged stream ends.
 */
package com.drarezo.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.search.SearchEnv;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.SessionSearchAdapter;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.NetworkUtils;
import com.drarezo.util.SqlUtil;
import com.drarezo.widget.McEmptyLayout;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.connect.R;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationUser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public class AllResultFragment extends SearchResultFragment<IMSession> {

    /**
     * Holds the converge adapters of all fragments in the environment's map, in key order, under
     * one loading header. It is built in doOnViewCreated, or in search if that runs first.
     */
    private HeaderAdapter mergeAdapter;

    @Override
    protected BaseSearchAdapter<IMSession> createAdapter(List<IMSession> resultData) {
        SessionSearchAdapter adapter = new SessionSearchAdapter(resultData, env());
        adapter.setOnItemClickListener(new SessionSearchAdapter.OnContactsItemClickListener() {
            @Override
            public void onCallBtnClick(SessionSearchAdapter.ItemHolder itemHolder, IMSession imSession) {
                SearchEnv.call(AllResultFragment.this, (OrganizationUser) imSession.getTag());
            }

            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder holder, IMSession bean) {
                // Dispatch goes by the tag attached in getSearchObservable; a session whose tag is
                // neither TeamInfo nor OrganizationUser makes the click do nothing.
                if (bean.getTag() instanceof TeamInfo) {
                    // For group chats the session sid is passed as both sid and uid; CLEAR_TOP
                    // with SINGLE_TOP brings an already running chat screen forward instead of
                    // stacking another.
                    V5ChatActivity.intent(getContext()).sid(bean.getSid()).name(bean.getName()).uid(bean.getSid()).rollback(1).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).start();
                } else if (bean.getTag() instanceof OrganizationUser) {
                    OrganizationUser orgUser = (OrganizationUser) bean.getTag();
                    Intent intent = new Intent(mContext, V5VCardActivity.class);
                    intent.putExtra("uid", orgUser.getOrgId());
                    intent.putExtra("appkey", orgUser.getAppkey());
                    intent.putExtra("deptId", orgUser.getDeptId());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem item) {
                env().setResult(item);
            }

            @Override
            public void onCheckChange(BaseSearchAdapter.ItemHolder holder, SelectedItem item, boolean isCheck) {
                // Checking adds the item to the environment's shared selection and unchecking
                // removes it, so the selection follows the check boxes.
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
    public Observable<List<IMSession>> getSearchObservable(final long limit, final long offset) {
        // limit and offset are not used here: every session whose name contains the keyword is
        // loaded, and the second map caps the result at two.
        return Observable.fromCallable(new Callable<List<IMSession>>() {
            @Override
            public List<IMSession> call() throws Exception {
                // The keyword is escaped before being wrapped in %, giving a contains-match on the
                // session name.
                return SessionManager.get().queryLikeName("%" + SqlUtil.sqliteEscape(env().getKeyword()) + "%");
            }
        }).map(new Function<List<IMSession>, List<IMSession>>() {
            //过滤公众号
            @Override
            public List<IMSession> apply(List<IMSession> sessions) throws Exception {
                // Keeps group chats and contact chats with someone else. Any other sid type, and a
                // contact session whose uid is the signed-in user, is removed through the iterator
                // so the list shrinks in place.
                SidManager sidManager = SidManager.get();
                Iterator<IMSession> iterator = sessions.iterator();
                while (iterator.hasNext()) {
                    IMSession imSession = iterator.next();
                    if (sidManager.getType(imSession.getSid()) != SidType.GROUPCHAT && (sidManager.getType(imSession.getSid()) != SidType.CONTACT || imSession.getUid().equals(MucSdk.uid()))) {
                        iterator.remove();
                    }
                }
                return sessions;
            }
        }).map(new Function<List<IMSession>, List<IMSession>>() {
            @Override
            public List<IMSession> apply(List<IMSession> sessions) throws Exception {
                SidManager sidManager = SidManager.get();
                // Sessions are taken in the order the query returned them.
                List<IMSession> newList = new ArrayList<>(2);
                for (IMSession imSession : sessions) {
                    imSession.serial();
                    if (sidManager.getType(imSession.getSid()) == SidType.GROUPCHAT) {
                        // A group chat is kept only if its team can be read from local storage; if
                        // that lookup throws, the session is dropped without a log.
                        try {
                            imSession.setTag(GroupManager.get().getTeam(imSession.getSid(), DataFetchType.LOCAL));
                            newList.add(imSession);
                        } catch (Exception e) {

                        }

                    } else {
                        //此处需要根据session获取该session最后一条消息的appkey，如果session最后一条消息是from，则是别人的appkey，如果是to，则是自己的appkey
                        String appKey = null;
                        // Any exception while resolving the user is swallowed and the session is
                        // still added, possibly without an OrganizationUser tag, in which case
                        // tapping it does nothing.
                        try {
                            if (imSession.getMessage() != null) {
                                if (TextUtils.equals(imSession.getMessage().getFId(), MucSdk.uid())) {
                                    appKey = imSession.getMessage().getApp_key();
                                } else {
                                    appKey = imSession.getMessage().getfApp();
                                }
                            }
                            if (TextUtils.isEmpty(appKey)) {// 有可能session没有消息。
                                appKey = MucSdk.appKey();
                            }
                            imSession.setTag(OrgDaoFactory.getUserDao(getContext()).searchUserByUid(imSession.getUid(), appKey));
                        } catch (Exception e) {

                        }
                        newList.add(imSession);
                    }
                    // Stops once two sessions are collected. For example, with matches [group chat
                    // whose team lookup fails, contact A, contact B, contact C] the result is [A,
                    // B], and C is never looked up.
                    if (newList.size() == 2) {
                        break;
                    }
                }
                return newList;
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<List<IMSession>, List<IMSession>>() {
            @Override
            public List<IMSession> apply(List<IMSession> sessions) throws Exception {
                // Runs after observeOn(mainThread) because it replaces the rows of this fragment's
                // section in the merged list.
                getConvergeAdapter().replaceData(sessions);
                return sessions;
            }
        }).compose(this.<List<IMSession>>bindToLifecycle());
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Assumes the map's keys run from 0 to size-1, because each fragment is fetched by its
        // index as key; sections are stacked in that key order.
        ArrayMap<Integer, SearchResultFragment> fragmentArrayMap = env().getFragmentArrayMap();
        BaseSearchAdapter[] adapters = new BaseSearchAdapter[fragmentArrayMap.size()];
        for (int i = 0; i < fragmentArrayMap.size(); i++) {
            adapters[i] = fragmentArrayMap.get(Integer.valueOf(i)).getConvergeAdapter();
        }
        // The loading header starts hidden and is shown by showListLoading when a search passes
        // the filter.
        mergeAdapter = new HeaderAdapter(R.layout.p_search_recycler_item_loading, adapters);
        mergeAdapter.setVisible(false);
        resultList.setAdapter(mergeAdapter);
        emptyLayout = McEmptyLayout.bindTarget(resultList)
                .bindAdapter(mergeAdapter);
        // Retry repeats the last search with the limit and offset stored by getFilterObservable,
        // and with init true so the keyword check cannot drop it.
        emptyLayout.setOnClickListener(listener -> search(mLimit,mOffset,true));
        emptyLayout.setButtonText(R.string.p_search_click_to_refresh);
        emptyLayout.setOnShowListener((layout, currentMode) -> {
            // Decided each time the layout is shown. Without a network it shows the error tip with
            // the retry button; with a network it shows the no-result tip and hides the button.
            if (!NetworkUtils.isConnected(getContext())) {
                layout.setStateAppearance(2, getString(R.string.p_search_network_error_tip));
                layout.showButton(true);
            } else {
                layout.setStateAppearance(3, R.string.p_search_no_result_tip, R.drawable.mc_ic_empty_layout_no_result);
                layout.showButton(false);
            }
        });
    }

    @Override
    protected Observable<Boolean> getFilterObservable(long limit, long offset, boolean init) {
        boolean canNext = env() != null && getConvergeAdapter() != null;
        // The item passes only when init is true or the environment's keyword differs from the one
        // last stored on the converge adapter. For example, searching "ann" twice without init
        // runs the first time and is dropped the second. A passing item also shows the loading
        // header.
        return Observable.just(canNext).observeOn(AndroidSchedulers.mainThread()).filter(canNext1 -> {
            //如果全局搜索内容变化，则修改当前Fragment搜索内容
            if (init || (getConvergeAdapter() != null && !TextUtils.equals(env().getKeyword(), getConvergeAdapter().getKeyword()))) {
                canNext1 = true;
            } else {
                canNext1 = false;
            }
            if (canNext1) {
                showListLoading(canNext1);
            }
            return canNext1;
        }).doOnNext(next -> {
            // Storing the keyword here is what makes a repeat of the same keyword fail the filter;
            // limit and offset are kept for the empty layout's retry.
            if (getConvergeAdapter() != null) {
                getConvergeAdapter().setKeyword(env().getKeyword());
            }
            mLimit = limit;
            mOffset = offset;
        });
    }

    @Override
    public void search(long limit, long offset, boolean init) {
        ArrayMap<Integer, SearchResultFragment> fragmentArrayMap = env().getFragmentArrayMap();
        Observable[] observables = new Observable[fragmentArrayMap.size()];
        BaseSearchAdapter[] adapters = null;
        // The converge adapters are gathered here only when search runs before doOnViewCreated has
        // built the merged adapter.
        if (mergeAdapter == null) {
            adapters = new BaseSearchAdapter[fragmentArrayMap.size()];
        }
        for (int i = 0; i < fragmentArrayMap.size(); i++) {
            observables[i] = fragmentArrayMap.get(Integer.valueOf(i)).getFilterSearchObservable(limit, offset, init);
            if (adapters != null) {
                adapters[i] = fragmentArrayMap.get(Integer.valueOf(i)).getConvergeAdapter();
            }
        }
        if (mergeAdapter == null && adapters != null) {
            mergeAdapter = new HeaderAdapter(R.layout.p_search_recycler_item_loading, adapters);
            resultList.setAdapter(mergeAdapter);
        }
        // With DelayError every section finishes even if one fails, and the error is delivered
        // after the rest. Subscription starts on the single scheduler, and the loading header is
        // hidden on completion or error.
        Observable.mergeArrayDelayError(observables)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(AllResultFragment.this::hideListLoading)
                .subscribe(getSearchJob(init));
    }

    @Override
    public McObserver getSearchJob(boolean init) {
        return super.getSearchJob(init);
    }

    @Override
    public McObserver createSearchJob() {
        // Typed as a raw List because the merged stream carries lists of different element types.
        // Success only logs, since each section's own stream fills its adapter.
        return new McObserver<List>(getContext()) {

            @Override
            public void onSuccess(List list) throws Exception {
                MLog.i("test-------");
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public void onFinal() {

            }

            @Override
            public void report(Context context, Throwable e) {
            }
        };
    }

    @Override
    public void loadMore() {
        //是在Converge模式，故没有加载更多
    }

    @Override
    protected void showListLoading(boolean init) {
        // The flag decides whether the loading header is visible; nothing happens while the merged
        // adapter is still null.
        if (mergeAdapter != null) {
            mergeAdapter.setVisible(init);
        }
    }

    @Override
    protected void hideListLoading() {
        if (mergeAdapter != null) {
            mergeAdapter.setVisible(false);
        }
    }

    @Override
    public void clearData() {
        // Clears only this fragment's own section; the other sections keep their rows.
        getConvergeAdapter().clear();
    }
}
