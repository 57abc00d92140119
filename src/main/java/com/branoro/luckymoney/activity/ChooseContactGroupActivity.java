/*
 * Lets the user pick exactly `quantity` members of one group and returns their ids to the caller.
 * `onCreate` reads the group id, the required count and the selection type from the intent.
 * `afterViews` then wires the member grid, a horizontal strip of chosen avatars and the confirm
 * button. `handleData` loads the members on an io thread and shows them on the main thread. A
 * `GetUserListEvent` can also replace the list. Typing in the search box filters the loaded list
 * by uid or cn substring, and the confirm button turns into an enabled send button only when the
 * selection size equals `quantity`.
 */
package com.branoro.luckymoney.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.StatusBarUtil;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.event.GetUserListEvent;
import com.branoro.commonui.model.UserInfo;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.R2;
import com.branoro.luckymoney.adapter.ContactGroupAdapter;
import com.branoro.luckymoney.type.LMType;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseContactGroupActivity extends BaseActivity<CommonApplication> {

    @BindView(R2.id.ll_selecteds)
    RecyclerView ll_selecteds;
    @BindView(R2.id.gv_members)
    PullToRefreshGridView gv_members;
    @BindView(R2.id.btn_sure)
    Button btn_sure;
    @BindView(R2.id.empty_layout)
    View empty_layout;
    @BindView(R2.id.search_tv)
    EditText search_tv;
    /**
     * Group id from the "jid" extra. When it is empty, `afterViews` closes the screen. Otherwise
     * it is passed back unchanged in the result.
     */
    String uid;
    /**
     * Exact number of members to choose. It defaults to 0 when the extra is missing; then every
     * tap hits the limit, and the button shows send enabled with nothing chosen.
     */
    int quantity;
    String[] unSelect;
    @BindString(R2.string.lm_tips_choose_ok)
    String lm_tips_choose_ok;
    @BindString(R2.string.lm_tips_choose_limit)
    String lm_tips_choose_limit;

    ContactGroupAdapter adapter;
    private SelectAdapter selectAdapter;

    /**
     * Full member list from the last non-empty load. Searches filter it, and an empty query
     * restores it. It is null until the first load.
     */
    private ArrayList<UserInfo> allUsers;
    private String keyWords;
    private int count;
    /**
     * Reused buffer of search matches. `handleDelay` clears it before each search, and the same
     * instance is handed to the adapter.
     */
    private ArrayList<UserInfo> searchResult;
    LMType type;

    @Override
    public int getActionBarTitle() {
        return R.string.lm_contact_choose;
    }
    public static final int FLAG_CONTACT = 1003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lm_choose_contacts_group);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.lm_redee), 0);
        // These extras must be read before `afterViews`, which checks `uid` and uses `type` and
        // `quantity` in the click handler.
        type = (LMType) getIntent().getSerializableExtra("type");
        uid = getIntent().getStringExtra("jid");
        quantity = getIntent().getIntExtra("quantity", 0);
        unSelect = getIntent().getStringArrayExtra("unSelect");
        // Assigned before `afterViews` because `handleData`, called from there, reads
        // `application` on the io thread.
        application = (CommonApplication)getApplicationContext();
        afterViews();
    }

    private CommonApplication application;

    void afterViews() {
        // Without a group id there is nothing to load, so the activity ends before any view is
        // wired.
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }
        adapter = new ContactGroupAdapter(this);
        gv_members.setAdapter(adapter);
        gv_members.setPullToRefreshEnabled(false);
        searchResult = new ArrayList<>();
        gv_members.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap toggles the member. Adding is refused with a toast in two cases: the
                // member is the current user under `Direct`, or the selection is already full.
                UserInfo userInfo = (UserInfo) parent.getItemAtPosition(position);
                if (!adapter.getSelects().contains(userInfo)) {
                    // Under `Direct`, the current user's id from `getLastUid` is compared with
                    // equals against the tapped member's uid.
                    if (type == LMType.Direct
                            && CommonApplication.getApp().getLastUid().equals(userInfo.getUid())) {

                        Toast.makeText(ChooseContactGroupActivity.this, getString(R.string.lm_tips_cannot_myself), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Example: with `quantity` 3 and three already chosen, a fourth tap formats 3
                    // into the limit message and adds nothing.
                    if (adapter.getSelects().size() >= quantity) {
                        Toast.makeText(ChooseContactGroupActivity.this, String.format(lm_tips_choose_limit, quantity), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    adapter.getSelects().add(userInfo);
                } else {
                    // A tapped member who is already chosen is removed, using `UserInfo`'s own
                    // `contains` and `remove` equality.
                    adapter.getSelects().remove(userInfo);
                }
                // The grid, the avatar strip and the button are all refreshed so that they reflect
                // the same selection after every accepted tap.
                adapter.notifyDataSetChanged();
                selectAdapter.setItems(adapter.getSelects());
                refreshBtnSure();
            }
        });
        gv_members.setPullToRefreshOverScrollEnabled(false);
        gv_members.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                handleData();
            }
        });
        gv_members.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image loading resumes when idle or finger-scrolling and pauses in any other
                // state, which is a fling.
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        application.glideResume(view.getContext());
                        break;
                    default:
                        application.glidePause(view.getContext());
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Chosen members show as a single horizontal row of avatars above the grid.
        ll_selecteds.setLayoutManager(linearLayoutManager);
        selectAdapter = new SelectAdapter(this, adapter.getSelects());
        ll_selecteds.setAdapter(selectAdapter);
        // Sets the button before data arrives; for example, with `quantity` 3 it starts disabled
        // and formatted with 0 and 3.
        refreshBtnSure();
        handleData();
    }

    /**
     * Re-finds the button each call. An exact count shows send and enables it. Any other count,
     * below or above, formats the chosen and required counts and disables it.
     */
    private void refreshBtnSure() {
        btn_sure = (Button) findViewById(R.id.btn_sure);
        if(quantity == adapter.getSelects().size()){
            btn_sure.setText(R.string.send);
            btn_sure.setEnabled(true);
        }else {
            btn_sure.setText(String.format(lm_tips_choose_ok, adapter.getSelects().size(), quantity));
            btn_sure.setEnabled(false);
        }
    }

    /**
     * Shows the loading dialog, fetches the group's members through `application` off the main
     * thread, and handles the result back on the main thread. It also attaches the search box
     * watcher.
     */
    void handleData() {
        showLoading();
        Observable.fromCallable(new Callable<List<UserInfo>>() {
            @Override
            public List<UserInfo> call() throws Exception {
                return application.getMembersById(uid);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<UserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<UserInfo> contacts) {
                // A null or empty result keeps whatever the grid already shows; only the dialog is
                // hidden.
                if (contacts != null && contacts.size() > 0) {
                    // The cast assumes `getMembersById` returned an `ArrayList`; any other `List`
                    // type throws here.
                    allUsers = (ArrayList<UserInfo>) contacts;
                    refreshView(contacts);
                }
                hideTipsDialog();
            }

            @Override
            public void onError(Throwable e) {
                hideTipsDialog();
                gv_members.onRefreshComplete();
                // The empty view is shown only when the grid has nothing to display, so a failed
                // reload keeps old data visible.
                if (adapter.getCount() <= 0)
                    empty_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {

            }
        });

        search_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Surrounding spaces are trimmed, so a query of only spaces counts as empty and
                // restores the full list.
                keyWords = s.toString().trim();
                handleDelay();
            }
        });
    }

    /**
     * When the query is empty, re-shows the full list, but only if one was loaded. Otherwise it
     * drops the previous matches and rebuilds them from `allUsers`.
     */
    void handleDelay() {
        count--;
        if (count <= 0) {
            if (TextUtils.isEmpty(keyWords)) {
                if (allUsers == null || allUsers.size() <= 0)
                    return;
                refreshView(allUsers);
                return;
            }
            searchResult.clear();
            getMatchList();
            count = 0;
        }
    }

    void getMatchList() {
        if (allUsers != null && allUsers.size() > 0){
            // 简单匹配数字 字母 汉字 的正则
            Pattern.compile("[0-9]*");
            Pattern.compile("[a-zA-Z]");
            Pattern.compile("[\u4E00-\u9FA5]");

        // Case-sensitive substring test on uid, or on cn when cn is not null. For example, "ab"
        // matches uid "xabc" but not "xAbc". With nothing loaded, the empty buffer is shown and
        // the empty view appears.
        for (int i =0;i<allUsers.size();i++){
                if(allUsers.get(i).getUid().contains(keyWords)== true||
                        allUsers.get(i).getCn()!=null&&allUsers.get(i).getCn().contains(keyWords) == true){
                    searchResult.add(allUsers.get(i));
                }
        }
        }
        refreshView(searchResult);
    }

    /**
     * Same handling as a successful load, delivered on the main thread: a non-empty list becomes
     * `allUsers` and is displayed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetUserListEvent event) {
        hideTipsDialog();
        if (event.getUsers() != null && event.getUsers().size() > 0) {
            allUsers = (ArrayList<UserInfo>) event.getUsers();
            refreshView(event.getUsers());
        }
    }

    @Override
    public void showLoading(boolean cancelable) {
        // The dialog appears only while the grid is empty, so reloading or searching over shown
        // data does not block the screen.
        if (adapter == null || adapter.isEmpty())
            super.showLoading(cancelable);
    }

    /**
     * Swaps the grid's data, ends any pull-refresh state, and shows the empty view exactly when
     * the adapter then has no items.
     */
    void refreshView(List<UserInfo> contacts) {

        adapter.setData(contacts);
        adapter.notifyDataSetChanged();
        gv_members.onRefreshComplete();
        if (adapter.getCount() <= 0)
            empty_layout.setVisibility(View.VISIBLE);
        else
            empty_layout.setVisibility(View.GONE);
    }

    @OnClick(R2.id.btn_sure)
    public void sure() {
        // Member uids are copied in selection order into `jids` and returned with the group id
        // under "jid".
        List<UserInfo> selects = adapter.getSelects();
        String[] jids = new String[selects.size()];
        for (int i = 0; i < selects.size(); i++)
            jids[i] = selects.get(i).getUid();
        setResult(RESULT_OK, new Intent().putExtra("jid", uid).putExtra("jids", jids));
        finish();
    }

    /**
     * Horizontal strip adapter that draws one avatar per chosen member from the list it was last
     * given.
     */
    class SelectAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private LayoutInflater mInflater;
        private List<UserInfo> mDatas;

        public SelectAdapter(Context context, List<UserInfo> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
        }

        /**
         * Replaces the list reference and redraws the whole strip; it is called after every
         * accepted tap.
         */
        public void setItems(List<UserInfo> items) {
            mDatas = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * 创建ViewHolder 返回每一项的布局
         *
         * @param parent
         * @param viewType
         * @return
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
            View view = mInflater.inflate(
                    R.layout.view_lm_choosecontacts_item, null);
            MyViewHolder viewHolder = new MyViewHolder(view);
            viewHolder.mImg = (ImageView) view
                    .findViewById(R.id.lm_contacts_griditem_img);
            return viewHolder;
        }

        /**
         * 将数据和控件绑定
         *
         * @param viewHolder
         * @param position
         */
        @Override
        public void onBindViewHolder(MyViewHolder viewHolder, int position) {
            // Each avatar is loaded by the member's uid into the holder's image view.
            application.loadHeadImage(viewHolder.mImg, mDatas.get(position).getUid(), "");
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled in `onCreateViewHolder` after construction, not by the constructor.
         */
        ImageView mImg;

        public MyViewHolder(View view) {
            super(view);
        }
    }

}
