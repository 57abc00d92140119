/*
 * Turns an IMMessage into the "sendMsg" request under sid "talk". The constructor takes the sq
 * from its caller and then runs build. build maps the message's SId through SidManager, decides
 * when fApp and app_key are sent, and converts the body string into a plain string, a JSON array,
 * a JSON object or any JSON element according to the message type. It then parses the at and read
 * lists into string arrays and stores everything in a SendMsg nested under "msg".
 */
package com.drarezo.im.core.request;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImTextUtils;

/**
 * sendMsg  发送消息请求
 */
@SuppressWarnings("FieldCanBeLocal")
public class SendMsgReq extends BaseInfo<SendMsgReq.Data> {

    /**
     * Unlike the team requests, the sq comes from the caller instead of SqManager, and the payload
     * is filled in immediately, so the object is complete once constructed.
     */
    public SendMsgReq(IMMessage body, int sq) {
        setCid("sendMsg");
        setSid("talk");
        setSq(sq);
        build(body);
    }

    private void build(IMMessage message) {
        Data data = new Data();
        SendMsg msg = new SendMsg();

        // The type of the SId chooses how fApp is set: contact messages send it only across app
        // keys, and every other type always sends the client's own app key.
        switch (SidManager.get().getType(message.getSId())) {
            case CONTACT:
                // Both fields are set only when the message's app_key is non-empty and differs
                // from both the message's fApp and MIMClient.getAppKey(); if it equals either one,
                // fApp and app_key stay null.
                if (!ImTextUtils.isEmpty(message.getApp_key()) && !ImTextUtils.equals(message.getfApp(), message.getApp_key()) && !ImTextUtils.equals(MIMClient.getAppKey(), message.getApp_key())) {
                    //跨域必须加fApp
                    msg.fApp = MIMClient.getAppKey();
                    msg.app_key = message.getApp_key();
                }
                break;
            default:
                msg.fApp = MIMClient.getAppKey();
                break;
        }
        // The SId is passed through getOriginalSid before sending, so the value on the wire can
        // differ from message.getSId().
        msg.sId = SidManager.get().getOriginalSid(message.getSId());
        msg.scene = message.getScene();
        msg.fId = message.getFId();
        msg.fName = message.getFName();
        msg.toId = message.getToId();
        msg.forwardId = message.getForwardId();

        msg.type = message.getType();
        msg.subType = message.getSubType();
        try {
            // 纯文本类消息直接发送字符串，其余按 JSON 解析后发送
            if (!ImTextUtils.isEmpty(message.getBody())) {
                if (message.getMessageType() == MessageType.MESSAGE_CHAT){
                    switch (message.getMessageSubType()){
                        case MESSAGE_CHAT_TOMAN:
                        case MESSAGE_CHAT_COMMON:
                        case MESSAGE_CHAT_NON_TRACE_TEXT:
                        case MESSAGE_CHAT_BULLETIN:
                            // Text-like chat subtypes send the body string unchanged.
                            msg.body = message.getBody();
                            break;

                        case MESSAGE_CHAT_RICHTEXT:
                        case MESSAGE_CHAT_MERGE:
                            // Rich text and merge bodies must parse to a JSON array. Any other
                            // chat subtype must parse to a JSON object. If the parsed value has
                            // the wrong shape, the get call throws and the catch below leaves body
                            // null.
                            msg.body = new JsonParser().parse(message.getBody()).getAsJsonArray();
                            break;
                        default:
                            msg.body = new JsonParser().parse(message.getBody()).getAsJsonObject();
                            break;
                    }
                } else if (message.getMessageType() == MessageType.MESSAGE_NOTIFICATION_NORMAL) {
                    // Normal notifications accept any JSON value. Message types other than chat
                    // and normal notification never set body.
                    msg.body = new JsonParser().parse(message.getBody());
                }
            }
        } catch (Exception e) {
            // A parse failure is only printed; construction continues, so the request is still
            // sent with body left null.
            e.printStackTrace();
        }

        msg.setting = message.getSetting();
        msg.push = message.getPush();
        msg.timestamp = message.getTimestamp();
        msg.msgLocalSeq = message.getMsgLocalSeq();
        if (!ImTextUtils.isEmpty(message.getAtIds())) {
            // When the text has a single backslash and no double backslash, every backslash is
            // doubled before parsing. For example, ["a\b"] becomes ["a\\b"], which parses to one
            // element a\b. If any double backslash is present, the text is parsed unchanged.
            if (message.getAtIds().contains("\\") && !message.getAtIds().contains("\\\\")) {
                String ids = message.getAtIds().replace("\\", "\\\\"); //未转义的字符\ 转为\\ 以便按 JSON 解析
                msg.atIds = new Gson().fromJson(ids, String[].class);
            } else {
                msg.atIds = new Gson().fromJson(message.getAtIds(), String[].class);
            }
        }
        // These Gson parses sit outside the try block, so malformed JSON in the at or read fields
        // propagates out of the constructor.
        if (!ImTextUtils.isEmpty(message.getAtAppkeys())) {
            msg.atAppkeys = new Gson().fromJson(message.getAtAppkeys(), String[].class);
        }

        if (!ImTextUtils.isEmpty(message.getReadIds())) {
            msg.readIds = new Gson().fromJson(message.getReadIds(), String[].class);
        }

        if (!ImTextUtils.isEmpty(message.getReadAppkeys())) {
            msg.readAppkeys = new Gson().fromJson(message.getReadAppkeys(), String[].class);
        }
        data.msg = msg;
        setData(data);
    }

    static class SendMsg {

        @SerializedName("msgLocalSeq")
        String msgLocalSeq;
        @SerializedName("forwardId")
        String forwardId;
        @SerializedName("mid")
        String mid;
        @SerializedName("sId")
        String sId;
        @SerializedName("type")
        int type;
        @SerializedName("subType")
        int subType;
        @SerializedName("scene")
        String scene;
        @SerializedName("fId")
        String fId;
        @SerializedName("toId")
        String toId;
        @SerializedName("fApp")
        String fApp;
        @SerializedName("fName")
        String fName;
        @SerializedName("app_key")
        String app_key;
        @SerializedName("setting")
        String setting;
        @SerializedName("timestamp")
        long timestamp;
        @SerializedName("body")
        Object body;
        @SerializedName("push")
        String push;
        @SerializedName("atIds")
        String[] atIds;//Array<string>类型，如："atIds":["User1@domain.example","User2@domain.example"]
        @SerializedName("atAppkeys")
        String[] atAppkeys;//Array<string>类型，如："atAppkeys":["appkey1","appkey2"]
        @SerializedName("readIds")
        String[] readIds;//Array<string>类型，如："readIds":["User1@domain.example","User2@domain.example"]
        @SerializedName("readAppkeys")
        String[] readAppkeys;//Array<string>类型，如："readAppkeys":["appkey1","appkey2"]
    }

    /**
     * Wraps SendMsg under the key "msg"; this is the object build passes to setData.
     */
    public static class Data {
        @SerializedName("msg")
        SendMsg msg;
    }

}
