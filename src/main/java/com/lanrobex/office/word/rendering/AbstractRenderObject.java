/*
 * Render object holding a width and a height that callers set; the range behaviour comes from
 * CPRange.
 */
package com.lanrobex.office.word.rendering;

import com.lanrobex.office.word.content.CPRange;

public abstract class AbstractRenderObject extends CPRange implements RenderObject {

    private int mWidth;

    public void setWidth(int w) {
        mWidth = w;
    }

    public int width() {
        return mWidth;
    }

    private int mHeight;

    public void setHeight(int h) {
        mHeight = h;
    }

    public int height() {
        return mHeight;
    }
}
