package com.branoro.type;

/** Whether a video file is on the device, being downloaded, or not there. */
public enum VideoStateType {
    /**
     * DOWNLOAD is the in-progress state between NO_EXIST and EXIST.
     */
    NO_EXIST, DOWNLOAD, EXIST
}
