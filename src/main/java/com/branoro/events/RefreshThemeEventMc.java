/*
 * Extends McBaseEvent without adding anything, so only its type differs.
 */
package com.branoro.events;

public class RefreshThemeEventMc extends McBaseEvent {

}
