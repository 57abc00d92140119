package com.branoro.utils;

import android.content.Context;
import android.text.TextUtils;

import com.branoro.commonui.util.ClassUtil;
import com.branoro.connect.R;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;

import java.util.List;

/**
 * Entry to the audio/video call module: keeps who is signed in to it, and starts, redials and joins
 * calls. The module is optional; without it (and without a signed-in account) a call tells the
 * user that calls are unavailable.
 */
public final class AvChatUtil {
    private static Context context;
    private static String account;
    private static String employeeNumber;

    private AvChatUtil() {
    }

    /**
     * Keeps the application context, so no activity is held.
     */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void login(Context appContext, String username, String empNumber) {
        // Only the first context given is kept; a later login does not replace it.
        if (context == null) init(appContext);
        account = username;
        employeeNumber = empNumber;
        MLog.i("AvChat login " + username);
    }

    public static void logout() {
        account = null;
        employeeNumber = null;
    }

    public static boolean isAvailable() {
        // Needs init, a signed-in account, and the call module's classes all present.
        return context != null && !TextUtils.isEmpty(account) && ClassUtil.isAvChatPresent();
    }

    /** Calls the other member of the chat sid (uid, whose employee number is calleeNumber). */
    public static void clickAVChat(String sid, String uid, String calleeNumber) {
        startCall("call", sid, uid, calleeNumber);
    }

    /** Calls again from a finished call's message; chatType 1 is a video call, others voice. */
    public static void redial(String sid, String uid, int chatType, String calleeNumber) {
        // Only 1 means video; every other value redials as voice.
        startCall(chatType == 1 ? "redial video" : "redial audio", sid, uid, calleeNumber);
    }

    /** Joins the running group call roomId of the chat sid; roomType 2 is voice, others video. */
    public static void joinAVChatRoom(String sid, String roomId, List<String> members, int roomType) {
        // The members list's text, e.g. [a, b], is the target shown.
        startCall("join " + roomId, sid, String.valueOf(members), null);
    }

    /** Calls the members picked in the group chat sid. */
    public static void startGroupCall(String sid, List<String> members) {
        startCall("group call", sid, TextUtils.join(", ", members), null);
    }

    private static void startCall(String what, String sid, String target, String number) {
        MLog.i("AvChat " + what + " sid=" + sid + " target=" + target + " number=" + number + " from=" + employeeNumber);
        // Before init no toast is shown; only the log line records the attempt.
        if (context != null) {
            ToastUtils.showShort(context, isAvailable() ? context.getString(R.string.mc_av_chat_calling, target) : context.getString(R.string.mc_av_chat_unavailable));
        }
    }
}
