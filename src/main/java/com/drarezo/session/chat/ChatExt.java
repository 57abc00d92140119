/*
 * Holds one panel entry: a string resource for the label and a drawable resource for the icon,
 * with the icon id also serving as the entry's identity when tapped.
 */
package com.drarezo.session.chat;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

class ChatExt {
    private int iconRes;
    private int nameRes;

    /**
     * The parameter order is name then icon, the reverse of the field order.
     */
    ChatExt(@StringRes int nameRes, @DrawableRes int iconRes) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

    int getIconRes() {
        return iconRes;
    }

    int getNameRes() {
        return nameRes;
    }
}
