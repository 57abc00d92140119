package com.branoro.luckymoney.model;

/**
 * The amount got by opening a red packet.
 */
public class LMSplitResult extends LMBase {
    /**
     * The opened amount; read it only when isSuccess is true.
     */
    private double data;

    public double getData() {
        return data;
    }
}
