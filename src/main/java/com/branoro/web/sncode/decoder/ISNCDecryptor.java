package com.branoro.web.sncode.decoder;

import android.content.Context;

/**
 * Decoder contract: Decode returns a DecryptionCode, SNS_Decode wraps its outcome in a
 * DecryptionOpertaionResult.
 */
public interface ISNCDecryptor {
    /**
     * 解码功能
     * @param code 待解码数据
     * @param strict 严格模式
     * @return 解密结果
     */
    public DecryptionCode Decode(String code, boolean strict);

    /**
     * 得到当前解码器版本
     * @return 当前解码器版本
     */
    public Integer Revision();

    /**
     * SN解码
     * @param code 待解码数据
     * @return 解码结果
     */
    public DecryptionOpertaionResult  SNS_Decode(Context appContext, String code);
}
