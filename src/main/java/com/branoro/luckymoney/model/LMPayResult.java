package com.branoro.luckymoney.model;

/**
 * Where and with what to pay a red packet in the wallet.
 */
public class LMPayResult extends LMBase {
    /**
     * Read the address and its parameter only when isSuccess is true.
     */
    private PayResult data;

    public PayResult getData() {
        return data;
    }

    public static class PayResult {
        private String url;
        private String param;

        public String getUrl() {
            return url;
        }

        public String getParam() {
            return param;
        }
    }
}
