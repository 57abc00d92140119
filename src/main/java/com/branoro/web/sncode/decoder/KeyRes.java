/*
 * Four shared static key strings, each null until assigned.
 */
package com.branoro.web.sncode.decoder;

public class KeyRes {
    public static String KEY = null;

    public static String KEY1 = null;

    public static String KEY2 = null;

    public static String KEY3 = null;
}
