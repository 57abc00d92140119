/*
 * Response model for NewsRestClient.getAdList: a success flag, an untyped message and authority
 * map, and a paged data block holding ad entries. Callers read down from data to its list and then
 * to each AdEntity. Object and String fields read null when never assigned, while the primitives
 * read false or 0.
 */
package com.branoro.news.rest.result;

import java.util.List;

public class AdListResult {
    /**
     * Primitive flag that reads false when never assigned, which looks the same as an explicit
     * failure.
     */
    private boolean success;
    /**
     * Typed Object, so callers need an instanceof check or toString before showing it.
     */
    private Object msg;
    private Object authorityMap;
    /**
     * Null when never assigned; guard it before calling getList.
     */
    private AdData data;


    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public Object getAuthorityMap() {
        return authorityMap;
    }

    public void setAuthorityMap(Object authorityMap) {
        this.authorityMap = authorityMap;
    }

    public AdData getData() {
        return data;
    }

    public void setData(AdData data) {
        this.data = data;
    }

    /**
     * Static nested, so instances can be created on their own without an enclosing AdListResult.
     */
    public static class AdData {
        /**
         * Paging values reported back with the list; as ints they read 0 when never assigned.
         */
        private int page;
        private int pageSize;
        private int rowCount;
        /**
         * orderBy and dto are untyped; callers must check for null and the runtime type before
         * use.
         */
        private Object orderBy;
        private Object dto;
        private boolean ascSort;
        /**
         * Null when never assigned, not empty; iterate only after a null check.
         */
        private List<AdEntity> list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getRowCount() {
            return rowCount;
        }

        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }

        public Object getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(Object orderBy) {
            this.orderBy = orderBy;
        }

        public Object getDto() {
            return dto;
        }

        public void setDto(Object dto) {
            this.dto = dto;
        }

        public boolean isAscSort() {
            return ascSort;
        }

        public void setAscSort(boolean ascSort) {
            this.ascSort = ascSort;
        }

        public List<AdEntity> getList() {
            return list;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * getList.
         */
        public void setList(List<AdEntity> list) {
            this.list = list;
        }

        /**
         * One ad entry; every field is a String, sizes and dates included, so any numeric or date
         * use needs parsing by the caller.
         */
        public static class AdEntity {
            private String docCreatorId;
            private String fdContentId;
            private String fdContentRelId;
            private String fdLangType;
            private String fdTitle;
            private String fdRelId;
            private String fdRelNews;
            private String fdDocId;
            /**
             * fdId, fdDocId, fdContentId and fdRelId are separate text identifiers; none is
             * derived from another in this class.
             */
            private String fdId;
            private String fdCoverMain;
            private String fdCoverName;
            private String fdCoverContent;
            private String path;
            private String fdCoverLink;
            /**
             * Cover size, width and height are text; Integer.parseInt("640") gives 640, while null
             * or non-numeric text throws NumberFormatException.
             */
            private String fdCoverSize;
            private String fdCoverWidth;
            private String fdCoverHeight;
            private String fdCoverPostfixs;
            /**
             * Publish and end dates arrive as raw text; this class fixes no format, so parsing and
             * comparison are left to callers.
             */
            private String fdCoverPublicDate;
            private String fdCoverEndDate;
            private String categoryName;

            public String getFdRelId() {
                return fdRelId;
            }

            public void setFdRelId(String fdRelId) {
                this.fdRelId = fdRelId;
            }

            public String getFdRelNews() {
                return fdRelNews;
            }

            public void setFdRelNews(String fdRelNews) {
                this.fdRelNews = fdRelNews;
            }

            public String getFdId() {
                return fdId;
            }

            public void setFdId(String fdId) {
                this.fdId = fdId;
            }

            public String getFdContentId() {
                return fdContentId;
            }

            public void setFdContentId(String fdContentId) {
                this.fdContentId = fdContentId;
            }

            public String getFdLangType() {
                return fdLangType;
            }

            public void setFdLangType(String fdLangType) {
                this.fdLangType = fdLangType;
            }

            public String getFdTitle() {
                return fdTitle;
            }

            public void setFdTitle(String fdTitle) {
                this.fdTitle = fdTitle;
            }

            public String getDocCreatorId() {
                return docCreatorId;
            }

            public void setDocCreatorId(String docCreatorId) {
                this.docCreatorId = docCreatorId;
            }

            /**
             * Returns Object although the field and setter use String, so callers must cast or
             * call toString to read it as text.
             */
            public Object getFdCoverMain() {
                return fdCoverMain;
            }

            public void setFdCoverMain(String fdCoverMain) {
                this.fdCoverMain = fdCoverMain;
            }

            public String getFdCoverName() {
                return fdCoverName;
            }

            public void setFdCoverName(String fdCoverName) {
                this.fdCoverName = fdCoverName;
            }

            public String getFdCoverContent() {
                return fdCoverContent;
            }

            public void setFdCoverContent(String fdCoverContent) {
                this.fdCoverContent = fdCoverContent;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getFdCoverLink() {
                return fdCoverLink;
            }

            public void setFdCoverLink(String fdCoverLink) {
                this.fdCoverLink = fdCoverLink;
            }

            public String getFdCoverSize() {
                return fdCoverSize;
            }

            public void setFdCoverSize(String fdCoverSize) {
                this.fdCoverSize = fdCoverSize;
            }

            public String getFdCoverWidth() {
                return fdCoverWidth;
            }

            public void setFdCoverWidth(String fdCoverWidth) {
                this.fdCoverWidth = fdCoverWidth;
            }

            public String getFdCoverHeight() {
                return fdCoverHeight;
            }

            public void setFdCoverHeight(String fdCoverHeight) {
                this.fdCoverHeight = fdCoverHeight;
            }

            public String getFdCoverPostfixs() {
                return fdCoverPostfixs;
            }

            public void setFdCoverPostfixs(String fdCoverPostfixs) {
                this.fdCoverPostfixs = fdCoverPostfixs;
            }

            public String getFdCoverPublicDate() {
                return fdCoverPublicDate;
            }

            public void setFdCoverPublicDate(String fdCoverPublicDate) {
                this.fdCoverPublicDate = fdCoverPublicDate;
            }

            public String getFdCoverEndDate() {
                return fdCoverEndDate;
            }

            public void setFdCoverEndDate(String fdCoverEndDate) {
                this.fdCoverEndDate = fdCoverEndDate;
            }

            public String getFdDocId() {
                return fdDocId;
            }

            public void setFdDocId(String fdDocId) {
                this.fdDocId = fdDocId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getFdContentRelId() {
                return fdContentRelId;
            }

            public void setFdContentRelId(String fdContentRelId) {
                this.fdContentRelId = fdContentRelId;
            }


        }



    }
}
