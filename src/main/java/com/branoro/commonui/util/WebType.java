/*
 * Lists the three categories that getWebType returns for a URL string.
 */
package com.branoro.commonui.util;

public enum WebType {

    WEB, H5,UNKNOWN
}
