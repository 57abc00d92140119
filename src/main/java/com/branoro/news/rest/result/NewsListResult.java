/*
 * Holds one answer of the content list: a success flag and, inside data, the list of articles.
 * Readers check isSuccess and a non-null data before calling getList, and the list itself can
 * still be null. NewsSearchActivity follows that order before passing the entities to its adapter.
 */
package com.branoro.news.rest.result;

import java.util.List;

/**
 * One page of the CMS content list (mxPortal), as the news tabs and search show it.
 */
public class NewsListResult {
    private boolean success;
    private NewsData data;

    public boolean isSuccess() {
        return success;
    }

    public NewsData getData() {
        return data;
    }

    /**
     * Wraps the article list. Nothing in these classes sets the fields; only the getters read
     * them.
     */
    public static class NewsData {
        private List<NewsEntity> list;

        public List<NewsEntity> getList() {
            return list;
        }

        /**
         * One article: fdRelId opens it, fdRelNews carries its comments; fdContentPublicTime is
         * "yyyy-MM-dd HH:mm:ss".
         */
        public static class NewsEntity {
            private String fdRelId;
            private String fdRelNews;
            private String fdLangType;
            private String fdTitle;
            private String fdCoverPath;
            private String categoryName;
            private String docType;
            /**
             * Stays 0 when never set.
             */
            private int fdContentClicks;
            private String fdContentPublicTime;

            public String getFdRelId() {
                return fdRelId;
            }

            public String getFdRelNews() {
                return fdRelNews;
            }

            public String getFdLangType() {
                return fdLangType;
            }

            public String getFdTitle() {
                return fdTitle;
            }

            public String getFdCoverPath() {
                return fdCoverPath;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getDocType() {
                return docType;
            }

            public int getFdContentClicks() {
                return fdContentClicks;
            }

            public String getFdContentPublicTime() {
                return fdContentPublicTime;
            }
        }
    }
}
