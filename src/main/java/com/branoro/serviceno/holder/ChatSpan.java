/*
 * Paints a View inline in text as a width-by-height block: getSize reserves that space, and draw
 * measures, lays out and paints the view with its bottom on the baseline.
 */
package com.branoro.serviceno.holder;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;

public class ChatSpan extends ReplacementSpan {
    public int width;
    public int height;
    private View convertView;

    public ChatSpan(View convertView, int width, int height) {
        this.convertView = convertView;
        this.width = width;
        this.height = height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // With height 40, ascent and top become -40 and descent and bottom 0, so the line
            // grows to fit the view and nothing reaches below the baseline.
            fm.ascent = -height;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        // 重新测量布局
        convertView.measure(widthSpec, heightSpec);
        convertView.layout(0, 0, width, height);

        // 绘制布局
        canvas.save();
        // y is the baseline, so shifting up by the view's height puts its bottom there, matching
        // the ascent set in getSize.
        canvas.translate(x, y - convertView.getHeight());
        convertView.draw(canvas);
        canvas.restore();
    }
}
