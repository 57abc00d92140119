/*
 * Shows one group's head image and name, identified by the "sid" extra, and offers either opening
 * its chat or applying to join. On create, a chain checks membership remotely on an io thread and
 * reveals one of the two buttons. It then loads the team, locally only for members and local then
 * remote otherwise, and fills the views. Click listeners are attached only after teamInfo is set,
 * so earlier taps do nothing. Applying follows the team's join mode. A p2pJoined event for this
 * sid opens the chat and closes the screen.
 */
package com.drarezo.session.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.ErrorTipBean;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.AppUtil;
import com.branoro.utils.DepartGroupMarkHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 申请加群页面
 */

public class GroupJoinActivity extends McBaseActivity implements View.OnClickListener {

    /**
     * Starts this screen with the group id under "sid" and the display name under "name".
     */
    public static void start(Context context, String sid, String groupName) {
        Intent intent = new Intent(context, GroupJoinActivity.class);
        intent.putExtra("sid", sid);
        intent.putExtra("name", groupName);
        context.startActivity(intent);
    }

    @BindView(R.id.img_group_head)
    ImageView groupHeadIv;
    @BindView(R.id.tv_group_name)
    TextView groupNameTv;
    @BindView(R.id.start_to_groupchat)
    TextView startToGroupchatBtn;
    @BindView(R.id.quit_or_apply)
    TextView quitOrApplyBtn;
    @BindView(R.id.tv_depart_group_tip)
    TextView departGroupTip;
    String sid, name;
    /**
     * Set only when the team load succeeds. clickApply returns early while it is null, and
     * jumpToChatActivity relies on it being set.
     */
    private TeamInfo teamInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_join);
        ButterKnife.bind(this);
        //处理传入参数
        sid = getIntent().getStringExtra("sid");
        name = getIntent().getStringExtra("name");

        MIMClient.registerListener(getLifecycle(), new TeamListener() {
            @Override
            public void p2pJoined(TeamInfo teamInfo, IMMessage message) {
                if (teamInfo != null) {
                    if (TextUtils.equals(sid, teamInfo.getTeam_id())) {
                        ToastUtils.showShort(getContext(), R.string.mc_join_group_success);
                        V5ChatActivity.intent(GroupJoinActivity.this)
                                .sid(teamInfo.getTeam_id())
                                .name(teamInfo.getName())
                                .uid(teamInfo.getTeam_id()).start();
                        finish();
                    }
                }
            }
        });

        GroupJoinActivity activity = this;

        // A non-null member record for the current user means membership.
        Observable.fromCallable(() -> GroupManager.get().getMember(sid, MucSdk.uid(), MucSdk.appKey(), DataFetchType.REMOTE) != null)
                .onErrorResumeNext(new Observable<Boolean>() {
                    @Override
                    protected void subscribeActual(Observer<? super Boolean> observer) {
                        observer.onNext(false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> activity.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(isMember -> {
                    if (isMember) {
                        activity.startToGroupchatBtn.setVisibility(View.VISIBLE);
                    } else {
                        activity.quitOrApplyBtn.setVisibility(View.VISIBLE);
                    }
                })
                .observeOn(Schedulers.io())
                .map(isMember -> {
                    // Members fetch the team locally only; non-members fetch it locally and then
                    // remotely.
                    if (isMember) { // 不从服务端拉最新的数据
                        return GroupManager.get().getTeam(activity.sid, DataFetchType.LOCAL, false);
                    } else {
                        return GroupManager.get().getTeam(activity.sid, DataFetchType.LOCAL_REMOTE, false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(teamInfo -> {
                    activity.hideTipsDialog();
                    activity.teamInfo = teamInfo;
                    GlideUtil.loadGroupHead(activity.groupHeadIv, teamInfo);
                    activity.groupNameTv.setText(teamInfo.getName());
                    // A depart group gets a name mark and a disabled apply button. The tip appears
                    // only when the apply button is visible, meaning the user is not a member.
                    if (teamInfo.isDepartGroup()) {
                        DepartGroupMarkHelper.setDepartMark(activity.groupNameTv);
                        activity.quitOrApplyBtn.setEnabled(false);
                        if (activity.quitOrApplyBtn.getVisibility() == View.VISIBLE) {
                            activity.departGroupTip.setVisibility(View.VISIBLE);
                        }
                    }
                    // Attached last, so both buttons only act once teamInfo holds the loaded team.
                    activity.startToGroupchatBtn.setOnClickListener(activity);
                    activity.quitOrApplyBtn.setOnClickListener(activity);
                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String errorcode, String message) {
                        GroupJoinActivity.this.hideTipsDialog();
                        // Error code "19005" shows a dialog that cannot be dismissed and closes
                        // the screen on OK. Other codes only show a toast.
                        if (TextUtils.equals(errorcode, "19005")) {
                            new AlertDialog.Builder(GroupJoinActivity.this.getContext()).setMessage(R.string.p_session_group_dismissed_tip)
                                    .setCancelable(false).setPositiveButton(android.R.string.ok, (dialog, which) ->
                                    GroupJoinActivity.this.finish()).show();
                            return;
                        }
                        ToastUtils.showShort(getContext(), ErrorTipBean.getErrorMsg(errorcode, message));
                    }

                    @Override
                    public void onOtherError(Throwable throwable) {
                        super.onOtherError(throwable);
                        activity.hideTipsDialog();
                        new AlertDialog.Builder(GroupJoinActivity.this.getContext()).setMessage(R.string.p_session_group_dismissed_tip)
                                .setCancelable(false).setPositiveButton(android.R.string.ok, (dialog, which) ->
                                GroupJoinActivity.this.finish()).show();
                    }
                });

    }


    void clickApply() {
        if (teamInfo == null) {
            return;
        }
        // Only "noVerify", "needVerify" and "rejectAll" are handled; any other mode does nothing.
        switch (teamInfo.getJoin_mode()) {
            case "noVerify":
            case "needVerify":
                // The loading dialog blocks the user while the request runs.
                showLoading(false);// 不能取消
                GroupJoinActivity activity = this;
                // Sends the apply request with the current user's name and uid on the chat pool.
                // The returned string is compared with the team id below.
                Observable.fromCallable(() -> GroupManager.get().apply(sid, MucSdk.curUserInfo().getName(), MucSdk.uid(), ""))
                        .subscribeOn(AppUtil.chatPool())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .doFinally(GroupJoinActivity.this::hideTipsDialog)
                        .subscribe((s) -> {
                            // A wait-for-review dialog appears only for "needVerify" and only when
                            // the returned value equals the team id. For "noVerify" nothing is
                            // shown here.
                            if (activity.teamInfo != null) {
                                if (TextUtils.equals(activity.teamInfo.getJoin_mode(), "needVerify")) {
                                    if (TextUtils.equals(activity.teamInfo.getTeam_id(), s)) {
                                        new AlertDialog.Builder(activity.getContext())
                                                .setMessage(R.string.mc_join_group_wait_checking)
                                                .setPositiveButton(R.string.tips_i_known, (dialogInterface, i) -> {
                                                    activity.finish();
                                                }).setCancelable(false).show();
                                    }
                                }
                            }
                        }, new ImExceptionConsumer() {
                            @Override
                            public void onError(String errorcode, String message) {
                                ToastUtils.showShort(GroupJoinActivity.this.getContext(), ErrorTipBean.getErrorMsg(errorcode, message));
                            }
                        });
                break;
            case "rejectAll":
                // Users cannot join this team, so a dialog is shown and OK closes the screen.
                new AlertDialog.Builder(getContext()).setMessage(R.string.mc_join_group_reject_all)
                        .setPositiveButton(R.string.tips_i_known, (dialog, which) -> {
                            this.finish();
                        }).setCancelable(false).show();
                break;
        }

    }


    /**
     * Opens the chat without finishing this screen.
     */
    void jumpToChatActivity() {
        V5ChatActivity.intent(this).sid(teamInfo.getTeam_id()).name(teamInfo.getName())
                .uid(teamInfo.getTeam_id()).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_to_groupchat:
                jumpToChatActivity();
                break;
            case R.id.quit_or_apply:
                clickApply();
                break;
        }
    }


    @Override
    public int getActionBarTitle() {
        return R.string.p_session_apply_to_add_group;
    }


}
