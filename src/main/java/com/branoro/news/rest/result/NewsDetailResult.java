/*
 * Holds one news-detail response as plain mutable objects: a success flag, a message, an untyped
 * authority value and one NewsDetailData payload. NewsDetailData carries the news item's scalar
 * fields plus lists of CategoryDtosBean, CoverDtosBean and Attachment elements and three
 * element-agnostic lists. Data moves in only through setters and out only through getters; no
 * method computes, validates, converts or copies anything. No call order is required, but until a
 * setter runs every reference field reads null, every numeric field reads 0 and the flag reads
 * false.
 */
package com.branoro.news.rest.result;

import java.util.List;

/**
 * OA新闻查询详情结果
 */
public class NewsDetailResult {

    /**
     * A primitive boolean, so a result that was never populated reads false, exactly like one that
     * was set to false; callers cannot tell "unset" from "failed" through this field alone.
     */
    private boolean success;
    /**
     * Starts null and has no default text; readers that format or compare it should check for null
     * first.
     */
    private String msg;
    /**
     * Typed Object, so any value can be stored here; a caller must test its runtime type before
     * casting, because a wrong cast throws ClassCastException at the cast site, not in this class.
     */
    private Object authorityMap;
    /**
     * The single detail payload; it stays null until setData runs, so code walking into its lists
     * must check it before calling getData().getCategoryDtos() or similar chains.
     */
    private NewsDetailData data;

    /**
     * Uses the "is" prefix because the property is a primitive boolean, which is the Java Beans
     * rule; bean introspection therefore reports a property named "success".
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the exact object last passed to setAuthorityMap, or null if none was passed; nothing
     * is wrapped or converted on the way out.
     */
    public Object getAuthorityMap() {
        return authorityMap;
    }

    /**
     * Stores the reference as given; later changes made by the caller to that object are visible
     * through getAuthorityMap, since this setter keeps the same reference.
     */
    public void setAuthorityMap(Object authorityMap) {
        this.authorityMap = authorityMap;
    }

    public NewsDetailData getData() {
        return data;
    }

    /**
     * Keeps the caller's reference, so one NewsDetailData may be attached to several results and
     * an edit through any of them shows in all.
     */
    public void setData(NewsDetailData data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be built without an outer instance, as in new
     * NewsDetailResult.NewsDetailData(). It declares no constructor, so the implicit no-argument
     * one leaves every reference null and every number 0.
     */
    public static class NewsDetailData {

        /**
         * Each nested class below declares its own fdId; the names match but the fields are
         * separate, so setting this one never changes a category, cover or attachment id.
         */
        private String fdId;
        /**
         * A long with no conversion anywhere in this class: the value handed to setDocCreateTime
         * is the value getDocCreateTime returns, and 0 when the setter was never called.
         */
        private long docCreateTime;
        private String docCreatorId;
        private long docLastUpdateTime;
        private String docLastUpdateId;
        private String docStatus;
        private String fdTitle;
        /**
         * Independent of the String fdTitle above; setting either title field leaves the other
         * unchanged, and this one may hold a value of any type.
         */
        private Object fdContentTitle;
        private Object fdContentColor;
        /**
         * The four numbered title fields are separate Object slots with no relation enforced
         * between them or to fdTitle.
         */
        private Object fdTitle1;
        private Object fdTitle2;
        private Object fdTitle3;
        private Object fdTitle4;
        private String docType;
        private Object fdContentAbstract;
        private String fdContentMain;
        private String fdPageDisplayTimeType;
        /**
         * Like the other time-named long fields here, this reads 0 until set, and 0 cannot be told
         * apart from an explicitly stored 0.
         */
        private long fdContentPublicTime;
        private Object fdContentValidity;
        private Object fdVersionHistoryId;
        private String fdContentVersions;
        private Object fdContentRemarks;
        private String fdContentImportance;
        private String fdTop;
        private Object fdTopEndTime;
        private int fdContentClicks;
        private Object fdContentComments;
        private int fdContentUps;
        private int fdContentDowns;
        private Object fdDepartmentName;
        private Object fdDepartmentId;
        private Object authorId;
        private String authorName;
        private String contentSource;
        private String fdForward;
        private Object fdForwardId;
        private String fdTransfer;
        private String fdAtlas;
        private String fdComment;
        private String fdDelete;
        private String fdLangType;
        private String fdRelId;
        private String fdRelCategoryId;
        private String fdRelNews;
        private String fdRelMainFlag;
        /**
         * Declared long, so order values beyond the int range are stored without truncation.
         */
        private long fdOrderNumber;
        private String fdApprover;
        private Object fdApprovalAdvice;
        /**
         * A long, while the neighbouring fdApprovalAdvice is an Object; the two approval fields
         * have unrelated types and no link between them is kept.
         */
        private long fdApprovalTime;
        private Object fdAttribute1;
        private Object fdAttribute2;
        private Object fdAttribute3;
        private Object fdAttribute4;
        private Object fdAttribute5;
        /**
         * An Object here but a String in CategoryDtosBean; this value is not derived from or
         * synchronised with the entries in categoryDtos.
         */
        private Object fdCategoryName;
        private Object fdParentName;
        /**
         * The wildcard element type means elements can only be read as Object and nothing but null
         * can be added through this reference; to fill it, build a concrete list first and pass it
         * to setLabelDtos.
         */
        private List<?> labelDtos;
        /**
         * Typed list of category entries; it may be null when never set or empty, and the two
         * cases need separate handling by readers.
         */
        private List<CategoryDtosBean> categoryDtos;
        private List<CoverDtosBean> coverDtos;
        /**
         * Its element type is the nested Attachment class declared at the end of this class.
         */
        private List<Attachment> attachmentDtos;
        /**
         * Same wildcard rule as labelDtos: elements come back as Object and the caller must check
         * their type before use.
         */
        private List<?> videoDtos;
        /**
         * Same wildcard rule as labelDtos and videoDtos; this class never inspects the elements.
         */
        private List<?> extendDataDtos;

        /**
         * Every accessor in this class reads or writes its field directly, with no null check,
         * default value or defensive copy.
         */
        public String getFdId() {
            return fdId;
        }

        public void setFdId(String fdId) {
            this.fdId = fdId;
        }

        public String getDocCreatorId() {
            return docCreatorId;
        }

        public void setDocCreatorId(String docCreatorId) {
            this.docCreatorId = docCreatorId;
        }

        /**
         * Returns the raw long as stored; a caller turning it into a date chooses the
         * interpretation, since this class applies none.
         */
        public long getDocCreateTime() {
            return docCreateTime;
        }

        public void setDocCreateTime(long docCreateTime) {
            this.docCreateTime = docCreateTime;
        }

        public String getDocLastUpdateId() {
            return docLastUpdateId;
        }

        public void setDocLastUpdateId(String docLastUpdateId) {
            this.docLastUpdateId = docLastUpdateId;
        }

        public long getDocLastUpdateTime() {
            return docLastUpdateTime;
        }

        public void setDocLastUpdateTime(long docLastUpdateTime) {
            this.docLastUpdateTime = docLastUpdateTime;
        }

        /**
         * Reads a field declared further down the class body; Java resolves instance fields
         * regardless of declaration order, so moving those declarations changes nothing.
         */
        public Object getAuthReaderIds() {
            return authReaderIds;
        }

        /**
         * Any object is accepted because the parameter is Object; a reader later casting it must
         * expect whatever type the writer used.
         */
        public void setAuthReaderIds(Object authReaderIds) {
            this.authReaderIds = authReaderIds;
        }

        public Object getAuthReaderNames() {
            return authReaderNames;
        }

        public void setAuthReaderNames(Object authReaderNames) {
            this.authReaderNames = authReaderNames;
        }

        public Object getAuthEditorIds() {
            return authEditorIds;
        }

        public void setAuthEditorIds(Object authEditorIds) {
            this.authEditorIds = authEditorIds;
        }

        public Object getAuthEditorNames() {
            return authEditorNames;
        }

        public void setAuthEditorNames(Object authEditorNames) {
            this.authEditorNames = authEditorNames;
        }

        public Object getAuthAeditorIds() {
            return authAeditorIds;
        }

        public void setAuthAeditorIds(Object authAeditorIds) {
            this.authAeditorIds = authAeditorIds;
        }

        public Object getAuthAeditorNames() {
            return authAeditorNames;
        }

        public void setAuthAeditorNames(Object authAeditorNames) {
            this.authAeditorNames = authAeditorNames;
        }

        public Object getAuthAreaderIds() {
            return authAreaderIds;
        }

        public void setAuthAreaderIds(Object authAreaderIds) {
            this.authAreaderIds = authAreaderIds;
        }

        public Object getAuthAreaderNames() {
            return authAreaderNames;
        }

        public void setAuthAreaderNames(Object authAreaderNames) {
            this.authAreaderNames = authAreaderNames;
        }

        /**
         * Eight Object fields forming ids/names pairs for four groups; nothing keeps an ids field
         * and its names field consistent in length or content. CategoryDtosBean declares the same
         * eight names as its own separate fields.
         */
        private Object authReaderIds;
        private Object authReaderNames;
        private Object authEditorIds;
        private Object authEditorNames;
        private Object authAeditorIds;
        private Object authAeditorNames;
        private Object authAreaderIds;
        private Object authAreaderNames;

        public Object getFdDepartmentId() {
            return fdDepartmentId;
        }

        public void setFdDepartmentId(Object fdDepartmentId) {
            this.fdDepartmentId = fdDepartmentId;
        }

        public Object getFdDepartmentName() {
            return fdDepartmentName;
        }

        public void setFdDepartmentName(Object fdDepartmentName) {
            this.fdDepartmentName = fdDepartmentName;
        }

        /**
         * Returns the String title as set, or null; fdContentTitle and the numbered titles are not
         * consulted as fallbacks.
         */
        public String getFdTitle() {
            return fdTitle;
        }

        public void setFdTitle(String fdTitle) {
            this.fdTitle = fdTitle;
        }

        /**
         * Returns whatever object was stored, so callers expecting text should check for String
         * before casting.
         */
        public Object getFdContentTitle() {
            return fdContentTitle;
        }

        public void setFdContentTitle(Object fdContentTitle) {
            this.fdContentTitle = fdContentTitle;
        }

        public Object getFdContentColor() {
            return fdContentColor;
        }

        public void setFdContentColor(Object fdContentColor) {
            this.fdContentColor = fdContentColor;
        }

        public Object getFdTitle1() {
            return fdTitle1;
        }

        public void setFdTitle1(Object fdTitle1) {
            this.fdTitle1 = fdTitle1;
        }

        public Object getFdTitle2() {
            return fdTitle2;
        }

        public void setFdTitle2(Object fdTitle2) {
            this.fdTitle2 = fdTitle2;
        }

        public Object getFdTitle3() {
            return fdTitle3;
        }

        public void setFdTitle3(Object fdTitle3) {
            this.fdTitle3 = fdTitle3;
        }

        public Object getFdTitle4() {
            return fdTitle4;
        }

        public void setFdTitle4(Object fdTitle4) {
            this.fdTitle4 = fdTitle4;
        }

        public String getDocType() {
            return docType;
        }

        public void setDocType(String docType) {
            this.docType = docType;
        }

        public Object getFdContentAbstract() {
            return fdContentAbstract;
        }

        public void setFdContentAbstract(Object fdContentAbstract) {
            this.fdContentAbstract = fdContentAbstract;
        }

        /**
         * The content string is returned exactly as stored; this class does no trimming, escaping
         * or length limiting, so any markup it holds reaches the caller unchanged.
         */
        public String getFdContentMain() {
            return fdContentMain;
        }

        public void setFdContentMain(String fdContentMain) {
            this.fdContentMain = fdContentMain;
        }

        public String getFdPageDisplayTimeType() {
            return fdPageDisplayTimeType;
        }

        public void setFdPageDisplayTimeType(String fdPageDisplayTimeType) {
            this.fdPageDisplayTimeType = fdPageDisplayTimeType;
        }

        /**
         * Returns 0 when setFdContentPublicTime was never called, because a primitive long field
         * cannot be null.
         */
        public long getFdContentPublicTime() {
            return fdContentPublicTime;
        }

        public void setFdContentPublicTime(long fdContentPublicTime) {
            this.fdContentPublicTime = fdContentPublicTime;
        }

        public Object getFdContentValidity() {
            return fdContentValidity;
        }

        public void setFdContentValidity(Object fdContentValidity) {
            this.fdContentValidity = fdContentValidity;
        }

        /**
         * Any string is accepted for the status; no set of allowed values is checked here, so
         * comparisons belong to the caller and should use equals rather than ==.
         */
        public String getDocStatus() {
            return docStatus;
        }

        public void setDocStatus(String docStatus) {
            this.docStatus = docStatus;
        }

        public Object getFdVersionHistoryId() {
            return fdVersionHistoryId;
        }

        public void setFdVersionHistoryId(Object fdVersionHistoryId) {
            this.fdVersionHistoryId = fdVersionHistoryId;
        }

        public String getFdContentVersions() {
            return fdContentVersions;
        }

        public void setFdContentVersions(String fdContentVersions) {
            this.fdContentVersions = fdContentVersions;
        }

        public Object getFdContentRemarks() {
            return fdContentRemarks;
        }

        public void setFdContentRemarks(Object fdContentRemarks) {
            this.fdContentRemarks = fdContentRemarks;
        }

        public String getFdContentImportance() {
            return fdContentImportance;
        }

        public void setFdContentImportance(String fdContentImportance) {
            this.fdContentImportance = fdContentImportance;
        }

        /**
         * The top flag is a String, not a boolean, so a caller must compare its text; a null means
         * it was never set.
         */
        public String getFdTop() {
            return fdTop;
        }

        public void setFdTop(String fdTop) {
            this.fdTop = fdTop;
        }

        /**
         * Returns an Object, unlike the long time fields, so its form depends entirely on what the
         * writer stored.
         */
        public Object getFdTopEndTime() {
            return fdTopEndTime;
        }

        public void setFdTopEndTime(Object fdTopEndTime) {
            this.fdTopEndTime = fdTopEndTime;
        }

        /**
         * The author id is an Object while authorName is a String; the pair is not kept consistent
         * by this class.
         */
        public Object getAuthorId() {
            return authorId;
        }

        public void setAuthorId(Object authorId) {
            this.authorId = authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getContentSource() {
            return contentSource;
        }

        public void setContentSource(String contentSource) {
            this.contentSource = contentSource;
        }

        public String getFdForward() {
            return fdForward;
        }

        public void setFdForward(String fdForward) {
            this.fdForward = fdForward;
        }

        public Object getFdForwardId() {
            return fdForwardId;
        }

        public void setFdForwardId(Object fdForwardId) {
            this.fdForwardId = fdForwardId;
        }

        public String getFdTransfer() {
            return fdTransfer;
        }

        public void setFdTransfer(String fdTransfer) {
            this.fdTransfer = fdTransfer;
        }

        public String getFdAtlas() {
            return fdAtlas;
        }

        public void setFdAtlas(String fdAtlas) {
            this.fdAtlas = fdAtlas;
        }

        public String getFdComment() {
            return fdComment;
        }

        public void setFdComment(String fdComment) {
            this.fdComment = fdComment;
        }

        /**
         * A String flag rather than a boolean; it is null until set and any text is accepted.
         */
        public String getFdDelete() {
            return fdDelete;
        }

        public void setFdDelete(String fdDelete) {
            this.fdDelete = fdDelete;
        }

        public String getFdLangType() {
            return fdLangType;
        }

        public void setFdLangType(String fdLangType) {
            this.fdLangType = fdLangType;
        }

        public String getFdRelId() {
            return fdRelId;
        }

        public void setFdRelId(String fdRelId) {
            this.fdRelId = fdRelId;
        }

        public String getFdRelCategoryId() {
            return fdRelCategoryId;
        }

        public void setFdRelCategoryId(String fdRelCategoryId) {
            this.fdRelCategoryId = fdRelCategoryId;
        }

        public String getFdRelNews() {
            return fdRelNews;
        }

        public void setFdRelNews(String fdRelNews) {
            this.fdRelNews = fdRelNews;
        }

        public String getFdRelMainFlag() {
            return fdRelMainFlag;
        }

        public void setFdRelMainFlag(String fdRelMainFlag) {
            this.fdRelMainFlag = fdRelMainFlag;
        }

        /**
         * Returns the stored long unchanged, 0 if never set.
         */
        public long getFdOrderNumber() {
            return fdOrderNumber;
        }

        public void setFdOrderNumber(long fdOrderNumber) {
            this.fdOrderNumber = fdOrderNumber;
        }

        public String getFdApprover() {
            return fdApprover;
        }

        public void setFdApprover(String fdApprover) {
            this.fdApprover = fdApprover;
        }

        /**
         * Returns any object or null; check the runtime type before using it as text.
         */
        public Object getFdApprovalAdvice() {
            return fdApprovalAdvice;
        }

        public void setFdApprovalAdvice(Object fdApprovalAdvice) {
            this.fdApprovalAdvice = fdApprovalAdvice;
        }

        public long getFdApprovalTime() {
            return fdApprovalTime;
        }

        public void setFdApprovalTime(long fdApprovalTime) {
            this.fdApprovalTime = fdApprovalTime;
        }

        public Object getFdAttribute1() {
            return fdAttribute1;
        }

        public void setFdAttribute1(Object fdAttribute1) {
            this.fdAttribute1 = fdAttribute1;
        }

        public Object getFdAttribute2() {
            return fdAttribute2;
        }

        public void setFdAttribute2(Object fdAttribute2) {
            this.fdAttribute2 = fdAttribute2;
        }

        public Object getFdAttribute3() {
            return fdAttribute3;
        }

        public void setFdAttribute3(Object fdAttribute3) {
            this.fdAttribute3 = fdAttribute3;
        }

        public Object getFdAttribute4() {
            return fdAttribute4;
        }

        public void setFdAttribute4(Object fdAttribute4) {
            this.fdAttribute4 = fdAttribute4;
        }

        public Object getFdAttribute5() {
            return fdAttribute5;
        }

        public void setFdAttribute5(Object fdAttribute5) {
            this.fdAttribute5 = fdAttribute5;
        }

        public Object getFdCategoryName() {
            return fdCategoryName;
        }

        public void setFdCategoryName(Object fdCategoryName) {
            this.fdCategoryName = fdCategoryName;
        }

        public Object getFdParentName() {
            return fdParentName;
        }

        public void setFdParentName(Object fdParentName) {
            this.fdParentName = fdParentName;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that removes elements from it
         * also changes this object's state.
         */
        public List<?> getLabelDtos() {
            return labelDtos;
        }

        public void setLabelDtos(List<?> labelDtos) {
            this.labelDtos = labelDtos;
        }

        /**
         * May return null when no list was set; check for null before iterating, as a for-each
         * loop over null throws NullPointerException.
         */
        public List<CategoryDtosBean> getCategoryDtos() {
            return categoryDtos;
        }

        public void setCategoryDtos(List<CategoryDtosBean> categoryDtos) {
            this.categoryDtos = categoryDtos;
        }

        /**
         * Same contract as getCategoryDtos: the stored reference itself, possibly null or empty.
         */
        public List<CoverDtosBean> getCoverDtos() {
            return coverDtos;
        }

        public void setCoverDtos(List<CoverDtosBean> coverDtos) {
            this.coverDtos = coverDtos;
        }

        /**
         * Returns the list held by this object; replacing it needs setAttachmentDtos, while
         * mutating the returned list changes it in place.
         */
        public List<Attachment> getAttachmentDtos() {
            return attachmentDtos;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list are
         * seen through getAttachmentDtos.
         */
        public void setAttachmentDtos(List<Attachment> attachmentDtos) {
            this.attachmentDtos = attachmentDtos;
        }

        public List<?> getVideoDtos() {
            return videoDtos;
        }

        public void setVideoDtos(List<?> videoDtos) {
            this.videoDtos = videoDtos;
        }

        public List<?> getExtendDataDtos() {
            return extendDataDtos;
        }

        public void setExtendDataDtos(List<?> extendDataDtos) {
            this.extendDataDtos = extendDataDtos;
        }

        /**
         * Describes one element of categoryDtos; its fields share names with NewsDetailData fields
         * but hold the category's own values, and no code copies values between them.
         */
        public static class CategoryDtosBean {
            private String fdId;
            private String docCreatorId;
            private long docCreateTime;
            private String docLastUpdateId;
            private long docLastUpdateTime;
            private Object authReaderIds;
            private Object authReaderNames;
            private Object authEditorIds;
            private Object authEditorNames;
            private Object authAeditorIds;
            private Object authAeditorNames;
            private Object authAreaderIds;
            private Object authAreaderNames;
            /**
             * A String here, while the NewsDetailData field of the same name is an Object.
             */
            private String fdCategoryName;
            /**
             * An int, so it reads 0 when unset and cannot hold values above Integer.MAX_VALUE.
             */
            private int fdCategoryNumber;
            /**
             * Stored as one string; this class neither splits nor validates the path, and the same
             * holds for fdNamePath.
             */
            private String fdCategoryPath;
            private String fdParentId;
            private Object fdParentName;
            private String fdAtlas;
            private String fdComment;
            private String fdDelete;
            /**
             * A String flag accepted as given; it is not mapped to a boolean.
             */
            private String fdIspublic;
            private String fdLangType;
            /**
             * The numbered attributes mix types: 1 to 3 are String and 4 to 5 are Object, so the
             * same access pattern cannot be used across all five.
             */
            private String fdAttribute1;
            private String fdAttribute2;
            private String fdAttribute3;
            private Object fdAttribute4;
            private Object fdAttribute5;
            private String fdRelId;
            private String fdRelMainFlag;
            private String fdDocType;
            private String fdDelivery;
            private String fdAdmin;
            private String fdReleaseRevi;
            private String fdLoginCategory;
            private String fdIsNews;
            private String fdNamePath;

            public String getFdId() {
                return fdId;
            }

            public void setFdId(String fdId) {
                this.fdId = fdId;
            }

            public String getDocCreatorId() {
                return docCreatorId;
            }

            public void setDocCreatorId(String docCreatorId) {
                this.docCreatorId = docCreatorId;
            }

            public long getDocCreateTime() {
                return docCreateTime;
            }

            public void setDocCreateTime(long docCreateTime) {
                this.docCreateTime = docCreateTime;
            }

            public String getDocLastUpdateId() {
                return docLastUpdateId;
            }

            public void setDocLastUpdateId(String docLastUpdateId) {
                this.docLastUpdateId = docLastUpdateId;
            }

            public long getDocLastUpdateTime() {
                return docLastUpdateTime;
            }

            public void setDocLastUpdateTime(long docLastUpdateTime) {
                this.docLastUpdateTime = docLastUpdateTime;
            }

            public Object getAuthReaderIds() {
                return authReaderIds;
            }

            public void setAuthReaderIds(Object authReaderIds) {
                this.authReaderIds = authReaderIds;
            }

            public Object getAuthReaderNames() {
                return authReaderNames;
            }

            public void setAuthReaderNames(Object authReaderNames) {
                this.authReaderNames = authReaderNames;
            }

            public Object getAuthEditorIds() {
                return authEditorIds;
            }

            public void setAuthEditorIds(Object authEditorIds) {
                this.authEditorIds = authEditorIds;
            }

            public Object getAuthEditorNames() {
                return authEditorNames;
            }

            public void setAuthEditorNames(Object authEditorNames) {
                this.authEditorNames = authEditorNames;
            }

            public Object getAuthAeditorIds() {
                return authAeditorIds;
            }

            public void setAuthAeditorIds(Object authAeditorIds) {
                this.authAeditorIds = authAeditorIds;
            }

            public Object getAuthAeditorNames() {
                return authAeditorNames;
            }

            public void setAuthAeditorNames(Object authAeditorNames) {
                this.authAeditorNames = authAeditorNames;
            }

            public Object getAuthAreaderIds() {
                return authAreaderIds;
            }

            public void setAuthAreaderIds(Object authAreaderIds) {
                this.authAreaderIds = authAreaderIds;
            }

            public Object getAuthAreaderNames() {
                return authAreaderNames;
            }

            public void setAuthAreaderNames(Object authAreaderNames) {
                this.authAreaderNames = authAreaderNames;
            }

            public String getFdCategoryName() {
                return fdCategoryName;
            }

            public void setFdCategoryName(String fdCategoryName) {
                this.fdCategoryName = fdCategoryName;
            }

            /**
             * Returns the int as stored, 0 when never set.
             */
            public int getFdCategoryNumber() {
                return fdCategoryNumber;
            }

            public void setFdCategoryNumber(int fdCategoryNumber) {
                this.fdCategoryNumber = fdCategoryNumber;
            }

            public String getFdCategoryPath() {
                return fdCategoryPath;
            }

            public void setFdCategoryPath(String fdCategoryPath) {
                this.fdCategoryPath = fdCategoryPath;
            }

            /**
             * The parent id is a String while fdParentName is an Object, and nothing links the two
             * values.
             */
            public String getFdParentId() {
                return fdParentId;
            }

            public void setFdParentId(String fdParentId) {
                this.fdParentId = fdParentId;
            }

            /**
             * Returns any object or null, so test its type before treating it as a name string.
             */
            public Object getFdParentName() {
                return fdParentName;
            }

            public void setFdParentName(Object fdParentName) {
                this.fdParentName = fdParentName;
            }

            public String getFdAtlas() {
                return fdAtlas;
            }

            public void setFdAtlas(String fdAtlas) {
                this.fdAtlas = fdAtlas;
            }

            public String getFdComment() {
                return fdComment;
            }

            public void setFdComment(String fdComment) {
                this.fdComment = fdComment;
            }

            public String getFdDelete() {
                return fdDelete;
            }

            public void setFdDelete(String fdDelete) {
                this.fdDelete = fdDelete;
            }

            public String getFdIspublic() {
                return fdIspublic;
            }

            public void setFdIspublic(String fdIspublic) {
                this.fdIspublic = fdIspublic;
            }

            public String getFdLangType() {
                return fdLangType;
            }

            public void setFdLangType(String fdLangType) {
                this.fdLangType = fdLangType;
            }

            public String getFdAttribute1() {
                return fdAttribute1;
            }

            public void setFdAttribute1(String fdAttribute1) {
                this.fdAttribute1 = fdAttribute1;
            }

            public String getFdAttribute2() {
                return fdAttribute2;
            }

            public void setFdAttribute2(String fdAttribute2) {
                this.fdAttribute2 = fdAttribute2;
            }

            public String getFdAttribute3() {
                return fdAttribute3;
            }

            public void setFdAttribute3(String fdAttribute3) {
                this.fdAttribute3 = fdAttribute3;
            }

            public Object getFdAttribute4() {
                return fdAttribute4;
            }

            public void setFdAttribute4(Object fdAttribute4) {
                this.fdAttribute4 = fdAttribute4;
            }

            public Object getFdAttribute5() {
                return fdAttribute5;
            }

            public void setFdAttribute5(Object fdAttribute5) {
                this.fdAttribute5 = fdAttribute5;
            }

            public String getFdRelId() {
                return fdRelId;
            }

            public void setFdRelId(String fdRelId) {
                this.fdRelId = fdRelId;
            }

            public String getFdRelMainFlag() {
                return fdRelMainFlag;
            }

            public void setFdRelMainFlag(String fdRelMainFlag) {
                this.fdRelMainFlag = fdRelMainFlag;
            }

            public String getFdDocType() {
                return fdDocType;
            }

            public void setFdDocType(String fdDocType) {
                this.fdDocType = fdDocType;
            }

            public String getFdDelivery() {
                return fdDelivery;
            }

            public void setFdDelivery(String fdDelivery) {
                this.fdDelivery = fdDelivery;
            }

            public String getFdAdmin() {
                return fdAdmin;
            }

            public void setFdAdmin(String fdAdmin) {
                this.fdAdmin = fdAdmin;
            }

            public String getFdReleaseRevi() {
                return fdReleaseRevi;
            }

            public void setFdReleaseRevi(String fdReleaseRevi) {
                this.fdReleaseRevi = fdReleaseRevi;
            }

            public String getFdLoginCategory() {
                return fdLoginCategory;
            }

            public void setFdLoginCategory(String fdLoginCategory) {
                this.fdLoginCategory = fdLoginCategory;
            }

            public String getFdIsNews() {
                return fdIsNews;
            }

            public void setFdIsNews(String fdIsNews) {
                this.fdIsNews = fdIsNews;
            }

            /**
             * Returns the name path string unchanged; callers that need its segments must split it
             * themselves.
             */
            public String getFdNamePath() {
                return fdNamePath;
            }

            public void setFdNamePath(String fdNamePath) {
                this.fdNamePath = fdNamePath;
            }
        }

        /**
         * Describes one element of coverDtos; all reference fields start null and are filled only
         * by the setters below.
         */
        public static class CoverDtosBean {

            private String fdId;
            private String fdContentId;
            /**
             * A String, so any marker text is stored as given; nothing here checks it.
             */
            private String fdCoverMain;
            private String fdCoverName;
            /**
             * The path fields fdCoverPath, fdCoverNpath and fdCoverMainNpath are separate strings;
             * none is derived from another.
             */
            private String fdCoverPath;
            private String fdCoverNpath;
            private String fdCoverMainNpath;
            private Object fdCoverContent;
            private Object fdCoverLink;
            /**
             * Size, width and height are Strings; to use them as numbers a caller must parse them,
             * for example Integer.parseInt("640") gives 640, while a null or non-digit value
             * throws NumberFormatException.
             */
            private String fdCoverSize;
            private String fdCoverWidth;
            private String fdCoverHeight;
            private String fdCoverPostfixs;
            /**
             * Both cover date fields are Object, unlike the long time fields of NewsDetailData, so
             * their runtime form depends on the writer.
             */
            private Object fdCoverPublicDate;
            private Object fdCoverEndDate;
            /**
             * Kept separately from fdContentId; the class does not check either against the fdId
             * of the enclosing news item.
             */
            private String fdDocId;
            private Object fdAttribute1;
            private Object fdAttribute2;
            private Object fdAttribute3;
            private Object fdAttribute4;
            private Object fdAttribute5;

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

            public String getFdCoverMain() {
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

            public String getFdCoverPath() {
                return fdCoverPath;
            }

            public void setFdCoverPath(String fdCoverPath) {
                this.fdCoverPath = fdCoverPath;
            }

            public String getFdCoverNpath() {
                return fdCoverNpath;
            }

            public void setFdCoverNpath(String fdCoverNpath) {
                this.fdCoverNpath = fdCoverNpath;
            }

            public String getFdCoverMainNpath() {
                return fdCoverMainNpath;
            }

            public void setFdCoverMainNpath(String fdCoverMainNpath) {
                this.fdCoverMainNpath = fdCoverMainNpath;
            }

            public Object getFdCoverContent() {
                return fdCoverContent;
            }

            public void setFdCoverContent(Object fdCoverContent) {
                this.fdCoverContent = fdCoverContent;
            }

            public Object getFdCoverLink() {
                return fdCoverLink;
            }

            public void setFdCoverLink(Object fdCoverLink) {
                this.fdCoverLink = fdCoverLink;
            }

            /**
             * Returns the size text as stored; no unit or numeric form is applied.
             */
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

            /**
             * Returns the height as a String, or null, so parsing and defaulting are up to the
             * caller.
             */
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

            /**
             * Returns an Object; check its type before treating it as a date.
             */
            public Object getFdCoverPublicDate() {
                return fdCoverPublicDate;
            }

            public void setFdCoverPublicDate(Object fdCoverPublicDate) {
                this.fdCoverPublicDate = fdCoverPublicDate;
            }

            public Object getFdCoverEndDate() {
                return fdCoverEndDate;
            }

            public void setFdCoverEndDate(Object fdCoverEndDate) {
                this.fdCoverEndDate = fdCoverEndDate;
            }

            public String getFdDocId() {
                return fdDocId;
            }

            public void setFdDocId(String fdDocId) {
                this.fdDocId = fdDocId;
            }

            public Object getFdAttribute1() {
                return fdAttribute1;
            }

            public void setFdAttribute1(Object fdAttribute1) {
                this.fdAttribute1 = fdAttribute1;
            }

            public Object getFdAttribute2() {
                return fdAttribute2;
            }

            public void setFdAttribute2(Object fdAttribute2) {
                this.fdAttribute2 = fdAttribute2;
            }

            public Object getFdAttribute3() {
                return fdAttribute3;
            }

            public void setFdAttribute3(Object fdAttribute3) {
                this.fdAttribute3 = fdAttribute3;
            }

            public Object getFdAttribute4() {
                return fdAttribute4;
            }

            public void setFdAttribute4(Object fdAttribute4) {
                this.fdAttribute4 = fdAttribute4;
            }

            public Object getFdAttribute5() {
                return fdAttribute5;
            }

            public void setFdAttribute5(Object fdAttribute5) {
                this.fdAttribute5 = fdAttribute5;
            }
        }

        /**
         * Describes one element of attachmentDtos; every field is a String, so all values,
         * including size, are text.
         */
        public static class Attachment {
            private String fdDocId;
            private String fdId;
            private String fdContentId;
            private String fdAttachmentName;
            private String fdAttachmentPath;
            /**
             * The size is text; a caller doing arithmetic must parse it and handle null or
             * malformed values.
             */
            private String fdAttachmentSize;
            /**
             * A String kept as given; this class does not derive it from fdAttachmentName.
             */
            private String fdAttachmentPostfixs;
            /**
             * The property name follows this field's spelling, and the accessors match it;
             * renaming means changing the field, getter and setter together so their names keep
             * lining up.
             */
            private String perviewUrl;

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

            /**
             * Returns the stored name with no sanitising.
             */
            public String getFdAttachmentName() {
                return fdAttachmentName;
            }

            public void setFdAttachmentName(String fdAttachmentName) {
                this.fdAttachmentName = fdAttachmentName;
            }

            /**
             * Returns the stored path string; this class never resolves or opens it.
             */
            public String getFdAttachmentPath() {
                return fdAttachmentPath;
            }

            public void setFdAttachmentPath(String fdAttachmentPath) {
                this.fdAttachmentPath = fdAttachmentPath;
            }

            public String getFdAttachmentSize() {
                return fdAttachmentSize;
            }

            public void setFdAttachmentSize(String fdAttachmentSize) {
                this.fdAttachmentSize = fdAttachmentSize;
            }

            public String getFdAttachmentPostfixs() {
                return fdAttachmentPostfixs;
            }

            public void setFdAttachmentPostfixs(String fdAttachmentPostfixs) {
                this.fdAttachmentPostfixs = fdAttachmentPostfixs;
            }

            /**
             * Returns the document id text as stored; no relation to fdContentId is kept.
             */
            public String getFdDocId() {
                return fdDocId;
            }

            public void setFdDocId(String fdDocId) {
                this.fdDocId = fdDocId;
            }

            /**
             * Returns the stored string unchanged, or null when setPerviewUrl was never called.
             */
            public String getPerviewUrl() {
                return perviewUrl;
            }

            public void setPerviewUrl(String perviewUrl) {
                this.perviewUrl = perviewUrl;
            }
        }
    }
}
