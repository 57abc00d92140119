package com.drarezo.session.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.TeamInviteListener;
import com.drarezo.im.api.listener.UnreadListener;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.adapter.GroupNoticeAdapter;
import com.drarezo.session.events.SessionHasReadEvent;
import com.drarezo.widget.pullRefreshLayout.OnRefreshListener;
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.NotificationBean;
import com.branoro.connect.R;
import com.branoro.type.MainFromType;
import com.branoro.utils.AppUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the team notices for one session and lets the user accept or reject join applications.
 */
public class GroupNoticeActivity extends McBaseActivity {

    private static final String FROM_EXTRA = "from";
    private static final String SID_EXTRA = "sid";
    public static final String SESSION_UNREADS = "sessionUnreads";

    @BindView(R.id.group_recycler)
    RecyclerView mRecyclerView;
    @BindView(com.branoro.wrap.R.id.pull_refresh_layout)
    SmartRefreshLayout refreshLayout;
    private GroupNoticeAdapter adapter;
    private MessageManager messageManager;
    private List<IMMessage> messageList;
    private MainFromType from;
    private String sid;

    TextView unReadView;

    public static class IntentBuilder {
        private Context context;
        private Intent intent;

        private IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, GroupNoticeActivity.class);
        }

        public IntentBuilder sid(String sid) {
            intent.putExtra(SID_EXTRA, sid);
            return this;
        }

        public IntentBuilder from(MainFromType from) {
            intent.putExtra(FROM_EXTRA, from);
            return this;
        }

        /**
         * The unread count shows in the toolbar next to the title.
         */
        public IntentBuilder sessionUnreads(int unreads) {
            intent.putExtra(SESSION_UNREADS, unreads);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public Intent get() {
            return intent;
        }
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(SID_EXTRA)) {
                sid = bundle.getString(SID_EXTRA);
            }
            if (bundle.containsKey(FROM_EXTRA)) {
                from = (MainFromType) bundle.getSerializable(FROM_EXTRA);
            }

            // setLeftUnread does nothing until initActionbar has created unReadView.
            if (bundle.containsKey(SESSION_UNREADS)) {
                setLeftUnread(bundle.getInt(SESSION_UNREADS, 0));
            }
        }

        afterView();

    }

    @Override
    protected void initActionbar(@NonNull Toolbar toolbar) {
        super.initActionbar(toolbar);
        unReadView = new TextView(getContext());
        unReadView.setTextSize(15);
        // The text color follows the theme's action bar color and falls back to white when the
        // attribute is unset.
        TypedArray ta = obtainStyledAttributes(new int[]{com.lemon.live.R.attr.actionbar_text_color});
        int textColor = ta.getColor(0, Color.WHITE);
        ta.recycle();
        unReadView.setTextColor(textColor);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        toolbar.addView(unReadView, params);
    }

    private void setLeftUnread(int unreads) {
        if (unReadView != null) {
            // Counts above 99 show as "(99+)", so 150 shows "(99+)" and 7 shows "(7)"; zero or
            // negative hides the view.
            if (unreads > 0) {
                unReadView.setVisibility(View.VISIBLE);
                unReadView.setText(unreads > 99 ? "(99+)" : String.format(Locale.getDefault(), "(%d)", unreads));
            } else {
                unReadView.setVisibility(View.GONE);
            }
        }
    }

    private void afterView() {
        messageManager = MessageManager.get();
        messageList = new ArrayList<>();
        // Predictive item animations are off, because the whole data set is replaced and
        // notifyDataSetChanged is called on each load.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setStackFromEnd(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GroupNoticeAdapter(getContext());
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));
        // Pull to refresh replaces the list; load more appends what the query returns.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> getNotice(false));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getNotice(true));
        adapter.setOnActionClickListener(new GroupNoticeAdapter.OnActionListener() {
            @Override
            public void onReject(IMMessage message) {
                try {
                    JSONObject jsonObject = new JSONObject(message.getBody());
                    // The team id is read from the JSON message body; an unparsable body is only
                    // printed and no request is sent.
                    GroupManager.get().rejectApply(jsonObject.optString("team_id"), MucSdk.uid(), message.getFId(), message.getfApp(), "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAccept(IMMessage message) {
                try {
                    JSONObject jsonObject = new JSONObject(message.getBody());
                    GroupManager.get().passApply(jsonObject.optString("team_id"), MucSdk.uid(), message.getFId(), message.getfApp(), message.getFName(), "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Opened from a notification, the session is marked read off the main thread via
        // SessionHasReadEvent.
        if (from == MainFromType.NOTIFICATION) {
            Observable.just(sid)
                    .subscribeOn(AppUtil.chatPool())
                    .doOnNext(sid -> EventBus.getDefault().post(new SessionHasReadEvent(SessionManager.get().query(sid))))
                    .subscribe();
        }
        getNotice(false);
        // A team invite reloads the notices, and unread changes update the toolbar count; both
        // listeners end with the activity lifecycle.
        MIMClient.registerListener(getLifecycle(), (TeamInviteListener) team -> getNotice(false));
        MIMClient.listener((UnreadListener) this::setLeftUnread)
                .lifecycle(getLifecycle())
                .register();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotificationBean.getInstance().cancel();

    }


    /**
     * queryNotices always returns the full notice list for sid, so load more appends the same
     * notices already shown.
     */
    private void getNotice(boolean isLoadMore) {
        // Runs on io and delivers on the main thread; bindToLifecycle drops the result once the
        // activity is destroyed.
        Flowable.fromCallable(() -> messageManager.queryNotices(sid))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messages -> {
                    messageList = messages;
                    refreshNotice(messageList, isLoadMore);
                }, MLog::e);

    }

    private void refreshNotice(List<IMMessage> messages, boolean isLoadMore) {
        if (!isLoadMore) {
            adapter.setData(messages);
        } else {
            adapter.addData(messages);
        }
        adapter.notifyDataSetChanged();
        if (refreshLayout != null) {
            // The refresh header closes after a 500 ms delay; load more is never finished here.
            refreshLayout.finishRefresh(500);
        }
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_session_group_notice;
    }
}
