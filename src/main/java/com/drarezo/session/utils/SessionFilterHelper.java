/*
 * Builds a full-width, focusable popup with one centred text row per SessionFilterType value. The
 * tapped type goes to the caller's Callback and the popup closes. The Callback also hears every
 * dismissal, whether it comes from a pick or from an outside touch.
 */
package com.drarezo.session.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarezo.im.api.type.SessionFilterType;
import com.branoro.connect.R;

/**
 * The drop-down under the session list's title that filters the list (all, unread, groups, service accounts).
 */
public class SessionFilterHelper {
    /**
     * Looked up by enum ordinal, so the entries must stay in the same order as SessionFilterType's
     * values, with one entry per value.
     */
    private static final int[] NAMES = {R.string.p_session_filter_all, R.string.p_session_filter_unread,
            R.string.p_session_filter_group, R.string.p_session_filter_service_no};

    public interface Callback {
        void onDismiss();

        void onSelected(SessionFilterType sessionFilterType);
    }

    /**
     * Shows the filters below the anchor, the selected one (if any) marked; picking one closes the drop-down.
     */
    public static PopupWindow showView(Activity activity, View anchor, Callback callback, @Nullable SessionFilterType selected) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // The last argument makes the window focusable, so it takes key input, such as back, while
        // it is open.
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        for (SessionFilterType type : SessionFilterType.values()) {
            TextView item = new TextView(activity);
            item.setText(NAMES[type.ordinal()]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            // With a null selection no row is marked.
            item.setSelected(type == selected);
            item.setOnClickListener(v -> {
                callback.onSelected(type);
                window.dismiss();
            });
            content.addView(item);
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        // Also runs after a pick, because the click handler calls dismiss after onSelected, so
        // onSelected always comes before onDismiss.
        window.setOnDismissListener(callback::onDismiss);
        window.showAsDropDown(anchor);
        return window;
    }
}
