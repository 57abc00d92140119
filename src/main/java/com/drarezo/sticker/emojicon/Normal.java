package com.drarezo.sticker.emojicon;

import com.drarezo.sticker.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The emoji of the first panel tab: the unicode emoticons block.
 */
public class Normal {

    public static final List<Emoticon> DATA;

    static {
        List<Emoticon> list = new ArrayList<>();
        // The range is inclusive: 0x1F600 to 0x1F64F gives 80 emoji.
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
            list.add(new Emojicon(cp));
        }
        DATA = Collections.unmodifiableList(list);
    }
}
