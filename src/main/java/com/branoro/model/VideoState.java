/*
 * Mutable holder for one video's state, file path and progress value, starting as NO_EXIST with a
 * null path and progress 0.
 */
package com.branoro.model;

import com.branoro.type.VideoStateType;

public class VideoState {


    private VideoStateType stateType = VideoStateType.NO_EXIST;
    private String videoPath;

    /**
     * Float progress; the setter enforces no range.
     */
    private float process;

    public VideoStateType getStateType() {
        return stateType;
    }

    public void setStateType(VideoStateType stateType) {
        this.stateType = stateType;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public float getProcess() {
        return process;
    }

    public void setProcess(float process) {
        this.process = process;
    }
}
