/*
 * Response model of the translation call: a success flag, a server message, and a relatedObject
 * with byte and word counts plus a list of source and translated text pairs. TransBean reads only
 * success, message and the first pair's transContent, and logs the whole object with Gson. The
 * fields carry no serialization annotations, so under Gson's default naming each field name is its
 * JSON key, and renaming a field changes that key.
 */
package com.drarezo.netease;

import java.util.List;

@Deprecated
public class TransResult {

    private boolean success;
    private String message;
    /**
     * TransBean reads this and its first content entry whenever success is true, so a successful
     * response is expected to carry at least one entry.
     */
    private RelatedObjectBean relatedObject;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RelatedObjectBean getRelatedObject() {
        return relatedObject;
    }

    public void setRelatedObject(RelatedObjectBean relatedObject) {
        this.relatedObject = relatedObject;
    }

    /**
     * Counts and translated segments for one request.
     */
    public static class RelatedObjectBean {

        private int sourceByteCount;
        private int sourceWordCount;
        private int transWordCount;
        private int transByteCount;
        /**
         * One entry per translated segment, each pairing sourceContent with transContent;
         * TransBean reads only index 0.
         */
        private List<ContentBean> content;

        public int getTransByteCount() {
            return transByteCount;
        }

        public void setTransByteCount(int transByteCount) {
            this.transByteCount = transByteCount;
        }

        public int getSourceByteCount() {
            return sourceByteCount;
        }

        public void setSourceByteCount(int sourceByteCount) {
            this.sourceByteCount = sourceByteCount;
        }

        public int getTransWordCount() {
            return transWordCount;
        }

        public void setTransWordCount(int transWordCount) {
            this.transWordCount = transWordCount;
        }

        public int getSourceWordCount() {
            return sourceWordCount;
        }

        public void setSourceWordCount(int sourceWordCount) {
            this.sourceWordCount = sourceWordCount;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One source segment paired with its translation.
         */
        public static class ContentBean {

            private String sourceContent;
            private String transContent;


            public String getSourceContent() {
                return sourceContent;
            }

            public void setSourceContent(String sourceContent) {
                this.sourceContent = sourceContent;
            }

            public String getTransContent() {
                return transContent;
            }

            public void setTransContent(String transContent) {
                this.transContent = transContent;
            }
        }
    }
}
