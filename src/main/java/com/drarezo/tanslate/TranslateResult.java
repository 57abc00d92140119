package com.drarezo.tanslate;

/**
 * The translation service's answer: the translated text, or why there is none.
 */
public class TranslateResult {
    private boolean success;
    private String translation;
    private String desc;

    public boolean isSuccess() {
        return success;
    }

    public String getTranslation() {
        return translation;
    }

    public String getDesc() {
        return desc;
    }
}
