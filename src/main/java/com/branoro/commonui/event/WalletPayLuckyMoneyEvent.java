package com.branoro.commonui.event;

import java.util.TreeMap;

/** Pay a red packet through the wallet with these (sorted) parameters. */
public class WalletPayLuckyMoneyEvent extends BaseEvent {
    /**
     * A TreeMap keeps the payment parameters in key order.
     */
    private final TreeMap map;

    public WalletPayLuckyMoneyEvent(TreeMap map) {
        this.map = map;
    }

    public TreeMap getMap() {
        return map;
    }
}
