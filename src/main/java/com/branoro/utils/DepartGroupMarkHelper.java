/*
 * Builds a small rounded text badge from resource colors and text, and attaches it to the right
 * side of a TextView as a compound drawable, or removes it. Both setDepartMark overloads place the
 * badge from getGroupMarkDrawable with a 3dp gap.
 */
package com.branoro.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.drarezo.drawable.TextDrawable;
import com.drarezo.util.SizeUtils;
import com.branoro.commonui.util.ScreenUtil;
import com.branoro.connect.R;

public class DepartGroupMarkHelper {
    /**
     * The height is 18dp and the corner radius is 9dp, half the height, so the short ends come out
     * fully round. A new drawable is built on every call.
     */
    public static Drawable getGroupMarkDrawable(Context context) {
        return TextDrawable.builder()
                .beginConfig()
                .width(0)
                .height(SizeUtils.dp2px(context, 18))
                .textColor(ContextCompat.getColor(context, R.color.p_contact_depart_group_mart_text))
                .fontSize(ScreenUtil.sp2px(context, 10f))
                .endConfig()
                .buildRoundRect(context.getString(R.string.p_contacts_depart_group_mark), ContextCompat.getColor(context, R.color.p_contact_depart_group_mart_bg), SizeUtils.dp2px(context, 9));
    }

    public static void setDepartMark(TextView contactName) {
        contactName.setCompoundDrawablesWithIntrinsicBounds(null, null, getGroupMarkDrawable(contactName.getContext()), null);
        contactName.setCompoundDrawablePadding(SizeUtils.dp2px(contactName.getContext(), 3));
    }

    /**
     * When show is false, all four compound drawables are cleared, not only the right one, and the
     * padding is reset to 0.
     */
    public static void setDepartMark(TextView contactName, boolean show) {
        if (show) {
            contactName.setCompoundDrawablesWithIntrinsicBounds(null, null, getGroupMarkDrawable(contactName.getContext()), null);
            contactName.setCompoundDrawablePadding(SizeUtils.dp2px(contactName.getContext(), 3));
        } else {
            contactName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            contactName.setCompoundDrawablePadding(0);
        }
    }
}
