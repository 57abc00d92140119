/*
 * Holds a pen as a style, a width and a color, and turns them into a stroke Paint that becomes the
 * device's current pen. The fields come from read or from the two-argument constructor, and draw
 * uses whatever those left.
 */
package com.lanrobex.mfconverter.emf.objects;

import android.graphics.Color;
import android.graphics.Paint;

import com.lanrobex.mfconverter.base.DrawableObject;
import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.base.ReadableObject;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.enums.PenStyleEnum;

import java.io.IOException;

public class LogPen implements ReadableObject, DrawableObject {

    public LogPen() {
    }

    /**
     * Width is set to 1 here because no width is passed in.
     */
    public LogPen(int penStyle, int color) {
        this.penStyle = penStyle;
        this.color = color;
        this.width = 1;
    }

    /**
     * Selects this pen's paint on the device
     */
    @Override
    public void draw(PlaybackDevice device) {
        Paint paint = new Paint();
        // A null dash style keeps every other stroke setting but uses a transparent color, so
        // lines drawn with this pen leave no visible mark.
        if (PenStyleEnum.getDashPathStyle(penStyle) == PenStyleEnum.PS_NULL) {
            paint.setColor(Color.TRANSPARENT);
        } else {
            paint.setColor(color);
        }
        paint.setStrokeWidth(width);
        paint.setStrokeCap(PenStyleEnum.getCap(penStyle));
        paint.setStrokeJoin(PenStyleEnum.getJoin(penStyle));
        paint.setPathEffect(PenStyleEnum.getDash(penStyle));
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(false);
        device.setPenPaint(paint);
    }

    @Override
    public void read(InputStreamWrapper is, int length) throws IOException {
        penStyle = is.readDWord();
        width = is.readDWord();
        // This DWord is still consumed so that the color that follows is read from its proper
        // offset.
        is.readDWord(); // ignored
        color = is.readColor();
    }

    protected int penStyle;
    protected int width;
    protected int color;

}
