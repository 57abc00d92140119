/*
 * Builds the byte frames the IM connection sends: a one-byte type, a four-byte big-endian body
 * length, the body, and two closing CRC bytes. JSON requests serialize a BaseInfo with Gson and,
 * when AndroidManager.emm() is true, gzip and then encrypt it through ImSecurity. Heartbeat and
 * negotiation frames are fixed, and file requests wrap protobuf data. The class also holds the
 * gzip helpers and a big-endian int reader.
 */
package com.drarezo.im.core;

import com.google.gson.Gson;
import com.google.protobuf.MessageLite;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.type.FileCmdType;
import com.drarezo.im.api.type.TransmissionType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.utils.FileDataByteUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class RequestBytesWrapper {

    public static RequestWrapper assembleRequestWrapper(BaseInfo baseInfo) {
        if (MIMClient.isDebug())
            LogManager.get().d("SendRequest: " + new Gson().toJson(baseInfo));
        return new RequestWrapper(baseInfo, generateRequestBytes(baseInfo));
    }

    public static byte[] assembleRequestBytes(BaseInfo baseInfo) {
        if (MIMClient.isDebug())
            LogManager.get().d("SendRequest: " + new Gson().toJson(baseInfo));
        return generateRequestBytes(baseInfo);
    }

    public static byte[] assembleRequestBytes(BaseInfo baseInfo, ImCallBack imCallBack) {
        if (MIMClient.isDebug())
            LogManager.get().d("SendRequest: " + new Gson().toJson(baseInfo));
        // The sq is assigned before the callback is stored, so ImCallBackMap is keyed by the same
        // sq that is serialized into the body; the debug log above runs first and can show sq 0.
        if (baseInfo.getSq() == 0) {
            baseInfo.setSq(SqManager.get().generateSq());
        }
        if (null != imCallBack) {
            ImCallBackMap.put(baseInfo.getSq(), imCallBack);
        }
        return generateRequestBytes(baseInfo);
    }

    public static byte[] assembleLoginRequestBytes(BaseInfo baseInfo) {
        // 登录请求含凭证，不输出请求内容
        if (!MIMClient.isDebug())
            LogManager.get().i("SendRequest: login");
        return generateRequestBytes(baseInfo);
    }

    private static byte[] generateRequestBytes(BaseInfo baseInfo) {
        byte[] bodyBytes = null;
        String jsonData = new Gson().toJson(baseInfo);
        try {
            if (!ImTextUtils.isEmpty(jsonData)) {
                // Compression runs before encryption. On any exception, or empty JSON, the finally
                // block leaves an empty body, which yields a 7-byte frame with length zero.
                if (AndroidManager.get().emm()) {
                    bodyBytes = ImSecurity.encrypt4IM(compress(jsonData.getBytes()));
                } else {
                    // getBytes() here and above uses the platform default charset.
                    bodyBytes = jsonData.getBytes();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null == bodyBytes) {
                bodyBytes = new byte[]{};
            }
        }

        // 计算crc校验
        CRC16Modbus crc16Modbus = new CRC16Modbus();
        crc16Modbus.reset();
        crc16Modbus.update(bodyBytes, 0, bodyBytes.length);
        byte[] crcBytes = crc16Modbus.getCrcBytes();

        // tlv规则，ModuleName=7
        byte[] reqBytes = new byte[bodyBytes.length + 7];

        // Type=1
        reqBytes[0] = AndroidManager.get().emm() ? TransmissionType.JSON_ENCRYPT.getByte() : TransmissionType.JSON.getByte();

        // Length=4
        reqBytes[1] = (byte) ((bodyBytes.length >> 24) & 0xFF);
        reqBytes[2] = (byte) ((bodyBytes.length >> 16) & 0xFF);
        reqBytes[3] = (byte) ((bodyBytes.length >> 8) & 0xFF);
        reqBytes[4] = (byte) (bodyBytes.length & 0xFF);

        // Value=Length
        for (int i = 5, j = 0; i < bodyBytes.length + 5; i++, j++) {
            reqBytes[i] = bodyBytes[j];
        }

        // Crc=2
        reqBytes[reqBytes.length - 2] = crcBytes[1];
        reqBytes[reqBytes.length - 1] = crcBytes[0];

        return reqBytes;
    }

    public static byte[] assembleHeartBeatBytes() {
        if (MIMClient.isDebug() && MIMClient.getCommand().isHeartBeatOpen())
            LogManager.get().v("send HeartBeat");
        // A heartbeat is a HEARTBEAT_RSP-typed frame with zero length and two 0xFF bytes in the
        // CRC slots.
        return new byte[]{TransmissionType.HEARTBEAT_RSP.getByte(), 0, 0, 0, 0, (byte) 0xFF, (byte) 0xFF};
    }

    public static byte[] assembleneGotiateReqBytes() {
        if (MIMClient.isDebug())
            LogManager.get().v("send GotiateReq");
        // Negotiation frames carry a length of 1, one value byte and two closing bytes, in the
        // request-frame layout.
        return new byte[]{TransmissionType.NEGOTIATE_REQ.getByte(), 0, 0, 0, 1, 42, (byte) 159, (byte) 62};
    }

    public static byte[] assembleneGotiateRspBytes() {
        if (MIMClient.isDebug())
            LogManager.get().v("send GotiateRsp");
        return new byte[]{TransmissionType.NEGOTIATE_RSP.getByte(), 0, 0, 0, 1, 42, (byte) 159, (byte) 62};
    }

    /**
     * Reads the first four bytes as a big-endian int, so {0, 0, 1, 2} gives 258. The unsigned
     * shift and the masks keep sign extension of negative bytes out of the higher bytes.
     */
    public static int byte2int(byte[] b) {
        int n = 0;
        n = b[0] << 24;
        n = n | (b[1] << 24) >>> 8; // 注意此处 与 0xff0000 相与结果也是一样的
        n = n | (b[2] << 8) & 0xFF00;
        n = n | (b[3] & 0xFF);
        return n;
    }


    public static byte[] assembleFileRequestBytes(int sq, FileCmdType type, MessageLite messageLite) {
        // File data is framed with the JSON type and is never compressed or encrypted, whatever
        // emm() returns.
        byte[] fileData = FileDataByteUtil.toFileData(sq, type, messageLite);
        // crc校验未计算，填充为0
        byte[] crcBytes = new byte[2];
        // tlv规则，ModuleName=7
        byte[] reqBytes = new byte[fileData.length + 7];

        // Type=1
        reqBytes[0] = TransmissionType.JSON.getByte();

        // Length=4
        reqBytes[1] = (byte) ((fileData.length >> 24) & 0xFF);
        reqBytes[2] = (byte) ((fileData.length >> 16) & 0xFF);
        reqBytes[3] = (byte) ((fileData.length >> 8) & 0xFF);
        reqBytes[4] = (byte) (fileData.length & 0xFF);

        // Value=Length
        for (int i = 5, j = 0; i < fileData.length + 5; i++, j++) {
            reqBytes[i] = fileData[j];
        }

        // Crc=2
        reqBytes[reqBytes.length - 2] = crcBytes[1];
        reqBytes[reqBytes.length - 1] = crcBytes[0];

        return reqBytes;
    }

    /**
     * 压缩
     */
    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
        GZIPOutputStream gzip = new GZIPOutputStream(bos);
        gzip.write(data);
        // Closing the gzip stream writes its trailer, so it must come before toByteArray or the
        // output would be cut short.
        gzip.close();
        byte[] compressed = bos.toByteArray();
        bos.close();
        return compressed;
    }

    /**
     * 多块解压
     */
    public static byte[] decompress(byte[] data) {
        byte[] output = null;
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        try {
            // Reads 256-byte chunks until end of stream; any IOException, including input that is
            // not gzip, returns null instead of throwing.
            GZIPInputStream gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            while ((n = gunzip.read(buffer)) >= 0) {
                o.write(buffer, 0, n);
            }
            output = o.toByteArray();
            gunzip.close();
            in.close();
            o.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return output;
    }
}
