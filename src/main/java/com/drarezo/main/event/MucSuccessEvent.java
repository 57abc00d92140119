package com.drarezo.main.event;

/**
 * Posted after the account login succeeded and the SDKs were told of the user.
 */
public class MucSuccessEvent {
}
