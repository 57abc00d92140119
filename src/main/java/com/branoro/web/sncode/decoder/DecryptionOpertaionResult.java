/*
 * Carries the outcome of a decryption operation: the resulting value, whether it failed, and an
 * error message. HasError starts false, and the value and message stay null until set.
 */
package com.branoro.web.sncode.decoder;

public class DecryptionOpertaionResult {
    /**
     * 处理结果数据
     */

    private  String Value;
    public String getValue() {
        return Value;
    }
    public void setValue(String value) {
        Value = value;
    }

    /**
     * 操作是否出錯
     */

    private boolean HasError = false;
    public boolean isHasError() {
        return HasError;
    }
    public void setHasError(boolean hasError) {
        HasError = hasError;
    }

    /**
     * 錯誤消息
     */

    private String ErrorMessage;
    public String getErrorMessage() {
        return ErrorMessage;
    }
    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }
}
