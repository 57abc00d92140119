/*
 * Turns a code point into a panel emoji. The text is the code point's chars. The picture is the
 * R.drawable field found by reflection from its lower-case hex, or one fixed drawable when no such
 * field exists.
 */
package com.drarezo.sticker.emojicon.emoji;

import com.drarezo.sticker.R;
import com.drarezo.sticker.emojicon.Emoticon;

/**
 * A unicode emoji; its picture is the drawable named after its code point (sticker_emoji_1f600).
 */
public class Emojicon extends Emoticon {

    private final String emoji;
    private final int res;

    public Emojicon(int codePoint) {
        // Code points above 0xFFFF, such as 0x1F600, give a two-char surrogate pair.
        emoji = new String(Character.toChars(codePoint));
        int found;
        try {
            found = R.drawable.class.getField("sticker_emoji_" + Integer.toHexString(codePoint)).getInt(null);
        } catch (ReflectiveOperationException e) {
            found = R.drawable.ic_emoji_people_light;
        }
        res = found;
    }

    @Override
    public String value() {
        return emoji;
    }

    @Override
    public int res() {
        return res;
    }
}
