/*
 * Applies RSA with PKCS#1 v1.5 padding to UTF-8 text in either direction, using a public key given
 * as Base64 X.509 bytes.
 */
package com.branoro.web.finace.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用Base64编码的X.509公钥做RSA/ECB/PKCS1Padding加解密，密文为Base64
 */
public class RSACoderUtil {

    private static Cipher cipher(int mode, String base64Key) throws Exception {
        // The key is decoded and parsed on every call; malformed Base64 or a non-X.509 key throws
        // before any Cipher is made.
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64Key, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        return cipher;
    }

    public static String encryptByPublicKey(String base64Key, String data) throws Exception {
        // One block only: input longer than the modulus size minus 11 bytes (245 bytes for a
        // 2048-bit key) makes doFinal throw.
        byte[] bytes = cipher(Cipher.ENCRYPT_MODE, base64Key).doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String decryptByPublicKey(String base64Key, String data) throws Exception {
        byte[] bytes = cipher(Cipher.DECRYPT_MODE, base64Key).doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
