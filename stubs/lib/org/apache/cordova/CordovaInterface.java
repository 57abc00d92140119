// Stand-in for Apache Cordova (the support-library era fork this app was built on): the host a plugin talks to.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

public interface CordovaInterface {
    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

    void setActivityResultCallback(CordovaPlugin plugin);

    Activity getActivity();

    /** The fork's addition: the activity that shows the web page (the same as getActivity() unless a host says otherwise). */
    Activity getWebActivity();

    ExecutorService getThreadPool();
}
