package com.drarezo.sticker.emojicon;

/**
 * The emoticons other than unicode emoji.
 */
public class EmojiconHandler {

    /**
     * A face written as its bracketed name, e.g. "[smile]".
     */
    public static class QQFace extends Emoticon {
        private final String name;
        private final int res;

        /**
         * name is the bracketed text that goes into the input. res is the resource holding its
         * picture.
         */
        public QQFace(String name, int res) {
            this.name = name;
            this.res = res;
        }

        @Override
        public String value() {
            return name;
        }

        @Override
        public int res() {
            return res;
        }
    }
}
