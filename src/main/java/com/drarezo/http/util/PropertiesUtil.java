/*
 * Loads a properties file from the app's assets and reads typed values from it, falling back to a
 * default the caller passes when a key is missing. readProperties is the only way to get an
 * instance. If opening or parsing the asset fails, the error is swallowed and the instance keeps
 * an empty Properties, so every getter then returns its default.
 */
package com.drarezo.http.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

/**
 * Properties工具类
 * <p>
 * 该类对属性文件进行读取并存于Properties实例中，还可以取得对应属性值
 */
public class PropertiesUtil {

    private Properties props = null;

    private PropertiesUtil() {

    }

    public static PropertiesUtil readProperties(Context context, String file) {
        PropertiesUtil pro = new PropertiesUtil();
        pro.props = new Properties();
        InputStream fis = null;
        try {
            fis = context.getAssets().open(file);
            pro.props.load(fis);
        } catch (Exception e) {
        }
        return pro;
    }

    /**
     * A missing key and an empty value both return dftValue, because TextUtils.isEmpty treats null
     * and "" alike; getBoolean instead turns an empty value into false.
     */
    public String getString(String key, String dftValue) {
        if (props == null)
            return dftValue;
        String value = props.getProperty(key);

        try {
            // property files are read as ISO-8859-1, re-decode as UTF-8
            if (!TextUtils.isEmpty(value)) {
                dftValue = new String(value.getBytes("ISO-8859-1"), "utf-8");
            }


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return dftValue;
    }

    public Boolean getBoolean(String key, Boolean dftValue) {
        if (props == null)
            return dftValue;
        String value = props.getProperty(key);
        // Only a case-insensitive "true" gives TRUE; any other value that is present, such as
        // "yes", gives FALSE rather than the default.
        return value != null ? Boolean.valueOf(value) : dftValue;
    }

    public Byte getByte(String key, Byte dftValue) {
        if (props == null)
            return dftValue;
        String value = props.getProperty(key);
        // A present value that is not a number in range, such as "300" for a Byte, throws
        // NumberFormatException instead of returning the default.
        return value != null ? Byte.valueOf(value) : dftValue;
    }

    public Short getShort(String key, Short dftValue) {
        if (props == null)
            return dftValue;
        String value = props.getProperty(key);
        return value != null ? Short.valueOf(value) : dftValue;
    }

    public Integer getInteger(String key, Integer dftValue) {
        if (props == null)
            return dftValue;
        String value = props.getProperty(key);
        return value != null ? Integer.valueOf(value) : dftValue;
    }

    public Long getLong(String key, Long dftValue) {
        if (props == null)
            return dftValue;
        String value = props.getProperty(key);
        return value != null ? Long.valueOf(value) : dftValue;
    }

    /**
     * Tests whether the key is present; stored values are not examined.
     */
    public boolean containsValue(String key) {
        return props.containsKey(key);
    }


}
