/*
 * Lists the room's non-host users in a RecyclerView and lets the operator act on each one through
 * RtSdk. A refresh callback is registered with the UserManager singleton in onViewCreated and
 * cleared in onDestroyView, so refreshes only happen while the view exists. Each refresh reads the
 * SDK's user list on the UI thread and builds fresh copies for the adapter. It then tells the
 * adapter the user id of the first user whose video is open, or -1. Row clicks arrive as a view id
 * plus a UserInfo, and each id maps to one SDK action; some actions ask for confirmation first.
 */
package com.lemon.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gensee.room.RTRoom;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.user.UserManager;
import com.lemon.live.R;
import com.lemon.live.adapter.UserAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserFragment extends BaseFragment {
    
    private static final String TAG = "UserFragment";
    private RecyclerView rvUser;
    private UserAdapter userAdapter;
    /**
     * Set only by newInstance and used by every action and refresh.
     */
    private RtSdk rtSdk;
    
    
    public static UserFragment newInstance(RtSdk rtSdk) {
        
        UserFragment fragment = new UserFragment();
        fragment.rtSdk = rtSdk;
        return fragment;
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_user, container, false);
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvUser = view.findViewById(R.id.rvUser);
        rvUser.setLayoutManager(new LinearLayoutManager(getActivity()));
        userAdapter = new UserAdapter();
        // The SDK may call this from another thread, which is why refreshUserList moves its work
        // onto the UI thread.
        UserManager.getIns().seUpdateUserInterface(() -> {
            Log.d(TAG, "updateUserView: called");
            refreshUserList();
        });
        userAdapter.setListener((viewId, info) -> {
            if (viewId == R.id.ivVideo) {
                new AlertDialog.Builder(getContext())
                        .setMessage("确认与用户视频连麦，此操作直接打开用户摄像头")
                        .setPositiveButton("确定", (dialog, which) -> {
                            // Audio is opened before video. Both calls pass a null callback, so
                            // their results are not observed here.
                            rtSdk.openUserAudio(info.getId(), null);
                            rtSdk.roomOpenUserVideo(info.getId(), null);
                        })
                        .setNegativeButton("取消", null)
                        .show();
            } else if (viewId == R.id.ivAudio) {
                new AlertDialog.Builder(getContext())
                        .setMessage("确认与用户语音连麦，此操作直接打开用户麦克风")
                        .setPositiveButton("确定", (dialog, which) -> {
                            rtSdk.openUserAudio(info.getId(), null);
                        })
                        .setNegativeButton("取消", null)
                        .show();
            } else if (viewId == R.id.tvForbid) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                
                builder.setMessage(info.IsChatMute() ? ("是否对用户" + info.getName() + "取消禁言") : ("是否对用户" + info.getName() + "禁言"))
                        .setPositiveButton("确定", (dialog, which) -> {
                            // The user's current mute flag is passed through. The message above
                            // asks to lift the mute when that flag is true and to mute otherwise.
                            rtSdk.chatEable(info.getId(), info.IsChatMute(), null);
                        })
                        .setNegativeButton("取消", null)
                        .show();
            } else if (viewId == R.id.tvKitout) {
                // Ejecting happens immediately, with no confirmation dialog.
                rtSdk.roomEjectUser(info.getId(), false, null);
            } else if (viewId == R.id.tvInviteStatus) {
                // The first matching state wins. For example, a user with both IsWebAudio and
                // IsAudioOpen true only goes through the IsWebAudio branch. A user matching none
                // of the states gets no action.
                if (info.isWebVideoInvite()) {
                    RTRoom.getIns().getRoutine().roomInvateUserVideo(info.getId(), true, null);
                    RTRoom.getIns().getRoutine().roomInvateUserAudio(info.getId(), true, null);
                } else if (info.IsWebAudioInvite()) {
                    RTRoom.getIns().getRoutine().roomInvateUserAudio(info.getId(), true, null);
                } else if (info.isWebVideo()) {
                    rtSdk.roomCloseUserVideo(info.getId(), null);
                    rtSdk.closeUserAudio(info.getId(), null);
                } else if (info.IsWebAudio()) {
                    rtSdk.closeUserAudio(info.getId(), null);
                } else if(info.IsVideoOpen()){
                    rtSdk.roomCloseUserVideo(info.getId(), null);
                    rtSdk.closeUserAudio(info.getId(), null);
                }else if(info.IsAudioOpen()){
                    rtSdk.closeUserAudio(info.getId(), null);
                }
                
            }
        });
        rvUser.setAdapter(userAdapter);
    }
    
    @Override
    public void onDestroyView() {
        UserManager.getIns().seUpdateUserInterface(null);
        super.onDestroyView();
    }
    
    public void refreshUserList() {
        requireActivity().runOnUiThread(() -> {
            // Read fresh on every refresh, so the adapter always gets the SDK's current
            // membership.
            List<UserInfo> allUsers = rtSdk.getAllUsers();
            // Two separate copies are made: one for the scan below and another handed to the
            // adapter.
            final List<UserInfo> userInfos = copyList(allUsers);
            userAdapter.submitList(copyList(allUsers));
            // This already runs on the UI thread, so runOnUiThread executes it at once rather than
            // queuing it.
            this.requireActivity().runOnUiThread(() -> {
                // Stays -1 when no listed user has video open. The scan reads the copies, so it
                // relies on the fields copyUser carries.
                long id = -1L;
                for (UserInfo info : userInfos) {
                    Log.d(TAG, "refreshUserList: IsVideoOpen = " + info.IsVideoOpen());
                    if (info.IsVideoOpen()) {
                        id = info.getUserId();
                        break;
                    }
                }

                userAdapter.setVideoLmUserId(id);
            });
        });
    }
    
    private List<UserInfo> copyList(final List<UserInfo> userInfoList) {
        final List<UserInfo> list = new ArrayList<>();
        for (UserInfo info : userInfoList) {
            // Hosts are filtered out, so they never appear in the list and never become the video
            // user id.
            if (!info.isHost()) {
                list.add(copyUser(info));
            }
        }
        return list;
    }
    
    /**
     * Only the listed fields are copied (the video-open flag logged above comes with the status).
     * State that isn't among them is not copied over, so the copy may not match the original for it.
     */
    private UserInfo copyUser(UserInfo info) {
        Log.d(TAG, "copyUser: IsVideoOpen = " + info.IsVideoOpen());
        UserInfo u = new UserInfo();
        u.setId(info.getId());
        u.setUserId(info.getUserId());
        u.setName(info.getName());
        u.setRole(info.getRole());
        u.setChatId(info.getChatId());
        u.setStatus(info.getStatus());
        u.setStrUserData(info.getStrUserData());
        u.setClientType(info.getClientType());
        u.setOrder(info.getOrder());
        u.setPri(info.getPri());
        u.setGroupId(info.getGroupId());
        u.setGroupName(info.getGroupName());
        u.setTime(info.getTime());
        u.setResult(info.getResult());
        return u;
    }
}
