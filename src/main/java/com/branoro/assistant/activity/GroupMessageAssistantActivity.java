/*
 * Shows the stored group messages on a pull-to-refresh list, or shows a placeholder container when
 * there are none. Each load reads every row from AssistantDao on an IO thread and replaces the
 * adapter's data on the main thread. A GroupAssistantEvent inserts a row and triggers a reload.
 * The create button opens a contact chooser, and its result starts GroupMessageSendActivity with
 * the chosen ids.
 */
package com.branoro.assistant.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarezo.base.BaseActivity;
import com.branoro.assistant.R;
import com.branoro.assistant.R2;
import com.branoro.assistant.adapter.GroupMessageListAdapter;
import com.branoro.assistant.database.AssistantDao;
import com.branoro.assistant.event.GroupAssistantEvent;
import com.branoro.assistant.rest.result.AssistantMessage;
import com.branoro.assistant.rest.result.GroupMessageListResult;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.model.UserInfo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ALL")
public class GroupMessageAssistantActivity extends BaseActivity {

    private static final int REQUEST_CODE = 0;
    /**
     * Key under which the chooser's result intent carries the selected user ids as a JSON string.
     */
    private static final String EXTRA_UIDS_JSON = "uids_identifier_json";

    @BindView(R2.id.create_group_message)
    View create_group_message;
    @BindView(R2.id.pull_to_refresh)
    PullToRefreshListView pull_to_refresh;
    @BindView(R2.id.layout_assistant_container)
    View layout_assistant_container;

    private UserInfo userInfo;
    private int currentPage = 1;
    private int pageSize = 10;
    private GroupMessageListResult currentResult;
    GroupMessageListAdapter adapter;
    AssistantDao assistantDao;

    boolean isFromHistory;

    @BindString(R2.string.group_send_assistant)
    String group_send_assistant;
    @BindString(R2.string.group_assistant_no_more_data)
    String group_assistant_no_more_data;

    @Override
    public int getActionBarTitle() {
        return R.string.group_send_assistant;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_message_assistant);
        // Binding must come after setContentView, so the annotated views exist, and before
        // afterViews, which uses them.
        ButterKnife.bind(this);
        afterViews();
    }


    void afterViews() {
        // The DAO is opened for the uid returned by getLastUid and is released in onDestroy.
        assistantDao = new AssistantDao(this, CommonApplication.getApp().getLastUid());
        adapter = new GroupMessageListAdapter(this);
        pull_to_refresh.setAdapter(adapter);
        pull_to_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull gestures are switched off here, so the listener below fires only if something
        // enables them again. The first load at the end still runs.
        pull_to_refresh.setPullToRefreshEnabled(false);
        pull_to_refresh.setPullToRefreshOverScrollEnabled(false);
        pull_to_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getGroupMessageList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getGroupMessageList(true);
            }
        });
        getGroupMessageList(false);
    }

    /**
     * Both pull directions run the same full query; isLoadingMore is only passed on to
     * refreshGroupMessageList.
     */
    void getGroupMessageList(final boolean isLoadingMore) {
        Flowable
                .create(new FlowableOnSubscribe<List<AssistantMessage>>() {
                    @Override
                    public void subscribe(FlowableEmitter<List<AssistantMessage>> emitter) throws Exception {
                        // Runs on an IO scheduler thread because of subscribeOn, which keeps the
                        // database query off the main thread.
                        emitter.onNext(assistantDao.query());
                        emitter.onComplete();
                    }
                }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AssistantMessage>>() {
                    @Override
                    public void accept(List<AssistantMessage> list) throws Exception {
                        // A null or empty result shows the placeholder and hides the list; any
                        // stored row swaps them.
                        if (list != null && list.size() > 0) {
                            layout_assistant_container.setVisibility(View.GONE);
                            pull_to_refresh.setVisibility(View.VISIBLE);
                            refreshGroupMessageList(list, isLoadingMore);
                        } else {
                            layout_assistant_container.setVisibility(View.VISIBLE);
                            pull_to_refresh.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    void refreshGroupMessageList(List<AssistantMessage> list, boolean isLoadingMore) {
        // The full query result replaces the adapter data, so a refresh and a load-more render the
        // same list.
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }


    @OnClick(R2.id.create_group_message)
    void clickCreateGroupMessage() {
        Intent intent = new Intent();
        // The chooser is addressed by class name string, so this module needs no compile-time
        // reference to it.
        intent.setComponent(new ComponentName(getApplication(), "com.drarezo.contacts.choose.ChooseActivity"));
        intent.putExtra("isChoonse", true);
        intent.putExtra("isSingle", false);
        // Request code 0 equals REQUEST_CODE, which onActivityResult checks.
        startActivityForResult(intent, 0);
    }

    /**
     * Runs on an EventBus background thread, so the DAO insert stays off the main thread. An
     * insert result above -1 triggers a reload, whose result still lands on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(GroupAssistantEvent event) {
        if (assistantDao.insert(event.getCreateTime(), event.getContent(),
                event.getUids(), event.getNames()) > -1) {
            getGroupMessageList(false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful chooser result with data goes on; cancelling leaves this screen as it
        // is.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String uidsJson = data.getStringExtra(EXTRA_UIDS_JSON);
            Intent intent = new Intent(this, GroupMessageSendActivity.class);
            intent.putExtra("uids", uidsJson);
            intent.putExtra("isFromHistory", false);
            startActivity(intent);
        }
    }

    void showNoMoreData() {
        // Stops the refresh indicator before the toast, so the list does not stay in its loading
        // state.
        pull_to_refresh.onRefreshComplete();
        Toast.makeText(getApplicationContext(), group_assistant_no_more_data, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        assistantDao.close();
        super.onDestroy();
    }
}
