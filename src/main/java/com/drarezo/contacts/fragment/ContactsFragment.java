/*
 * A lazy-loading contacts tab that lists the user's contact groups below a fixed header of
 * shortcuts. Groups come from Organization.getListContactsGroup through ContactGroupsObserver,
 * which calls refreshView. refreshView wraps each group in a ContactsAdapter and chains the
 * adapters after the header inside a HeaderAdapter. Pull-to-refresh, add and remove contact events
 * and the sync-loading event all go through refreshContactList. Deleting a contact takes a confirm
 * dialog, a removeContact call and then a reload. adapterDataObserver shows the empty layout when
 * no group has users, and refreshAccess shows the watermark and the file-transfer entry according
 * to access flags.
 */
package com.drarezo.contacts.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.aop.IShowTipsAop;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.activity.OrganizationActivity;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.adapter.ContactsAdapter;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.session.activity.GroupActivity;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.session.widget.sessionshortcut.SessionShortCutView;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.pullRefreshLayout.OnRefreshListener;
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersLinearLayoutManager;
import com.branoro.ConnectApplication;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.bean.ContactBean;
import com.branoro.bean.DifferentBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.core.impl.Organization;
import com.branoro.events.ContactChangeEvent;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.fragment.McDialogFragment;
import com.branoro.fragment.McLazyFragment;
import com.branoro.model.ContactGroup;
import com.branoro.model.ContactUserMap;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.serviceno.ServiceGroupActivity;
import com.branoro.widget.watermark.WaterContainer;
import com.saicmotor.eapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsFragment extends McLazyFragment implements IShowTipsAop, UserAppAccess.Observer {

    /**
     * These four fields are filled by ContactsFragment_ViewBinding when createView calls
     * ButterKnife.bind, and are set back to null on unbind.
     */
    @BindView(R.id.pull_refresh_layout)
    SmartRefreshLayout pullRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_more)
    AppCompatImageButton moreBtn;
    @BindView(R.id.title_layout)
    View titleLayout;
    /**
     * Built once in doOnViewCreated and reused as the first section of every HeaderAdapter that
     * refreshView builds, so its click listeners and file-transfer visibility carry over across
     * reloads.
     */
    View headerView;
    /**
     * Replaced on each data load; isContactsEmpty and setUserVisibleHint always read the current
     * instance.
     */
    private HeaderAdapter headerAdapter;
    McEmptyLayout emptyLayout;
    /**
     * Created in doOnViewCreated. It must exist before refreshView runs, because both branches of
     * refreshView call onChanged on it.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver;
    /**
     * Checked by fetchData. The HideSyncLoadingEvent handler sets it when the fragment is not
     * resumed, so the reload happens on the next fetch.
     */
    private boolean refreshContactList = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for access-change callbacks, scoped to its lifecycle.
        UserAppAccess.addObserver(getLifecycle(), this);
    }

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.p_contacts_fragment_contacts, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // On KitKat and later, a status-bar-sized view is inserted at index 0 of the title's
        // parent. Lollipop up to (but not including) Marshmallow gets a gray fill; other versions
        // get white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ((ViewGroup) titleLayout.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.rgb(189, 189, 189)), 0);
            } else {
                ((ViewGroup) titleLayout.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.WHITE), 0);
            }
        }
        // The sticky-header layout manager keeps group titles pinned while the list scrolls.
        mRecyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The first adapter holds only the header, so the top section shows before any contacts
        // load.
        headerView = createHeader();
        headerAdapter = new HeaderAdapter(headerView);
        mRecyclerView.setAdapter(headerAdapter);
        pullRefreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));
        // A manual pull loads at once. autoRefresh in refreshContactList also ends up here, so the
        // load runs through this listener.
        pullRefreshLayout.setOnRefreshListener((OnRefreshListener) layout -> refreshContactList(false));
        // The empty view is padded down by the header's measured height plus the contacts header
        // dimension, so its message appears below the header instead of covering it.
        emptyLayout = McEmptyLayout.bindTarget(mRecyclerView)
                .padding(0, SizeUtils.getMeasuredHeight(headerView) + getResources().getDimensionPixelSize(R.dimen.p_main_contacts_header_height), 0, 0)
                .requestShowTargetView();
        emptyLayout.setStateAppearance(
                0,
                R.string.p_contacts_no_contact,
                R.drawable.mc_ic_empty_layout_no_contact
        );

        // The empty view starts visible and stays that way until the first load decides otherwise.
        emptyLayout.setVisibility(View.VISIBLE);
        adapterDataObserver = new McEmptyLayout.SimpleAdapterDataObserver() {
            @Override
            public void onChanged() {
                // The list counts as empty when no adapter is set, or when no ContactsAdapter
                // holds a user; the header alone never counts as content.
                if (mRecyclerView.getAdapter() == null || isContactsEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        };
        // throttleFirst drops further clicks within 100 ms, so a quick double tap opens the
        // shortcut popup only once; bindToLifecycle ends the subscription together with the
        // fragment.
        RxView.clicks(moreBtn).throttleFirst(100, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe((click) -> SessionShortCutView.show(ContactsFragment.this, moreBtn, null, SessionShortCutView.getContactsActionList()));
    }

    @Override
    public void fetchData() {
        // The access entries are refreshed on every fetch, but the contact list is reloaded only
        // while the refreshContactList flag is set.
        refreshAccess();
        if (refreshContactList) refreshContactList(true);
    }


    /**
     * Inflated with mRecyclerView as parent for its layout params, without attaching; each entry
     * starts its own screen.
     */
    private View createHeader() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.p_contacts_header, mRecyclerView, false);
        headerView.findViewById(R.id.group_layout).setOnClickListener(v1 -> startActivity(new Intent(mContext, GroupActivity.class)));
        headerView.findViewById(R.id.search).setOnClickListener(v -> V5SearchActivity.start(getContext()));
        headerView.findViewById(R.id.organization_layout).setOnClickListener(v -> startActivity(new Intent(mContext, OrganizationActivity.class)));
        headerView.findViewById(R.id.service_no_layout).setOnClickListener(view -> startActivity(new Intent(getActivity(), ServiceGroupActivity.class)));
        return headerView;
    }

    /**
     * Called on the UI thread by ContactGroupsObserver. A null list only updates the empty state
     * and stops the spinner. Otherwise each group gets its member count and a ContactsAdapter with
     * delete, item and title handlers. doFinally then swaps in a new HeaderAdapter made of the
     * header followed by one adapter per group, in list order.
     */
    final void refreshView(List<ContactGroup> contactGroups) {
        if (contactGroups != null) {
            List<ContactsAdapter> adapters = new ArrayList<>();
            // There is no subscribeOn here, so doOnNext runs for each group in order on the
            // calling thread before doFinally builds the combined adapter.
            Observable.fromIterable(contactGroups)
                    .doOnNext(contactGroup -> {
                        // For example, a group with 3 user maps gets members 3, and a group whose
                        // map list is null gets 0.
                        if (contactGroup.getContactUserMaps() != null) {
                            contactGroup.setMembers(contactGroup.getContactUserMaps().size());
                        } else {
                            contactGroup.setMembers(0);
                        }
                        ContactsAdapter adapter = new ContactsAdapter(ContactsFragment.this.getContext());
                        adapter.setGroup(contactGroup);
                        adapter.setOnContactDelListener((contactUserMap, groupId) -> {
                            if (contactUserMap != null && getActivity() != null) {
                                // The dialog names the user by cn when user details are loaded and
                                // falls back to the raw uid otherwise; confirming calls
                                // requestDelete.
                                McDialogFragment.newInstance(new AlertDialog.Builder(ContactsFragment.this.getActivity())
                                        .setMessage(String.format(getString(R.string.del_contact_confirm), contactUserMap.getUser() != null ? contactUserMap.getUser().getCn() : contactUserMap.getUid()))
                                        .setPositiveButton(R.string.confirm, (dialog, which) -> requestDelete(contactUserMap, groupId))
                                        .setNegativeButton(R.string.cancel, null)
                                        .create()).show(getFragmentManager());
                            }
                        });
                        adapter.setOnItemClickListener((view, contactUserMap, groupId) -> {
                            if (getActivity() != null) {
                                Intent intent = new Intent(getActivity(), V5VCardActivity.class);
                                intent.putExtra("uid", contactUserMap.getUid());
                                intent.putExtra("appkey", contactUserMap.getAppKey());
                                // deptId falls back to an empty string when user details are
                                // missing.
                                intent.putExtra("deptId", contactUserMap.getUser() != null ? contactUserMap.getUser().getDeptId() : "");
                                getActivity().startActivity(intent);
                            }
                        });
                        // If the tapped title lies below half the list height and the adapter is
                        // not collapsed, the list scrolls after 200 ms so the title sits at
                        // mid-height. For example, with height 1000 and title top 700 the offset
                        // is 700-500=200; with title top 400 the offset is 0 and the filter stops
                        // the scroll.
                        adapter.setOnTitleClickListener((view, group, groupId) -> Observable.just(view)
                                //计算当前分组头部偏移多少才能完全显示在recyclerView
                                .map(view1 -> {
                                    int locaty = mRecyclerView.getHeight() / 2;
                                    return view.getTop() > locaty ? view.getTop() - locaty : 0;
                                })
                                .filter(integer -> integer > 0 && !adapter.isCollapse())
                                //滚动RecyclerView
                                .doOnNext(integer -> mRecyclerView.postDelayed(() -> mRecyclerView.smoothScrollBy(0, integer), 200))
                                .subscribe());
                        adapters.add(adapter);
                    })
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        try {
                            // Sized to the group count, which matches the number of adapters
                            // because each group added exactly one.
                            ContactsAdapter[] contactsAdapters = adapters.toArray(new ContactsAdapter[contactGroups.size()]);
                            headerAdapter = new HeaderAdapter(headerView, contactsAdapters);
                            mRecyclerView.setAdapter(headerAdapter);
                            // The observer is registered on each new HeaderAdapter, because the
                            // previous adapter is dropped along with its registration.
                            headerAdapter.registerAdapterDataObserver(adapterDataObserver);
                        } catch (Exception e) {
                            MLog.e(e);
                        } finally {
                            // Kept in finally so the empty state and the spinner update even if
                            // building the adapter throws.
                            adapterDataObserver.onChanged();
                            pullRefreshLayout.finishRefresh();
                        }
                    }).doOnError(MLog::e).subscribe();
        } else {
            adapterDataObserver.onChanged();
            pullRefreshLayout.finishRefresh();
        }
    }

    /**
     * Requests the groups with the max request header. ContactGroupsObserver then renders and
     * caches the result and posts the change event.
     */
    private void getDefaultContactsGroupById() {
        Organization.getInstance(getContext())
                .getListContactsGroup(OrgRequestHeaderBuilder.max())
                .compose(bindToLifecycle())
                .subscribe(new ContactGroupsObserver(this, getContext()));
    }


    /**
     * Only ContactsAdapter sections are counted. Returns true when headerAdapter is null or when
     * every group reports zero users.
     */
    private boolean isContactsEmpty() {
        //外部第一个adapter是顶部不可滚动的，可以不算，因为不为空
        //当所有分组都是空的表示是空界面
        if (headerAdapter != null) {
            for (RecyclerView.Adapter adapter : headerAdapter.getAdapters()) {
                if (adapter instanceof ContactsAdapter) {
                    if (((ContactsAdapter) adapter).getUserCount() > 0)
                        return false;
                }
            }
        }
        return true;
    }

    /**
     * Adding or removing a contact takes the delayed auto-refresh path, which shows the pull
     * animation if the list is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactChangeEvent.AddContactEvent event) {
        refreshContactList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactChangeEvent.RemoveContactEvent event) {
        refreshContactList(true);
    }


    /**
     * Removes the contact on the server for the current appKey and uid, with retries. A loading
     * dialog shows on subscribe and is hidden when the call terminates. On success the local
     * record is deleted and the groups are fetched again directly; failures are only logged,
     * though showToast returning true allows a toast.
     */
    private void requestDelete(ContactUserMap contactUserMap, int groupId) {
        Organization.getInstance(getContext()).getOrgClient()
                .removeContact(MucSdk.appKey(), MucSdk.uid(), contactUserMap.getUid(), contactUserMap.getAppKey())
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideTipsDialog)
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .subscribe(new McObserver<Result>(getContext()) {
                    @Override
                    public void onSuccess(Result orgResult) {
                        //删除本地联系人信息
                        ContactBean.getInstance(ConnectApplication.getAppContext()).removeContact(contactUserMap.getUid(), contactUserMap.getAppKey());
                        getDefaultContactsGroupById();
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        MLog.e(throwable);
                    }

                    @Override
                    public void report(Context context, Throwable throwable) {

                    }

                    @Override
                    public boolean showToast(Throwable throwable) {
                        return true;
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideSyncLoadingEvent hideSyncLoadingEvent) {
        // When resumed, the list reloads at once without the pull animation; otherwise the flag
        // defers the reload to the next fetchData.
        if (isResumed()) {
            refreshContactList(false);
        } else {
            refreshContactList = true;
        }
    }


    /**
     * With autoRefresh, nothing happens if a refresh is already running. Otherwise, after 500 ms
     * the pull animation starts when the layout is shown (its listener then loads), or the groups
     * load directly when it is hidden. Without autoRefresh, the list loads immediately.
     */
    private void refreshContactList(boolean autoRefresh) {
        if (autoRefresh) {
            Observable.just(pullRefreshLayout.isRefreshing())
                    .filter(b -> !b)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new McObserver<Boolean>(getContext()) {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (pullRefreshLayout.isShown()) {
                                pullRefreshLayout.autoRefresh();
                            } else {
                                getDefaultContactsGroupById();
                            }
                        }

                        @Override
                        public void report(Context context, Throwable throwable) {

                        }

                        // Stops both the refresh and the load-more indicators, so no spinner is
                        // left running.
                        @Override
                        public void onFailed(Throwable throwable) {
                            pullRefreshLayout.finishRefresh();
                            pullRefreshLayout.finishLoadMore();
                        }
                    });
        } else {
            getDefaultContactsGroupById();
        }
    }

    @Override
    @McAspect
    public void refreshAccess() {
        // Wraps the list in an organization watermark when that option is on.
        if (DifferentBean.getInstance().showOrgWaterMark()) {
            WaterContainer.wrap(mRecyclerView, WaterMarkHelperKt.getWaterMarkOrg());
        }
        // headerView is null before doOnViewCreated, so a call that comes earlier skips this
        // block.
        if (headerView != null) {
            View file_tran_layout = headerView.findViewById(R.id.file_tran_layout);
            if (UserAppAccess.showMyPc()) {
                file_tran_layout.setVisibility(View.VISIBLE);
                file_tran_layout.setOnClickListener(v -> {
                    // The file-transfer chat is a session with oneself, so its sid is the uid
                    // joined to itself with '|', for example "u1|u1".
                    String sid = MucSdk.uid() + '|' + MucSdk.uid();
                    V5ChatActivity.intent(getActivity())
                            .sid(sid)
                            .name(getString(R.string.p_contacts_file_transfer))
                            .rollback(1)
                            .uid(MucSdk.uid())
                            .start();
                });
            } else {
                file_tran_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab is hidden, every contact group closes its swiped-open items, so they come
        // back closed.
        if (!isVisibleToUser) {
            //这里关闭滑动的子条目，而不是netItemAnimator(false),从业务上说：因为上一个界面打开了的话，下次再回到这个界面是不用打开的
            if (headerAdapter != null && headerAdapter.getAdapters() != null) {
                for (RecyclerView.Adapter adapter : headerAdapter.getAdapters()) {
                    if (adapter != null && adapter instanceof ContactsAdapter) {
                        ((ContactsAdapter) adapter).closeAllItems();
                    }
                }
            }
        }
    }

    /**
     * Left empty, so tips are not shown by this fragment.
     */
    @Override
    public void showTips(boolean show) {

    }
}
