/*
 * Groups three field-less nested types, told apart by class alone.
 */
package com.branoro.events;

public class ContactChangeEvent {
    public static class RemoveContactEvent {
    }

    public static class AddContactEvent {
    }

    public static class ChangeEvent {
    }
}
