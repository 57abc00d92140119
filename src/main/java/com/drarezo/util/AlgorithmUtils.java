/*
 * Gives MD5 hex digests and two string ciphers built on one private crypt helper. That helper
 * makes a Cipher from a transformation name and raw key bytes, adds an IV only when one is passed,
 * and encrypts or decrypts the whole input in one doFinal. MD5 and DES wrap failures in
 * IllegalStateException, while MdCipher and the file digest return null instead.
 */
package com.drarezo.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Digests and ciphers the app uses for signatures and passwords. */
public final class AlgorithmUtils {
    private AlgorithmUtils() {
    }

    /**
     * Two lower-case hex digits per byte, so a 16-byte digest gives 32 chars. Byte 0x0a gives "0a"
     * and byte −1 gives "ff".
     */
    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static byte[] crypt(String transformation, String algorithm, byte[] key, byte[] iv, int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        SecretKeySpec spec = new SecretKeySpec(key, algorithm);
        // ECB takes no IV and CBC needs one, so a null iv picks the two-argument init.
        if (iv == null) cipher.init(mode, spec);
        else cipher.init(mode, spec, new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    /** Lower-case hex MD5 digests. */
    public static final class MD5 {
        private MD5() {
        }

        public static String toMD5(String text) {
            return getMd5(text);
        }

        public static String getMd5(String text) {
            try {
                // Hashes the UTF-8 bytes of the text. A null text throws NullPointerException,
                // which is rethrown wrapped in IllegalStateException.
                return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** The digest of the file's content, or null when it can't be read. */
        public static String getMd5(File file) {
            try (InputStream in = new FileInputStream(file)) {
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[8192];
                // Reads 8 KB at a time, so the file is never held in memory whole.
                for (int n; (n = in.read(buffer)) != -1; ) md.update(buffer, 0, n);
                return hex(md.digest());
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * DES (ECB, PKCS5 padding) keyed by the first 8 bytes of a string (zero-padded), with Base64
     * text: how passwords are sent to the account service, keyed by the app key.
     */
    public static final class DES {
        private DES() {
        }

        private static byte[] key(String key) {
            // Uses UTF-8 bytes, not chars, cut or zero-padded to 8. For example, "abc" gives 61 62
            // 63 followed by five zero bytes.
            return Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        }

        public static String encryptString(String key, String data) {
            try {
                // PKCS5 padding rounds up to the 8-byte block, so 5 bytes of data give 8 bytes of
                // ciphertext and 8 bytes give 16.
                byte[] out = crypt("DES/ECB/PKCS5Padding", "DES", key(key), null, Cipher.ENCRYPT_MODE, data.getBytes(StandardCharsets.UTF_8));
                return Base64.encodeToString(out, Base64.NO_WRAP);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        public static String decryptString(String key, String data) {
            try {
                // Expects NO_WRAP Base64. Malformed Base64 throws IllegalArgumentException, which
                // is wrapped like any other failure.
                byte[] out = crypt("DES/ECB/PKCS5Padding", "DES", key(key), null, Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP));
                return new String(out, StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Reversible cipher for secrets the app keeps on the device (AES-CBC, Base64 text). Empty or
     * undecryptable input gives null.
     */
    public static final class MdCipher {
        /**
         * The 19-byte key string is cut to 16 bytes, giving AES-128. The 12-byte IV string below
         * is padded with four zero bytes to the 16-byte block.
         */
        private static final byte[] KEY = Arrays.copyOf("mc.cipher.local.key".getBytes(StandardCharsets.UTF_8), 16);
        private static final byte[] IV = Arrays.copyOf("mc.cipher.iv".getBytes(StandardCharsets.UTF_8), 16);

        private MdCipher() {
        }

        public static String encryptString(String text) {
            // Null and empty both give null, so after a round trip an empty secret looks the same
            // as a missing one.
            if (text == null || text.isEmpty()) return null;
            try {
                byte[] out = crypt("AES/CBC/PKCS5Padding", "AES", KEY, IV, Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
                return Base64.encodeToString(out, Base64.NO_WRAP);
            } catch (Exception e) {
                return null;
            }
        }

        public static String decryptString(String text) {
            if (text == null || text.isEmpty()) return null;
            try {
                byte[] out = crypt("AES/CBC/PKCS5Padding", "AES", KEY, IV, Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP));
                return new String(out, StandardCharsets.UTF_8);
            } catch (Exception e) {
                // Bad Base64, a padding error or any other failure all return null.
                return null;
            }
        }
    }
}
