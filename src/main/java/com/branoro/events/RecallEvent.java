/*
 * Carries no fields, so only its type reaches receivers.
 */
package com.branoro.events;

public class RecallEvent {

}
