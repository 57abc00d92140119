package com.branoro.utils;

import java.security.SecureRandom;

public final class ChatUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private ChatUtil() {
    }

    /** A one-time token: the current time in ms followed by 3 random letters or digits. */
    public static String getRandomSource() {
        StringBuilder sb = new StringBuilder().append(System.currentTimeMillis());
        for (int i = 0; i < 3; i++) sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return sb.toString();
    }
}
