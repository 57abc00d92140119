/*
 * Puts the characters of a scrambled code back in order by a key table of one-based positions and
 * returns the result in a DecryptionCode. SNS_Decode runs the strict decode and copies either its
 * error or its SN into a DecryptionOpertaionResult.
 */
package com.branoro.web.sncode.decoder;

import android.content.Context;

/**
 * 40位加密SN码的解码器：按混淆密钥还原字符顺序，前32位为数据(SN+CVV)，后8位为密钥
 */
public class SNCDecryptor implements ISNCDecryptor {

    @Override
    public DecryptionCode Decode(String code, boolean strict) {
        DecryptionCode result = new DecryptionCode();
        // A null code, a code of the wrong length, or in strict mode any character outside 0-9,
        // A-Z and a-z returns the same error result.
        if (code == null || code.length() != GlobalSettings.ConfusionKey.length
                || (strict && !code.matches("[0-9A-Za-z]+"))) {
            result.setHasError(true);
            result.setErrorMessage("Length incorrect!");
            return result;
        }
        char[] plain = new char[code.length()];
        for (int i = 0; i < plain.length; i++) {
            // Each key entry is a one-based index into code, hence the minus one: if
            // ConfusionKey[0] were 3, plain[0] would be code's third character.
            plain[i] = code.charAt(GlobalSettings.ConfusionKey[i] - 1);
        }
        result.setIV(new String(plain));
        return result;
    }

    @Override
    public Integer Revision() {
        return GlobalSettings.Revision();
    }

    @Override
    public DecryptionOpertaionResult SNS_Decode(Context appContext, String code) {
        DecryptionOpertaionResult result = new DecryptionOpertaionResult();
        DecryptionCode decoded = Decode(code, true);
        if (decoded.isHasError()) {
            result.setHasError(true);
            result.setErrorMessage(decoded.getErrorMessage());
        } else {
            result.setValue(decoded.getSN());
        }
        return result;
    }
}
