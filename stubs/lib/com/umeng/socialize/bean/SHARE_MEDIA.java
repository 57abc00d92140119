// Stand-in for the Umeng share SDK (no platform SDKs or app keys here): shares to the platform's app through the system share intent.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"), WEIXIN_CIRCLE("com.tencent.mm"), QQ("com.tencent.mobileqq"), QZONE("com.tencent.mobileqq");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    /** The app that receives this platform's shares. */
    public String getPackageName() {
        return packageName;
    }
}
