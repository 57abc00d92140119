/*
 * Shows the room's non-host users in a list and lets the presenter act on each one: connect their
 * camera or microphone, mute chat, eject them, or change their invite and media state.
 * onViewCreated wires the adapter and registers a UserManager callback that calls refreshUserList
 * whenever the user set changes. refreshUserList reads all users from rtSdk, copies the non-host
 * ones, submits them to the adapter, then marks the first user with video open. The callback is
 * registered in onViewCreated and cleared in onDestroyView, and rtSdk must come from newInstance
 * before the view is created.
 */
package com.lemon.live.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class VerticalUserFragment extends BaseFragment {
    private static final String TAG = "UserFragment";

    private RecyclerView rvUser;
    /**
     * Set only by newInstance; every row action and each refresh goes through it, so the fragment
     * must be built with that factory.
     */
    private RtSdk rtSdk;
    private UserAdapter userAdapter;

    public static VerticalUserFragment newInstance(RtSdk rtSdk) {
        VerticalUserFragment fragment = new VerticalUserFragment();
        fragment.rtSdk = rtSdk;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_user, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvUser = view.findViewById(R.id.rvUser);
        rvUser.setLayoutManager(new LinearLayoutManager(getActivity()));
        userAdapter = new UserAdapter();
        // refreshUserList moves its work onto the UI thread itself, so this callback may fire from
        // any thread.
        UserManager.getIns().seUpdateUserInterface(() -> {
            Log.d(TAG, "updateUserView: called");
            refreshUserList();
        });
        // Camera and microphone connects ask for confirmation because they switch the user's
        // device on directly; chat mute and eject act at once.
        userAdapter.setListener((viewId, info) -> {
            if (viewId == R.id.ivVideo) {
                new AlertDialog.Builder(getContext())
                        .setMessage("确认与用户视频连麦，此操作直接打开用户摄像头")
                        .setPositiveButton("确定", (dialog, which) -> {
                            // Audio is opened alongside video, so a video connection also carries
                            // sound.
                            rtSdk.openUserAudio(info.getId(), null);
                            rtSdk.roomOpenUserVideo(info.getId(), null);
                        })
                        .setNegativeButton("取消", null)
                        .show();
            } else if (viewId == R.id.ivAudio) {
                new AlertDialog.Builder(getContext())
                        .setMessage("确认与用户语音连麦，此操作直接打开用户麦克风")
                        .setPositiveButton("确定", (dialog, which) -> rtSdk.openUserAudio(info.getId(), null))
                        .setNegativeButton("取消", null)
                        .show();
            } else if (viewId == R.id.tvForbid) {
                rtSdk.chatEable(info.getId(), info.IsChatMute(), null);
            } else if (viewId == R.id.tvKitout) {
                rtSdk.roomEjectUser(info.getId(), false, null);
            } else if (viewId == R.id.tvInviteStatus) {
                // The first matching state wins, and video states are checked before audio ones so
                // a video connection closes both streams. For example, a user with video and audio
                // open hits the IsVideoOpen branch and has both closed, never reaching the
                // audio-only branch.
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
                } else if (info.IsVideoOpen()) {
                    rtSdk.roomCloseUserVideo(info.getId(), null);
                    rtSdk.closeUserAudio(info.getId(), null);
                } else if (info.IsAudioOpen()) {
                    rtSdk.closeUserAudio(info.getId(), null);
                }
            }
        });
        rvUser.setAdapter(userAdapter);
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so UserManager stops calling refreshUserList, which would otherwise
        // use requireActivity and the adapter after the view is gone; requireActivity throws once
        // the fragment is detached.
        UserManager.getIns().seUpdateUserInterface(null);
        super.onDestroyView();
    }

    public void refreshUserList() {
        requireActivity().runOnUiThread(() -> {
            List<UserInfo> allUsers = rtSdk.getAllUsers();
            // The list scanned below for the video user is a separate copy from the one handed to
            // the adapter.
            List<UserInfo> copiedList = copyList(allUsers);
            userAdapter.submitList(copyList(allUsers));
            requireActivity().runOnUiThread(() -> {
                // Stays -1 when no listed user has video open; with users A (no video), B (video)
                // and C (video), the loop stops at B and B's id is used.
                long videoLmId = -1L;
                for (UserInfo userInfo : copiedList) {
                    Log.d(TAG, "refreshUserList: IsVideoOpen = " + userInfo.IsVideoOpen());
                    if (userInfo.IsVideoOpen()) {
                        // The highlight uses getUserId, while the row actions address users by
                        // getId.
                        videoLmId = userInfo.getUserId();
                        break;
                    }
                }
                userAdapter.setVideoLmUserId(videoLmId);
            });
        });
    }

    private List<UserInfo> copyList(List<UserInfo> list) {
        List<UserInfo> users = new ArrayList<>();
        for (UserInfo user : list) {
            // Hosts are left out, so an empty room or a host-only room gives an empty list.
            if (!user.isHost()) {
                users.add(copyUser(user));
            }
        }
        return users;
    }

    /**
     * Only the listed fields are copied; open audio and video flags come with the status.
     */
    private UserInfo copyUser(UserInfo user) {
        Log.d(TAG, "copyUser: IsVideoOpen = " + user.IsVideoOpen());
        UserInfo newUser = new UserInfo();
        newUser.setId(user.getId());
        newUser.setUserId(user.getUserId());
        newUser.setName(user.getName());
        newUser.setRole(user.getRole());
        newUser.setChatId(user.getChatId());
        // Status holds the open audio and video flags, so the IsVideoOpen scan in refreshUserList
        // depends on this copy.
        newUser.setStatus(user.getStatus());
        newUser.setStrUserData(user.getStrUserData());
        newUser.setClientType(user.getClientType());
        newUser.setOrder(user.getOrder());
        newUser.setPri(user.getPri());
        newUser.setGroupId(user.getGroupId());
        newUser.setGroupName(user.getGroupName());
        newUser.setTime(user.getTime());
        newUser.setResult(user.getResult());
        return newUser;
    }
}
