// Stand-in for the Umeng share SDK (no platform SDKs or app keys here): shares to the platform's app through the system share intent.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
