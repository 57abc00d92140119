/*
 * Field-less type marked @Deprecated; its class is the only content.
 */
package com.branoro.events;

@Deprecated
public class MuteEvent {

}
