/*
 * Builds the chat screen's panel of extra actions as a paged grid of icons, showing only the
 * entries that the user's access flags, build flags and chat type allow. Each tap is routed by the
 * entry's icon resource to a handler. A handler asks for runtime permissions and opens a picker or
 * recorder, starts a call or task flow, or toggles a mode on the host. Picker results come back
 * through onActivityResult under the same request codes the handlers used, and are sent into the
 * chat through ChatBean. The host activity must implement ChatEnv, because every handler reads the
 * session id, user id and chat type from it.
 */
package com.drarezo.session.chat;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.contacts.choose.SelectActionType;
import com.drarezo.base.BaseActivity;
import com.drarezo.coco.CocoHelperKt;
import com.drarezo.coco.TaskType;
import com.drarezo.favorites.FavoritesActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.activity.LocationActivity;
import com.drarezo.session.widget.pagerManager.PagerGridLayoutManager;
import com.drarezo.session.widget.pagerManager.PagerGridSnapHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.bean.ChatBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.util.ClassUtil;
import com.branoro.connect.BuildConfig;
import com.branoro.core.impl.Organization;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.fragment.McBaseFragment;
import com.branoro.luckymoney.activity.CreateActivity;
import com.branoro.luckymoney.type.LMType;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.MailUtil;
import com.branoro.videorecord.record.CameraActivity;
import com.branoro.wrap.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatAddFragment extends McBaseFragment implements IChatFragment {
    /**
     * Column count handed to the pager grid layout manager in onViewCreated.
     */
    private static final int COLUMN = 4;

    /**
     * Each entry pairs a label string with an icon drawable. The icon id is also what the click
     * switch in show keys on, so entries that share a drawable also share a handler, and a new
     * entry needs its own drawable and its own case there.
     */
    static ChatExt LOCATION = new ChatExt(R.string.chat_activity_position, com.branoro.connect.R.drawable.p_session_chat_ext_location_icon);
    static ChatExt FILE = new ChatExt(com.branoro.connect.R.string.chat_activity_file, com.branoro.connect.R.drawable.p_session_chat_ext_file_icon);
    static ChatExt FAVORITE = new ChatExt(com.branoro.connect.R.string.p_favorites_title, com.branoro.connect.R.drawable.p_session_chat_ext_fav_icon);
    static ChatExt RED_PACKET = new ChatExt(com.branoro.connect.R.string.chat_activity_red_packets, com.branoro.connect.R.drawable.p_session_chat_ext_red_packet_icon);
    static ChatExt SMALL_VIDEO = new ChatExt(R.string.chat_activity_small_video, com.branoro.connect.R.drawable.p_session_chat_ext_video_icon);
    static ChatExt AUDIO_VIDEO = new ChatExt(R.string.chat_activity_av_chat, com.branoro.connect.R.drawable.p_session_chat_ext_avchat_icon);
    static ChatExt COCO_TASK = new ChatExt(R.string.chat_activity_coco_task, com.branoro.connect.R.drawable.p_session_chat_ext_coco_task_icon);
    static ChatExt COCO_SCHEDULE = new ChatExt(R.string.chat_activity_coco_schedule, com.branoro.connect.R.drawable.p_session_chat_ext_coco_schedule_icon);
    static ChatExt COCO_MEETING = new ChatExt(R.string.chat_activity_coco_metting, com.branoro.connect.R.drawable.p_session_chat_ext_coco_meeting_icon);
    static ChatExt COCO_TODO = new ChatExt(R.string.chat_activity_coco_todo, com.branoro.connect.R.drawable.p_session_chat_ext_video_icon);
    static ChatExt NON_TRACE = new ChatExt(R.string.chat_activity_non_trace, com.branoro.connect.R.drawable.p_session_chat_ext_non_trace);
    static ChatExt GROUPCHAT_MAIL = new ChatExt(R.string.chat_activity_groupchat_mail, com.branoro.connect.R.drawable.p_session_chat_ext_group_mail);

    /**
     * Filled by ChatAddFragment_ViewBinding when onCreateView calls ButterKnife.bind.
     */
    @BindView(com.branoro.connect.R.id.chat_add_recycler)
    RecyclerView chatAddList;

    public static ChatAddFragment newInstance() {
        return new ChatAddFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(com.branoro.connect.R.layout.fragment_chat_add, container, false);
        // The bind must run here, because onViewCreated uses chatAddList straight away.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The snap helper is attached to the same list that gets the pager grid manager, so both
        // work on one RecyclerView.
        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(2, COLUMN, 1);
        chatAddList.setLayoutManager(pagerGridLayoutManager);
        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        pagerGridSnapHelper.attachToRecyclerView(chatAddList);
        // The order of the adds below is the display order. FAVORITE is always present, and the
        // rest depend on flags. For example, a group chat with no access flags and Coco disabled
        // shows FAVORITE alone, since group mail also needs email access.
        ArrayList<ChatExt> extList = new ArrayList<>();

        if (UserAppAccess.hasFileAccess()) {
            extList.add(FILE);
        }
        if (UserAppAccess.hasRedPackageAccess()) {
            extList.add(RED_PACKET);
        }
        if (UserAppAccess.hasSmallVideoAccess()) {
            extList.add(SMALL_VIDEO);
        }
        // Audio/video needs both the access flag and the call classes to be present at run time.
        if (UserAppAccess.hasWY_AVCHAT() && ClassUtil.isAvChatPresent()) {
            extList.add(AUDIO_VIDEO);
        }
        if (UserAppAccess.hasSEND_LOCATION_IN_MAP()) {
            extList.add(LOCATION);
        }
        extList.add(FAVORITE);
        if (CocoHelperKt.isCocoEnable()) {
            extList.add(COCO_TASK);
            extList.add(COCO_SCHEDULE);
            extList.add(COCO_MEETING);
        }
        // The non-trace entry is offered only in one-to-one chats, and group mail only in group
        // chats, so at most one of the two appears.
        if (!getChatEnv().isGroupChat() && BuildConfig.F_SHOW_NON_TRACE)
            extList.add(NON_TRACE);

        if (getChatEnv().isGroupChat() && UserAppAccess.hasEmailAccess() && ClassUtil.isMailPresent() && BuildConfig.F_GROUPCHAT_MAIL_REPLAY) {
            extList.add(GROUPCHAT_MAIL);
        }
        show(extList);
    }

    private void show(ArrayList<ChatExt> extList) {
        // The adapter receives an array built from the list. The listener is set before setAdapter
        // so that the first bound cells can already deliver taps.
        ChatExtAdapter adapter = new ChatExtAdapter(extList.toArray(new ChatExt[0]));
        final ChatAddFragment fragment = this;
        adapter.setOnItemClickListener(chatExt -> {
            switch (chatExt.getIconRes()) {
                case com.branoro.connect.R.drawable.p_session_chat_ext_location_icon://位置
                    fragment.clickLocation();
                    break;
                case com.branoro.connect.R.drawable.p_session_chat_ext_file_icon://文件
                    fragment.clickFile();
                    break;
                case com.branoro.connect.R.drawable.p_session_chat_ext_fav_icon://收藏
                    // Favorites opens with the host activity's current intent handed over
                    // alongside the context.
                    FavoritesActivity.Companion.startForChat(fragment.getContext(),
                            fragment.getActivity().getIntent());
                    break;
                case com.branoro.connect.R.drawable.p_session_chat_ext_avchat_icon://音视频
                    if (getChatEnv().isGroupChat()) {
                        // A group call first picks whom to call among the group's members.
                        fragment.startActivityForResult(ChooseActivity.intent(getContext()).actionType(SelectActionType.AVCHAT_SELECT_MEMBER)
                                .sid(getChatEnv().getSid()).forceMulti(true).get(), SelectActionType.AVCHAT_SELECT_MEMBER);
                        break;
                    }
                    // The user lookup runs on the io scheduler and its result returns on the main
                    // thread. The call starts only after the employee number arrives; a failed
                    // lookup is just logged.
                    Organization.getInstance(ConnectApplication.getAppContext())
                            .getUser(OrgRequestHeaderBuilder.min(), getChatEnv().getUid(), MucSdk.appKey())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                            .subscribe(new OrgObserver<OrganizationUser>(ConnectApplication.getAppContext()) {
                                @Override
                                public void onSuccess(OrganizationUser organizationUser) {
                                    // Starts the one-to-one call with the session id, the peer's
                                    // uid and the employee number from the lookup.
                                    AvChatUtil.clickAVChat(getChatEnv().getSid(), getChatEnv().getUid(),
                                            organizationUser.getEmployeenumber());
                                }

                                @Override
                                public void onFailed(Throwable error) {
                                    MLog.e(error);
                                }
                            });
                    break;
                case com.branoro.connect.R.drawable.p_session_chat_ext_red_packet_icon://红包
                    fragment.clickLuckyMoney();
                    break;
                case com.branoro.connect.R.drawable.p_session_chat_ext_video_icon://小视频
                    fragment.clickSmallVideo();
                    break;
                case com.branoro.connect.R.drawable.p_session_chat_ext_coco_task_icon://任务
                    // Every Coco entry creates an item of the matching TaskType for the current
                    // session. The cast requires the host activity to be a BaseActivity.
                    CocoHelperKt.createTask((BaseActivity) getActivity(), getChatEnv().getSid(), null, TaskType.Mission);
                    break;
                case com.branoro.connect.R.drawable.p_session_chat_ext_coco_schedule_icon://日程
                    CocoHelperKt.createTask((BaseActivity) getActivity(), getChatEnv().getSid(), null, TaskType.Schedule);
                    break;
                case com.branoro.connect.R.drawable.p_session_chat_ext_coco_meeting_icon://会议
                    CocoHelperKt.createTask((BaseActivity) getActivity(), getChatEnv().getSid(), null, TaskType.Meeting);
                    break;
                case com.branoro.connect.R.drawable.p_session_chat_ext_non_trace:
                    // Only flips the host's mode. A host that keeps ChatEnv's default toggle makes
                    // this tap do nothing.
                    clickNonTrace();
                    break;
                case com.branoro.connect.R.drawable.p_session_chat_ext_group_mail:
                    clickGroupMail();
                    break;
                // Taps on icons with no case here are ignored.
                default:
                    break;
            }
        });
        chatAddList.setAdapter(adapter);
    }

    /**
     * All four permissions are requested in one call and the subscriber gets a single boolean. On
     * a grant, CameraActivity opens with the recording limit from the IM access settings under
     * request code 18232, which onActivityResult matches. On a refusal, a dialog offers a button
     * that opens this app's system settings page.
     */
    void clickSmallVideo() {
        final ChatAddFragment fragment = this;
        RxPermissionsUtils.request(getActivity(), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(aBoolean -> {
            if (aBoolean) {
                int recordTimeLimit = MIMClient.getAccess().VIDEO_LENGTH();
                Intent intent = new Intent(fragment.getActivity(), CameraActivity.class);
                intent.putExtra("record_time_limit", recordTimeLimit);
                fragment.startActivityForResult(intent, 18232);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                builder.setTitle(com.branoro.connect.R.string.mc_request_permission_title).setMessage(com.branoro.connect.R.string.mc_request_camera_audio_permission).setPositiveButton(com.branoro.connect.R.string.mc_request_permission_to_settings, (dialog, which) -> fragment.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", fragment.getContext().getPackageName(), null)))).setNegativeButton(android.R.string.cancel, null).show();
            }
        });
    }

    void clickLuckyMoney() {
        // A CONTACT session gets a common packet flagged as single. Every other session type takes
        // the else branch and is treated as a group.
        if (MIMClient.getManager(SidManager.class).getType(getChatEnv().getSid()) == SidType.CONTACT) {
            final Intent intent = new Intent(getActivity(), CreateActivity.class);
            intent.putExtra("type", LMType.Common);
            intent.putExtra("isSingle", true);
            intent.putExtra("uid", getChatEnv().getUid());
            intent.putExtra("sid", getChatEnv().getSid());
            // Started with startActivity, so no result comes back to this fragment.
            getActivity().startActivity(intent);
        } else {
            try {
                // The team is read from local data only. A throw here, or a null team leading to
                // an exception on getMember_num, lands in the catch, which logs the error and
                // shows its message as a tip.
                TeamInfo teamInfo = GroupManager.get().getTeam(getChatEnv().getSid(), DataFetchType.LOCAL);
                final Intent intent = new Intent(getActivity(), CreateActivity.class);
                intent.putExtra("members", teamInfo.getMember_num());
                intent.putExtra("type", LMType.Lucky);
                intent.putExtra("change", true);
                intent.putExtra("uid", getChatEnv().getUid());
                intent.putExtra("sid", getChatEnv().getSid());
                getActivity().startActivity(intent);
            } catch (Exception e) {
                MLog.e(e);
                showTips(3, e.getMessage());
            }
        }
    }

    /**
     * 点击位置按钮
     */
    void clickLocation() {
        // Requests location and storage permission. On a grant it opens LocationActivity under
        // request code 15, whose result onActivityResult turns into a location message; a refusal
        // shows the same settings dialog as the small-video flow.
        final ChatAddFragment fragment = this;
        new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        fragment.startActivityForResult(new android.content.Intent(fragment.mContext, LocationActivity.class), 15);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                        builder.setTitle(com.branoro.connect.R.string.mc_request_permission_title)
                                .setMessage(com.branoro.connect.R.string.mc_request_location_permission)
                                .setPositiveButton(com.branoro.connect.R.string.mc_request_permission_to_settings,
                                        (dialog, which) -> fragment.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", fragment.getContext().getPackageName(), null)))
                                )
                                .setNegativeButton(android.R.string.cancel, null)
                                .show();
                    }
                });
    }

    void clickFile() {
        // Opens the file picker under request code 1 once read-storage permission is granted. The
        // picker's chosen paths come back to onActivityResult as a string list under "data".
        final ChatAddFragment fragment = this;
        new RxPermissions(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        fragment.startActivityForResult(new Intent(fragment.mActivity, FilePickerAcitivty.class), 1);
                    } else {
                        ToastUtils.showShort(fragment.getContext(), "Access to media permission denied");
                    }
                });
    }

    void clickNonTrace() {
        getChatEnv().toggleNonTraceMode();
    }

    /**
     * 点击群组邮件回复
     */
    void clickGroupMail() {
        final ChatAddFragment fragment = this;
        // Members are fetched local then remote on the io scheduler, and the loading dialog is
        // shown when the chain is subscribed. On a non-empty list the dialog stays up and sendMail
        // hides it in either of its callbacks. An empty or null list, or an error, hides it here.
        Observable.fromCallable(() -> GroupManager.get().getMembers(getChatEnv().getSid(), DataFetchType.LOCAL_REMOTE))
                .doOnSubscribe(disposable -> fragment.showLoading())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(members -> {
                    if (members != null && members.size() > 0) {
                        sendMail(members);
                    } else {
                        fragment.hideTipsDialog();
                    }
                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        hideTipsDialog();
                        MLog.e("errorCode:" + errorCode + " errorMsg:" + errorMsg);
                    }
                });
    }

    /**
     * Maps members to account ids, looks up their organization records on the io scheduler, then
     * hands the mail composer a JSON array of {mAddress, mPersonal} objects. Users with an empty
     * mail are skipped. For example, three members with one missing mail yield an array of two
     * objects. If no user has a mail, a toast is shown, and a null or empty lookup result shows
     * nothing.
     */
    void sendMail(List<Member> members) {
        List<String> accountList = new ArrayList<>();
        for (Member member : members) {
            accountList.add(member.getAccount());
        }

        final ChatAddFragment fragment = this;
        Flowable.fromCallable(() -> Organization.getInstance(fragment.getActivity()).getUsersByIds(accountList.toArray(new String[accountList.size()])))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(orgUsers -> {
                    // The loading dialog opened in clickGroupMail is closed on both the success
                    // and the error path.
                    fragment.hideTipsDialog();
                    if (orgUsers != null && orgUsers.size() > 0) {
                        JSONArray jsonArray = new JSONArray();
                        for (OrganizationUser user : orgUsers) {
                            if (!TextUtils.isEmpty(user.getMail())) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("mAddress", user.getMail());
                                jsonObject.put("mPersonal", user.getName());
                                jsonArray.put(jsonObject);
                            }
                        }
                        if (jsonArray.length() > 0)
                            MailUtil.sendMail(fragment.getActivity(), jsonArray.toString());
                        else {
                            ToastUtils.showShort(fragment.getActivity(), "群成员邮箱信息有误");
                        }
                    }
                }, throwable -> {
                    fragment.hideTipsDialog();
                    MLog.e(throwable);
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Each non-empty path is sent as its own file message, tagged with the session's
            // cross-domain app key.
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> list = data.getStringArrayListExtra("data");
                    for (String filePath : list) {
                        if (!TextUtils.isEmpty(filePath)) {
                            ChatBean.getInstance().chatFile(getContext(), getChatEnv().getSid(), getChatEnv().getUid()
                                    , filePath
                                    , SidManager.get().getCrossDomainAppkey(getChatEnv().getSid())
                            );
                        }
                    }
                }
                break;
            case 15: {

                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Missing coordinates default to 0. The check below refuses a result that
                    // lacks either coordinate or the address.
                    double lat = data.getDoubleExtra("latitude", 0);
                    double lon = data.getDoubleExtra("longitude", 0);
                    String address = data.getStringExtra("address");
                    if (data.hasExtra("latitude") && data.hasExtra("longitude") && !TextUtils.isEmpty(address)) {
                        MLog.d("latitude=" + lat + " longitude=" + lon + " address=" + address);
                        // Sent with the session's cross-domain app key, like file messages.
                        ChatBean.getInstance().chatLocationMessage(getContext(), getChatEnv().getSid(), getChatEnv().getUid()
                                , lat, lon, address
                                , SidManager.get().getCrossDomainAppkey(getChatEnv().getSid())
                        );
                    } else
                        ToastUtils.showShort(getContext(), "发送位置失败");
                }
                break;
            }
            case SelectActionType.AVCHAT_SELECT_MEMBER:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    List<String> members = new ArrayList<>();
                    try {
                        // The picker returns a JSON array of objects, each of which is read for
                        // its "account" field. A parse error is only logged and the call still
                        // starts with the accounts read so far. For example, if the second object
                        // lacks "account", only the first member is called.
                        JSONArray picked = new JSONArray(data.getStringExtra("uidAppkeyMapJson"));
                        for (int i = 0; i < picked.length(); i++) {
                            members.add(picked.getJSONObject(i).getString("account"));
                        }
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                    AvChatUtil.startGroupCall(getChatEnv().getSid(), members);
                }
                break;
            // The photo result is sent as an image with the host's current non-trace state. The
            // video result is sent with its thumbnail picture, its video path and a duration that
            // defaults to 0 when absent.
            case 18232://短视频
                switch (resultCode) {
                    case 102://获取了照片
                        if (data != null) {
                            String pictureFile = data.getStringExtra("data_picture");
                            ChatBean.getInstance().chatImage(getContext(), getChatEnv().getSid(), getChatEnv().getUid(), pictureFile, SidManager.get().getCrossDomainAppkey(getChatEnv().getSid()), getChatEnv().isNonTraceMode());
                        }
                        break;
                    case 101://获取了视频
                        if (data != null) {
                            String pictureFile = data.getStringExtra("data_picture");
                            String videoFile = data.getStringExtra("data_video");
                            int duration = data.getIntExtra("data_duration", 0);
                            String remoteAppkey = SidManager.get().getCrossDomainAppkey(getChatEnv().getSid());
                            ChatBean.getInstance().chatVideo(getContext(), getChatEnv().getSid(), getChatEnv().getUid(), pictureFile, videoFile, duration, remoteAppkey);
                        }
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
        // Runs after the switch for every request code, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public ChatEnv getChatEnv() {
        // Casts the context to ChatEnv. A host that doesn't implement it throws
        // ClassCastException, and while the fragment is detached this returns null.
        return (ChatEnv) getContext();
    }
}
