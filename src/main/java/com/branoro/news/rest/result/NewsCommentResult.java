/*
 * Response model for NewsRestClient.getComment, sharing the envelope shape of AdListResult: a
 * success flag, an untyped msg and authorityMap, and a data block. The data block carries paging
 * numbers, a Dto whose fields are mostly untyped Objects, and the list of Comment entries. Comment
 * shares the names fdModuleId, fdModuleName, fdReply, fdStyle and fdAnonymous with
 * SetCommentRequest.
 */
package com.branoro.news.rest.result;

import java.util.List;

public class NewsCommentResult {
    /**
     * Reads false when never assigned, the same as an explicit failure.
     */
    private boolean success;
    /**
     * Untyped; check its runtime type before showing it.
     */
    private Object msg;
    private Object authorityMap;
    /**
     * Null when never assigned; check it before calling getList or getDto.
     */
    private CommentData data;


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

    public CommentData getData() {
        return data;
    }

    public void setData(CommentData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a NewsCommentResult instance; its paging fields
     * mirror those of AdData.
     */
    public static class CommentData {
        /**
         * page, pageSize and rowCount are ints and read 0 when never assigned, so a 0 cannot be
         * told apart from an absent value.
         */
        private int page;
        private int pageSize;
        private int rowCount;
        private Object orderBy;
        /**
         * Typed as Dto here, whereas AdData keeps dto as a bare Object.
         */
        private Dto dto;
        private boolean ascSort;
        /**
         * Null when never assigned, not empty; check it before iterating.
         */
        private List<Comment> list;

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

        public Dto getDto() {
            return dto;
        }

        public void setDto(Dto dto) {
            this.dto = dto;
        }

        public boolean isAscSort() {
            return ascSort;
        }

        public void setAscSort(boolean ascSort) {
            this.ascSort = ascSort;
        }

        public List<Comment> getList() {
            return list;
        }

        /**
         * Stores the list reference itself, so later changes to the caller's list show through
         * getList.
         */
        public void setList(List<Comment> list) {
            this.list = list;
        }


        /**
         * Carries the same names as Comment but types almost all of them as Object; only
         * fdModuleId and fdModuleName are String and fdStyle is int, so most values need a runtime
         * type check before use.
         */
        public static class Dto {
            /**
             * Object-typed id, unlike Comment.fdId, which is a String; cast only after checking
             * its type.
             */
            private Object fdId;
            private String fdModuleId;
            private String fdModuleName;
            private Object fdReply;
            private Object fdDeleteFlag;
            private Object fdCountPraise;
            /**
             * The spelling is kept as is; renaming it changes the property name that any
             * name-based mapping looks for, here and on Comment alike.
             */
            private Object fdCoutnTread;
            private Object fdRootId;
            private Object fdParentId;
            private Object fdAmount;
            /**
             * Primitive int, so it reads 0 when never assigned, unlike the Object fields around
             * it, which read null.
             */
            private int fdStyle;
            private Object docCreatorId;
            private Object docCreatorName;
            private Object docCreateTime;
            private Object fdAnonymous;
            private Object fdReportFlag;
            /**
             * Object here while Comment.praiseFlag is an int, so code shared between the two types
             * cannot treat it as a number directly.
             */
            private Object praiseFlag;

            public Object getFdId() {
                return fdId;
            }

            public void setFdId(Object fdId) {
                this.fdId = fdId;
            }

            public String getFdModuleId() {
                return fdModuleId;
            }

            public void setFdModuleId(String fdModuleId) {
                this.fdModuleId = fdModuleId;
            }

            public String getFdModuleName() {
                return fdModuleName;
            }

            public void setFdModuleName(String fdModuleName) {
                this.fdModuleName = fdModuleName;
            }

            public Object getFdReply() {
                return fdReply;
            }

            public void setFdReply(Object fdReply) {
                this.fdReply = fdReply;
            }

            public Object getFdDeleteFlag() {
                return fdDeleteFlag;
            }

            public void setFdDeleteFlag(Object fdDeleteFlag) {
                this.fdDeleteFlag = fdDeleteFlag;
            }

            public Object getFdCountPraise() {
                return fdCountPraise;
            }

            public void setFdCountPraise(Object fdCountPraise) {
                this.fdCountPraise = fdCountPraise;
            }

            public Object getFdCoutnTread() {
                return fdCoutnTread;
            }

            public void setFdCoutnTread(Object fdCoutnTread) {
                this.fdCoutnTread = fdCoutnTread;
            }

            public Object getFdRootId() {
                return fdRootId;
            }

            public void setFdRootId(Object fdRootId) {
                this.fdRootId = fdRootId;
            }

            public Object getFdParentId() {
                return fdParentId;
            }

            public void setFdParentId(Object fdParentId) {
                this.fdParentId = fdParentId;
            }

            public Object getFdAmount() {
                return fdAmount;
            }

            public void setFdAmount(Object fdAmount) {
                this.fdAmount = fdAmount;
            }

            public int getFdStyle() {
                return fdStyle;
            }

            public void setFdStyle(int fdStyle) {
                this.fdStyle = fdStyle;
            }

            public Object getDocCreatorId() {
                return docCreatorId;
            }

            public void setDocCreatorId(Object docCreatorId) {
                this.docCreatorId = docCreatorId;
            }

            public Object getDocCreatorName() {
                return docCreatorName;
            }

            public void setDocCreatorName(Object docCreatorName) {
                this.docCreatorName = docCreatorName;
            }

            public Object getDocCreateTime() {
                return docCreateTime;
            }

            public void setDocCreateTime(Object docCreateTime) {
                this.docCreateTime = docCreateTime;
            }

            public Object getFdAnonymous() {
                return fdAnonymous;
            }

            public void setFdAnonymous(Object fdAnonymous) {
                this.fdAnonymous = fdAnonymous;
            }

            public Object getFdReportFlag() {
                return fdReportFlag;
            }

            public void setFdReportFlag(Object fdReportFlag) {
                this.fdReportFlag = fdReportFlag;
            }

            public Object getPraiseFlag() {
                return praiseFlag;
            }

            public void setPraiseFlag(Object praiseFlag) {
                this.praiseFlag = praiseFlag;
            }
        }

        /**
         * One comment entry; counts and flags are ints and the creation time is a long, so
         * arithmetic needs no parsing, unlike the String values in AdEntity.
         */
        public static class Comment {
            /**
             * String id; Dto.fdId carries the same name as an Object.
             */
            private String fdId;
            private String fdUid;
            private String fdModuleId;
            private String fdModuleName;
            private String fdReply;
            /**
             * Int flag that reads 0 when never assigned, so absence and a 0 value look alike.
             */
            private int fdDeleteFlag;
            /**
             * Two department ids kept side by side as Strings; neither is derived from the other
             * here.
             */
            private String fdDepartmentId;
            private String fdDepartmentEnglishId;
            /**
             * fdCountPraise and fdCoutnTread are plain int counters; adding to them past
             * Integer.MAX_VALUE (2147483647) wraps to a negative number.
             */
            private int fdCountPraise;
            private int fdCoutnTread;
            /**
             * Root and parent ids are untyped and read null when never assigned; compare them with
             * equals after a null check, not with ==.
             */
            private Object fdRootId;
            private Object fdParentId;
            private int fdAmount;
            /**
             * fdStyle is an int in Comment, Dto and SetCommentRequest alike, so the same number
             * passes between them without conversion.
             */
            private int fdStyle;
            private String docCreatorId;
            private String docCreatorName;
            /**
             * A long, so values above Integer.MAX_VALUE fit, e.g. 1500000000000 would overflow an
             * int; this class does not fix the unit.
             */
            private long docCreateTime;
            /**
             * Int, as in SetCommentRequest.fdAnonymous; reads 0 when never assigned.
             */
            private int fdAnonymous;
            /**
             * The only untyped field after fdParentId; check it for null and type before use.
             */
            private Object fdReportFlag;
            private int praiseFlag;

            public String getFdUid() {
                return fdUid;
            }

            public void setFdUid(String fdUid) {
                this.fdUid = fdUid;
            }

            public String getFdDepartmentId() {
                return fdDepartmentId;
            }

            public void setFdDepartmentId(String fdDepartmentId) {
                this.fdDepartmentId = fdDepartmentId;
            }

            public String getFdDepartmentEnglishId() {
                return fdDepartmentEnglishId;
            }

            public void setFdDepartmentEnglishId(String fdDepartmentEnglishId) {
                this.fdDepartmentEnglishId = fdDepartmentEnglishId;
            }

            public String getFdId() {
                return fdId;
            }

            public void setFdId(String fdId) {
                this.fdId = fdId;
            }

            public String getFdModuleId() {
                return fdModuleId;
            }

            public void setFdModuleId(String fdModuleId) {
                this.fdModuleId = fdModuleId;
            }

            public String getFdModuleName() {
                return fdModuleName;
            }

            public void setFdModuleName(String fdModuleName) {
                this.fdModuleName = fdModuleName;
            }

            public String getFdReply() {
                return fdReply;
            }

            public void setFdReply(String fdReply) {
                this.fdReply = fdReply;
            }

            public int getFdDeleteFlag() {
                return fdDeleteFlag;
            }

            public void setFdDeleteFlag(int fdDeleteFlag) {
                this.fdDeleteFlag = fdDeleteFlag;
            }

            public int getFdCountPraise() {
                return fdCountPraise;
            }

            public void setFdCountPraise(int fdCountPraise) {
                this.fdCountPraise = fdCountPraise;
            }

            public int getFdCoutnTread() {
                return fdCoutnTread;
            }

            public void setFdCoutnTread(int fdCoutnTread) {
                this.fdCoutnTread = fdCoutnTread;
            }

            public Object getFdRootId() {
                return fdRootId;
            }

            public void setFdRootId(Object fdRootId) {
                this.fdRootId = fdRootId;
            }

            public Object getFdParentId() {
                return fdParentId;
            }

            public void setFdParentId(Object fdParentId) {
                this.fdParentId = fdParentId;
            }

            public int getFdAmount() {
                return fdAmount;
            }

            public void setFdAmount(int fdAmount) {
                this.fdAmount = fdAmount;
            }

            public int getFdStyle() {
                return fdStyle;
            }

            public void setFdStyle(int fdStyle) {
                this.fdStyle = fdStyle;
            }

            public String getDocCreatorId() {
                return docCreatorId;
            }

            public void setDocCreatorId(String docCreatorId) {
                this.docCreatorId = docCreatorId;
            }

            public String getDocCreatorName() {
                return docCreatorName;
            }

            public void setDocCreatorName(String docCreatorName) {
                this.docCreatorName = docCreatorName;
            }

            /**
             * Returns the raw long; turning it into a date needs the unit, which nothing in this
             * class states.
             */
            public long getDocCreateTime() {
                return docCreateTime;
            }

            public void setDocCreateTime(long docCreateTime) {
                this.docCreateTime = docCreateTime;
            }

            /**
             * Int accessor, so unlike Dto.getFdAnonymous it never returns null.
             */
            public int getFdAnonymous() {
                return fdAnonymous;
            }

            public void setFdAnonymous(int fdAnonymous) {
                this.fdAnonymous = fdAnonymous;
            }

            /**
             * Returns the untyped field directly, or null if it was never assigned.
             */
            public Object getFdReportFlag() {
                return fdReportFlag;
            }

            public void setFdReportFlag(Object fdReportFlag) {
                this.fdReportFlag = fdReportFlag;
            }

            /**
             * Returns 0 when never assigned, so a 0 does not show that the value was sent.
             */
            public int getPraiseFlag() {
                return praiseFlag;
            }

            public void setPraiseFlag(int praiseFlag) {
                this.praiseFlag = praiseFlag;
            }
        }
    }
}
