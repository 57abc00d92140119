/*
 * A service answer whose nested Data holds a count, a best-luck count and a total amount. Check
 * LMBase's code before reading data.
 */
package com.branoro.luckymoney.model;

/**
 * A year's totals of the red packets sent or received.
 */
public class LMGetStatisticalByReceivedIdInfo extends LMBase {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Any count or total missing from the answer stays 0.
         */
        private int quantity;
        private int bestLuckQuantity;
        private double totalAmount;

        public int getQuantity() {
            return quantity;
        }

        public int getBestLuckQuantity() {
            return bestLuckQuantity;
        }

        public double getTotalAmount() {
            return totalAmount;
        }
    }
}
