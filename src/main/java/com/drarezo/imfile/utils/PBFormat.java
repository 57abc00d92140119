package com.drarezo.imfile.utils;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.TextFormat;

public class PBFormat {
    public static String format(MessageOrBuilder messageOrBuilder) {
        try {
            return "\n===========\n" + TextFormat.printToString(messageOrBuilder) + "==============";
        } catch (Exception e) {
            return "";
        }
    }
}
