package com.branoro.luckymoney.event;

/**
 * Asks to open the wallet.
 */
public class LmJumpEvent {
}
