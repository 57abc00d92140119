/*
 * Shows the user's groups in a RecyclerView, split into groups whose owner equals the current uid
 * and all other groups. getGroupData reads cached teams on an io thread, partitions them, builds
 * two GroupListAdapter instances under a search header in a HeaderAdapter, and installs the result
 * on the main thread. Every TeamListener callback re-runs that load, two of them only while the
 * fragment is resumed. Swipe actions and a multi-select mode call dismissGroup or leaveGroup,
 * which check the login status and then make the IM call on an io thread. Multi-select rewires the
 * host's navigation button and menu and cancelMulSelect restores them, so the host activity must
 * be a GroupActivity.
 */
package com.drarezo.session.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.coco.CocoHelperKt;
import com.drarezo.contacts.adapter.GroupListAdapter;
import com.drarezo.contacts.adapter.GroupsAdapter;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.listener.TeamLoadedListener;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.session.activity.GroupActivity;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.adapter.MergeAdapter;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersLinearLayoutManager;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.bean.DifferentBean;
import com.branoro.bean.ErrorTipBean;
import com.branoro.fragment.McBaseFragment;
import com.branoro.widget.watermark.WaterMarkDrawable;
import com.saicmotor.eapp.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 群列表，包括我创建的和我加入的群
 */
public class GroupFragment extends McBaseFragment implements TeamListener {
    /**
     * Takes no arguments, so the fragment needs no Bundle state.
     */
    public static GroupFragment newInstance() {
        return new GroupFragment();
    }

    /**
     * Filled by ButterKnife in onCreateView through GroupFragment_ViewBinding and cleared to null
     * on unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Index 0 holds groups owned by the current uid and index 1 holds the rest. Both slots are
     * replaced on every getGroupData run, and the option listener, the dialogs and cancelMulSelect
     * rely on this index meaning.
     */
    GroupListAdapter[] groupsAdapters = new GroupListAdapter[2];
    /**
     * Replaced on every load and null until the first load's map step has run, yet multi-select
     * and cancelMulSelect call setVisible on it.
     */
    HeaderAdapter headerAdapter;

    /**
     * Shown only while multi-select is active and hidden again by cancelMulSelect.
     */
    @BindView(R.id.select_layout)
    View select_layout;
    /**
     * Its text and click handler are set when multi-select starts, depending on which of the two
     * lists started it.
     */
    @BindView(R.id.action_delete)
    Button action_delete;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_list, container, false);
        // Binding must happen here, before afterViews reads the bound fields from
        // onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Deferred to this point because afterViews needs getView, getContext and, through later
        // callbacks, the host activity.
        afterViews();
    }

    private void afterViews() {
        // The watermark is drawn only when the flag is on and the organisation text is non-empty.
        // View.setForeground exists only from API 23 (M), so older devices get no watermark.
        if (DifferentBean.getInstance().showOrgWaterMark()) {
            String waterMarkOrg = WaterMarkHelperKt.getWaterMarkOrg();
            if (!TextUtils.isEmpty(waterMarkOrg)) {
                Drawable waterMarkOrgDrawable = new WaterMarkDrawable(waterMarkOrg);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getView().setForeground(waterMarkOrgDrawable);
                }
            }
        }
        // The generic type parameter tells the sticky-header manager which holder type its adapter
        // items use.
        recyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<GroupsAdapter.ItemHolder>(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The first load starts before the listeners are registered, so a team event that arrives
        // in between does not trigger a reload.
        getGroupData();
        // Passing getLifecycle ties both registrations to this fragment. A failed team load only
        // hides the tips dialog and does not retry.
        MIMClient.registerListener(getLifecycle(), new TeamLoadedListener() {
            @Override
            public void failed() {
                hideTipsDialog();
            }
        });
        MIMClient.registerListener(getLifecycle(), this);
    }

    @Override
    public void creatorChange(String teamId, String oldCreator, String newCreator) {
        getGroupData();
    }

    @Override
    public void dismissed(String teamId, String operator, String aid) {
        getGroupData();
    }

    /**
     * Creation and p2pJoined reload only while resumed; creator change, dismissal, info change and
     * quit reload unconditionally.
     */
    @Override
    public void created(TeamInfo info) {
        if (isResumed()) {
            getGroupData();
        }
    }

    @Override
    public void infoChange(TeamInfo info) {
        getGroupData();
    }

    @Override
    public void p2pJoined(TeamInfo info, IMMessage message) {
        if (isResumed()) {
            getGroupData();
        }
    }

    @Override
    public void quit(String session, String owner, String aid, String ownerName) {
        getGroupData();
    }

    /**
     * Re-entrant: each call builds fresh adapters and overwrites groupsAdapters and headerAdapter,
     * so any selection state held by the previous adapters is lost.
     */
    private void getGroupData() {
        Observable.fromCallable(new Callable<List<TeamInfo>>() {
            @Override
            public List<TeamInfo> call() throws Exception {
                // Reads the local cache only (DataFetchType.LOCAL), not the server.
                return GroupManager.get().getTeams(DataFetchType.LOCAL);
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe sits below subscribeOn, so showLoading runs on the thread
                        // that calls subscribe, which here is the caller of getGroupData.
                        showLoading();
                    }
                })
                .map(new Function<List<TeamInfo>, MergeAdapter>() {
                    @Override
                    public MergeAdapter apply(final List<TeamInfo> teamInfos) throws Exception {
                        // These lists are final because the multi-select dialogs iterate them
                        // later; a dialog always acts on the lists from the load that built its
                        // listener.
                        final List<TeamInfo> my = new ArrayList<>();
                        final List<TeamInfo> other = new ArrayList<>();
                        for (TeamInfo teamInfo : teamInfos) {
                            // TextUtils.equals treats two nulls as equal, so the split is decided
                            // only by comparing the owner string with MucSdk.uid().
                            if (TextUtils.equals(teamInfo.getOwner(), MucSdk.uid())) {
                                my.add(teamInfo);
                            } else {
                                other.add(teamInfo);
                            }
                        }
                        // The first constructor argument matches the array index, 0 for owned
                        // groups and 1 for joined ones.
                        groupsAdapters[0] = new GroupListAdapter(0, my);
                        groupsAdapters[1] = new GroupListAdapter(1, other);

                        // Item clicks are left empty here; title clicks only adjust the scroll
                        // position.
                        GroupListAdapter.OnItemClickListener onItemClickListener = new GroupListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(GroupListAdapter adapter, GroupsAdapter.ItemHolder holder, GroupSelectedItem item) {
                            }

                            @Override
                            public void onTitleClickListener(GroupListAdapter adapter, int TeamType, final boolean isShowing, View v) {

                                //标题低于列表中线时，展开后把它滚动到中线附近
                                Observable.just(v).map(new Function<View, Integer>() {
                                    @Override
                                    public Integer apply(View view) throws Exception {
                                        // Example: with a RecyclerView height of 1000 the midline
                                        // is 500; a title at top 800 gives an offset of 300, and a
                                        // title at top 400 gives 0.
                                        int height = recyclerView.getHeight() / 2;
                                        return v.getTop() > height ? v.getTop() - height : 0;
                                    }
                                }).filter(new Predicate<Integer>() {
                                    @Override
                                    public boolean test(Integer top) throws Exception {
                                        // Passes only when the title is below the midline and
                                        // isShowing is false; a zero offset or isShowing true
                                        // drops the item, and no scroll happens.
                                        return top > 0 && !isShowing;
                                    }
                                }).doOnNext(new Consumer<Integer>() {
                                    @Override
                                    public void accept(final Integer top) throws Exception {
                                        // The scroll is posted to the RecyclerView with a 300 ms
                                        // delay instead of running at once.
                                        recyclerView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                recyclerView.smoothScrollBy(0, top);
                                            }
                                        }, 300);
                                    }
                                }).subscribe();
                            }
                        };
                        // Swipe dismiss and leave act on a single group right away, with no
                        // confirmation dialog.
                        GroupListAdapter.OnSwipeClickListener onSwipeClickListener = new GroupListAdapter.OnSwipeClickListener() {
                            @Override
                            public void dismiss(TeamInfo teamInfo, int position) {
                                dismissGroup(teamInfo);
                            }

                            @Override
                            public void leave(TeamInfo teamInfo, int position) {
                                leaveGroup(teamInfo);
                            }

                            @Override
                            public boolean onClick(final TeamInfo teamInfo, int position) {
                                // For coco groups onClick shows the coco dialog and returns true;
                                // otherwise it returns false and the click is left to the adapter.
                                if (isCoco(teamInfo)) {
                                    showCoCoDialog(teamInfo);
                                    return true;
                                }
                                return false;
                            }
                        };

                        // Starts multi-select. A position of 0 is treated as the owned list, and
                        // any other value as the joined list. Swiping is disabled on the list that
                        // was not chosen.
                        GroupListAdapter.OnOptionSelectClickListener cb = new GroupListAdapter.OnOptionSelectClickListener() {
                            @Override
                            public void onOptionClick(GroupListAdapter.GroupChildHolder h, final TeamInfo teamInfo, int position) {
                                final GroupListAdapter adapter;
                                //禁用侧滑删除
                                if (position == 0) {
                                    groupsAdapters[1].setSwipeEnable(false);
                                    action_delete.setText(getString(R.string.p_session_dissmiss_group));
                                    adapter = groupsAdapters[0];
                                } else {
                                    action_delete.setText(getString(R.string.p_session_leave_group));
                                    groupsAdapters[0].setSwipeEnable(false);
                                    adapter = groupsAdapters[1];
                                }

                                // Coco groups are never put into the selected set.
                                if (!isCoco(teamInfo)) {
                                    adapter.getSelectedSet().add(teamInfo.getTeam_id());
                                }

                                ((GroupActivity) getActivity()).getNavigationButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        cancelMulSelect();
                                    }
                                });
                                ((GroupActivity) getActivity()).getNavigationButton().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                ((GroupActivity) getActivity()).getNavigationButton().setText(android.R.string.cancel);

                                ((GroupActivity) getActivity()).getmMenu().findItem(R.id.action_more).setVisible(false);
                                //hide search view
                                headerAdapter.setVisible(false);
                                // The search header and the more menu item are hidden while the
                                // delete bar is shown.
                                select_layout.setVisibility(View.VISIBLE);
                                // The branch depends on the owner of the group whose option
                                // started selection, not on what is in the selected set.
                                action_delete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (teamInfo.getOwner().equals(MucSdk.uid())) {
                                            new AlertDialog.Builder(getActivity())
                                                    .setMessage(R.string.p_contacts_group_multi_dismiss_message)
                                                    .setPositiveButton(R.string.p_session_dissmiss_group, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Only groups in my whose id is in adapter 0's
                                                            // selected set are dismissed. Each dismissGroup call
                                                            // is a separate asynchronous request, and one
                                                            // failing does not stop the others.
                                                            Set<String> selectedSet = groupsAdapters[0].getSelectedSet();

                                                            for (TeamInfo groupInfo :
                                                                    my) {
                                                                if (selectedSet.contains(groupInfo.getTeam_id())) {
                                                                    dismissGroup(groupInfo);
                                                                }
                                                            }
                                                            // Multi-select ends as soon as the requests are
                                                            // dispatched, without waiting for their results.
                                                            cancelMulSelect();
                                                        }
                                                    }).setNegativeButton(android.R.string.cancel, null)
                                                    .show();

                                        } else {
                                            new AlertDialog.Builder(getActivity())
                                                    .setMessage(R.string.p_contacts_group_multi_exit_message)
                                                    .setPositiveButton(R.string.p_session_leave_group, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            Set<String> selectedSet = groupsAdapters[1].getSelectedSet();
                                                            for (TeamInfo groupInfo : other) {
                                                                if (selectedSet.contains(groupInfo.getTeam_id())) {
                                                                    // Department groups are skipped even when selected,
                                                                    // so leaving never applies to them.
                                                                    if (!groupInfo.isDepartGroup()) {
                                                                        leaveGroup(groupInfo);
                                                                    }
                                                                }
                                                            }
                                                            cancelMulSelect();
                                                        }
                                                    }).setNegativeButton(android.R.string.cancel, null)
                                                    .show();

                                        }

                                    }
                                });
                            }

                            // Same coco interception as the swipe onClick: returning true keeps
                            // the adapter from toggling the check.
                            @Override
                            public boolean onCheckClick(GroupListAdapter.GroupChildHolder h, TeamInfo teamInfo, int position) {
                                if (isCoco(teamInfo)) {
                                    showCoCoDialog(teamInfo);
                                    return true;
                                }
                                return false;
                            }
                        };
                        // Both lists share the same three listener instances; the position
                        // argument decides which list a call refers to.
                        groupsAdapters[0].setOnItemClickListener(onItemClickListener);
                        groupsAdapters[1].setOnItemClickListener(onItemClickListener);
                        groupsAdapters[0].setOnSwipeClickListener(onSwipeClickListener);
                        groupsAdapters[1].setOnSwipeClickListener(onSwipeClickListener);
                        groupsAdapters[0].setOnOptionSelectClickListener(cb);
                        groupsAdapters[1].setOnOptionSelectClickListener(cb);

                        // The header uses the gray search layout, and tapping it opens the group
                        // search screen.
                        headerAdapter = new HeaderAdapter(R.layout.view_mc_gray_common_search, groupsAdapters);
                        headerAdapter.getHeaderViewAdapter().setOnItemClickListener(new HeaderAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v) {
                                V5SearchActivity.searchGroup(getActivity());
                            }
                        });

                        // Built entirely on the io thread; the RecyclerView is touched only later
                        // in onSuccess, on the main thread.
                        return headerAdapter;
                    }
                })
                .compose(this.<MergeAdapter>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<MergeAdapter>(Objects.requireNonNull(getContext())) {
                    @Override
                    public void report(Context appContext, Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(MergeAdapter result) {
                        recyclerView.setAdapter(result);
                        // The empty state follows the merged item count: 5 or fewer shows the
                        // empty layout and hides the list, and 6 or more shows the list.
                        show(result.getItemCount() <= 5);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                        // On failure the error is logged and the empty layout is shown instead of
                        // any stale list.
                        show(true);
                    }

                    @Override
                    public void onFinal() {
                        // Runs on both success and failure, so the loading shown at subscribe time
                        // is always hidden.
                        hideTipsDialog();
                    }

                    private void show(boolean show) {
                        // The list is set to INVISIBLE rather than GONE, so it keeps its layout
                        // space while the empty layout covers it.
                        McEmptyLayout emptyLayout = McEmptyLayout.bindTarget(recyclerView);
                        emptyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                        emptyLayout.setStateAppearance(0, getString(R.string.p_session_no_group_tip));
                        recyclerView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
                    }
                });
    }

    /**
     * The filter drops the request and shows a failure toast when the IM client is not logged in;
     * if getActivity is null the check is skipped and the request proceeds.
     */
    final void dismissGroup(TeamInfo teamInfo) {
        Observable.just(teamInfo).filter(new Predicate<TeamInfo>() {
            @Override
            public boolean test(TeamInfo teamInfo) throws Exception {
                if (getActivity() != null && MIMClient.getStatus() != StatusCode.LOGIN_SUCCESS) {
                    ToastUtils.showShort(getActivity(), R.string.p_session_dissmiss_group_failed);
                    return false;
                }
                return true;
            }
        }).compose(this.<TeamInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<TeamInfo>() {
                    @Override
                    public void accept(TeamInfo teamInfo) throws Exception {
                        // subscribeOn(io) moves the whole chain, including this blocking dismiss
                        // call, off the calling thread.
                        GroupManager.get().dismiss(MIMClient.getUsername(), teamInfo.getTeam_id());
                    }
                }).subscribe(new Consumer<TeamInfo>() {
            @Override
            public void accept(TeamInfo teamInfo) throws Exception {

            }
        }, new ImExceptionConsumer() {
            @Override
            public void onError(String code, String msg) {
                if (getContext() != null) {
                    ToastUtils.showShort(getContext(), ErrorTipBean.getErrorMsg(code, msg));
                }
            }

        });
    }


    /**
     * Same login guard and threading as dismissGroup, but the leave call goes through map and
     * returns a Boolean.
     */
    final void leaveGroup(TeamInfo teamInfo) {
        Observable.just(teamInfo).filter(new Predicate<TeamInfo>() {
            @Override
            public boolean test(TeamInfo teamInfo) throws Exception {
                if (getActivity() != null && MIMClient.getStatus() != StatusCode.LOGIN_SUCCESS) {
                    ToastUtils.showShort(getActivity(), R.string.p_session_leave_group_failed);
                    return false;
                }
                return true;
            }
        }).map(new Function<TeamInfo, Boolean>() {

            @Override
            public Boolean apply(TeamInfo teamInfo) throws Exception {
                // The Boolean result is ignored by the subscriber below.
                return GroupManager.get().leave(MIMClient.getUsername(), teamInfo.getTeam_id());
            }
        }).compose(this.<Boolean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean str) throws Exception {
                    }
                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getContext() != null) {
                            ToastUtils.showShort(getContext(), ErrorTipBean.getErrorMsg(code, msg));
                        }
                    }
                });
    }

    /**
     * Returns false when the coco feature is off, when clientCustom is empty, or when parsing
     * fails. Example: a clientCustom of {"coco":{"open":true}} yields true. If the coco key is
     * missing, object is null and the resulting exception is caught, leaving false.
     */
    final boolean isCoco(TeamInfo teamInfo) {
        boolean isCoco = false;
        if (CocoHelperKt.isCocoEnable()) {
            try {
                if (TextUtils.isEmpty(teamInfo.getClientCustom())) {
                    return false;
                }
                JSONObject object = new JSONObject(teamInfo.getClientCustom()).optJSONObject("coco");
                isCoco = object.optBoolean("open");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isCoco;
    }

    final void showCoCoDialog(final TeamInfo teamInfo) {
        try {
            // The member is read from the local cache before the dialog is built, so the positive
            // button can pass it to enterCoco. Any exception here, including from getMember, is
            // logged and no dialog is shown.
            final Member mine = GroupManager.get().getMember(teamInfo.getTeam_id(), MucSdk.uid(), MucSdk.appKey(), DataFetchType.LOCAL);
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.p_session_group_setting_coco_dialog)
                    .setPositiveButton(R.string.p_session_group_setting_coco, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CocoHelperKt.enterCoco(getActivity(), teamInfo.getTeam_id(), mine, "edit");
                        }
                    })
                    .setNegativeButton(R.string.back, null)
                    .show();
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    /**
     * Undoes what multi-select set up: the navigation button goes back to onBackPressed with its
     * icon restored and no text.
     */
    final void cancelMulSelect() {
        ((GroupActivity) getActivity()).getNavigationButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ((GroupActivity) getActivity()).getNavigationButton().setCompoundDrawablesWithIntrinsicBounds(((GroupActivity) getActivity()).getNavigationIconDrawable(), null, null, null);
        ((GroupActivity) getActivity()).getNavigationButton().setText(null);
        // new Handler() uses the current thread's looper, so this must be called on a looper
        // thread such as the main thread. The view restore is posted to run after the current
        // event finishes.
        new Handler().post((new Runnable() {
            @Override
            public void run() {
                headerAdapter.setVisible(true);
                select_layout.setVisibility(View.GONE);
                ((GroupActivity) getActivity()).getmMenu().findItem(R.id.action_more).setVisible(true);
                // Both adapters leave multi mode; the swipe-enable flags set when selection
                // started are not changed here.
                groupsAdapters[0].setMultiMode(false);
                groupsAdapters[1].setMultiMode(false);

            }
        }));
    }
}
