// Stand-in for the DCloud 5+ SDK (its runtime is not available here): a small replacement on android.webkit.WebView.
package io.dcloud.common.util;

import android.content.Context;

public class ImageLoaderUtil {
    /** The runtime's own image loader; the web views here load images themselves, so nothing to set up. */
    public static void initImageLoaderL(Context context) {
    }
}
