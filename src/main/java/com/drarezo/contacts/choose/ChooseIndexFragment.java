/*
 * Shows the first page of the contact chooser: a header with search, organization, groups, focused
 * contacts, file-transfer-to-self and group-creation entries, above a list of recent chats. Every
 * decision is read from env(). Ticks and clicks go to env().addSelected, removeSelected or
 * setResult, and header entries push child fragments through env().addFragment. fetchSessionData
 * filters and converts sessions on an IO thread and hands the items to LatestChatsAdapter on the
 * main thread. As a UserAppAccess observer, refreshAccess decides whether the department-creation
 * button shows, using showCreateGroupOption set in doOnViewCreated.
 */
package com.drarezo.contacts.choose;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.BaseActivity;
import com.drarezo.contacts.adapter.LatestChatsAdapter;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.contacts.fragment.OrganizationFragment;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.SessionFilterType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.session.activity.PrivateGroupActivity;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersLinearLayoutManager;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationUser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChooseIndexFragment extends McChooseFragment implements UserAppAccess.Observer {
    /**
     * Bound by ButterKnife in createView; all the header widgets below are instead looked up by
     * hand from the inflated header in doOnViewCreated.
     */
    @Nullable
    @BindView(R.id.index_list)
    RecyclerView indexList;

    private LinearLayoutManager layoutManager;
    private LatestChatsAdapter mAdapter;
    private SidManager sidManager;

    /**
     * Stays null until the first doOnViewCreated, so setMultiMode and refreshAccess rely on that
     * setup having run.
     */
    LinearLayout organizationItem;
    LinearLayout focusedItem;
    LinearLayout groupItem;
    LinearLayout fileTransferItem;//转发给自己的项
    LinearLayout selectDeptBtn;//以部门创建群逻辑
    LinearLayout privateGroupCreateBtn;//只创建私有
    ImageView fileTransferCheck;
    View searchView;

    //创建群有更多选择，创建群的时候是用户单选的情况不需要展示
    // 转发有特殊逻辑，也不需要展示请个按钮（需要单选的时候才工作）
    private boolean showCreateGroupOption;

    @Override
    public void fetchData() {
        fetchSessionData();
    }

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in fragmentView and reused, so inflation and binding happen
        // only once, even if the view is requested again.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.p_contacts_fragment_choose_index, container, false);
            ButterKnife.bind(this, fragmentView);
        }
        return fragmentView;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Listeners, the adapter and visibility are set up only once; on later calls only the
        // check marks are refreshed, because the selection may have changed in other fragments
        // meanwhile.
        if (isFirstLoad()) {
            // The observer registration is bound to this fragment's lifecycle, so refreshAccess
            // callbacks follow that lifecycle.
            UserAppAccess.addObserver(getLifecycle(), this);
            layoutManager = new StickyHeadersLinearLayoutManager<>(getContext());
            indexList.setLayoutManager(layoutManager);
            View headView = getLayoutInflater().inflate(R.layout.p_contacts_recycle_header_index, indexList, false);
            searchView = headView.findViewById(R.id.search_view);
            privateGroupCreateBtn = headView.findViewById(R.id.private_group_create_btn);
            selectDeptBtn = headView.findViewById(R.id.select_dept_btn);
            organizationItem = headView.findViewById(R.id.organization_item);
            groupItem = headView.findViewById(R.id.group_item);
            focusedItem = headView.findViewById(R.id.focused_item);
            fileTransferItem = headView.findViewById(R.id.file_transfer_item);
            fileTransferCheck = fileTransferItem.findViewById(com.drarezo.contacts.R.id.checkbox);

            showCreateGroupOption = env().getOriginalSelectedItemSet() == null || env().getOriginalSelectedItemSet().isEmpty() || env().getOriginalSelectedItemSet().iterator().hasNext() && !(env().getOriginalSelectedItemSet().iterator().next() instanceof UserSelectedItem);

            // Creating a group (type 4) shows the private-group button only when
            // showCreateGroupOption is true and never offers file transfer to self. Other types
            // hide both creation buttons and show the self item only when supportFileTransfer
            // allows it. The department button is left to refreshAccess.
            if (env().getActionType() == 4) {
                if (showCreateGroupOption) {
                    privateGroupCreateBtn.setVisibility(View.VISIBLE);
                } else {
                    privateGroupCreateBtn.setVisibility(View.GONE);
                }
                fileTransferItem.setVisibility(View.GONE);
            } else {
                if (!env().supportFileTransfer()) {
                    privateGroupCreateBtn.setVisibility(View.GONE);
                    selectDeptBtn.setVisibility(View.GONE);
                    fileTransferItem.setVisibility(View.GONE);
                } else {
                    privateGroupCreateBtn.setVisibility(View.GONE);
                    selectDeptBtn.setVisibility(View.GONE);
                    fileTransferItem.setVisibility(View.VISIBLE);
                }
            }

            ChooseIndexFragment finalIns = this;
            searchView.setOnClickListener(v -> {
                final V5SearchActivity.IntentBuilder builder = new V5SearchActivity.IntentBuilder(finalIns.getContext());
                // Search type 1 is used when only users may be chosen, otherwise 5. The current
                // limits, multi mode, action type and own-user rule are passed along so the search
                // screen applies the same rules. The activity, not this fragment, receives the
                // result under SEARCH_SELECT_RESULT_CODE.
                final int searchType = finalIns.env().onlySelectUser() ? 1 : 5;
                final Intent intent = builder.toSelect()
                        .multiSelect(finalIns.env().isMultiple()).minSelectedCount(finalIns.env().minSelectedCount())
                        .maxSelectedCount(finalIns.env().maxSelectedCount())
                        .selectActionType(finalIns.env().getActionType())
                        .canChooseOwn(finalIns.env().canChooseOwn())
                        .type(searchType).get();
                finalIns.getActivity().startActivityForResult(intent, ChooseEnv.SEARCH_SELECT_RESULT_CODE);
            });
            privateGroupCreateBtn.setOnClickListener(v -> {
                DialogInterface.OnClickListener onClickListener = (dialog, which) -> startActivity(new Intent(finalIns.getContext(), PrivateGroupActivity.class));
                // A confirmation dialog appears only when something is already selected; otherwise
                // the same listener runs at once with a null dialog. This listener only opens
                // PrivateGroupActivity and leaves the selection untouched.
                if (finalIns.env().getSelectedItemSet().size() > 0) {
                    new AlertDialog.Builder(finalIns.getContext()).setTitle(R.string.p_contacts_switch_create_way)
                            .setMessage(R.string.p_contacts_switch_private_create_tip)
                            .setPositiveButton(R.string.p_contacts_action_switch_create, onClickListener)
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                } else {
                    onClickListener.onClick(null, 0);
                }
            });
            selectDeptBtn.setOnClickListener(v -> {//以部门创建的逻辑归属于创建
                // Switching to department creation first clears the current selection, then pushes
                // an OrganizationFragment in mode 3.
                DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                    finalIns.env().clearSelected();
                    ((BaseActivity) finalIns.getActivity()).setToolbarTitle(R.string.p_contacts_select_department);
                    OrganizationFragment fragment = OrganizationFragment.newInstance(3);
                    finalIns.env().addFragment(fragment);
                };
                if (finalIns.env().getSelectedItemSet().size() > 0) {
                    new AlertDialog.Builder(finalIns.getContext()).setTitle(R.string.p_contacts_switch_create_way)
                            .setMessage(R.string.p_contacts_switch_dept_create_tip)
                            .setPositiveButton(R.string.p_contacts_action_switch_create, onClickListener)
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                } else {
                    onClickListener.onClick(null, 0);
                }
            });

            organizationItem.setOnClickListener(v -> {
                if (finalIns.env().supportCustomTitle()) {
                    ((BaseActivity) finalIns.getActivity()).setToolbarTitle(R.string.p_contacts_organization);
                }
                // The organization tree opens in mode 2 for multiple choice and mode 1 for single
                // choice.
                OrganizationFragment fragment = OrganizationFragment.newInstance(finalIns.env().isMultiple() ? 2 : 1);
                finalIns.env().addFragment(fragment);

            });
            groupItem.setOnClickListener(v -> {
                if (finalIns.env().supportCustomTitle()) {
                    if (finalIns.env().onlySelectUser()) {
                        ((BaseActivity) finalIns.getActivity()).setToolbarTitle(R.string.p_contacts_select_from_groups);
                    } else {
                        ((BaseActivity) finalIns.getActivity()).setToolbarTitle(R.string.p_contacts_select_my_group);
                    }
                }
                GroupsFragment fragment = GroupsFragment.newInstance();
                finalIns.env().addFragment(fragment);

            });
            focusedItem.setOnClickListener(v -> {
                if (finalIns.env().supportCustomTitle()) {
                    ((BaseActivity) finalIns.getActivity()).setToolbarTitle(R.string.p_contacts_focused);
                }
                SpecialContactsFragment fragment = SpecialContactsFragment.newInstance();
                finalIns.env().addFragment(fragment);
            });
            fileTransferItem.setOnClickListener(v -> {
                // In multi mode the self item is toggled in the selection and its check mark
                // follows the change. In single mode choosing yourself returns the result at once.
                if (finalIns.env().isMultiple()) {
                    SelectedItem myselfItem = getMyselfItem();
                    if (finalIns.env().getSelectedItemSet().contains(myselfItem)) {
                        finalIns.env().removeSelected(myselfItem);
                        finalIns.fileTransferCheck.setSelected(false);
                    } else {
                        finalIns.env().addSelected(myselfItem);
                        finalIns.fileTransferCheck.setSelected(true);
                    }
                } else {
                    finalIns.env().setResult(finalIns.getMyselfItem());
                }
            });
            setMultiMode(env().isMultiple());

            sidManager = SidManager.get();
            mAdapter = new LatestChatsAdapter(env());
            mAdapter.setOnCheckChangeListener((holder, data, item, isCheck) -> {
                // A tick is passed on only when env().checkSelected accepts the item; otherwise
                // the change is dropped here.
                if (finalIns.env().checkSelected(item)) {
                    if (isCheck) {
                        finalIns.env().addSelected(item);
                    } else {
                        finalIns.env().removeSelected(item);
                    }
                }

            });
            mAdapter.setOnItemClickListener((holder, item1) -> {
                // When only users may be picked, tapping a group row does not return the group. It
                // opens GroupMemberFragment for that group, and a member tapped there becomes the
                // result.
                if (finalIns.env().onlySelectUser()) {
                    if (item1.isUser()) {
                        finalIns.env().setResult(item1);
                    } else {
                        GroupMemberFragment fragment = GroupMemberFragment.newInstance(item1.uniqueKey());
                        fragment.setOnMemberItemClickListener((holder1, item2) -> finalIns.env().setResult(item2));
                        finalIns.env().addFragment(fragment);
                    }
                } else {
                    finalIns.env().setResult(item1);
                }
            });

            mAdapter.setFilterUser(env().onlySelectUser());
            HeaderAdapter headerAdapter = new HeaderAdapter(headView, mAdapter);
            indexList.setAdapter(headerAdapter);

        } else {
            // Re-syncs the adapter's check marks with the selection set after returning to this
            // page.
            if (env().isMultiple()) {
                mAdapter.notifyItemCheck();
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // mAdapter exists only after the first doOnViewCreated, so calls that arrive earlier are
        // ignored.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemChange(@NonNull SelectedItem item) {
        if (mAdapter != null) {
            mAdapter.notifyItemChange(item);
        }
    }

    @Override
    public void setMultiMode(boolean isMultiMode) {
        //如果是多选的情况，加上checkbox显示出来
        if (isMultiMode) {
            // Only switching on has an effect on the self item: passing false leaves its check
            // mark visible. The mark starts from whether the self item is already in the
            // selection.
            fileTransferCheck.setImageResource(R.drawable.mc_selector_checkbox);
            fileTransferCheck.setSelected(env().getSelectedItemSet().contains(getMyselfItem()));
            fileTransferCheck.setVisibility(View.VISIBLE);
        }
        if (mAdapter != null) {
            mAdapter.setMultiple();
        }
    }

    private UserSelectedItem getMyselfItem() {
        // The self item is taken from the file-transfer row's tag if one was set; nothing in this
        // class sets it. Otherwise a new UserSelectedItem is built from MucSdk's uid, empId and
        // appKey on each call. The contains and remove calls therefore depend on SelectedItem
        // equality matching separate instances.
        UserSelectedItem selectedItem = (UserSelectedItem) fileTransferItem.getTag();
        if (selectedItem == null) {
            OrganizationUser user = new OrganizationUser();
            user.setUid(MucSdk.uid());
            user.setEmpId(MucSdk.empId());
            user.setAppkey(MucSdk.appKey());
            selectedItem = new UserSelectedItem(user);
        }
        return selectedItem;
    }

    private void fetchSessionData() {
        final ChooseIndexFragment finalIns = this;
        Observable.fromCallable(() -> {
            // Sessions are queried with aid type 0 and no filter, then trimmed in place through
            // the iterator. Because && binds tighter than ||, a session is kept if it is a contact
            // chat with someone other than the current user and has a non-empty name, or if it is
            // a group chat and the handler allows recent groups. A contact chat with an empty name
            // is removed.
            List<IMSession> sessions = SessionManager.get().queryByAidType(0, SessionFilterType.ALL);
            Iterator<IMSession> iterator = sessions.iterator();
            while (iterator.hasNext()) {
                IMSession next = iterator.next();
                // getSelectHandler builds a new handler for each session tested here.
                if (finalIns.sidManager.getType(next.getSid()) == SidType.CONTACT && !next.getUid().equals(MucSdk.uid()) && !TextUtils.isEmpty(next.getName()) || finalIns.env().getSelectHandler().showRecentGroup() && finalIns.sidManager.getType(next.getSid()) == SidType.GROUPCHAT) {

                } else {
                    iterator.remove();
                }
            }
            return sessions;
        }).subscribeOn(Schedulers.io()).doOnSubscribe((disposable) -> finalIns.showLoading())
                .map((o) -> {
                    List<SelectedItem> items = new ArrayList<>();
                    for (IMSession session : o) {
                        SelectedItem item = null;
                        session.serial();
                        // For a group, a failure loading the local team leaves item null, so that
                        // session is dropped. For a contact, the item is created before the user
                        // lookup, so a failed lookup still keeps the session, only without its
                        // user tag.
                        if (finalIns.sidManager.getType(session.getSid()) == SidType.GROUPCHAT) {
                            try {
                                session.setTag(GroupManager.get().getTeam(session.getSid(), DataFetchType.LOCAL));
                                item = new SessionSelectedItem(session);
                            } catch (Exception e) {
                            }
                        } else {
                            item = new SessionSelectedItem(session);
                            try {
                                session.setTag(OrgDaoFactory.getUserDao(getContext()).searchUserByUid(session.getUid(), item.appkey()));
                                ((SessionSelectedItem) item).setTag(session.getTag());
                            } catch (Exception e) {

                            }
                        }
                        // Sessions that failed to convert are skipped, so the adapter may receive
                        // fewer items than the filtered query returned.
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    return items;
                })
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new McObserver<List<SelectedItem>>(getContext()) {
            @Override
            public void onSuccess(List<SelectedItem> data) throws Exception {
                mAdapter.addData(data);
            }

            @Override
            public void report(Context context, Throwable e) {

            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public void onFinal() {
                // Runs on both success and failure, which closes the indicator opened in
                // doOnSubscribe.
                hideTipsDialog();
            }
        });

    }

    @Override
    public void refreshAccess() {
        // The department button shows only when creating a group (type 4), when
        // showCreateGroupOption holds and when the user has group-with-department access; any
        // other combination hides it.
        if (showCreateGroupOption && UserAppAccess.hasGroupWithDepartAccess() && env().getActionType() == 4) {
            selectDeptBtn.setVisibility(View.VISIBLE);
        } else {
            selectDeptBtn.setVisibility(View.GONE);
        }
    }
}
