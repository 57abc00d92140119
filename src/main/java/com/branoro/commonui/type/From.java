package com.branoro.commonui.type;

/** Where a web page is opened from, which decides how its page is shown. */
public enum From {
    MAIN, WEB, WEB_NO_TITLE, WEB_WALLET, IM
}
