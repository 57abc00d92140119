/*
 * Represents one chat message as a single object that is at once an ORMLite row in the Message
 * table, a Gson JSON document and a Java-serializable value. The raw payload lives in the body
 * string. serial() reads type and subtype and lazily parses that body into one of the nested
 * Element classes, caching the result in a field or, for the generic tree, in a keyed tag.
 * Local-only extras, @-mentions and read receipts are also kept as JSON strings in columns, parsed
 * on demand, edited and written back. All JSON work goes through one shared static Gson from
 * getGson, which setGson can replace for every user at once.
 */
package com.drarezo.im.api.model;

import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Until;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;
import com.drarezo.im.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.utils.AllToIntJsonDeserializer;
import com.drarezo.im.utils.AllToStringTypeAdapter;
import com.drarezo.im.utils.TimestampTypeAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息实体类
 */
@DatabaseTable(tableName = "Message")
public class IMMessage extends BaseDaoEnabled<IMMessage, String> implements Serializable, Cloneable, BaseMessage {
    private static final long serialVersionUID = 2620657919916407975L;

    /**
     * Single-bit markers OR-ed into flags. Each constant is a distinct bit (1, 2, 4, 8, 16, 32),
     * so several can be combined in one int. Flag values already stored in the database depend on
     * these bit positions staying as they are.
     */
    public static int FLAG_RESEND = 1 << 2;//4 重发标签

    public static int FLAG_LOCAL_TIME = 1 << 3;//8 该msg没有服务器时间戳 客户端模拟

    public static int FLAG_TODO = 1 << 4;//16  TodoTask

    public static int FLAG_CONSOLE_RECALL = 1 << 5;//32 console消息撤回标签

    public static int FLAG_GROUP_ASSISTANT = 1 << 1;//2  群助手


    public static int FLAG_FORWARD_MESSAGE = 1 << 0;//1 转发标签

    //** db主键id */
    @DatabaseField(canBeNull = false, generatedId = true)
    private int id;
    @Deprecated
    private int talkerId;
    //** 会话id */
    @DatabaseField(index = true, indexName = "Message_sid_idx")
    private String sId;
    //** 会话类型 */
    @DatabaseField
    private String scene;
    //** 发送人id */
    @DatabaseField
    private String fId;
    //** 发送人名字 */
    @DatabaseField
    private String fName;
    //** 接收人id */
    @DatabaseField
    private String toId;
    //** 转发人id */
    @DatabaseField
    private String forwardId = "";
    //** iq消息type */
    @DatabaseField
    private int type;
    //iq消息sub_type
    @DatabaseField
    private int subType;
    /** 消息体 */
    @DatabaseField(dataType = DataType.LONG_STRING)
    @JsonAdapter(AllToStringTypeAdapter.class)
    private String body;
    /** 扩展字段 */
    @DatabaseField
    private String setting = "";
    /** 推送 */
    @DatabaseField
    private String push = "";
    //** 消息id  or local */
    @DatabaseField(uniqueIndex = true, uniqueIndexName = "Message_mid_idx")
    private String mid = "";
    //** jid时间戳 */
    @DatabaseField
    @JsonAdapter(TimestampTypeAdapter.class)
    private long timestamp;
    /**
     * Sub-second part used by getMillisTimestamp when timestamp holds seconds. It has no column,
     * and the exclusion strategy in getGson drops any field of this name when writing JSON,
     * although it is still filled when parsing.
     */
    private long timestamp_u;
    //** 消息远程拓展 */
    @DatabaseField
    private String remoteExt = "";
    //** 消息业务处理状态 */
    @DatabaseField
    private String msgState = "";
    //** 消息本地序列号  纳秒*/
    @DatabaseField
    private String msgLocalSeq = "";
    //** 消息本地拓展 */
    @DatabaseField
    private String msgLocalExt = "";
    //** 消息业务发送状态 */
    @DatabaseField(dataType = DataType.INTEGER, width = 1)
    private int msgDeliveryState;
    //** 消息文件下载状态 */
    @DatabaseField
    private String msgDownloadState = "";
    //** 消息是否可见 */
    @DatabaseField(dataType = DataType.INTEGER, width = 1)
    private int visible = 1;
    //** 消息是否已删除 */
    @DatabaseField(dataType = DataType.INTEGER, width = 1)
    private int msgIsDeleted;
    //** 消息是否为远程已读 0未读 1已读 */
    @DatabaseField(dataType = DataType.INTEGER, width = 1)
    private int msgIsRemoteRead;
    //** 消息是否为从db加载的 离线到在线没有渲染的 0没有 1是 */
    @DatabaseField(dataType = DataType.INTEGER, width = 1)
    private int fromDB;
    //** 消息是否已本地读取 0未读 1已读 */
    @DatabaseField(dataType = DataType.INTEGER, width = 1)
    private int isLocalRead;
    //** 用于消息是否被@过 0没有 1是 */
    @DatabaseField(dataType = DataType.INTEGER, width = 1)
    private int isAtMe;
    /**
     * JSON array string of mentioned ids; containAtId parses it and uses each entry's index to
     * find the matching entry in atAppkeys.
     */
    @DatabaseField
    @JsonAdapter(AllToStringTypeAdapter.class)
    private String atIds;
    /**
     * JSON array string of ids that have read the message, kept index-aligned with readAppkeys by
     * addReadIds, which appends to both lists together.
     */
    @DatabaseField
    @JsonAdapter(AllToStringTypeAdapter.class)
    private String readIds;

    /**
     * 跨域id[消息创建者app_key] [V5必传]
     */
    @DatabaseField
    private String app_key;
    /**
     * 跨域id[被操作者(如被@者)app_key] [V5必传]
     */
    @DatabaseField
    @JsonAdapter(AllToStringTypeAdapter.class)
    private String atAppkeys;
    /**
     * 跨域id[被读者appkey] [V5必传]
     */
    @DatabaseField
    @JsonAdapter(AllToStringTypeAdapter.class)
    private String readAppkeys;

    /**
     * App key on the sender side; isCrossDomain compares it with app_key and with the client's own
     * key.
     */
    @DatabaseField
    private String fApp;
    /**
     * Lazily created per-instance tag map. Because it is transient it is skipped by Gson and by
     * Java serialization, so deepClone copies and parsed messages start without cached body trees
     * or local-extra maps.
     */
    private transient Map<Integer, Object> mKeyedTags;
    /**
     * Public and without a column, so it lives only in memory and in Gson output.
     */
    public String elementFilename;
    @DatabaseField
    private int sq;
    /**
     * These four fields have no column, so a message reloaded from the database gets their
     * defaults (false, null, false, 1.0f); Gson still includes them in JSON.
     */
    private boolean isThum;
    private String shortText;
    private boolean isOffline;//true代表离线包
    private float process = 1.0f;//发送中使用，处理进度

    @Until(1)
    private List<ElementRichText> elementContents;
    @Until(1)
    private ElementLocation elementLocation;
    @Until(1)
    private ElementTaskmng elementTaskmng;
    @Until(1)
    private ElementShareInfo elementShareInfo;
    @Until(1)
    private ElementMideaCall elementMideaCall;
    @Until(1)
    private ElementLuckyMoney elementLuckyMoney;
    @Until(1)
    private ElementSplitLucyMoney elementSplitLucyMoney;
    private SessionServicePushInfo elementPushInfo;
    @Until(1)
    private ElementGroupBulletin elementGroupBulletin;
    @Until(1)
    private ElementMergeMsg elementMergeMsg;
    /**
     * Bit set of the FLAG_ constants, persisted as a column; read with withFlag and extended with
     * addFlags.
     */
    @DatabaseField
    private int flags;

    /**
     * Every new instance, including those Gson builds through this no-argument constructor before
     * filling fields, gets a nanoTime-based msgLocalSeq and a mid of the form "local:<seq>", so
     * isLocalMsg is true until a server mid is set. A distinct mid matters because mid has a
     * unique index in the table.
     */
    public IMMessage() {
        msgLocalSeq = String.valueOf(System.nanoTime());
        mid = "local:" + msgLocalSeq;
    }

    /**
     * Untyped single tag for callers; transient, so it is not persisted, written to JSON or
     * carried over by deepClone.
     */
    protected transient Object mTag = null;
    public Object getTag() {
        return mTag;
    }
    /**
     * Returns null when no keyed tag was ever set, without allocating the map.
     */
    public Object getTag(int key) {
        return mKeyedTags != null ? mKeyedTags.get(key) : null;
    }

    public void setTag(Object mTag) {
        this.mTag = mTag;
    }

    /**
     * Keys used inside this class are R.id resource ids, which keeps them apart from caller keys
     * that are also resource ids.
     */
    public void setTag(int key, Object tag) {
        setKeyedTag(key, tag);
    }

    /**
     * Allocates the map on the first keyed set only, so messages without keyed tags carry no map.
     */
    private void setKeyedTag(int key, Object tag) {
        if (mKeyedTags == null) {
            mKeyedTags = new HashMap<>(2);
        }
        mKeyedTags.put(key, tag);
    }
    /**
     * 生成本地mid
     */
    public void generateLocalMid() {
        // Replaces both the sequence and the mid, so a message that already had a server mid
        // becomes local again and isLocalMsg returns true for it.
        msgLocalSeq = String.valueOf(System.nanoTime());
        mid = "local:" + msgLocalSeq;
    }

    /**
     * 获取毫秒时间戳
     */
    public long getMillisTimestamp() {
        // Treats timestamp as milliseconds when timestamp/512 exceeds 10 (integer division, so
        // 5632 and up), otherwise as seconds, adding the last three digits of timestamp_u.
        // Example: 600000 is returned as is; timestamp 5 with timestamp_u 123456 gives 5*1000 +
        // 456 = 5456.
        if(timestamp/512 > 10){
            return timestamp;
        }else {
            return timestamp*1000+timestamp_u%1000;
        }
    }
    public boolean isFileType() {
        return MessageType.isFileType(getMessageSubType());
    }
    /**
     * flags是否拥有flag这个flag
     */
    public boolean withFlag(int flag) {
        // True only when every bit of flag is set. Example: with flags 6 (2|4), withFlag(4) is
        // true and withFlag(5) is false because bit 1 is missing; a flag of 0 is always true.
        return (flags & flag) == flag;
    }
    /**
     * A message whose scene is "p2p_mobile" is never counted as sent by the current user. When
     * both ids are non-null they are compared ignoring case, otherwise as they are. Any exception
     * is printed and yields false.
     */
    public boolean isSender() {
        try {
            if (MIMClient.getUsername() == null || this.fId == null)
                return ImTextUtils.equals(MIMClient.getUsername(), this.fId) && !ImTextUtils.equals(scene, "p2p_mobile");
            return ImTextUtils.equals(MIMClient.getUsername().toLowerCase(), this.fId.toLowerCase()) && !ImTextUtils.equals(scene, "p2p_mobile");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 是否是机器人ID发来的消息
     */
    public boolean isFromImConsole(String imConsoleUsername) {
        // Returns true only when the argument equals "imconsole"; no field of this message is
        // read.
        try {
            return !ImTextUtils.isEmpty(imConsoleUsername) && ImTextUtils.equals(imConsoleUsername, "imconsole");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public MessageType.SubType getMessageSubType() {
        return MessageType.SubType.getSubType(type, subType);
    }
    public MessageType getMessageType() {
        return MessageType.getType(type);
    }
    /**
     * Maps the stored int through DeliveryState.getStateType, so unknown values read as
     * MSG_SEND_SUCCESS.
     */
    public DeliveryState getDeliveryStateType() {
        return DeliveryState.getStateType(msgDeliveryState);
    }

    /**
     * Fills the typed view that matches type and subtype by parsing body. Each helper skips work
     * when its field is already set, so the parse happens once per view. Chat subtypes without a
     * typed view fall back to the generic JsonElement cached by getBodyElement. Parse failures are
     * printed and leave the view null. The getElement accessors never parse on their own, so
     * callers must run this first.
     */
    public void serial() {
        try {
            if (getMessageType() == MessageType.MESSAGE_CHAT) {
                switch (getMessageSubType()) {
                    case MESSAGE_CHAT_LOCATION:
                        serialElementLocation();
                        break;
                    case MESSAGE_CHAT_TASKMNG:
                    case MESSAGE_CHAT_TASK_NOTICE:
                        serialElementTaskmng();
                        break;
                    case MESSAGE_CHAT_SHARE:
                        serialElementShareInfo();
                        break;
                    case MESSAGE_CHAT_TELEPHONE:
                        serialElementMideaCall();
                        break;
                    case MESSAGE_CHAT_RED_PACKET:
                        serialElementRedPack();
                        break;
                    case MESSAGE_CHAT_RED_PACKET_TIP:
                        serialElementSplitRedPack();
                        break;
                    case MESSAGE_CHAT_RICHTEXT:
                        serialElementRichText();
                        break;
                    case MESSAGE_CHAT_MERGE:
                        serialElementMergeMsg();
                        break;
                    default:
                        // The return value is discarded; the call only fills the keyed-tag cache.
                        getBodyElement();
                        break;
                }
            } else if (getMessageType() == MessageType.MESSAGE_OTHER) {
                if (elementPushInfo == null)
                    elementPushInfo = getGson().fromJson(getBody(), SessionServicePushInfo.class);
            } else if (getMessageType() == MessageType.MESSAGE_NOTIFICATION_NORMAL) {
                switch (getMessageSubType()) {
                    case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP:
                        serialElementSplitRedPack();
                        break;
                    default:
                        break;
                }
            } else if (getMessageType() == MessageType.MESSAGE_NOTIFICATION_GROUP) {
                switch (getMessageSubType()) {
                    case MESSAGE_NOTIFICATION_GROUP_BULLETIN_ADDED:
                        serialElementBulletin();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Each serialElement helper parses body only while its field is still null, so changing body
     * after serial() does not refresh the view; exceptions propagate to the catch in serial.
     */
    private void serialElementLocation() {
        if (elementLocation == null)
            elementLocation = getGson().fromJson(getBody(), ElementLocation.class);
    }

    private void serialElementTaskmng() {
        if (elementTaskmng == null)
            elementTaskmng = getGson().fromJson(getBody(), ElementTaskmng.class);
    }

    private void serialElementShareInfo() {
        if (elementShareInfo == null)
            elementShareInfo = getGson().fromJson(getBody(), ElementShareInfo.class);
    }

    private void serialElementMideaCall() {
        if (elementMideaCall == null)
            elementMideaCall = getGson().fromJson(getBody(), ElementMideaCall.class);
    }

    private void serialElementRedPack() {
        if (elementLuckyMoney == null)
            elementLuckyMoney = getGson().fromJson(getBody(), ElementLuckyMoney.class);
    }

    private void serialElementSplitRedPack() {
        if (elementSplitLucyMoney == null)
            elementSplitLucyMoney = getGson().fromJson(getBody(), ElementSplitLucyMoney.class);
    }

    private void serialElementMergeMsg() {
        if (elementMergeMsg == null)
            elementMergeMsg = getGson().fromJson(getBody(), ElementMergeMsg.class);
    }

    /**
     * Unlike the other helpers, this one catches and logs its own errors.
     */
    private void serialElementBulletin() {
        try {
            if (elementGroupBulletin == null) {
                // The bulletin sits under the "team_bulletin" key of the body object. A body that
                // is not a JSON object throws, which is logged, and the field stays null, so a
                // later call tries again.
                JsonObject jsonObject = new JsonParser().parse(getBody()).getAsJsonObject().getAsJsonObject("team_bulletin");
                elementGroupBulletin = getGson().fromJson(jsonObject, ElementGroupBulletin.class);
            }
        } catch (Exception e) {
            LogManager.get().e(e);
        }
    }

    /**
     * The parsed tree is cached under the R.id.msg_body_element keyed tag, so repeated calls parse
     * body once. setBody does not clear that tag, so a changed body still returns the earlier
     * tree. Any parse error yields null and caches nothing.
     */
    @Nullable
    public JsonElement getBodyElement() {
        try {
            JsonElement body = (JsonElement) getTag(R.id.msg_body_element);
            if (body == null) {
                body = new JsonParser().parse(getBody());
                setTag(R.id.msg_body_element, body);
            }
            return body;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * A rich text body must be a JSON array of segments. The TypeToken carries the generic
     * List<ElementRichText> type so Gson builds ElementRichText items rather than maps.
     */
    private void serialElementRichText() {
        if (elementContents == null) {
            Type type = new TypeToken<List<ElementRichText>>() {
            }.getType();
            elementContents = getGson().fromJson(getBody(), type);
        }
    }


    public boolean isPcMessage() {
        return SidManager.get().isFileTransfer(sId);
    }

    @Override
    public IMMessage clone() {
        IMMessage data = null;
        try {
            // Shallow copy: the clone shares field objects with the original, including the
            // keyed-tag map and the parsed element objects, so editing a cached local-extra map
            // through one instance affects the other. The class implements Cloneable, so
            // Object.clone succeeds.
            data = (IMMessage) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Copies through an in-memory Java serialization round trip, so nested objects become new
     * instances. Transient mTag and mKeyedTags come back null. Any non-transient object reachable
     * from this message that is not Serializable makes the call throw.
     */
    public IMMessage deepClone() throws Exception {
        // 写入字节流
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(this);

        // 分配内存，写入原始对象，生成新对象
        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(bis);

        // 返回生成的新对象
        return (IMMessage) ois.readObject();
    }

    /**
     * Common base of the parsed body views. toString and toJson both produce JSON through the
     * shared Gson, so a replacement from setGson changes their output too.
     */
    public static class Element implements Serializable {
        @NonNull
        @Override
        public String toString() {
            return getGson().toJson(this);
        }

        public String toJson() {
            return getGson().toJson(this);
        }
    }

    /**
     * Shape of a location body; the coordinates are kept as the strings found in the body.
     */
    public static class ElementLocation extends Element implements Serializable {
        public String desc;
        public String latitude;
        public String longitude;
    }

    /**
     * Target of serialElementTaskmng for both the MESSAGE_CHAT_TASKMNG and
     * MESSAGE_CHAT_TASK_NOTICE subtypes.
     */
    public static class ElementTaskmng extends Element implements Serializable {
        public static final String TASK = "TASK";
        public static final String TASK_COMMENT = "TASK_COMMENT";
        public static final String TASK_UPDATE = "TASK_UPDATE";
        public static final String SHARE_WEEKLY = "SHARE_WEEKLY";
        public static final String SHARE_DAILY = "SHARE_DAILY";
        public static final String SHARE_SAY = "SHARE_SAY";
        public static final String SHARE_COMMENT = "SHARE_COMMENT";
        public String title1;
        public String title2;
        public String url;
        public List<String> atIds;
        public String bus_type;
        public int bus_id;
        public String scene;

    }

    /**
     * shareRange stays "0" when the body omits it, because Gson builds this class through its
     * implicit no-argument constructor, which runs the field initializer.
     */
    public static class ElementShareInfo extends Element implements Serializable {
        public String sid;
        public String title;
        public String subTitle;
        public String imageUrl;
        public String sendJid;
        public String action;
        public String sharePageTitle;
        public String actionType;
        public String url;
        public String shareRange = "0";

        /**
         * @widgetId  跳转到指定页面使用
         */
        public String widgetId;
        /**
         * @widgetExtra  页面跳转需要传递的参数
         */
        @JsonAdapter(AllToStringTypeAdapter.class)
        public String widgetExtra;
    }


    public static class ElementGroupBulletin extends Element implements Serializable {
        public String content;
        public String account;
    }

    public static class ElementMideaCall extends Element implements Serializable {
        public String messageType;//add_contact:添加联系人;addgroup:添加群;callgroup:呼群;callonegroup:呼叫某些群成员;call:呼叫某人(呼叫单人消息);audiochat:语音聊天;videochat:视频聊天;sharescreen:共享屏幕
        public String describe;//描述成 ''邀请xxx,xxx加入通话''
        public String addJidArray;//被邀请人的jid
        public String callJidArray;//已经在通话中的人员jid
        public String groupJid;//群聊的时候有值,单人的话为空
        public String groupName;//群聊的时候有值,单人的话为空
        public String groupCall;//是否呼群,如果为true表示呼群
        public String conferenceId;//会议ID
        public String sendId;
        public String sendTime;
        public String toJid;
        public String peerJid;
    }

    public static class ElementLuckyMoney extends Element implements Serializable {
        public int rid;
        public String receiveId;
        public int lmType;     //红包类型
        public String reveiveIds; //user_id1,user_id2,user_id3
        public int sendRecordId;  //发送编码
        public String sendId;
        public String message;
    }

    public static class ElementSplitLucyMoney extends Element implements Serializable {
        public String sid;
        public String uid;
        public String sendToId;
        public String sendToName;
        public String splitName;
        public String rid;
        public String splitId;    //抢红包人
    }

    /**
     * A merged message body is a JSON array of complete messages, so this type extends
     * ArrayList<IMMessage> and each item is mapped like any other IMMessage, including its own
     * no-argument constructor. It is not an Element, but it offers the same toString and toJson.
     */
    public static class ElementMergeMsg extends ArrayList<IMMessage> {
        @NonNull
        @Override
        public String toString() {
            return getGson().toJson(this);
        }

        public String toJson() {
            return getGson().toJson(this);
        }
    }

    /**
     * One segment of a rich text body.
     */
    public static class ElementRichText extends Element implements Serializable {
        public String type;
        public String text;


        /**
         * width and height are read through AllToIntJsonDeserializer.
         */
        @JsonAdapter(AllToIntJsonDeserializer.class)
        public int width;
        @JsonAdapter(AllToIntJsonDeserializer.class)
        public int height;
        /**
         * Reads either "fname" or "fName" from JSON but always writes "fname".
         */
        @SerializedName(value = "fname", alternate = {"fName"})
        public String fname;
        public String uid;
        public String taskId;
        public String fileKey;
        public String bucketId;
        public int fSize;
        public int italic;
        public int bold;
        public int underline;
        public int strikeOut;
        public float process = 1.0f;

        /**
         * True when the segment refers to a file through fileKey.
         */
        public boolean isV5(){
            return !ImTextUtils.isEmpty(fileKey);
        }

        /**
         * Prefers fileKey over taskId and returns null when both are empty.
         */
        public String getId() {
            if (!ImTextUtils.isEmpty(fileKey))
                return fileKey;
            if (!ImTextUtils.isEmpty(taskId))
                return taskId;
            return null;
        }

    }

    private static Gson gson;
    /**
     * Built on first call and then reused by every caller. The exclusion applies only when
     * writing, and to any field named timestamp_u in any class, so such a field is still read from
     * JSON. Gson's default settings also skip transient and static fields.
     */
    public static Gson getGson() {
        if (gson == null) gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return "timestamp_u".equals(f.getName());
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        return gson;
    }

    /**
     * Replaces the shared instance for all later JSON work in this class and its nested types; the
     * replacement has the timestamp_u exclusion only if it adds one of its own.
     */
    public static void setGson(Gson gson) {
        IMMessage.gson = gson;
    }

    /**
     * Full JSON of the message via the shared Gson, including the parsed views and fields without
     * columns, but not timestamp_u or the transient tags.
     */
    @NonNull
    @Override
    public String toString() {
        return getGson().toJson(this);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTalkerId() {
        return talkerId;
    }

    public void setTalkerId(int talkerId) {
        this.talkerId = talkerId;
    }

    public String getSId() {
        return sId;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getFId() {
        return fId;
    }

    public void setFId(String fId) {
        this.fId = fId;
    }

    public String getFName() {
        return fName;
    }

    public void setFName(String name) {
        this.fName = name;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getForwardId() {
        return forwardId;
    }

    public void setForwardId(String forwardId) {
        this.forwardId = forwardId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }


    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String messageId) {
        this.mid = messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getRemoteExt() {
        return remoteExt;
    }

    public void setRemoteExt(String remoteExt) {
        this.remoteExt = remoteExt;
    }

    public String getMsgState() {
        return msgState;
    }

    public void setMsgState(String msgState) {
        this.msgState = msgState;
    }

    public String getMsgLocalSeq() {
        return msgLocalSeq;
    }

    public void setMsgLocalSeq(String msgLocalSeq) {
        this.msgLocalSeq = msgLocalSeq;
    }

    public String getMsgLocalExt() {
        return msgLocalExt;
    }

    public void setMsgLocalExt(String msgLocalExt) {
        this.msgLocalExt = msgLocalExt;
    }

    public int getMsgDeliveryState() {
        return msgDeliveryState;
    }

    public void setMsgDeliveryState(int msgDeliveryState) {
        this.msgDeliveryState = msgDeliveryState;
    }

    public String getMsgDownloadState() {
        return msgDownloadState;
    }

    public void setMsgDownloadState(String msgDownloadState) {
        this.msgDownloadState = msgDownloadState;
    }

    public int getMsgIsDeleted() {
        return msgIsDeleted;
    }

    public void setMsgIsDeleted(int msgIsDeleted) {
        this.msgIsDeleted = msgIsDeleted;
    }

    public int getMsgIsRemoteRead() {
        return msgIsRemoteRead;
    }

    public void setMsgIsRemoteRead(int msgIsRemoteRead) {
        this.msgIsRemoteRead = msgIsRemoteRead;
    }

    public int getFromDB() {
        return fromDB;
    }

    public void setFromDB(int fromDB) {
        this.fromDB = fromDB;
    }

    public int getIsLocalRead() {
        return isLocalRead;
    }

    public void setIsLocalRead(int isLocalRead) {
        this.isLocalRead = isLocalRead;
    }

    public String getAtIds() {
        return atIds;
    }

    public void setAtIds(String atIds) {
        this.atIds = atIds;
    }

    public String getReadIds() {
        return readIds;
    }

    public void setReadIds(String readIds) {
        this.readIds = readIds;
    }


    public boolean isThum() {
        return isThum;
    }

    public void setThum(boolean thum) {
        isThum = thum;
    }

    public String getShortText() {
        return shortText;
    }

    public void setShortText(String shortText) {
        this.shortText = shortText;
    }

    public long getTimestamp_u() {
        return timestamp_u;
    }

    public void setTimestamp_u(long timestamp_u) {
        this.timestamp_u = timestamp_u;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public float getProcess() {
        return process;
    }

    public void setProcess(@FloatRange(from = 0, to = 1) float process) {
        this.process = process;
    }


    public List<ElementRichText> getElementContents() {
        return elementContents;
    }

    public void setElementContents(List<ElementRichText> elementContents) {
        this.elementContents = elementContents;
    }

    public ElementLocation getElementLocation() {
        return elementLocation;
    }

    public void setElementLocation(ElementLocation elementLocation) {
        this.elementLocation = elementLocation;
    }

    public ElementTaskmng getElementTaskmng() {
        return elementTaskmng;
    }

    public void setElementTaskmng(ElementTaskmng elementTaskmng) {
        this.elementTaskmng = elementTaskmng;
    }

    public ElementShareInfo getElementShareInfo() {
        return elementShareInfo;
    }

    public void setElementShareInfo(ElementShareInfo elementShareInfo) {
        this.elementShareInfo = elementShareInfo;
    }

    public ElementMideaCall getElementMideaCall() {
        return elementMideaCall;
    }

    public void setElementMideaCall(ElementMideaCall elementMideaCall) {
        this.elementMideaCall = elementMideaCall;
    }

    public ElementLuckyMoney getElementLuckyMoney() {
        return elementLuckyMoney;
    }

    public void setElementLuckyMoney(ElementLuckyMoney elementLuckyMoney) {
        this.elementLuckyMoney = elementLuckyMoney;
    }

    public ElementSplitLucyMoney getElementSplitLucyMoney() {
        return elementSplitLucyMoney;
    }

    public void setElementSplitLucyMoney(ElementSplitLucyMoney elementSplitLucyMoney) {
        this.elementSplitLucyMoney = elementSplitLucyMoney;
    }

    public SessionServicePushInfo getElementPushInfo() {
        return elementPushInfo;
    }

    public void setElementPushInfo(SessionServicePushInfo elementPushInfo) {
        this.elementPushInfo = elementPushInfo;
    }

    public ElementGroupBulletin getElementGroupBulletin() {
        return elementGroupBulletin;
    }

    public void setElementGroupBulletin(ElementGroupBulletin elementGroupBulletin) {
        this.elementGroupBulletin = elementGroupBulletin;
    }

    public ElementMergeMsg getElementMergeMsg() {
        return elementMergeMsg;
    }

    public void setElementMergeMsg(ElementMergeMsg elementMergeMsg) {
        this.elementMergeMsg = elementMergeMsg;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getfApp() {
        return fApp;
    }

    public void setfApp(String fApp) {
        this.fApp = fApp;
    }

    public String getAtAppkeys() {
        return atAppkeys;
    }

    public void setAtAppkeys(String atAppkeys) {
        this.atAppkeys = atAppkeys;
    }

    public String getReadAppkeys() {
        return readAppkeys;
    }

    public void setReadAppkeys(String readAppkeys) {
        this.readAppkeys = readAppkeys;
    }

    public int getFlags() {
        return flags;
    }

    public int getIsAtMe() {
        return isAtMe;
    }

    public void setIsAtMe(int isAtMe) {
        this.isAtMe = isAtMe;
    }


    /**
     * Overwrites every bit; addFlags keeps the bits already set.
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * ORs bits into flags and returns this for chaining. Example: flags 1 followed by addFlags(4)
     * gives 5.
     */
    public IMMessage addFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(@IntRange(from = 0, to = 1) int visible) {
        this.visible = visible;
    }

    public int getSq() {
        return sq;
    }

    public void setSq(int sq) {
        this.sq = sq;
    }

    /**
     * 是否跨域消息
     */
    public boolean isCrossDomain() {
        // Only contact sessions can be cross-domain. When exactly one of fApp and app_key is set,
        // it is compared with the client's app key; when both are set, they are compared with each
        // other. Example: fApp empty, app_key "A", client key "B" gives true; fApp "A" with
        // app_key "A" gives false.
        if (SidManager.get().getType(getSId()) == SidType.CONTACT) {
            if (ImTextUtils.isEmpty(fApp) && ImTextUtils.isEmpty(app_key)) {
                return false;
            } else if (ImTextUtils.isEmpty(fApp) && !ImTextUtils.isEmpty(app_key)) {
                return !ImTextUtils.equals(MIMClient.getAppKey(), app_key);
            } else if (!ImTextUtils.isEmpty(fApp) && ImTextUtils.isEmpty(app_key)) {
                return !ImTextUtils.equals(MIMClient.getAppKey(), fApp);
            }
            return !ImTextUtils.equals(fApp, app_key);
        }
        return false;
    }
    /**
     * Records readId as a reader only if it is in the @ list for that app key and not yet
     * recorded, and returns whether it was added. An empty appkey is stored as the client's own
     * key, so the two lists always grow together and stay index-aligned.
     */
    public boolean addReadIds(String readId, @Nullable String appkey) {
        if (containAtId(readId, appkey) && !containRead(readId, appkey)) {
            appkey = ImTextUtils.isEmpty(appkey) ? MIMClient.getAppKey() : appkey;
            List<String> readIdsList = getGson().fromJson(readIds, ArrayList.class);
            List<String> readIdsAppkeyList = getGson().fromJson(readAppkeys, ArrayList.class);
            // A null readIds or readAppkeys string parses to null, so each list starts empty here
            // instead.
            if (readIdsList == null) {
                readIdsList = new ArrayList<>();
            }
            if (readIdsAppkeyList == null) {
                readIdsAppkeyList = new ArrayList<>();
            }
            readIdsList.add(readId);
            readIdsAppkeyList.add(appkey);
            readIds = getGson().toJson(readIdsList);
            readAppkeys = getGson().toJson(readIdsAppkeyList);
            return true;
        }
        return false;
    }
    /**
     * Finds readId in readIds and then checks the app key at the same index in readAppkeys. Only
     * the first occurrence of readId is examined. A missing, empty or shorter app key list, or an
     * empty stored entry, counts as the client's own key.
     */
    private boolean containRead(String readId, @Nullable String appkey) {
        // The substring test is only a quick filter; the parsed list decides, so an id that
        // appears only inside another id fails at indexOf.
        if (readIds != null && readIds.contains(readId)) {
            try {
                List<String> readIdsList = getGson().fromJson(readIds, ArrayList.class);
                List<String> readIdsAppkeyList = getGson().fromJson(readAppkeys, ArrayList.class);
                int index = readIdsList.indexOf(readId);
                if (index >= 0) {
                    appkey = ImTextUtils.isEmpty(appkey) ? MIMClient.getAppKey() : appkey;
                    if (readIdsAppkeyList == null || readIdsAppkeyList.isEmpty() || index >= readIdsAppkeyList.size()) {
                        return ImTextUtils.equals(MIMClient.getAppKey(), appkey);
                    }
                    String readAppkey = readIdsAppkeyList.get(index);
                    return ImTextUtils.equals(ImTextUtils.isEmpty(readAppkey) ? MIMClient.getAppKey() : readAppkey, appkey);
                }
            } catch (Exception e) {
                LogManager.get().e(e);
            }
            return false;
        }
        return false;
    }

    /**
     * 判断atId是否在@列表中，会把atIds中的反斜杠规整为转义形式
     */
    public boolean containAtId(String atId, @Nullable String appkey) {
        // A null or empty atIds means nobody was mentioned.
        if (ImTextUtils.isEmpty(atIds)) return false;
        // Collapses each pair of backslashes to one so the substring test below can match an id
        // containing a backslash. Every backslash is doubled again before parsing. Example: a
        // stored a, two backslashes, b becomes a, one backslash, b for the test, then goes back to
        // two. These rewrites are kept in the atIds field.
        if (atIds.contains("\\\\")) {
            atIds = atIds.replaceAll("\\\\\\\\", "\\\\");
        }
        // Returns before the re-doubling, so atIds keeps single backslashes when the id is not
        // found.
        if (!atIds.contains(atId)) return false;
        if (atIds.contains("\\")) {
            atIds = atIds.replaceAll("\\\\", "\\\\\\\\");
        }
        try {
            List<String> atIdList = getGson().fromJson(atIds, ArrayList.class);
            List<String> atIdAppkeyList = getGson().fromJson(atAppkeys, ArrayList.class);
            // The app key for the matched id is read at the same index in atAppkeys; missing,
            // empty or shorter lists and empty entries count as the client's own key. Example:
            // atIds ["u1","u2"] and atAppkeys ["K1"], asking for u2 with a null appkey, yields
            // true because index 1 is past the list and both sides fall back to the client key.
            int index = atIdList.indexOf(atId);
            if (index >= 0) {
                appkey = ImTextUtils.isEmpty(appkey) ? MIMClient.getAppKey() : appkey;
                if (atIdAppkeyList == null || atIdAppkeyList.isEmpty() || index >= atIdAppkeyList.size()) {
                    return ImTextUtils.equals(MIMClient.getAppKey(), appkey);
                }
                String readAppkey = atIdAppkeyList.get(index);
                return ImTextUtils.equals(ImTextUtils.isEmpty(readAppkey) ? MIMClient.getAppKey() : readAppkey, appkey);
            }
        } catch (Exception e) {
            LogManager.get().e(e);
        }
        return false;
    }

    /**
     * 例如:
     * get("isDelete");   拿到json串 isDelete 对应的value
     */
    @Nullable
    public String getLocalExtValue(String key) {
        // Returns null when the key is absent; the lookup goes through the cached map from
        // getLocalExtMap.
        return getLocalExtMap().get(key);
    }


    /**
     * 添加key到localExtra内
     */
    public void setLocalExtValue(String... keyValue) {
        // Arguments are alternating keys and values; a null array does nothing and an odd count
        // throws. Example: ("a","1","b","2") puts a=1 and b=2 into the existing map, overwriting
        // earlier values for those keys, and writes the whole map back to msgLocalExt as JSON.
        if (keyValue != null) {
            if (keyValue.length % 2 != 0) {
                throw new RuntimeException(String.format("参数%s必须为key,value对，长度为%d非偶数", Arrays.toString(keyValue), keyValue.length));
            }
            Map<String, String> extMap = getLocalExtMap();
            for (int i = 0; i < keyValue.length; i += 2) {
                extMap.put(keyValue[i], keyValue[i + 1]);
            }
            // Writing back keeps msgLocalExt in step with the cached map that was just edited in
            // place.
            setMsgLocalExt(getGson().toJson(extMap));
        }
    }

    /**
     * 删除某key到localExtra内
     */
    public void removeLocalExtByKey(String... keyValue) {
        // Uses the same key/value layout as setLocalExtValue and removes the key at each even
        // index. Example: ("a","1") removes a, while ("a","b") removes only a.
        if (keyValue == null) return;
        Map<String, String> extMap = getLocalExtMap();
        for (int i = 0; i < keyValue.length; i += 2) {
            extMap.remove(keyValue[i]);
        }
        setMsgLocalExt(getGson().toJson(extMap));
    }

    /**
     * 获取本地扩展map
     */
    @NonNull
    public Map<String, String> getLocalExtMap() {
        // While msgLocalExt is non-empty, the map cached under R.id.msg_local_extra is returned
        // without re-parsing, so a string set later through setMsgLocalExt is not seen while that
        // cached map is present. An empty string or a parse error gives an empty HashMap.
        Map<String, String> map = null;
        if (!ImTextUtils.isEmpty(getMsgLocalExt())) {
            try {
                map = (Map<String, String>) getTag(R.id.msg_local_extra);
                if (map == null) {
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    map = getGson().fromJson(getMsgLocalExt(), type);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (map == null) {
            map = new HashMap<>();
        }
        // The returned map is always cached, so edits made to it are seen by later calls on this
        // instance.
        setTag(R.id.msg_local_extra, map);
        return map;
    }

    @Override
    public int hashCode() {
        // The hash uses mid alone, so a stored and an unsaved copy with the same mid hash alike.
        return mid == null ? 0 : mid.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IMMessage) {
            // Two messages are equal when both carry the same positive database id, or else the
            // same non-empty mid; unsaved rows with id 0 never match by id.
            if (id > 0 && ((IMMessage) obj).id == id)
                return true;
            else if (!ImTextUtils.isEmpty(mid) && ImTextUtils.equals(mid, ((IMMessage) obj).mid)) {
                return true;
            }
        }

        return false;
    }
    /**
     * 是否是消息撤回的
     */
    public boolean isRecalled() {
        // Recalled either by delivery state MSG_RECALL (3) or by being a normal notification with
        // one of the three cancel subtypes.
        return getMsgDeliveryState() == DeliveryState.MSG_RECALL.getState() ||
                (getMessageType() == MessageType.MESSAGE_NOTIFICATION_NORMAL &&
                        (getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL ||
                                getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2 ||
                                getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL3
                        )
                );
    }
    /**
     * 消息是否被撤回,从console撤回的消息
     */
    public boolean isRecalled3() {
        // Narrower than isRecalled: it needs both the MSG_RECALL state and the FLAG_CONSOLE_RECALL
        // bit (32).
        return getMsgDeliveryState() == DeliveryState.MSG_RECALL.getState() && withFlag(IMMessage.FLAG_CONSOLE_RECALL);
    }
    /**
     * A null or empty mid also counts as local.
     */
    public static boolean isLocalMsg(IMMessage message) {
        return ImTextUtils.isEmpty(message.getMid()) || message.getMid().startsWith("local:");
    }

    /**
     * 消息传输状态
     * 发出消息 0
     * 发出消息失败 1
     * 发出消息中 2
     * 消息撤回 3
     * 文件上传中 4
     * 文件上传失败 5
     * 文件下载中 6
     * 文件下载失败 7
     * 文件下载暂停 8
     * 文件存在(本地不下载) 9
     * 附件失效(过期) 10
     * 附件远程删除 11
     */
    public enum DeliveryState {
        /**
         * Each state value equals its declaration position, and getStateType relies on that when
         * it indexes values(); inserting or reordering constants would change what stored ints
         * decode to.
         */
        MSG_SEND_SUCCESS(0), MSG_SEND_FAILED(1), MSG_SENDING(2), MSG_RECALL(3),//撤回的消息
        FILE_UPLOADING(4), FILE_UPLOAD_FAILED(5),
        FILE_DOWNLOADING(6), FILE_DOWNLOAD_FAILED(7), FILE_DOWNLOAD_PAUSE(8), FILE_SUCCESS(9), FILE_DOWNLOAD_OUT_OF_DATE(10),
        FILE_REMOTE_DELETE(11);

        private int state;
        DeliveryState(int state) {
            this.state = state;
        }
        public int getState() {
            return state;
        }
        public static DeliveryState getStateType(int value) {
            // Ints that are negative or 12 and above fall back to the first constant,
            // MSG_SEND_SUCCESS; an in-range value such as 5 maps to FILE_UPLOAD_FAILED.
            if (value >= values().length || value < 0) {
                return values()[0];//默认 发送消息成功
            }
            return values()[value];
        }
    }
}
