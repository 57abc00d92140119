/*
 * Lists the stored group messages in a pull-to-refresh list that accepts pulls at both ends. The
 * first load and each pull read every row from AssistantDao on an IO thread. The rows then replace
 * the adapter's data on the main thread and the refresh indicator ends. A null or empty result
 * instead stops the indicator and shows a no-more-data toast.
 */
package com.branoro.assistant.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branoro.assistant.R;
import com.branoro.assistant.R2;
import com.branoro.assistant.adapter.GroupMessageListAdapter;
import com.branoro.assistant.database.AssistantDao;
import com.branoro.assistant.event.GroupAssistantEvent;
import com.branoro.assistant.rest.result.AssistantMessage;
import com.branoro.assistant.rest.result.GroupMessageListResult;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.activity.BaseActivity;
import com.branoro.commonui.model.UserInfo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@SuppressWarnings("ALL")
public class GroupMessageHistoryActivity extends BaseActivity {

    @BindView(R2.id.pull_to_refresh)
    PullToRefreshListView pull_to_refresh;


    private UserInfo userInfo;
    private int currentPage = 1;
    private int pageSize = 10;
    private GroupMessageListResult currentResult;
    GroupMessageListAdapter adapter;
    private static final int REQUEST_CODE = 0;
    @BindString(R2.string.group_send_assistant)
    String groupSendAssistant;

    @BindString(R2.string.create_group_send)
    String createGroupSend;
    @BindString(R2.string.group_assistant_no_more_data)
    String group_assistant_no_more_data;

    AssistantDao assistantDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_message_history);
        // Binding must follow setContentView, so the views and strings exist before afterViews
        // uses them.
        ButterKnife.bind(this);
        afterViews();
    }

    void afterViews() {
        // Each instance of this activity opens its own DAO for the uid from getLastUid.
        assistantDao = new AssistantDao(this, CommonApplication.getApp().getLastUid());
        adapter = new GroupMessageListAdapter(this);
        pull_to_refresh.setAdapter(adapter);
        // Mode BOTH allows pulling from the top and from the bottom, which map to the down and up
        // callbacks below.
        pull_to_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        // Unlike the assistant screen, pull gestures stay enabled here, so both listener methods
        // can fire.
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
     * Both pull directions run the same full query; isLoadingMore only reaches
     * refreshGroupMessageList.
     */
    void getGroupMessageList(final boolean isLoadingMore) {
        Flowable.create(new FlowableOnSubscribe<List<AssistantMessage>>() {
            @Override
            public void subscribe(FlowableEmitter<List<AssistantMessage>> e) throws Exception {
                // Executes on an IO thread because of subscribeOn. observeOn moves the list back
                // to the main thread for the adapter.
                e.onNext(assistantDao.query());
                e.onComplete();
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AssistantMessage>>() {
                    @Override
                    public void accept(List<AssistantMessage> list) throws Exception {
                        // A non-empty list replaces the data. An empty one keeps the old rows and
                        // only ends the refresh with the toast.
                        if (list != null && list.size() > 0) {
                            refreshGroupMessageList(list, isLoadingMore);
                        } else {
                            showNoMoreData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    void showNoMoreData() {
        pull_to_refresh.onRefreshComplete();
        Toast.makeText(application, group_assistant_no_more_data, Toast.LENGTH_SHORT).show();
    }

    void refreshGroupMessageList(List<AssistantMessage> list, boolean isLoadingMore) {
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        // Ending the refresh after the data is set lets the pull indicator close on the updated
        // list.
        pull_to_refresh.onRefreshComplete();
    }

    /**
     * A non-null event reloads from the DAO; the event's contents are not read here.
     */
    public void onEvent(GroupAssistantEvent event) {
        if (event != null) {
            getGroupMessageList(false);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            data.getStringExtra("data");
        }
    }
}
