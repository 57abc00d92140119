package com.drarezo.sticker.emojicon.emoji;

import com.drarezo.sticker.R;
import com.drarezo.sticker.emojicon.Emoticon;

/**
 * A unicode emoji.
 */
public class Emojicon extends Emoticon {

    private final String emoji;

    public Emojicon(int codePoint) {
        emoji = new String(Character.toChars(codePoint));
    }

    @Override
    public String value() {
        return emoji;
    }

    @Override
    public int res() {
        return R.drawable.ic_emoji_people_light;
    }
}
