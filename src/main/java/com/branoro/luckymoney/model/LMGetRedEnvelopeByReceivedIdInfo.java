package com.branoro.luckymoney.model;

/**
 * One page of the received red packets: the same page as the sent ones'.
 */
public class LMGetRedEnvelopeByReceivedIdInfo extends LMGetRedEnvelopeByJidInfo {
}
