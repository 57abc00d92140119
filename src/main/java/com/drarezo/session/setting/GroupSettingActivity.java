/*
 * Group chat settings. onCreate wires the views, and load() runs two background queries: one for
 * the team and its members, fetched locally and remotely, and one for the session's pin, mute and
 * aid flags. Results are applied on the main thread. Each toggle, clear and rename goes through
 * background(), which after the change calls notifyChanged and posts RecModeChangeEvent. This
 * screen subscribes to that event and calls load() again, so each change is followed by a full
 * re-read. team and owner are filled by load()/show() and then read by rename(), quit() and the
 * avatar upload.
 */
package com.drarezo.session.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.AidType;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.log.MLog;
import com.drarezo.me.bean.PhotoPickerHelper;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.session.activity.GroupMemberActivity;
import com.drarezo.session.adapter.GroupSettingMemberAdapter;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.SettingBean;
import com.branoro.connect.R;
import com.branoro.events.RecModeChangeEvent;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.AppUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A group chat's settings: avatar (tap to change it), name (tap to rename), members, pin, mute, fold into the group assistant,
 * clear the history, and leave (or, for the owner, dismiss) the group.
 */
public class GroupSettingActivity extends McBaseActivity {
    static final String SID_EXTRA = "sid";
    static final String UID_EXTRA = "uid";
    static final String NAME_EXTRA = "name";
    /**
     * Caps the grid. Longer member lists show only their first 14, and the full list opens from
     * the member count or the adapter's more item.
     */
    static final int SHOWN_MEMBERS = 14;

    String sid;
    TeamInfo team;
    /**
     * Stays false until show() runs, so quit() before loading finishes takes the leave path, not
     * dismiss.
     */
    boolean owner;
    GroupSettingMemberAdapter memberAdapter;
    TextView nameTv;
    ImageView headIv;
    final PhotoPickerHelper photoPicker = PhotoPickerHelper.newInstance(false);
    TextView memberCountTv;
    CompoundButton topSwitch;
    CompoundButton muteSwitch;
    CompoundButton aidSwitch;
    TextView quitBtn;

    /**
     * Each setter puts one extra and returns the builder, so calls chain before start().
     */
    public static class IntentBuilder {
        private final Context context;
        private final Intent intent;

        private IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, GroupSettingActivity.class);
        }

        public IntentBuilder sid(String sid) {
            intent.putExtra(SID_EXTRA, sid);
            return this;
        }

        public IntentBuilder uid(String uid) {
            intent.putExtra(UID_EXTRA, uid);
            return this;
        }

        public IntentBuilder name(String name) {
            intent.putExtra(NAME_EXTRA, name);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_group_setting);
        sid = getIntent().getStringExtra(SID_EXTRA);
        setToolbarTitle(getIntent().getStringExtra(NAME_EXTRA));
        nameTv = findViewById(R.id.group_setting_name);
        headIv = findViewById(R.id.group_setting_head);
        // The picker's result comes back through onActivityResult below.
        headIv.setOnClickListener(v -> photoPicker.showPicker(this));
        memberCountTv = findViewById(R.id.group_setting_member_count);
        topSwitch = findViewById(R.id.group_setting_top);
        muteSwitch = findViewById(R.id.group_setting_mute);
        aidSwitch = findViewById(R.id.group_setting_aid);
        quitBtn = findViewById(R.id.group_setting_quit);
        RecyclerView members = findViewById(R.id.group_setting_members);
        // Five columns, so the 14 shown members fill about three rows.
        members.setLayoutManager(new GridLayoutManager(this, 5));
        memberAdapter = new GroupSettingMemberAdapter(this);
        memberAdapter.setOnItemClick(new GroupSettingMemberAdapter.OnItemClick() {
            @Override
            public void onItemClick(Member data, int position) {
                startActivity(new Intent(GroupSettingActivity.this, V5VCardActivity.class)
                        .putExtra("uid", data.getAccount()).putExtra("appkey", data.getAccountApp()));
            }

            @Override
            public void onMoreClick() {
                GroupMemberActivity.start(GroupSettingActivity.this, sid);
            }
        });
        members.setAdapter(memberAdapter);
        memberCountTv.setOnClickListener(v -> GroupMemberActivity.start(this, sid));
        // Clearing the history runs off the main thread and then triggers the same reload as every
        // other change.
        findViewById(R.id.group_setting_clear).setOnClickListener(v -> background(() -> MessageManager.get().clear(sid)));
        quitBtn.setOnClickListener(v -> quit());
        nameTv.setOnClickListener(v -> rename());
        // CompoundButton toggles itself before the click listener runs, so isChecked already holds
        // the new value.
        topSwitch.setOnClickListener(v -> background(() -> SessionManager.get().toggleTopSession(sid, topSwitch.isChecked())));
        muteSwitch.setOnClickListener(v -> background(() -> SettingBean.getInstance().setTeamRecMode(sid,
                muteSwitch.isChecked() ? SettingBean.REC_MODE_MUTE : SettingBean.REC_MODE_NORMAL)));
        aidSwitch.setOnClickListener(v -> background(() -> {
            Set<String> one = Collections.singleton(sid);
            // When checked, the one-sid set goes as the first argument and null as the second;
            // when unchecked, the order is reversed. The group aid row is then recomputed.
            SessionManager.get().doBatch(aidSwitch.isChecked() ? one : null, aidSwitch.isChecked() ? null : one);
            SessionManager.get().refreshGroupAid();
        }));
        load();
    }

    /**
     * Lets background() take lambdas that throw checked exceptions. Such a failure reaches MLog::e
     * through the error callback.
     */
    interface Work {
        void run() throws Exception;
    }

    /**
     * Runs a change off the main thread, then tells the lists (and this screen) to reload.
     */
    void background(Work work) {
        // just(sid) only serves to move the work onto the app pool. With no observeOn, the notify
        // and post run on that worker thread. If work throws, both are skipped.
        Observable.just(sid).subscribeOn(AppUtil.appPool()).subscribe(s -> {
            work.run();
            SessionManager.get().notifyChanged();
            // This screen's own onEvent picks the event up and calls load(), so the switches and
            // member list are re-read after every change.
            EventBus.getDefault().post(new RecModeChangeEvent());
        }, MLog::e);
    }

    void load() {
        Observable.fromCallable(() -> {
            // team is assigned on the worker thread as a side effect, and show() reads it on the
            // main thread afterwards.
            team = GroupManager.get().getTeam(sid, DataFetchType.LOCAL_REMOTE);
            return GroupManager.get().getMembers(sid, DataFetchType.LOCAL_REMOTE);
        }).subscribeOn(AppUtil.appPool()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::show, MLog::e);
        // createIfNotExist gives a group with no stored session default switch states instead of
        // failing.
        Observable.fromCallable(() -> IMSession.createIfNotExist(SessionManager.get().query(sid)))
                .subscribeOn(AppUtil.appPool()).observeOn(AndroidSchedulers.mainThread()).subscribe(session -> {
            topSwitch.setChecked(session.isTop());
            muteSwitch.setChecked(session.isMute());
            aidSwitch.setChecked(session.getAidType() == AidType.TYPE_GROUP);
        }, MLog::e);
    }

    void show(List<Member> list) {
        // The user is the owner only when the team's owner equals the current uid. A null team
        // means not the owner.
        owner = team != null && TextUtils.equals(team.getOwner(), MucSdk.uid());
        if (team != null) {
            nameTv.setText(team.getName());
            GlideUtil.loadGroupHead(headIv, team);
        }
        memberCountTv.setText(getString(R.string.p_session_group_member_count, list.size()));
        // Worked case: with 20 members the count text shows 20 and the adapter gets the first 14.
        memberAdapter.setData(list.size() > SHOWN_MEMBERS ? list.subList(0, SHOWN_MEMBERS) : list, owner);
        memberAdapter.notifyDataSetChanged();
        quitBtn.setText(owner ? R.string.p_session_group_dismiss : R.string.p_session_group_quit);
    }

    /**
     * The picture picked (and cropped) for the group's avatar is uploaded; the members see the new one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker checks the request and result codes itself. The upload emits the updated
        // TeamInfo, which replaces team and reloads the avatar.
        photoPicker.onActivityResult(this, requestCode, resultCode, data, path -> GroupManager.get().uploadHead(path, sid)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(updated -> {
                    team = updated;
                    GlideUtil.loadGroupHead(headIv, updated);
                }, MLog::e));
    }

    /**
     * Any member renames the group (the server tells the others); the new name shows once it is saved.
     */
    void rename() {
        // Before load() has fetched the team, tapping the name does nothing.
        if (team == null) {
            return;
        }
        EditText input = new EditText(this);
        input.setText(team.getName());
        new AlertDialog.Builder(this).setTitle(R.string.p_session_group_rename).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The name is trimmed, and a blank entry is ignored without contacting the
                    // server.
                    String name = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) {
                        team.setName(name);
                        background(() -> GroupManager.get().updateTeamInfo(team, MucSdk.uid()));
                    }
                }).show();
    }

    void quit() {
        Observable.fromCallable(() -> {
            // The owner dismisses the group and anyone else leaves it. A false result keeps both
            // the session and the screen.
            boolean done = owner ? GroupManager.get().dismiss(MucSdk.uid(), sid) : GroupManager.get().leave(MucSdk.uid(), sid);
            if (done) {
                // The local session is deleted only after the server step succeeds.
                SessionManager.get().delete(sid);
                SessionManager.get().notifyChanged();
            }
            return done;
        }).subscribeOn(AppUtil.appPool()).observeOn(AndroidSchedulers.mainThread()).subscribe(done -> {
            if (done) {
                finish();
            }
        }, MLog::e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecModeChangeEvent event) {
        // Besides this screen's own changes, any other poster of the event also triggers a reload
        // here.
        load();
    }
}
