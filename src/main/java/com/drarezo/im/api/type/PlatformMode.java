/*
 * Three platform kinds a configuration can select: mobile, desktop or server.
 */
package com.drarezo.im.api.type;

/**
 * 平台相关配置
 */

public enum  PlatformMode {

    MOBILE,
    DESKTOP,
    SERVER
}
