/*
 * Field-less type; receiving an instance is itself the signal.
 */
package com.branoro.event;

public class MucServerListOkEvent {

}
