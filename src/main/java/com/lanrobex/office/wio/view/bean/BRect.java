/*
 * Holds a mutable integer rectangle as four public edge coordinates and changes it in place: hit
 * testing, clipping against another rectangle, moving, and resetting from edges or from an origin
 * plus a size. Edges are half-open: left and top lie inside, while right and bottom lie just
 * outside. Because of this, width and height are plain differences of the edges. Every mutator
 * changes this object rather than returning a new one, so every holder of a shared BRect sees each
 * change.
 */
package com.lanrobex.office.wio.view.bean;

public class BRect {
    // ========================================================================
    // Fields
    // ========================================================================
    public int top;
    public int bottom;
    public int left;
    public int right;

    // ========================================================================
    // Constructors
    // ========================================================================
    public BRect() {
        this.top = this.bottom = this.left = this.right = 0;
    }

    /**
     * The parameters are in left, top, right, bottom order, which differs from the order the
     * fields are declared in; set(int, int, int, int) instead takes x, y, width and height.
     */
    public BRect(int aleft, int atop, int aright, int abottom) {
        this.top = atop;
        this.bottom = abottom;
        this.left = aleft;
        this.right = aright;
    }

    // ========================================================================
    // Methods
    // ========================================================================
    public boolean contains(int x, int y) {
        return (y >= top && y < bottom && x < right && x >= left);
    }

    public int height() {
        return bottom - top;
    }

    /**
     * Clips this rectangle to its overlap with other by raising left and top and lowering right
     * and bottom. Example: (0,0,10,10) clipped by (5,5,20,20) gives (5,5,10,10). Clipping
     * (0,0,10,10) by (20,20,30,30) gives left 20 and right 10, which is invalid, so all edges
     * become 0. A null argument leaves this rectangle unchanged.
     */
    public void intersect(BRect other) {
        if (other != null) {
            if (left < other.left) {
                left = other.left;
            }
            if (top < other.top) {
                top = other.top;
            }

            if (right > other.right) {
                right = other.right;
            }
            if (bottom > other.bottom) {
                bottom = other.bottom;
            }

            // Disjoint or merely touching rectangles leave an empty or inverted box, and
            // collapsing it to all zeros gives a single empty form that isValid reports as false.
            if (!isValid()) {
                top = bottom = left = right = 0;
            }
        }

    }

    /**
     * A rectangle with zero width or height, such as the all-zero default, counts as not valid.
     */
    public boolean isValid() {
        return left < right && top < bottom;
    }

    public void move(int dx, int dy) {
        left += dx;
        right += dx;
        top += dy;
        bottom += dy;
    }

    public void set(BRect other) {
        this.top = other.top;
        this.bottom = other.bottom;
        this.left = other.left;
        this.right = other.right;
    }

    /**
     * Example: set(2, 3, 4, 5) gives left 2, top 3, right 6 and bottom 8.
     */
    public void set(int x, int y, int width, int height) {
        this.top = y;
        this.bottom = y + height;
        this.left = x;
        this.right = x + width;
    }

    @Override
    public String toString() {
        String sleft = "left=" + left;
        String stop = ",top=" + top;
        String sright = ",right=" + right;
        String sbottom = ",bottom=" + bottom;
        return "attributes(" + sleft
                + stop + sright + sbottom;
    }

    public int width() {
        return right - left;
    }
}
