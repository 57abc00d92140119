package com.drarezo.session.roaming;

import com.drarezo.im.api.type.MessageType;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub types asked of the server's roaming (history) messages.
 */
public class Roaming {

    /**
     * Burn-after-reading messages never come back from the history.
     */
    public static int[] getFilterSubType() {
        // The three non-trace (burn after reading) sub types are filtered out of the history.
        return new int[]{MessageType.SubType.MESSAGE_CHAT_NON_TRACE_TEXT.getValue(),
                MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE.getValue(),
                MessageType.SubType.MESSAGE_CHAT_NON_TRACE_STICKER.getValue()};
    }

    /**
     * Every chat sub type but the given one, so the history holds only that kind.
     */
    public static int[] getFilterSubTypeExcept(MessageType.SubType keep) {
        List<Integer> types = new ArrayList<>();
        // For example, keeping MESSAGE_CHAT_IMAGE filters out every other chat sub type, so only
        // images are left.
        for (MessageType.SubType subType : MessageType.SubType.getSubType(MessageType.MESSAGE_CHAT.getTypeValue())) {
            if (subType != keep) {
                types.add(subType.getValue());
            }
        }
        // Unboxed because the callers take an int array.
        int[] result = new int[types.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = types.get(i);
        }
        return result;
    }
}
