// Stand-in for the Tinker hot-fix loader (not served by a registry), which Bugly's Beta.installTinker() links to at
// run time: the application delegate that a Tinker-wrapped app would hand to Beta. This app is not wrapped, so none is.
package com.tencent.tinker.loader.app;

import android.app.Application;

public abstract class ApplicationLike {
    private final Application application;

    protected ApplicationLike(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
