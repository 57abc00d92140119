/*
 * Holds the string names of the events sent when a workplace card appears, disappears or
 * refreshes.
 */
package com.drarezo.weex.event;

public class WeexEvent  {

    public static final String WORKPLACE_CARD_APPEAR_EVENT="mcCardAppearEvent";
    public static final String WORKPLACE_CARD_DISAPPEAR_EVENT="mcCardDisappearEvent";
    public static final String WORKPLACE_CARD_REFRESH_EVENT="mcCardRefreshEvent";
}
