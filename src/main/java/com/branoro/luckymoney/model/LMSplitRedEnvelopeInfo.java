package com.branoro.luckymoney.model;

/**
 * A red packet after one part of it was opened.
 */
public class LMSplitRedEnvelopeInfo extends LMBase {
    /**
     * Read the packet only when isSuccess is true.
     */
    private LMData data;

    public LMData getData() {
        return data;
    }
}
