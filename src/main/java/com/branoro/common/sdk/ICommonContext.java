package com.branoro.common.sdk;

import android.app.Activity;

/** An application that knows its activity in front, and can go back to one of its screens. */
public interface ICommonContext {
    Activity getCurrentActivity();

    /**
     * activityClass names the screen to return to, not a particular instance.
     */
    void goBackToActivity(Class<?> activityClass);
}
