/*
 * Hashes text, encoded as UTF-8, or raw bytes with MD5 and writes the digest out as hex.
 */
package com.drarezo.im.api.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String getMd5(String text) {
        return getMd5(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Lower-case hex MD5, 32 characters.
     */
    public static String getMd5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            // Signum 1 reads the 16 bytes as a positive number, and %032x pads leading zeros. A
            // digest starting with 0x00 therefore still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required of every Java platform; the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
