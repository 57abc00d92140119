/*
 * Marker event with no data; its type alone is the signal.
 */
package com.branoro.serviceno.event;

public class ClearTopEvent {


    public ClearTopEvent() {
    }
}
