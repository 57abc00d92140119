/*
 * Names three orderings (name, time, size) and a HIDDEN option.
 */
package com.branoro.filepicker.type;

/**
 * More type
 */

public enum MoreType {
    ORDER_NAME, ORDER_TIME, ORDER_SIZE, HIDDEN
}
