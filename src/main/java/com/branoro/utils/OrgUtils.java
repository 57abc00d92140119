package com.branoro.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.branoro.model.OrganizationUser;
import com.drarezo.util.LocaleHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** How organisation users are shown: the name in the app's language, and a subtitle of chosen fields. */
public final class OrgUtils {
    public enum DisplayField {DepartmentName, PositionName}

    private OrgUtils() {
    }

    /** The English name outside Simplified Chinese when there is one, the Chinese name otherwise. */
    public static String getShowName(Context context, String cn, String en) {
        // Only the language part of the Simplified Chinese locale is compared, so the region plays
        // no part.
        boolean chinese = TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), LocaleHelper.getLanguage(context));
        // An empty English name falls back to the Chinese one in every language.
        return !chinese && !TextUtils.isEmpty(en) ? en : cn;
    }

    /** Shows the user's non-empty fields (the position when none are named) joined by " | "; no user shows nothing. */
    public static void setShowSubtitle(TextView textView, OrganizationUser user, DisplayField... fields) {
        if (textView == null) return;
        if (user == null) {
            textView.setText(null);
            return;
        }
        // Calling with no fields shows the position alone.
        if (fields.length == 0) fields = new DisplayField[]{DisplayField.PositionName};
        List<String> parts = new ArrayList<>();
        for (DisplayField field : fields) {
            String value = field == DisplayField.DepartmentName ? user.getDepartmentname() : user.getPositionname();
            if (!TextUtils.isEmpty(value)) parts.add(value);
        }
        // Empty values are skipped. Department "Sales" and position "Lead" show "Sales | Lead";
        // with neither, the view is left empty.
        textView.setText(TextUtils.join(" | ", parts));
    }
}
