/*
 * Splits a received frame into a type byte, four length bytes, a payload and two trailing CRC
 * bytes, then turns the payload into a JSON object and reads the routing fields sq, sid and cid
 * from it. Both constructors run parseBytes and then getRawData first, because every later step
 * reads mDataArray and mRawDataObj. The one-argument constructor works out success or failure from
 * the decoded JSON itself. The two-argument one keeps the caller's code and, on failure, writes it
 * into the JSON as an err object. Plain JSON payloads are read as UTF-8; encrypted ones are
 * decrypted and decompressed first.
 */
package com.drarezo.im.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarezo.im.api.type.ImResponseCode;
import com.drarezo.im.api.type.TransmissionType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImSecurity;
import com.drarezo.im.core.RequestBytesWrapper;

import io.netty.channel.ChannelHandlerContext;

import java.util.Arrays;

/**
 * 带加密解密的数据格式化类
 */

public class ImResponse {

    private byte[] mLengthArray;
    private byte[] mDataArray;
    private byte[] mCrcArray;
    private byte mType;

    /**
     * The whole frame as received, CRC included; getBytes returns this same array.
     */
    private byte[] mBytes;

    private ImResponseCode responseCode;
    private String errorCode;
    private String errorMsg;
    private int sq;
    private String sid;
    private String cid;
    private JsonObject data;
    /**
     * Decoded payload text, filled once by getRawData; it stays null for types other than JSON and
     * JSON_ENCRYPT, or if decoding throws before it is set.
     */
    private String mRawData;
    private JsonObject mRawDataObj;
    private ChannelHandlerContext ctx;


    /**
     * Keeps the given code as the result; parse only reads sq, sid and cid, so errorCode and
     * errorMsg stay null here even on failure.
     */
    public ImResponse(byte[] array, ImResponseCode responseCode) {
        parseBytes(array);
        getRawData();
        this.responseCode = responseCode;
        if (!responseCode.isSuccess()) {
            JsonObject errJson = new JsonObject();
            errJson.addProperty("code", responseCode.getCode());
            errJson.addProperty("msg", responseCode.getMsg());
            // Adds an err object to the decoded JSON so the failure code and message travel with
            // the raw data; an empty JSON object is used if the payload was empty or did not decode.
            if (mRawDataObj == null) {
                mRawDataObj = new JsonObject();
            }
            mRawDataObj.add("err", errJson);
        }

        parse();
    }

    public ImResponse(byte[] array) {
        parseBytes(array);
        getRawData();
        parseMessage();
    }

    /**
     * The frame needs at least seven bytes, or copyOfRange throws because the payload start would
     * pass its end. For a 10-byte frame: type at index 0, length bytes 1 to 4, payload 5 to 7, CRC
     * at 8 and 9. The length bytes are stored but never checked against the payload size.
     */
    private void parseBytes(byte[] array) {
        this.mBytes = array;
        mType = array[0];
        mLengthArray = Arrays.copyOfRange(array, 1, 5);//第2~5字节
        mDataArray = Arrays.copyOfRange(array, 5, array.length - 2);
        mCrcArray = Arrays.copyOfRange(array, array.length - 2, array.length);//倒数第2--1个字节
    }

    private void parseMessage() {
        switch (this.getType()) {
            case JSON:
            case JSON_ENCRYPT:
                if (mRawDataObj.has("sq")) {
                    sq = mRawDataObj.get("sq").getAsInt();
                }
                if (mRawDataObj.has("sid")) {
                    sid = mRawDataObj.get("sid").getAsString();
                }
                if (mRawDataObj.has("cid")) {
                    cid = mRawDataObj.get("cid").getAsString();
                }

                // Any err object marks the frame as failed with IM_1003, whatever its code field
                // holds; code and msg are copied as strings.
                if (mRawDataObj.has("err")) {
                    responseCode = ImResponseCode.IM_1003;
                    JsonObject errJson = mRawDataObj.getAsJsonObject("err");
                    if (errJson.has("code")) {
                        errorCode = errJson.get("code").getAsString();
                    }
                    if (errJson.has("msg")) {
                        errorMsg = errJson.get("msg").getAsString();
                    }

                } else {
                    responseCode = ImResponseCode.IM_1000;
                    // The data field may be an object or a string holding JSON text; the string
                    // form is parsed again and must itself be an object.
                    if (mRawDataObj.has("data")) {
                        JsonElement dataJson = mRawDataObj.get("data");
                        if (dataJson.isJsonObject()) {
                            data = dataJson.getAsJsonObject();
                        } else {
                            JsonParser parse = new JsonParser();
                            data = parse.parse(dataJson.getAsString()).getAsJsonObject();
                        }
                    }
                }
                break;
            // Any other transmission type is reported as IM_1006, using that code's own code and
            // message as the error.
            default:
                responseCode = ImResponseCode.IM_1006;
                errorCode = responseCode.getCode();
                errorMsg = responseCode.getMsg();
                break;
        }
    }

    private void parse() {
        switch (this.getType()) {
            case JSON:
            case JSON_ENCRYPT:
                if (mRawDataObj.has("sq")) {
                    sq = mRawDataObj.get("sq").getAsInt();
                }
                if (mRawDataObj.has("sid")) {
                    sid = mRawDataObj.get("sid").getAsString();
                }
                if (mRawDataObj.has("cid")) {
                    cid = mRawDataObj.get("cid").getAsString();
                }

                break;
            default:
                break;
        }
    }

    public TransmissionType getType() {
        return TransmissionType.valueOf(mType);
    }

    private String getRawData() {
        // Decodes only while mRawData is still empty, so repeated calls return the cached text.
        if (ImTextUtils.isEmpty(mRawData) && mDataArray != null && mDataArray.length > 0) {
            try {
                switch (this.getType()) {
                    case JSON:
                        mRawData = new String(mDataArray, "UTF-8");
                        break;
                    case JSON_ENCRYPT:
                        mRawData = new String(RequestBytesWrapper.decompress(ImSecurity.decrypt4IM(mDataArray)), "UTF-8");
                        break;
                    default:
                        break;
                }
                mRawDataObj = new Gson().fromJson(mRawData, JsonObject.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mRawData;
    }

    public byte[] getCRC() {
        return mCrcArray;
    }

    public boolean isSuccess() {
        return responseCode.isSuccess();
    }

    public byte[] getBytes() {
        return mBytes;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getCid() {
        return cid;
    }

    public String getSid() {
        return sid;
    }

    public int getSq() {
        return sq;
    }

    public JsonObject getData() {
        return data;
    }

    public ChannelHandlerContext getCtx() {
        return ctx;
    }

    public void setCtx(ChannelHandlerContext ctx) {
        this.ctx = ctx;
    }

    /**
     * Returns the decoded JSON as text, including any err object added by the constructor, or an
     * empty string when none was decoded.
     */
    public String getRawDataObj() {
        return mRawDataObj!=null?mRawDataObj.toString():"";
    }


    /**
     * Forces the failed state with IM_1003 and the given code and message; sq, sid, cid and data
     * are left unchanged.
     */
    public void testError(String errorCode, String errorMsg) {
        responseCode = ImResponseCode.IM_1003;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
