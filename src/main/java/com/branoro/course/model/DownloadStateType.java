/*
 * Download states; getType maps an ordinal back to its state.
 */
package com.branoro.course.model;

public enum DownloadStateType {
    START,
    DOWNLOADING,
    PAUSE,
    DONE;

    public static DownloadStateType getType(int i) {
        return DownloadStateType.values()[i];
    }
}
