/*
 * Shows the members of one group as a letter-indexed list with sticky headers, where rows can be
 * checked and a keyword search narrows the list. fetchData loads the group's members, looks up an
 * organization profile for each account, and hands both lists to handleData, which builds sorted
 * MemberSelectedItem rows for mAdapter. Check toggles go to env()'s selection, and row clicks go
 * to an optional external listener. The list view holds one of two adapters and its matching
 * header decoration: filterByKeyword switches to the search pair, and clearing the search text
 * switches back.
 */
package com.drarezo.contacts.choose;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.adapter.GroupMemberAdapter;
import com.drarezo.contacts.choose.item.MemberSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.widget.McSidebar;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.sticky.decoration.StickyRecyclerHeadersDecoration;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.map.sdk.util.pinyin.PinyinFormat;
import com.branoro.map.sdk.util.pinyin.PinyinHelper;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.utils.NetWorkUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GroupMemberFragment extends McChooseFragment {
    @BindView(com.branoro.wrap.R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.index_view)
    TextView indexView;
    @BindView(R.id.sidebar)
    McSidebar sidebar;

    GroupMemberAdapter mAdapter;//普通模式
    GroupMemberAdapter searchAdapter;//搜索模式
    /**
     * Paired with mAdapter, while searchDecoration is paired with searchAdapter; the list keeps
     * only one of the two attached, in slot 0.
     */
    private StickyRecyclerHeadersDecoration decoration;
    private StickyRecyclerHeadersDecoration searchDecoration;
    private String teamId;
    /**
     * Written both by the network-backed fetch and by the map step in fetchData, then read when
     * the rows are built.
     */
    private List<Member> memberList;
    /**
     * Appended to on each successful profile fetch and never cleared, so profiles from earlier
     * fetches stay in the lookup.
     */
    private List<OrganizationUser> userList = new ArrayList<>();
    private McEmptyLayout emptyLayout;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Rebuilt in handleData only when the member list is non-empty; otherwise the earlier value,
     * initially null, is returned unchanged.
     */
    private List<MemberSelectedItem> memberSelectedItemList;
    private GroupMemberAdapter.OnItemClickListener mOnItemClickListener;

    public GroupMemberFragment() {
    }

    /**
     * teamId is set only on the field, not in the fragment's arguments Bundle.
     */
    public static GroupMemberFragment newInstance(@NonNull String teamId) {
        GroupMemberFragment fragment = new GroupMemberFragment();
        fragment.teamId = teamId;
        return fragment;
    }

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.p_contacts_fragement_group_member, container, false);
        // Fills listView, indexView and sidebar through the generated binding, which
        // doOnViewCreated relies on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doOnViewCreated(@NonNull View container, @Nullable Bundle savedInstanceState) {
        super.doOnViewCreated(container, savedInstanceState);
        mAdapter = new GroupMemberAdapter(env());
        // Returns false for supportSelectAllGroupMember, so the filtered list does not offer the
        // select-all behaviour that the normal adapter may have.
        searchAdapter = new GroupMemberAdapter(env()) {
            @Override
            public boolean supportSelectAllGroupMember() {
                return false;
            }
        };

        decoration = new StickyRecyclerHeadersDecoration(mAdapter);
        searchDecoration = new StickyRecyclerHeadersDecoration(searchAdapter);

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(mLinearLayoutManager);
        // Only the normal decoration is attached at first, matching the normal adapter set further
        // down.
        listView.addItemDecoration(decoration);

        // One listener is shared by both adapters, so clicks, check changes and search events
        // behave the same in either mode.
        GroupMemberAdapter.Listener listener = new GroupMemberAdapter.Listener() {
            @Override
            public void onItemClick(GroupMemberAdapter.ItemViewHolder holder, MemberSelectedItem data) {
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(holder,data);
                }
            }

            @Override
            public void onItemCheckChange(GroupMemberAdapter.ItemViewHolder holder, MemberSelectedItem data, boolean newState) {
                // Selection changes are dropped while env() returns null.
                if (env() != null) {
                    if (newState)
                        env().addSelected(data);
                    else
                        env().removeSelected(data);
                }
            }

            @Override
            public void afterSearchTextChanged(Editable editable) {
                // Only an empty search box restores the normal list; non-empty edits do nothing
                // until the search action fires.
                if (editable.length() == 0) {
                    // Checking slot 0 keeps the normal decoration from being added a second time
                    // when the list is already in normal mode.
                    if (listView.getItemDecorationAt(0) != decoration) {
                        listView.removeItemDecoration(searchDecoration);
                        listView.addItemDecoration(decoration);
                    }
                    emptyLayout.setVisibility(View.GONE);
                    listView.setAdapter(mAdapter);
                }
            }

            @Override
            public void onSearchAction(TextView editable) {
                searchAdapter.setKeyword(editable.getText().toString());
                // The raw text is used as is, with no trimming, so leading or trailing spaces take
                // part in the match.
                filterByKeyword(editable.getText().toString());
                KeyboardUtils.hideSoftInput(editable);
            }

            @Override
            public void onItemDelete(GroupMemberAdapter.ItemViewHolder holder, MemberSelectedItem data) {

            }

            @Override
            public void onItemSetting(GroupMemberAdapter.ItemViewHolder holder, MemberSelectedItem data) {

            }
        };

        // On each data change, the sidebar gets the adapter's section letters and a touch handler
        // that scrolls to the first row of the touched letter. Math.max clamps a negative position
        // to 0; for example, a result of -1 scrolls to the top.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                sidebar.setLetter(mAdapter.getSections());
                sidebar.setDialog(indexView);
                sidebar.setOnTouchingChangedListener(new McSidebar.OnTouchingChangedListener() {
                    public final void onTouchingChanged(String letter) {
                        int position = mAdapter.getPositionForSection(letter.charAt(0));
                        mLinearLayoutManager.scrollToPositionWithOffset(Math.max(0, position), 0);
                    }
                });
            }
        });
        mAdapter.setOnItemClickListener(listener);
        // Same wiring for the search adapter. Whichever adapter last reported a change owns the
        // sidebar's letters and touch handler.
        searchAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                sidebar.setLetter(searchAdapter.getSections());
                sidebar.setDialog(indexView);
                sidebar.setOnTouchingChangedListener(new McSidebar.OnTouchingChangedListener() {
                    public final void onTouchingChanged(String letter) {
                        int position = searchAdapter.getPositionForSection(letter.charAt(0));
                        mLinearLayoutManager.scrollToPositionWithOffset(Math.max(0, position), 0);
                    }
                });
            }
        });
        searchAdapter.setOnItemClickListener(listener);
        listView.setAdapter(mAdapter);

        // State 3 is set up with the no-result text and image, and the same state number is used
        // by the fetch-failure tip.
        emptyLayout = McEmptyLayout.bindTarget(listView);
        emptyLayout.setStateAppearance(3, R.string.p_search_no_result_tip, R.drawable.mc_ic_empty_layout_no_result);
        // The empty view depends only on search results: it shows when the filtered data is null
        // or empty, and afterSearchTextChanged hides it again.
        searchAdapter.registerAdapterDataObserver(new McEmptyLayout.SimpleAdapterDataObserver() {
            public void onChanged() {
                if (searchAdapter.getData() == null || searchAdapter.getData().size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });
        emptyLayout.requestShowTargetView();
    }

    public void setOnMemberItemClickListener(GroupMemberAdapter.OnItemClickListener onItemClickListener){
        mOnItemClickListener=onItemClickListener;
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChange();
    }

    @Override
    public void notifyItemChange(@NonNull SelectedItem item) {
        mAdapter.notifyItemChange(item);
    }

    @Override
    public void setMultiMode(boolean isMulti) {
        mAdapter.setMultiple();
    }

    @Override
    public void fetchData() {
        // The first source calls the network-backed fetch only when a network is available. It
        // completes without emitting when there is no network, on a null result, or on any
        // throwable, which makes concat move on to the local-only fetch.
        Observable<List<Member>> local = Observable.concat(
                Observable.create((ObservableOnSubscribe<List<Member>>) emitter -> {
                    if (NetWorkUtil.isNetworkAvailable(getContext())) {
                        try {
                            memberList = GroupManager.get().getMembers(teamId, DataFetchType.LOCAL_REMOTE);
                            if(memberList!=null){
                                emitter.onNext(memberList);
                            }else{
                                emitter.onComplete();
                            }
                        } catch (Throwable throwable) {
                            emitter.onComplete();
                        }
                    } else {
                        emitter.onComplete();
                    }
                }),
                Observable.fromCallable(() -> GroupManager.get().getMembers(teamId, DataFetchType.LOCAL)));
        // firstElement keeps only the first list emitted and disposes the rest, so the local fetch
        // runs only if the first source completes empty.
        local.firstElement()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .map(memberList -> {
                    GroupMemberFragment.this.memberList = memberList;
                    List<String> idList = new ArrayList<>();
                    for (Member member : memberList) {
                        idList.add(member.getAccount());
                    }
                    return idList;
                })
                .toObservable()
                .concatMap(accountList -> {
                    // An empty account list ends the chain with an error, which reaches onFailed
                    // and shows the failure tip.
                    if (accountList.isEmpty()) {
                        return Observable.error(new IllegalArgumentException("No members"));
                    }
                    // Profiles for all accounts are requested in a single call.
                    return Organization.getInstance(getContext())
                            .getUsers(OrgRequestHeaderBuilder.max(), accountList.toArray(new String[0]));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<OrganizationUser>>(getContext()) {
                    @Override
                    public void onSuccess(List<OrganizationUser> organizationUsers) throws Exception {
                        userList.addAll(organizationUsers);
                        // Uses memberList as last written by the fetch steps.
                        handleData(memberList, userList);
                    }

                    @Override
                    public void report(Context context, Throwable e) {

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                        showTips(3, getString(R.string.mc_hit_get_team_member_failed));
                    }
                });
    }

    /**
     * 用organizationUsers中查到的用户数据构造群成员列表项并排序
     * <p>角色为1或2的成员AlphaIndex设置为#，其余成员使用{@link #getPyByUser(OrganizationUser)}</p>
     */
    private void handleData(List<Member> memberList, List<OrganizationUser> organizationUsers) {
        Observable.fromCallable(() -> {
            // Runs on an io thread; the adapter is updated only in onSuccess on the main thread.
            if (memberList != null && memberList.size() > 0) {
                memberSelectedItemList = new ArrayList<>(memberList.size());
                // Profiles are keyed by getOrgId and matched against each member's account; a
                // member without a match gets a null profile.
                HashMap<String, OrganizationUser> userHashMap = new HashMap<>();
                if (organizationUsers != null) {
                    for (OrganizationUser user : organizationUsers) {
                        userHashMap.put(user.getOrgId(), user);
                    }
                }

                for (Member member : memberList) {
                    // Members with a null or empty account are left out of the rows and out of the
                    // count.
                    if(TextUtils.isEmpty(member.getAccount())) continue;
                    OrganizationUser organizationUser = userHashMap.get(member.getAccount());
                    MemberSelectedItem memberItem = new MemberSelectedItem(member, organizationUser);
                    if ("2".equals(memberItem.getMember().getRole()) ||
                            "1".equals(memberItem.getMember().getRole())){
                        memberItem.setAlphaIndex("#");
                    }else{
                        // A member with no matching profile gets a null alpha index.
                        memberItem.setAlphaIndex(organizationUser == null ? null : getPyByUser(organizationUser));
                    }
                    if (TextUtils.equals(MucSdk.uid(), member.getAccount())) {//当前登录用户自己的Role
                        // Called on the io thread, before mAdapter.setData runs on the main
                        // thread.
                        mAdapter.setRole(member.getRole());
                    }
                    memberSelectedItemList.add(memberItem);
                }
                // Order comes from MemberSelectedItem's own compareTo, which is expected to use
                // the alpha index values set above.
                Collections.sort(memberSelectedItemList);
            }
            // If this returns null, RxJava's fromCallable signals a NullPointerException to
            // onFailed instead of emitting a value.
            return memberSelectedItemList;
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<MemberSelectedItem>>(getContext()) {

                    @Override
                    public void onSuccess(List<MemberSelectedItem> memberSelectedItems) throws Exception {
                        mAdapter.setData(memberSelectedItems);
                        if (env() != null) {
                            // The count is the number of built rows; for example, 10 members with
                            // one blank account give 9.
                            env().getIntent().putExtra("memberCount", memberSelectedItems.size());
                        }
                    }

                    @Override
                    public void report(Context context, Throwable e) {
                        //ignore
                    }

                    @Override
                    public void onFailed(Throwable e) {
                    }

                    @Override
                    public void onFinal() {
                        hideTipsDialog();
                    }
                });
    }

    /**
     * 取用户拼音：优先使用py字段，其次将中文名转为拼音，都没有则返回uid
     */
    private String getPyByUser(OrganizationUser user) {
        if (!TextUtils.isEmpty(user.getPy())) {
            // A py value of "zs" is returned as "ZS".
            return user.getPy().toUpperCase();
        } else if (!TextUtils.isEmpty(user.getCn())) {
            // Joins the toneless syllables with no separator before uppercasing.
            return PinyinHelper.convertToPinyinString(user.getCn(), "", PinyinFormat.WITHOUT_TONE).toUpperCase();
        }
        // The uid is returned without uppercasing and may itself be null.
        return user.getUid();
    }

    /**
     * Filters a snapshot of the normal adapter's rows, so a search covers every loaded member
     * whatever was searched before.
     */
    private void filterByKeyword(String keyword) {
        Observable.fromCallable(() -> {
            List<MemberSelectedItem> filterList = new ArrayList<>();
            for (MemberSelectedItem item : mAdapter.getData()) {
                // A case-sensitive substring test on name or unique key; an empty keyword matches
                // every row.
                if (item.name().contains(keyword) || item.uniqueKey().contains(keyword)) {
                    filterList.add(item);
                }
            }
            return filterList;
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<MemberSelectedItem>>(getContext()) {

                    @Override
                    public void onSuccess(List<MemberSelectedItem> filterList) throws Exception {
                        searchAdapter.setData(filterList);

                        // The decoration is swapped before the adapter so that the sticky headers
                        // come from the adapter being shown.
                        if (listView.getItemDecorationAt(0) != searchDecoration) {
                            listView.removeItemDecoration(decoration);
                            listView.addItemDecoration(searchDecoration);
                        }
                        listView.setAdapter(searchAdapter);
                    }

                    @Override
                    public void report(Context context, Throwable e) {

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }
                });

    }

}
