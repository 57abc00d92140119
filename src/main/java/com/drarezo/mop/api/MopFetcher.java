package com.drarezo.mop.api;

import android.support.annotation.Nullable;

/**
 * Supplies the current user's employee id and the device id to the reports.
 */
public interface MopFetcher {

    /**
     * Either method may return null, and callers must allow for it.
     */
    @Nullable
    String fetchEmpId();

    @Nullable
    String fetchDeviceId();
}
