/*
 * Reports the device's NFC state and flattens tags and NDEF data into org.json values. A null tag,
 * NDEF object or message yields an empty object or array. Byte fields become arrays of signed
 * numbers. JSONException is rethrown unchecked, so callers need no checked handling.
 */
package com.branoro.bean;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;

import com.branoro.commonui.CommonApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * NFC状态，以及把标签、NDEF消息转换成页面使用的JSON
 */
public class NfcBean {

    public enum Status {
        NFC_OK("NFC_OK"), NO_NFC("NO_NFC"), NFC_DISABLED("NFC_DISABLED");

        /**
         * The string equals the constant's name and is what gets passed on as the status text.
         */
        private final String value;

        Status(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    public static Status getStatus() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(CommonApplication.getAppContext());
        // No default adapter means the device has no NFC hardware.
        if (adapter == null) {
            return Status.NO_NFC;
        }
        return adapter.isEnabled() ? Status.NFC_OK : Status.NFC_DISABLED;
    }

    public static JSONObject tagToJSON(String type, Tag tag) {
        JSONObject json = new JSONObject();
        // A null tag gives an empty object with no keys at all.
        if (tag != null) {
            try {
                json.put("type", type);
                json.put("id", byteArrayToJSON(tag.getId()));
                json.put("techTypes", new JSONArray(java.util.Arrays.asList(tag.getTechList())));
            } catch (JSONException e) {
                // Wrapped so the method can be used without a checked exception.
                throw new IllegalStateException(e);
            }
        }
        return json;
    }

    public static JSONObject ndefToJSON(Ndef ndef) {
        JSONObject json = new JSONObject();
        if (ndef != null) {
            try {
                // The empty object is replaced by the tag's JSON, and the NDEF fields are added on
                // top of it, with type taken from the Ndef type string.
                json = tagToJSON(ndef.getType(), ndef.getTag());
                json.put("maxSize", ndef.getMaxSize());
                json.put("isWritable", ndef.isWritable());
                // The cached message is the one read when the tag was discovered, so no tag I/O
                // happens here; a null message becomes an empty array.
                json.put("ndefMessage", messageToJSON(ndef.getCachedNdefMessage()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return json;
    }

    public static JSONArray messageToJSON(NdefMessage message) throws JSONException {
        JSONArray records = new JSONArray();
        if (message == null) {
            return records;
        }
        for (NdefRecord record : message.getRecords()) {
            JSONObject json = new JSONObject();
            // The TNF is stored as its small integer code.
            json.put("tnf", record.getTnf());
            json.put("type", byteArrayToJSON(record.getType()));
            json.put("id", byteArrayToJSON(record.getId()));
            json.put("payload", byteArrayToJSON(record.getPayload()));
            records.put(json);
        }
        return records;
    }

    private static JSONArray byteArrayToJSON(byte[] bytes) {
        JSONArray json = new JSONArray();
        if (bytes != null) {
            for (byte b : bytes) {
                // Java bytes are signed. Example: bytes 0x04 and 0xA0 become [4, -96].
                json.put(b);
            }
        }
        return json;
    }
}
