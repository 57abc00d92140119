/*
 * Holds the single flip state of a hit target, starting as NONE_FLIP. HitTarget sets it when a
 * drag crosses an axis and resets it on a plain resize.
 */
package com.lanrobex.office.word.entity;

public class FlipInfo {
    public enum FlipType {
        //没有翻转
        NONE_FLIP,
        //垂直翻转
        VERTICAL_FLIP,
        //水平翻转
        HORIZONTAL_FLIP,
    }

    private FlipType mFlipType;

    public FlipInfo() {
        reset();
    }

    /**
     * set and setFlipType both assign the same field.
     */
    public FlipInfo(FlipType mFlipType) {
        set(mFlipType);
    }

    public void reset() {
        mFlipType = FlipType.NONE_FLIP;
    }

    public boolean noneFlip() {
        return mFlipType == FlipType.NONE_FLIP;
    }

    public FlipType getFlipType() {
        return mFlipType;
    }

    public void setFlipType(FlipType mFlipType) {
        this.mFlipType = mFlipType;
    }

    public void set(FlipType flipType) {
        this.mFlipType = flipType;
    }

    @Override
    public String toString() {
        return String.format("mFlipType[%s]", mFlipType.toString());
    }
}
