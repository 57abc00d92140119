/*
 * Wraps phone-related system actions behind one lazily created instance that holds the application
 * context. These actions are dialing, sending SMS, copying a number to the clipboard and loading
 * an image from a URL. goToCall lists the available numbers in an ActionSheet and dials the chosen
 * one through AppUtil. The showCall overloads all reach one method that filters the requested
 * action string ids by the user's access, shows them in an McActionSheet, and sends the tapped id
 * to the SMS, dial, copy or contact-saving path. Because activities are started from the
 * application context, every intent built here carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.branoro.bean;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.widget.Toast;

import com.drarezo.util.ToastUtils;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.ConnectApplication;
import com.branoro.connect.R;
import com.branoro.events.VcardContactEvent;
import com.branoro.utils.AppUtil;
import com.branoro.utils.ArrayUtil;
import com.branoro.widget.ActionSheet;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 读取系统内容单例类
 * 获取和本机互通性相关的内容：如电话、短信等
 */

public class SystemBean {
    private Context context;

    private SystemBean(Context context) {
        this.context = context;
    }

    private static SystemBean instance = null;

    public static SystemBean getInstance() {
        // Created on first use without locking, bound to ConnectApplication's context.
        if (instance == null) {
            instance = new SystemBean(ConnectApplication.getAppContext());
        }
        return instance;
    }

    // 根据url下载图片，将图片生成Drawable对象
    public Drawable downloadUrl(String url) {
        // Reads from the network synchronously. Any failure, including an Error or the platform's
        // NetworkOnMainThreadException on the main thread, yields null instead of propagating.
        try {
            URL m = new URL(url);
            InputStream i = (InputStream) m.openStream();
            return Drawable.createFromStream(i, "image.jpg");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    // 拨打电话
    public void goToCall(FragmentActivity activity, String cellPhone, String displayPhone) {
        if (activity == null) {
            return;
        }
        final List<String> phoneList = new ArrayList<>();
        // Numbers are added in the order cell, then display, skipping empty ones, so the sheet
        // shows one or two entries. With neither number, only a toast appears.
        if (!TextUtils.isEmpty(cellPhone)) {
            phoneList.add(cellPhone);
        }
        if (!TextUtils.isEmpty(displayPhone)) {
            phoneList.add(displayPhone);
        }
        if (phoneList.size() == 0) {
            Toast.makeText(context, R.string.tips_phone_null, Toast.LENGTH_SHORT).show();
            return;
        }
        final String[] phoneArray = new String[phoneList.size()];
        for (int i = 0; i < phoneList.size(); i++) {
            phoneArray[i] = phoneList.get(i);
        }
        final ArrayList<Integer> drawables = new ArrayList<>();
        drawables.add(R.drawable.cell_phone);
        drawables.add(R.drawable.home_call);
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index, ActionSheet.ActionItem item) {
                // index is the position in phoneArray, so tapping the first entry dials cellPhone
                // when it was non-empty, otherwise displayPhone.
                AppUtil.doCallAction(phoneArray[index], context);
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }
        };
        ActionSheet actionSheet = ActionSheet.createBuilder(context, activity.getSupportFragmentManager())
                .setCancelButtonTitle(com.branoro.wrap.R.string.cancel)
                .setOtherButtonTitles(phoneArray)
                .setOtherButtonDrawables(drawables)
                .setCancelableOnTouchOutside(true)
                .setListener(listener).build();
        actionSheet.show();
    }

    // 需要美信电话权限才显示的操作
    private static final Integer[] NEED_MEIXIN_PHONE_ACCESS_NUMBER_ACTIONS = new Integer[]{
            R.string.number_action_meixin_call,
            R.string.number_action_special_call,
            R.string.number_action_network_call};

    public void showCall(FragmentActivity activity, final String mobile, final String message, @NonNull List<Integer> resIdList) {
        // Unboxes the list into an int array for the overload below.
        int[] ids = new int[resIdList.size()];
        for (int i = 0; i < resIdList.size(); i++) {
            ids[i] = resIdList.get(i);
        }
        showCall(activity, mobile, message, ids);
    }

    public void showCall(FragmentActivity activity, final String mobile, final String message, @NonNull int[] resIds) {
        // No separate SMS body is passed, so a forward action falls back to message.
        showCall(activity, mobile, null, message, resIds);
    }

    // 显示拨打电话对话框
    public void showCall(@NonNull FragmentActivity activity, @NonNull final String mobile,
                         @Nullable final String msgBody, String forwardMsg, @NonNull int[] resIds) {
        // Nothing is shown for a null or empty number.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        // Without this access, the ids in the array above are dropped; with it, every requested id
        // is kept.
        boolean needMeixinPhoneAccess = UserAppAccess.hasMeixinPhoneAccess();
        // ress and ss stay parallel, so an adapter position maps back to its string id. For
        // example, requesting [local call, a restricted action, sms] without access gives ress
        // [local call, sms], and tapping position 1 sends an SMS.
        final List<Integer> ress = new ArrayList<>(resIds.length);
        List<String> ss = new ArrayList<>(resIds.length);
        for (int i = 0; i < resIds.length; i++) {
            // 没有美信电话权限时，跳过需要该权限的操作
            if (needMeixinPhoneAccess || !ArrayUtil.contain(NEED_MEIXIN_PHONE_ACCESS_NUMBER_ACTIONS, resIds[i])) {
                ress.add(resIds[i]);
                String s = activity.getResources().getString(resIds[i]);
                ss.add(s);
            }
        }
        McActionSheet.ListAdapter adapter =
                new McActionSheet.ListAdapter<>(ss.toArray(new String[]{}));
        adapter.setOnItemClickListener(new McActionSheet.OnItemClickListener<String>() {
            @Override
            public void onItemClick(McActionSheet actionSheet, McActionSheet.ItemHolder holder, String data) {
                int position = holder.getAdapterPosition();
                int action = ress.get(position);
                context.getResources().getIdentifier("tangsdk_call", "string", context.getPackageName());
                // Forwarding opens an SMS app with msgBody when given, otherwise forwardMsg, and
                // with no recipient.
                if (action == R.string.number_action_message_forward) {
                    sendSms(msgBody != null ? msgBody : forwardMsg);
                } else if (action == R.string.number_action_local_call) {
                    Uri teleUri = Uri.parse("tel:" + mobile);
                    Intent intent = new Intent(Intent.ACTION_DIAL, teleUri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (action == R.string.number_action_save_number) {
                    // Posts a VcardContactEvent that carries no number; saving is left to its
                    // subscriber.
                    EventBus.getDefault().post(new VcardContactEvent());
                } else if (action == R.string.number_action_sms) {
                    sendSms(mobile, "");
                } else if (action == R.string.number_action_copy_number) {
                    copy(actionSheet.getContext(), mobile);
                } else {
                    // Any id not matched above, such as the ids in the access array when kept,
                    // opens an SMS to the number.
                    sendSms(mobile, "");
                }
                // The sheet is dismissed after every action.
                actionSheet.dismiss();
            }
        });
        McActionSheet actionSheet = new McActionSheet.Builder().setAdapter(adapter).build();
        actionSheet.show(activity.getSupportFragmentManager());

    }

    public void sendSms(String phone, String content) {
        // Numbers that PhoneNumberUtils does not accept as global numbers are ignored without
        // feedback.
        if (PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
            try {
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
                smsIntent.putExtra("sms_body", content);
                smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(smsIntent);
            } catch (Exception e) {
                // startActivity throws when no app handles the smsto: intent, and the user gets a
                // toast instead.
                ToastUtils.showShort(context, R.string.no_support_sms);
            }
        }
    }

    public void sendSms(String content) {
        // Like the other sendSms, a device without a matching SMS app gets a toast.
        try {
            // Uses the SMS MIME type with no recipient, and sms_body carries the content.
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.putExtra("sms_body", content);
            smsIntent.setType("vnd.android-dir/mms-sms");
            smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(smsIntent);
        } catch (Exception e) {
            ToastUtils.showShort(context, R.string.no_support_sms);
        }
    }

    public void copy(Context context, String copyString) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip with an unlabeled plain-text clip, using the context
        // argument rather than the stored one.
        ClipData clip = ClipData.newPlainText(null, copyString);
        clipboard.setPrimaryClip(clip);
    }

}
