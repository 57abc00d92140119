/*
 * Encrypts a string to Base64 text with AES under one fixed built-in key; null in gives null out.
 */
package com.branoro.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES (ECB, PKCS5 padding, Base64 text) for data handed to partner apps; null when it fails. */
public final class AESUtil {
    /**
     * Arrays.copyOf pads the UTF-8 bytes with zeros or cuts them to exactly 16, which gives a
     * 128-bit AES key.
     */
    private static final byte[] KEY = Arrays.copyOf("mc.partner.share".getBytes(StandardCharsets.UTF_8), 16);

    private AESUtil() {
    }

    public static String encryptString(String text) {
        if (text == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // NO_WRAP keeps the Base64 output on one line, with no newlines inside it.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
