package com.branoro.commonui.event;

/** The result the wallet page reported for a payment. */
public class WalletPayResultEvent extends BaseEvent {
    private String result;

    /**
     * Returns this, so creating and setting fit in one expression.
     */
    public WalletPayResultEvent setResult(String result) {
        this.result = result;
        return this;
    }

    public String getResult() {
        return result;
    }
}
