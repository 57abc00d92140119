package com.branoro.luckymoney.rest.request;

/**
 * Query for a year's totals of the red packets a user received: the same jid and year as the sent packets' query.
 */
public class StatisticalByReceivedIdRequest extends GetRedEnvelopeStatisticalRequest {
}
