package com.branoro.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.branoro.connect.R;
import com.branoro.mailnotify.info.MailNotifyInfo;
import com.drarezo.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Mail for the app. This build has no mail module of its own (see ClassUtil.isMailPresent), so
 * mail is read and written in the device's mail app, and the app has no mailbox to count or sync.
 */
public final class MailUtil {
    public interface MailSyncListener {
        void onSuccess();

        void onFail();
    }

    public interface UnreadCountCallback {
        void onCount(int count);
    }

    private static Context appContext;

    private MailUtil() {
    }

    public static void init(Context context) {
        // Application context, used by start when a caller passes no context.
        appContext = context.getApplicationContext();
    }

    /**
     * Forgets the signed-in mailbox (on logout). The mailbox is the device mail app's, which keeps
     * its own accounts, so the app holds none to forget.
     */
    public static void clear() {
    }

    /** Mail set-up: the account is set up again in the device's mail app. */
    public static void resetMail(Context context) {
        clear();
        openMail(context);
    }

    public static int getUnreadCount() {
        // Always 0: the app has no mailbox of its own.
        return 0;
    }

    /** The newest mails (at most top) as JSON; none without a mailbox. */
    public static JSONArray getMailList(int top) {
        // Always empty, whatever top is.
        return new JSONArray();
    }

    public static void sync(MailSyncListener listener) {
        // Reports failure at once, as there is nothing to sync; a null listener is allowed.
        if (listener != null) listener.onFail();
    }

    public static void showMailUnreadCount(Fragment fragment, UnreadCountCallback callback) {
        // Answers at once with 0; callback must not be null.
        callback.onCount(getUnreadCount());
    }

    public static void openMail(Context context) {
        // Opens the main screen of an app in the email category, not a compose screen.
        start(context, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL));
    }

    public static void openMailFromSN(Context context, MailNotifyInfo info) {
        openMail(context);
    }

    public static void detail(Context context, String id, String accountUuid, String folderName) {
        openMail(context);
    }

    /** Writes a mail to one person. */
    public static void sendMail(Context context, String name, String email) {
        if (TextUtils.isEmpty(email)) return;
        // Encoding the address keeps characters such as ? or & from breaking the mailto.
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(email))));
    }

    /** Writes a mail to everyone in a JSON array of {"mAddress", "mPersonal"}. */
    public static void sendMail(Context context, String receivers) {
        StringBuilder to = new StringBuilder();
        // Bad JSON keeps the addresses read so far; with none, nothing opens.
        try {
            JSONArray array = new JSONArray(receivers);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                // optString gives an empty string for a missing key, and such entries are skipped.
                String address = o == null ? null : o.optString("mAddress");
                // Addresses are joined with commas into one mailto recipient list.
                if (!TextUtils.isEmpty(address)) to.append(to.length() > 0 ? "," : "").append(address);
            }
        } catch (Exception ignored) {
        }
        if (to.length() > 0) start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to)));
    }

    private static void start(Context context, Intent intent) {
        // Falls back to the context from init; with neither, nothing happens.
        Context c = context != null ? context : appContext;
        if (c == null) return;
        // A non-activity context needs a new task to start an activity.
        if (!(c instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            c.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app handles the intent, so a toast is shown instead of a crash.
            ToastUtils.showShort(c, R.string.mc_no_mail_app);
        }
    }
}
