/*
 * Adds nothing to McBaseEvent; its type alone sets it apart.
 */
package com.branoro.events;

public class LoginEventMc extends McBaseEvent {

}
