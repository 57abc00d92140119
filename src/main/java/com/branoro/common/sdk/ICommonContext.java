package com.branoro.common.sdk;

import android.app.Activity;

/** An application that knows its activity in front. */
public interface ICommonContext {
    Activity getCurrentActivity();
}
