/*
 * Renders protobuf messages or unknown-field sets as text format between separator lines for
 * logging, starting with a newline so the dump begins on its own line.
 */
package com.drarezo.im.utils;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.TextFormat;
import com.google.protobuf.UnknownFieldSet;

/**
 * <p>Description  : PB格式化工具类.</p>
 */
@SuppressWarnings("unused")
public class PBFormat {
    public static String format(UnknownFieldSet fields) {
        try {
            return "\n===========\n" +TextFormat.printToString(fields) + "==============";
        } catch (Exception e) {
            // Any failure while printing yields an empty string instead of an exception.
            return "";
        }
    }

    public static String format(MessageOrBuilder messageOrBuilder) {
        try {
            return "\n===========\n" +TextFormat.printToString(messageOrBuilder) + "==============";
        } catch (Exception e) {
            return "";
        }
    }
}
