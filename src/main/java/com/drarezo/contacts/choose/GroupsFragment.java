/*
 * Shows the user's groups in two sections, groups the current user owns and all others, beneath a
 * search header, and passes taps and check changes to the hosting ChooseEnv. doOnViewCreated
 * builds the search view, the search adapter and the shared click listener; fetchData later reads
 * teams from the local source on an io thread, builds one GroupsAdapter per section and merges
 * them behind the search header. It then installs the merged adapter on the main thread with an
 * empty-state layout. A search action filters both sections into searchAdapter and swaps the
 * RecyclerView to it, and clearing the text swaps the sectioned adapter back.
 */
package com.drarezo.contacts.choose;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.adapter.GroupsAdapter;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.McSearchView;
import com.drarezo.widget.adapter.MergeAdapter;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersLinearLayoutManager;
import com.branoro.adapter.HeaderAdapter;
import com.saicmotor.eapp.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupsFragment extends McChooseFragment {

    @BindView(R.id.group_list)
    RecyclerView groupList;
    /**
     * Index 0 holds groups owned by the current user and index 1 all other groups; both slots stay
     * null until getGroupData's map step runs, which is why every reader checks for null.
     */
    private GroupsAdapter[] groupsAdapters = new GroupsAdapter[2];
    private McSearchView searchView;
    private GroupsAdapter searchAdapter;
    private HeaderAdapter headerAdapter;
    private HeaderAdapter searchHeaderAdapter;
    private McEmptyLayout emptyLayout;

    public static GroupsFragment newInstance() {
        return new GroupsFragment();
    }

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in fragmentView, so a later call returns the same hierarchy
        // and Butter Knife binds it only once.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(com.branoro.connect.R.layout.p_contacts_fragment_groups, container, false);
            ButterKnife.bind(this, fragmentView);
        }
        return fragmentView;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        StickyHeadersLinearLayoutManager<MergeAdapter> linearLayoutManager = new StickyHeadersLinearLayoutManager(getContext());
        groupList.setLayoutManager(linearLayoutManager);
        groupList.setHasFixedSize(true);

        // These objects must exist before fetchData runs, because getGroupData's map step reuses
        // searchView as the section header and attaches groupListItemListener to the new adapters.
        searchView = createSearchView();
        searchAdapter = new GroupsAdapter(env());
        searchAdapter.setFilterUser(env().onlySelectUser());
        searchHeaderAdapter = new HeaderAdapter(searchView, searchAdapter);
        groupListItemListener = new GroupsAdapter.OnItemClickListener() {

            @Override
            public void onTitleClickListener(GroupsAdapter groupsAdapter, int position, boolean collapse) {
                groupsAdapter.setCollapse(collapse);
            }

            @Override
            public void onItemClick(GroupsAdapter adapter, GroupsAdapter.ItemHolder holder, GroupSelectedItem groupItem) {
                // env() is null when the host activity is not a ChooseEnv; taps and check changes
                // are then ignored.
                if (env() != null) {
                    // In user-only mode a group is never the result: tapping it opens that group's
                    // member list, keyed by groupItem.uniqueKey(), and the tapped member becomes
                    // the result instead.
                    if (env().onlySelectUser()) {
                        GroupMemberFragment groupMemberFragment = GroupMemberFragment.newInstance(groupItem.uniqueKey());
                        groupMemberFragment.setOnMemberItemClickListener((holder1, groupMemberItem) -> {
                            env().setResult(groupMemberItem);
                        });
                        env().addFragment(groupMemberFragment);
                    } else {
                        env().setResult(groupItem);
                    }
                }
            }

            @Override
            public void onItemCheckChange(GroupsAdapter.ItemHolder holder, GroupSelectedItem item, boolean isChecked) {
                if (env() != null) {
                    if (isChecked) {
                        env().addSelected(item);
                    } else {
                        env().removeSelected(item);
                    }
                }
            }
        };
        searchAdapter.setOnItemClickListener(groupListItemListener);
    }

    /**
     * Shared by searchAdapter and both section adapters, so a tap behaves the same in search
     * results as in the sectioned list.
     */
    private GroupsAdapter.OnItemClickListener groupListItemListener;


    @Override
    public void fetchData() {
        getGroupData();
    }

    private void getGroupData() {
        // The team list, the split and the adapter construction all run on an io thread;
        // bindToLifecycle ties the subscription to this fragment's lifecycle, and only the result
        // is delivered on the main thread.
        Observable.fromCallable(() -> GroupManager.get().getTeams(DataFetchType.LOCAL))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .map(groupList -> {
                    List<GroupSelectedItem> ownerGroupList = new ArrayList<>();
                    List<GroupSelectedItem> otherGroupList = new ArrayList<>();
                    for (TeamInfo g : groupList) {
                        GroupSelectedItem groupItem = new GroupSelectedItem(g);

                        // TextUtils.equals is null-safe, so a team with a null owner counts as
                        // owned only when MucSdk.uid() is also null. Each team lands in exactly
                        // one of the two lists.
                        if (TextUtils.equals(g.getOwner(),MucSdk.uid())) {
                            ownerGroupList.add(groupItem);
                        } else {
                            otherGroupList.add(groupItem);
                        }
                    }
                    // The first constructor argument is the section index, matching the slot in
                    // groupsAdapters.
                    groupsAdapters[0] = new GroupsAdapter(0, ownerGroupList, env());
                    groupsAdapters[1] = new GroupsAdapter(1, otherGroupList, env());
                    groupsAdapters[0].setOnItemClickListener(groupListItemListener);
                    groupsAdapters[1].setOnItemClickListener(groupListItemListener);

                    groupsAdapters[0].setFilterUser(env().onlySelectUser());
                    groupsAdapters[1].setFilterUser(env().onlySelectUser());

                    headerAdapter = new HeaderAdapter(searchView, groupsAdapters);
                    return headerAdapter;
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<MergeAdapter>(getContext()) {
                    @Override
                    public void onSuccess(MergeAdapter mergeAdapter) throws Exception {
                        groupList.setAdapter(mergeAdapter);
                        emptyLayout = McEmptyLayout.bindTarget(groupList);
                        // The empty layout is created only here, after the first successful load,
                        // so the search watcher's emptyLayout checks cover the period before it
                        // exists.
                        emptyLayout.setStateAppearance(0, getString(com.branoro.connect.R.string.p_session_no_group_tip));
                        emptyLayout.requestShowTargetView();
                        emptyLayout.bindAdapter(searchAdapter);
                        emptyLayout.setVisibility(mergeAdapter.getItemCount() >= 3 ? View.GONE : View.VISIBLE);
                        // Every range callback routes to onChanged, so the empty state is
                        // re-evaluated against the merged item count after any kind of change, not
                        // only after full refreshes.
                        mergeAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                            @Override
                            public void onChanged() {
                                emptyLayout.setVisibility(mergeAdapter.getItemCount() < 3 ? View.VISIBLE : View.GONE);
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
                            public void onItemRangeInserted(int positionStart, int itemCount) {
                                onChanged();
                            }

                            @Override
                            public void onItemRangeRemoved(int positionStart, int itemCount) {
                                onChanged();
                            }

                            @Override
                            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                                onChanged();
                            }
                        });
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        // A failed load is only logged: the list keeps no adapter and no empty
                        // layout is created.
                        MLog.e(t);
                    }

                    @Override
                    public void onFinal() {
                        hideTipsDialog();
                    }

                    @Override
                    public void report(Context context, Throwable t) {

                    }
                });
    }

    @Override
    public void notifyDataSetChanged() {
        // Refreshes whichever adapter is installed at the moment, either the sectioned list or the
        // search results.
        groupList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void notifyItemChange(@NonNull SelectedItem item) {
        GroupsAdapter[] adapters = groupsAdapters;
        if (adapters != null) {
            for (GroupsAdapter adapter : adapters) {
                // The loop stops at the first section adapter that returns true for the item, so
                // the update reaches at most one section.
                if (adapter != null && adapter.notifyItemChange(item)) {
                    break;
                }
            }
        }
    }


    @Override
    public void setMultiMode(boolean mode) {
        // The mode is applied to any section adapter that already exists and always to
        // searchAdapter, which is created earlier in doOnViewCreated.
        if (groupsAdapters != null) {
            for (GroupsAdapter g : groupsAdapters) {
                if (g != null)
                    g.setMultiple(mode);
            }
        }
        searchAdapter.setMultiple(mode);
    }

    private McSearchView createSearchView() {
        // Inflating with groupList as parent but attach set to false gives the header the
        // RecyclerView's layout params without adding it directly; it is shown as the
        // HeaderAdapter's header row instead.
        McSearchView headerSearchView = (McSearchView) LayoutInflater.from(getContext())
                .inflate(com.branoro.connect.R.layout.p_contacts_recycle_header_search, groupList, false);
        headerSearchView.setInputEnable(true);
        headerSearchView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field restores the sectioned list, but only once it has loaded. The
                // empty-state visibility is recomputed only if it was visible, so a hidden empty
                // layout stays hidden.
                if (s.length() == 0 && headerAdapter != null) {
                    groupList.setAdapter(headerAdapter);
                    if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                        emptyLayout.setVisibility(headerAdapter.getItemCount() < 3 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
        headerSearchView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            // Searching requires the IME search action and non-empty text; returning true consumes
            // the action, and any other action falls through to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && v.getText().length() > 0) {
                filterByKeyword(v.getText().toString());
                KeyboardUtils.hideSoftInput(v);
                return true;
            }
            return false;
        });
        return headerSearchView;
    }

    private void filterByKeyword(String keyword) {
        // Matching is a case-sensitive substring test on the team name, run on an io thread. For
        // example, keyword "ab" matches "Labs" but not "AB team". Groups with an empty name are
        // never matched.
        Observable.fromCallable(() -> {
            List<GroupSelectedItem> list = new ArrayList<>();
            if (groupsAdapters != null) {
                for (GroupsAdapter adapter : groupsAdapters) {
                    if (adapter != null) {
                        for (GroupSelectedItem g : adapter.getGroupList()) {
                            String name = g.getTeamInfo().getName();
                            if (!TextUtils.isEmpty(name) && name.contains(keyword)) {
                                list.add(g);
                            }
                        }
                    }
                }
            }
            return list;
        }).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<GroupSelectedItem>>(getContext()) {
                    @Override
                    public void onSuccess(List<GroupSelectedItem> groupMemberSelectedItems) throws Exception {
                        // An empty result still replaces the search data and switches the list to
                        // the search adapter, so no match shows an empty result list rather than
                        // the full list.
                        searchAdapter.setData(groupMemberSelectedItems);
                        groupList.setAdapter(searchHeaderAdapter);
                    }

                    // A failed search is dropped silently, leaving whichever adapter was installed
                    // in place.
                    @Override
                    public void onFailed(Throwable t) {

                    }

                    @Override
                    public void report(Context context, Throwable t) {

                    }
                });
    }
}
