/*
 * Names the ten drag handles of a selected object, plus None, and maps a touch point to the handle
 * under it. Each handle has a clockwise index, the indices of its mirror handles on each axis, and
 * a draggable flag.
 */
package com.lanrobex.office.word.entity;

import android.graphics.Point;
import android.graphics.Rect;

public enum  ExpandPosition {
    //顺时针
    TopLeft(0, 2, 6, "左上角"), TopMid(1, -1, 5, "中上角"), TopRight(2, 0, 4, "右上角"),
    BottomLeft(6, 4, 0, "左下角"), BottomMid(5, -1, 1, "中下角,改变高度"), BottomRight(4, 6, 2, "右下角,改变宽高"),
    LeftMid(7, 3, -1, "左中角"), RightMid(3, 7, -1, "右中角,改变宽度"), Center(8, 8, 8, "中间"),
    Rotate(9, 9, 9, "旋转"),
    None(100, 100, 100, false, ""),
    ;
    private int index = 0;
    private int symmetricX = 0;
    private int symmetricY = 0;
    private boolean expandable = false;
    private String desc;

    ExpandPosition(int mIndex, int mSymmetricX, int mSymmetricY, boolean mDraggable, String mDesc) {
        this.index = mIndex;
        this.expandable = mDraggable;
        this.desc = mDesc;
        this.symmetricX = mSymmetricX;
        this.symmetricY = mSymmetricY;
    }

    ExpandPosition(int mIndex, int mSymmetricX, int mSymmetricY, String mDesc) {
        expandable = true;
        this.desc = mDesc;
        this.index = mIndex;
        this.symmetricX = mSymmetricX;
        this.symmetricY = mSymmetricY;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public String toDescString() {
        return String.format("dragable[%s],desc[%s]", String.valueOf(expandable), desc);
    }

    /**
     * Kept in index order, so AnchorPositions[i].getIndex() equals i.
     */
    static ExpandPosition[] AnchorPositions = {
            TopLeft,
            TopMid,
            TopRight,
            RightMid,
            BottomRight,
            BottomMid,
            BottomLeft,
            LeftMid,
            Center,
            Rotate,
    };

    /**
     * Centres a square of side 2*extend on the touch and returns the first control point inside
     * it. With extend 20 at (100,100) the square is (80,80)-(120,120); contains excludes the right
     * and bottom edges, so (119,80) hits and (120,100) misses. ctlPoints must follow
     * AnchorPositions order and hold at most ten entries.
     */
    public static ExpandPosition computeFromXY(Point[] ctlPoints, int x, int y, int extend) {
        Rect anchorRect = new Rect(x - extend, y - extend, x + extend, y + extend);
        for (int i = 0; i < ctlPoints.length; i++) {
            if (anchorRect.contains(ctlPoints[i].x, ctlPoints[i].y)) {
                return AnchorPositions[i];
            }
        }
        return None;
    }


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSymmetricX() {
        return symmetricX;
    }

    public int getSymmetricY() {
        return symmetricY;
    }
}
