/*
 * Encrypts and decrypts message bytes with AES in CBC mode, and derives the database passwords and
 * the user database name from the package name and employee id. encrypt4IM and decrypt4IM take
 * their key from AndroidManager's emk(), and both password paths return an empty string when isDev
 * reports a development package.
 */
package com.drarezo.im.core;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.api.utils.Md5Util;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ImSecurity {

    private static final byte[] IV_KEY = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static byte[] encrypt4IM(byte[] bytes) throws Exception {
        return ImSecurity.encrypt(bytes, AndroidManager.get().emk());
    }

    public static byte[] decrypt4IM(byte[] encrypted) throws Exception {
        return ImSecurity.decrypt(encrypted, AndroidManager.get().emk());

    }

    /**
     * The key is the UTF-8 bytes of emk, so init throws unless there are 16, 24 or 32 of them. The
     * input is zero-filled to the next whole block and always gains at least one byte, so both 20
     * and 16 bytes become 32.
     */
    public static byte[] encrypt(byte[] content, String emk) throws Exception {
        SecretKeySpec key = new SecretKeySpec(emk.getBytes("UTF-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV_KEY));

        // 补零对齐到16字节的整数倍，NoPadding模式要求数据长度对齐
        byte[] bytes = new byte[(content.length / 16 + 1) * 16];
        System.arraycopy(content, 0, bytes, 0, content.length);

        return cipher.doFinal(bytes);
    }

    /**
     * No padding is stripped, so the output is as long as the input and keeps encrypt's zero fill;
     * input that is not a multiple of 16 bytes makes doFinal throw.
     */
    public static byte[] decrypt(byte[] content, String emk) throws Exception {
        SecretKeySpec key = new SecretKeySpec(emk.getBytes("UTF-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(IV_KEY));

        return cipher.doFinal(content);

    }

    public static String getCommonDbPwd() {
        return getCommonDbPwd(AndroidManager.get().packageName());
    }

    /**
     * 提供数据库加密密钥。
     *
     * @return 空字符串打开数据库将不需要密钥
     */
    public static String getUserDbPwd() {
        // A password stored in local common settings under the employee id wins; one is derived
        // only when that stored value is empty.
        String pwd = SettingManager.get().getLocalCommon(String.format(Locale.getDefault(), "common_user_db_pwd_%s", MIMClient.getEmpId()));
        return ImTextUtils.isEmpty(pwd) ? getUserDbPwd(MIMClient.getEmpId(), AndroidManager.get().packageName()) : pwd;
    }

    /**
     * 指定db名称，与当前账户相关联
     */
    public static String getUserDbName() {
        return String.format("im_%s.db", MIMClient.getEmpId());
    }

    public static String getSecurityStr(String packageName) {
        return Md5Util.getMd5(packageName + AndroidManager.get().r123());
    }

    /**
     * An explicit isDevVersion on the client builder overrides the name check, otherwise the
     * lowercased suffix decides, so "com.x.appUAT" counts as development.
     */
    public static boolean isDev(String packageName) {
        if (MIMClient.getBuilder() != null && MIMClient.getBuilder().isDevVersion != null) {
            return MIMClient.getBuilder().isDevVersion;
        }
        if (ImTextUtils.isEmpty(packageName)) {
            return false;
        }
        packageName = packageName.toLowerCase(Locale.getDefault());
        return packageName.endsWith("test") || packageName.endsWith("uat") || packageName.endsWith("poc")
                || packageName.endsWith("demo") || packageName.endsWith("dev") || packageName.endsWith("sit") || packageName.endsWith("test5");
    }

    public static String getUserDbPwd(String empId, String packageName) {
        // The employee id goes into getSecurityStr's package-name slot, so the password is the MD5
        // of the id followed by r123().
        return isDev(packageName) ? "" : getSecurityStr(empId);
    }

    /**
     * 获取common db的key
     */
    public static String getCommonDbPwd(String packageName) {
        return isDev(packageName) ? "" : packageName;
    }


}
