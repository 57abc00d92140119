/*
 * Device system kinds that the push code branches on. Only MIUI and EMUI get their own paths
 * there; all others take the default path.
 */
package com.drarezo.push;

/**
 * ROM类型
 */
public enum RomType {
    MIUI, EMUI, FLYME, OPPO, SMARTISAN, VIVO, QIKU, SAMSUNG, ZTE, HTC, OTHER
}
