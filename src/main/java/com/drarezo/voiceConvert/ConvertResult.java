package com.drarezo.voiceConvert;

/**
 * The speech service's answer to a voice message: the recognised text, or the error.
 */
public class ConvertResult {
    private int ret_code;
    private String ret_msg;
    private String[] result;

    public boolean isSuccess() {
        // Code 0 alone is not success; at least one recognised string is also needed.
        return ret_code == 0 && result != null && result.length > 0;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public String[] getResult() {
        return result;
    }
}
