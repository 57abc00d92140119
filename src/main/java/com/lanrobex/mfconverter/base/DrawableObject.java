package com.lanrobex.mfconverter.base;

/**
 * RecordObject to all object that are supposed to react on drawing events.
 */
public interface DrawableObject {
    /**
     * Called once per record during playback against the current device state.
     */
    public void draw(PlaybackDevice pb);
}
