package com.drarezo.start;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Bugly's hot-fix entry under Robolectric: Tinker, the patch engine it loads, is not
 * on the classpath, so installing it does nothing here.
 */
@Implements(className = "com.tencent.bugly.beta.Beta")
public class ShadowBeta {
    /**
     * Left empty, so the app's start goes on without the patch engine.
     */
    @Implementation
    protected static void installTinker() {
    }
}
