/*
 * Shows an organization tree as a horizontal breadcrumb of departments above a list of one
 * department's children, read from a Cursor, with an optional select-all header in multi-select
 * modes. fetchData starts from navDeptId or from the given user: navigateObservable builds the
 * breadcrumb from a department list and loads the children of its last entry. Tapping a department
 * in the list goes through spreadDept and appends it to the breadcrumb, while tapping a breadcrumb
 * entry or calling goBack reloads an earlier level. Selection changes go to env() from the base
 * class, and selectAllDeptIdSet restores the header checkbox whenever the list data changes.
 */
package com.drarezo.contacts.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.adapter.OrganizationAdapter;
import com.drarezo.contacts.adapter.OrganizationTitleAdapter;
import com.drarezo.contacts.choose.McChooseFragment;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.UserDeptInfo;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.widget.McCheckBox;
import com.branoro.ConnectApplication;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.bean.DifferentBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;
import com.branoro.widget.watermark.WaterContainer;
import com.branoro.widget.watermark.WaterMarkDrawable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrganizationFragment extends McChooseFragment {

    /**
     * Modes are compared numerically: values below MODE_SELECT_DEPT load people and departments,
     * and MODE_SELECT_DEPT loads departments only and has no select-all header.
     */
    public static final int MODE_NORMAL = 0;
    //选择器模式 选人
    public static final int MODE_SELECT_SINGLE_USER = 1;
    //选择器模式 多选人，支持直接返回选人数据
    public static final int MODE_SELECT_USER = 2;
    //选择器模式 选部门
    public static final int MODE_SELECT_DEPT = 3;

    OrganizationAdapter mAdapter;
    @BindView(R.id.org_list)
    RecyclerView orgList;

    /**
     * Select-all header row; it stays null in MODE_SELECT_DEPT, which is why onCheckChange checks
     * it before use.
     */
    View selectLayout;
    private HeaderAdapter.HeaderViewAdapter selectAllAdapter;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Set by newInstance(int) before any view exists, because doOnViewCreated reads it to decide
     * which headers and loaders to build.
     */
    public int mMode = MODE_NORMAL;
    OrganizationTitleAdapter mTitleAdapter;
    RecyclerView nodeTitle;

    /**
     * Created in fetchData; spreadDept and navigateObservable pass it to every query, so no load
     * may run before fetchData.
     */
    private OrgRequestHeaderBuilder mBuilder;
    /**
     * Department whose children the list shows; it keys both selectAllDeptIdSet and stateMap.
     */
    private OrganizationNode currentNode;
    private OrganizationUser currentUser;
    /**
     * When not empty it takes precedence over currentUser as the starting point in fetchData.
     */
    private String navDeptId;
    //各部门列表的滚动状态
    ArrayMap<String, Parcelable> stateMap = new ArrayMap<>(8);
    @BindView(com.drarezo.contacts.R.id.search)
    View searchView;

    public OrganizationFragment() {

    }

    /**
     * The user becomes the navigation start in fetchData; the mode stays MODE_NORMAL.
     */
    public static OrganizationFragment newInstance(OrganizationUser currentUser){
        OrganizationFragment fragment = new OrganizationFragment();
        fragment.currentUser = currentUser;
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    public static OrganizationFragment newInstance(int model){
        OrganizationFragment fragment = new OrganizationFragment();
        fragment.mMode = model;
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance; it must be called before fetchData to
     * take effect.
     */
    public OrganizationFragment deptId(String deptId){
        this.navDeptId = deptId;
        return this;
    }

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only once, so a repeated createView call returns the same
        // view with its bindings intact.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.p_contacts_fragment_organization, container, false);
            ButterKnife.bind(this, fragmentView);
        }
        return fragmentView;
    }



    /**
     * Ids of departments whose select-all checkbox was ticked, so the header is checked again when
     * the user returns to that department.
     */
    private HashSet<String> selectAllDeptIdSet = new HashSet<>();

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Builds, in order, the breadcrumb header, the optional select-all header and the main
        // adapter, then merges them into one HeaderAdapter on orgList.
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        orgList.setLayoutManager(mLinearLayoutManager);
        View titleLayout = getLayoutInflater().inflate(R.layout.p_contacts_recycle_header_organization, orgList, false);
        nodeTitle = titleLayout.findViewById(R.id.node_title);
        mTitleAdapter = new OrganizationTitleAdapter();
        mTitleAdapter.setOnItemClickListener((v, position, item) -> {
            // The breadcrumb is trimmed only while it holds more than one entry, so the root entry
            // is never removed this way.
            if (mTitleAdapter.getItemCount() > 1) {
                mTitleAdapter.remove(position);
            }
            spreadDept((OrganizationDepart) item, null);
        });
        nodeTitle.setAdapter(mTitleAdapter);
        LinearLayoutManager titleLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        nodeTitle.setLayoutManager(titleLinearLayoutManager);

        // Wraps the list with the watermark each time the access observer fires and the watermark
        // setting is on.
        UserAppAccess.addObserver(getLifecycle(), () -> {
            if (DifferentBean.getInstance().showOrgWaterMark()){
                WaterContainer.wrap(orgList, WaterMarkHelperKt.getWaterMarkOrg());
            }
        });

        if (mMode != MODE_SELECT_DEPT) {
            selectLayout = getLayoutInflater().inflate(R.layout.p_contacts_recycle_organization_select_all, orgList, false);
            selectAllAdapter = new HeaderAdapter.HeaderViewAdapter(selectLayout);
            // The header is shown only when the choose environment allows multiple selection.
            selectAllAdapter.setVisible(env() != null && env().isMultiple());
            selectLayout.findViewById(com.drarezo.contacts.R.id.checkbox).setOnClickListener(v -> {
                if (mAdapter != null) {
                    McCheckBox checkBox = (McCheckBox) v;
                    if (checkBox.isChecked()) {
                        // The current department id is recorded before selectAll so the onChanged
                        // observer finds it when it refreshes the checkbox.
                        selectAllDeptIdSet.add(currentNode.getOrgId());
                        mAdapter.selectAll(true);
                    } else {
                        selectAllDeptIdSet.remove(currentNode.getOrgId());
                        mAdapter.selectAll(false);
                    }
                }
            });
            // A tap anywhere on the header row is forwarded to the checkbox, throttled to one per
            // 100 ms so a double tap does not toggle twice.
            RxView.clicks(selectLayout).throttleFirst(100, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(nothing -> selectLayout.findViewById(com.drarezo.contacts.R.id.checkbox).performClick());
        }
        mAdapter = new OrganizationAdapter(mMode, env());
        mAdapter.setOnItemClickListener(new OrganizationAdapter.OnItemClickListener() {
            @Override
            public void onCheckChange(RecyclerView.ViewHolder holder, @NonNull SelectedItem node, boolean isChecked) {
                if (isChecked) {
                    env().addSelected(node);
                } else {
                    env().removeSelected(node);

                    if (selectLayout != null) {
                        McCheckBox checkBox = selectLayout.findViewById(com.drarezo.contacts.R.id.checkbox);
                        checkBox.setChecked(false);
                    }
                }
            }

            @Override
            public void onClick(RecyclerView.ViewHolder holder, OrganizationNode node, @Nullable SelectedItem item) {
                if (item != null) {
                    env().setResult(item);

                } else if (node instanceof OrganizationDepart) {
                    //点击跳转到部门
                    spreadDept((OrganizationDepart) node, () -> {
                        hideTipsDialog();
                        mTitleAdapter.add(((OrganizationDepart) node));
                        nodeTitle.smoothScrollToPosition(mTitleAdapter.getItemCount());
                    });

                } else {
                    // The card always gets the node id as uid; appkey and deptId are added only
                    // for OrganizationUser nodes.
                    Intent intent = new Intent(mContext, V5VCardActivity.class);
                    intent.putExtra("uid", node.getOrgId());
                    if(node instanceof OrganizationUser){
                        OrganizationUser organizationUser = (OrganizationUser) node;
                        intent.putExtra("appkey", organizationUser.getAppkey());
                        intent.putExtra("deptId", organizationUser.getDeptId());
                    }
                    startActivity(intent);
                }
            }
        });
        // On each data change the header is hidden when the list is empty and its checkbox is set
        // from selectAllDeptIdSet for the current department.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (selectAllAdapter == null || mMode == MODE_SELECT_DEPT) {
                    return;
                }
                selectAllAdapter.setVisible(env() != null && env().isMultiple() && mAdapter.getItemCount() > 0);
                if (selectAllAdapter.getHeader() != null) {
                    boolean b = currentNode != null && selectAllDeptIdSet.contains(currentNode.getOrgId());
                    ((McCheckBox) selectAllAdapter.getHeader().findViewById(com.drarezo.contacts.R.id.checkbox)).setChecked(b,false);
                }
            }
        });
        // Header order in the list: breadcrumb first, then the select-all row, then the
        // department's children.
        HeaderAdapter mergeAdapter = new HeaderAdapter(titleLayout,selectAllAdapter, mAdapter);
        orgList.setAdapter(mergeAdapter);

        // RecyclerView Item Update/Changed Animation
        closeAnim(nodeTitle);
        // Item animations are zeroed on both lists so cursor swaps and breadcrumb edits apply at
        // once.
        closeAnim(orgList);

        RxView.clicks(searchView).throttleFirst(100, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(nothing -> {
            if (mMode == MODE_NORMAL) {
                new V5SearchActivity.IntentBuilder(getContext()).type(3).start();
            } else {
                // Department mode searches with type 2 and the other select modes with type 1,
                // passing the current selection limits and flags.
                int searchType = mMode == MODE_SELECT_DEPT ? 2 : 1;
                Intent intent = new V5SearchActivity.IntentBuilder(getContext())
                        .minSelectedCount(env().minSelectedCount())
                        .maxSelectedCount(env().maxSelectedCount())
                        .selectActionType(env().getActionType())
                        .canChooseOwn(env().canChooseOwn())
                        .toSelect()
                        .multiSelect(env().isMultiple())
                        .type(searchType)
                        .get();
                // The result goes to the hosting activity under request code 1, so that activity
                // must handle it.
                getActivity().startActivityForResult(intent, 1);
            }
        });
        if (env() != null) {
            env().forceMultiple();
        }
    }


    @Override
    public void fetchData() {
        // Also runs after each sync finishes, rebuilding the whole breadcrumb and list from the
        // starting point.
        mBuilder = OrgRequestHeaderBuilder.max();
        if(!TextUtils.isEmpty(navDeptId)){
            // In department mode backDept is true, so the breadcrumb stops one level above the
            // last department.
            navigateTo(navDeptId, mMode == MODE_SELECT_DEPT);
        }else {
            navigateTo(currentUser, mMode == MODE_SELECT_DEPT);
        }

        // The watermark foreground is applied only when the list sits directly in a FrameLayout.
        if(DifferentBean.getInstance().showOrgWaterMark() && orgList.getParent() instanceof FrameLayout){
            WaterMarkDrawable drawable = new WaterMarkDrawable(WaterMarkHelperKt.getWaterMarkOrg());
            ((FrameLayout)orgList.getParent()).setForeground(drawable);
        }
    }

    @Override
    public void onDestroyView() {
        // In department mode the selection does not outlive the view.
        if (mMode == MODE_SELECT_DEPT) {
            if (env() != null)
                env().clearSelected();
        }
        super.onDestroyView();
    }

    /**
     * Loads the children of node into the list; doOnSuccess runs on the main thread only after the
     * new cursor is in place.
     */
    final void spreadDept(@NonNull OrganizationDepart node, @Nullable Action doOnSuccess) {
        if (currentNode != null) {
            stateMap.put(currentNode.getId(), mLinearLayoutManager.onSaveInstanceState());
        }
        currentNode = node;
        Observable<Cursor> observable;
        // Modes below MODE_SELECT_DEPT load people and departments; department mode loads
        // sub-departments only.
        if (mMode < MODE_SELECT_DEPT) {
            observable = Organization.getInstance(getContext()).getChildrenCursor(mBuilder, node);
        } else {
            observable = Organization.getInstance(getContext()).getChildrenDeptCursor(node);
        }
        // Loading is shown on subscribe, results arrive on the main thread, and bindToLifecycle
        // ends the request with the fragment.
        observable.doOnSubscribe(disposable -> showLoading()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new OrgObserver<Cursor>(getContext()) {
            @Override
            public void onSuccess(Cursor cursor) throws Exception {
                mAdapter.changeCursor(cursor);
                // Departments not visited before have no saved entry in stateMap.
                mLinearLayoutManager.onRestoreInstanceState(stateMap.get(node.getDeptId()));
                // The breadcrumb is scrolled to its end after 500 ms, giving the header time to
                // lay out its new entries.
                nodeTitle.postDelayed(() -> nodeTitle.smoothScrollToPosition(nodeTitle.getAdapter().getItemCount()), 500);
                if(doOnSuccess != null){
                    doOnSuccess.run();
                }

                hideTipsDialog();
            }

            @Override
            public void onFailed(Throwable t) {
                // On failure a tip is shown and, when hosted in a choose environment, the error is
                // passed to its select handler.
                OrganizationFragment.this.showTips(3, getString(R.string.p_contacts_load_failed));
                MLog.e(t);
                if (OrganizationFragment.this.env() != null) {
                    env().getSelectHandler().onError(t);
                }
            }
        });
    }

    public void navigateTo(String deptId, boolean backDept) {
        // The department must exist first: an empty list becomes an error that reaches onFailed,
        // and no navigation happens.
        navigateObservableSubscribe(Organization.getInstance(getContext()).getDepartments(deptId).concatMap(list -> {
            if(list.isEmpty()){
                return Observable.error(new Exception("organizationDeparts.isEmpty()"));
            }
            return Observable.just(list);
        }).concatMap(list->{
            // A user holding only the department id has an empty uid, so navigateObservable uses
            // it as given instead of the signed-in user.
            OrganizationUser user = new OrganizationUser();
            user.setDeptId(deptId);
            return navigateObservable(user, backDept);
        }));
    }

    public void navigateTo(OrganizationUser user, boolean backDept) {
        navigateObservableSubscribe(navigateObservable(user, backDept));
    }

    public Observable<Cursor> navigateObservable(OrganizationUser user, boolean backDept){
        // flag is true for a null user or a user with a uid; then the signed-in user is fetched
        // from the organization and used instead.
        boolean flag = user == null || !TextUtils.isEmpty(user.getUid());
        return Observable.just(flag).subscribeOn(Schedulers.io())
                .concatMap(aBoolean -> {
                    if (aBoolean && MucSdk.curUserInfo() != null) {
                        return Organization.getInstance(getContext()).getUser5(mBuilder, MucSdk.empId(), MucSdk.appKey(), null).map(user1 -> {
                            if (TextUtils.isEmpty(user1.getDeptId())) {
                                try {
                                    // Without a department on the fetched user, the first
                                    // department of the signed-in user is used; if that lookup
                                    // throws, deptId stays empty.
                                    user1.setDeptId(((UserDeptInfo) MucSdk.curUserInfo().getUserDeptInfoList().get(0)).getDeptId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return user1;
                        });
                    }
                    // Without signed-in user info the passed user, even null, goes on unchanged.
                    return Observable.just(user);
                }).subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> showLoading()).concatMap(user1 -> {
                    Observable<List<OrganizationDepart>> listObservable = Organization.getInstance(getContext()).deptsAndEmpsInit(mBuilder, user1);
                    //通讯录权限有变化时先过滤
                    if (!TextUtils.equals(ConnectApplication.getInstance().getContactAccessList(), Organization.getInstance(getContext()).getConfigContactAccess())) {
                        // The access filter finishes before the department list is requested, so
                        // the list reflects the new permissions.
                        return Organization.getInstance(getContext()).accessFilter().concatMap(aBoolean -> listObservable);
                    }
                    return listObservable;
                }).observeOn(AndroidSchedulers.mainThread()).map(list -> {
                    // Example: a department list [A, B] gives [root, A, B]; with backDept it
                    // becomes [root, A] and A's children are loaded.
                    List<OrganizationNode> list1 = new ArrayList<>();
                    if (removeRoot()) {
                        list1.addAll(list);
                    } else {
                        list1.add(Organization.getInstance(getContext()).getRoot());
                        if(!onlyRoot())
                            list1.addAll(list);
                    }
                    // An empty result still yields the root, so the list is never empty when get
                    // runs below.
                    if (list1.isEmpty()) {
                        list1.add(Organization.getInstance(getContext()).getRoot());
                    }
                    // backDept drops the last entry but never the only one.
                    if(backDept && list1.size() > 1){
                        list1.remove(list1.size() - 1);
                    }
                    mTitleAdapter.setData(list1);
                    mTitleAdapter.notifyDataSetChanged();
                    nodeTitle.smoothScrollToPosition(list1.size());
                    return (OrganizationDepart) list1.get(list1.size() - 1);
                })
                .observeOn(Schedulers.io())
                .flatMap(organizationNode -> {
                    // Unlike spreadDept, the scroll state of the previous department is not saved
                    // here.
                    currentNode = (OrganizationDepart)organizationNode;
                    if (mMode < MODE_SELECT_DEPT) {
                        return Organization.getInstance(getContext()).getChildrenCursor(mBuilder, (OrganizationDepart)organizationNode);
                    } else {
                        return Organization.getInstance(getContext()).getChildrenDeptCursor((OrganizationDepart)organizationNode);
                    }
                });
    }

    /**
     * Shares spreadDept's success and failure handling, except that no saved scroll state is
     * restored.
     */
    public void navigateObservableSubscribe(Observable<Cursor> observable){
        observable.compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrgObserver<Cursor>(getContext()) {
                    @Override
                    public void onSuccess(Cursor list) throws Exception {
                        mAdapter.changeCursor(list);
                        hideTipsDialog();
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        OrganizationFragment.this.showTips(3, getString(R.string.p_contacts_load_failed));
                        MLog.e(t);
                        if (OrganizationFragment.this.env() != null) {
                            env().getSelectHandler().onError(t);
                        }
                    }
                });
    }

    /**
     * Returns false as written.
     */
    @McAspect
    public boolean showSearchLayout(){
        return false;
    }

    @McAspect
    private boolean showDepartmentCount(){
        return false;
    }

    /**
     * When true, navigateObservable leaves the root out of the breadcrumb.
     */
    @McAspect
    private boolean removeRoot() {
        return false;
    }

    /**
     * 是否只显示根部门。
     * */
    @McAspect
    private boolean onlyRoot() {
        return false;
    }

    /**
     * The change-animation flag is turned off only when the animator is a SimpleItemAnimator.
     */
    private void closeAnim(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Trims the breadcrumb at its second-to-last position and reloads whatever entry is then last;
     * returns false with one or no entries, so the caller can handle back itself.
     */
    public boolean goBack() {
        if (mTitleAdapter != null && mTitleAdapter.getItemCount() > 1) {
            int lastIn = mTitleAdapter.getItemCount() - 2;
            mTitleAdapter.remove(lastIn);
            OrganizationNode lastNode = mTitleAdapter.getItem(mTitleAdapter.getItemCount() - 1);
            spreadDept((OrganizationDepart) lastNode, null);
            return true;
        }
        return false;
    }

    /**
     * Example: with 2 original selections and 2 current ones the select-all memory is cleared; a
     * null original set counts as 0.
     */
    @Override
    public void notifyDataSetChanged() {
        //全选逻辑
        if (env().getSelectedItemSet().size() ==
                (env().getOriginalSelectedItemSet() == null ? 0 : env().getOriginalSelectedItemSet().size())) {
            selectAllDeptIdSet.clear();
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any single change refreshes the whole list, since one selection can change several visible
     * rows.
     */
    @Override
    public void notifyItemChange(@NonNull SelectedItem selected) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setMultiMode(boolean multiMode) {
        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSyncFinish(HideSyncLoadingEvent event) {
        fetchData();
    }
}
