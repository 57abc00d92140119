/*
 * Logging facade that forwards messages at a chosen level, and throwables, to FileLog under one
 * fixed tag. It also keeps start times by key so it can log elapsed milliseconds. Callers share
 * the single eager instance from getInstance, and the timer map lives in that instance.
 */
package com.drarezo.im.utils;

import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.logger.Level;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description  : IM Log 工具类</p>
 */
public class ImLogUtil {

    //日志Tag
    public static final String LOG_TAG = "IM-SDK ";
    public static final String TAG_RECEIVED_MSG = "Received msg";
    //单例
    private static ImLogUtil imLogUtil = new ImLogUtil();

    //Map记录时间消耗
    private Map<String, Long> timeConsumingMap = new HashMap<>();

    private ImLogUtil() {
    }

    public static ImLogUtil getInstance() {
        return imLogUtil;
    }

    public void d(String msg) {
        print(msg, Level.DEBUG);
    }

    public void i(String msg) {
        print(msg, Level.INFO);
    }

    public void v(String msg) {
        print(msg, Level.VERBOSE);
    }

    public void e(String msg) {
        print(msg, Level.ERROR);
    }

    public void e(Exception e) {
        print(e);
    }

    public void w(String msg) {
        print(msg, Level.WARNING);
    }

    public void print(String msg, Level level) {
        FileLog.print(LOG_TAG, msg, level);
    }

    public void print(Throwable throwable) {
        FileLog.print(LOG_TAG, throwable);
    }


    /**可查看消耗的时间
     * @param key 需要把相关的start 和 stop key设置成一样才是准确的.
     */
    public void startTime(String key) {
        // Calling again with the same key replaces the earlier start time.
        timeConsumingMap.put(key, System.currentTimeMillis());
    }

    /**
     * Logs only if startTime was called with an equal key; the entry is kept, so repeated calls
     * measure from the same start. Started at 1000 ms and ended at 1250 ms, it logs "key
     * time-consuming: 250" at debug level.
     */
    public void endTime(String key) {
        Long startTime = timeConsumingMap.get(key);
        if (startTime != null) {
            long stopTime = System.currentTimeMillis() - startTime;
            d(key + " time-consuming: " + String.valueOf(stopTime));
        }
    }


}
