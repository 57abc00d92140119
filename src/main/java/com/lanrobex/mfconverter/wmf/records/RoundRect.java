/*
 * Holds a WMF rounded-rectangle record. read fills six signed 16-bit fields in stream order, and
 * draw turns them into an Android Path that is filled on the playback device. The no-argument
 * constructor precedes read, while the six-argument constructor sets the same fields directly when
 * building the record in code.
 */
package com.lanrobex.mfconverter.wmf.records;

import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.wmf.WMFPlaybackDevice;

import java.io.IOException;

/**
 * The RoundRect record draws a rectangle with rounded corners. The rectangle is outlined by using the current pen and
 * filled by using the current brush.
 */
public class RoundRect extends EMFRecord {

    /**
     * A 16-bit signed integer that defines the height of the ellipse used to draw the rounded corners.
     */
    private int height;

    /**
     * A 16-bit signed integer that defines the width of the ellipse used to draw the rounded corners.
     */
    private int width;

    /**
     * A 16-bit signed integer that defines the y-coordinate of the lower-right corner of the rectangle.
     */
    private int bottomRect;

    /**
     * A 16-bit signed integer that defines the x-coordinate of the lower-right corner of the rectangle.
     */
    private int rightRect;

    /**
     * A 16-bit signed integer that defines the y-coordinate of the upper-left corner of the rectangle.
     */
    private int topRect;

    /**
     * A 16-bit signed integer that defines the x-coordinate of the upper-left corner of the rectangle.
     */
    private int leftRect;

    public RoundRect() {
        super(0x061C);
    }

    /**
     * Arguments follow the record's stream order: corner ellipse height first, left edge last.
     */
    public RoundRect(int height, int width, int bottomRect, int rightRect, int topRect, int leftRect) {
        this();
        this.height = height;
        this.width = width;
        this.bottomRect = bottomRect;
        this.rightRect = rightRect;
        this.topRect = topRect;
        this.leftRect = leftRect;
    }

    public void draw(WMFPlaybackDevice device) {
        Path path = new Path();
        // addRoundRect takes corner radii rather than ellipse sizes, so the width and height are
        // halved; for example, width 20 and height 10 give radii 10 and 5.
        path.addRoundRect(new RectF(leftRect, topRect, rightRect, bottomRect), width / 2f, height / 2f,
                Path.Direction.CW);

        device.fill(path);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // readWord's result is cast to short so that values above 0x7FFF become negative, for
        // example 0xFFF6 becomes -10. Height comes before width, followed by bottom, right, top,
        // left.
        height = (short) in.readWord();
        width = (short) in.readWord();
        bottomRect = (short) in.readWord();
        rightRect = (short) in.readWord();
        topRect = (short) in.readWord();
        leftRect = (short) in.readWord();
    }
}
