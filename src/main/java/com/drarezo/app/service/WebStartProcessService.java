/*
 * An Android service that supports no binding: onBind returns null and the class adds no other
 * behaviour.
 */
package com.drarezo.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * Web start process service
 *
 */

public class WebStartProcessService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
