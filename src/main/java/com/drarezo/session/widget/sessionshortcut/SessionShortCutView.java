/*
 * Builds and shows the "+" popup: a list of shortcut rows from the given types, dropped under an
 * anchor view, which runs the tapped row's action. The two list methods give the rows for the
 * message tab and for the contacts tab. show wires a row tap to dismiss the popup and then call
 * onAction, which starts the matching screen from the fragment's context. The optional listener
 * hears when the popup is shown and when it is dismissed, by whatever means.
 */
package com.drarezo.session.widget.sessionshortcut;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.me.activity.MyQrCodeActivity;
import com.drarezo.muc.api.MucSdk;
import com.branoro.brcode.activity.CaptureActivity;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.connect.R;
import com.branoro.assistant.activity.GroupMessageAssistantActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The "+" popup of the message and contacts tabs: opens under its anchor, runs the picked entry
 * (new group chat, scan, my card) and closes.
 */
public class SessionShortCutView {

    /**
     * Optional; show accepts null.
     */
    public interface ViewListener {
        void onViewShow();

        void onViewDismiss();
    }

    public static List<SessionShortcutType> getSessionActionList() {
        // Message tab rows, in this order: new group, scan, group message assistant.
        return Arrays.asList(SessionShortcutType.SHORTCUT_NEW_GROUP, SessionShortcutType.SHORTCUT_SCAN, SessionShortcutType.SHORTCUT_GROUP_MESSAGE);
    }

    public static List<SessionShortcutType> getContactsActionList() {
        // Contacts tab rows, in this order: new group, scan, my QR card.
        return Arrays.asList(SessionShortcutType.SHORTCUT_NEW_GROUP, SessionShortcutType.SHORTCUT_SCAN, SessionShortcutType.SHORTCUT_MY_QRCODE);
    }

    public static PopupWindow show(Fragment fragment, View anchor, ViewListener listener, List<SessionShortcutType> actions) {
        Context context = fragment.getContext();
        // Inflated with no parent, so the root's layout params are dropped and the popup's
        // wrap_content size applies.
        View content = LayoutInflater.from(context).inflate(R.layout.view_session_shortcut_layout, null);
        RecyclerView recyclerView = content.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SessionShortcutDecoration(context));
        SessionShortcutAdapter adapter = new SessionShortcutAdapter(actions);
        recyclerView.setAdapter(adapter);
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, together with focusable and outside touchable, lets a tap
        // outside the popup or Back close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Runs on every dismissal, including the one right before a tapped action runs.
        popupWindow.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onViewDismiss();
            }
        });
        adapter.setOnItemClickListener(type -> {
            // Dismissing first closes the popup (and notifies the listener) before the new screen
            // starts.
            popupWindow.dismiss();
            onAction(fragment, type);
        });
        // Gravity.END aligns the popup's end edge with the anchor's end edge, directly below it
        // with no extra offset.
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
        if (listener != null) {
            listener.onViewShow();
        }
        return popupWindow;
    }

    static void onAction(Fragment fragment, SessionShortcutType type) {
        Context context = fragment.getContext();
        // A fragment that is no longer attached has no context, so the action is dropped.
        if (context == null) {
            return;
        }
        switch (type) {
            case SHORTCUT_NEW_GROUP:
                // Opens the chooser for a new group: multi-select is forced and at least two picks
                // are needed.
                ChooseActivity.intent(context).actionType(4)
                        .minSelectedCount(2).forceMulti(true).supportCustomerTitle(true)
                        .start();
                break;
            case SHORTCUT_SCAN:
                // The camera permission is requested each time. Scanning opens only if it is
                // granted; otherwise a toast reports the failure.
                RxPermissionsUtils.request(context, Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        context.startActivity(new Intent(context, CaptureActivity.class));
                    } else {
                        Toast.makeText(context, com.branoro.wrap.R.string.permission_camera_failed, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case SHORTCUT_GROUP_MESSAGE:
                context.startActivity(new Intent(context, GroupMessageAssistantActivity.class));
                break;
            case SHORTCUT_MY_QRCODE:
                // Opens the card screen for the signed-in user, whose id is passed as "uid".
                context.startActivity(new Intent(context, MyQrCodeActivity.class).putExtra("uid", MucSdk.uid()));
                break;
            // Types with no case here do nothing when tapped.
            default:
                break;
        }
    }
}
