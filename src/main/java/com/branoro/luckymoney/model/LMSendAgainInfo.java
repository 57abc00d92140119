package com.branoro.luckymoney.model;

/**
 * A red packet sent again to other receivers.
 */
public class LMSendAgainInfo extends LMBase {
    /**
     * Read the packet only when isSuccess is true.
     */
    private LMData data;

    public LMData getData() {
        return data;
    }
}
