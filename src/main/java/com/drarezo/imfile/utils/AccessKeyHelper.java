package com.drarezo.imfile.utils;

import com.drarezo.imfile.api.model.Bucket;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The access key proves the bucket's salt without sending it: md5(bucketId + fileKey + accessTime + salt).
 */
public class AccessKeyHelper {
    public static String getAccessKey(Bucket bucket, String fileKey, int accessTime) {
        try {
            String text = bucket.getId() + fileKey + accessTime + bucket.getSalt();
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // Signum 1 keeps the digest positive. %032x keeps leading zeros, so the key is always
            // 32 hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Any failure, including a null bucket, gives an empty key instead of an exception.
            return "";
        }
    }
}
