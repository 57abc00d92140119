package com.branoro.luckymoney.model;

/**
 * A red packet with its opened parts.
 */
public class LMRedEnvelopeInfo extends LMBase {
    /**
     * Read the packet only when isSuccess is true.
     */
    private LMData data;

    public LMData getData() {
        return data;
    }
}
