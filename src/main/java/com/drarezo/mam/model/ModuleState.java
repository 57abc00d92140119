/*
 * Defines integer codes for a module's download and install progress, from DEFAULT (0) to
 * INSTALLED (5); the source-retained State annotation only lets lint flag other ints.
 */
package com.drarezo.mam.model;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ModuleState {

    @IntDef({DEFAULT, WAITING, DOWNLOADING, DOWNLOADED, INSTALLING, INSTALLED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    public static final int DEFAULT = 0;
    public static final int WAITING = 1;
    public static final int DOWNLOADING = 2;
    public static final int DOWNLOADED = 3;
    public static final int INSTALLING = 4;
    public static final int INSTALLED = 5;

}
