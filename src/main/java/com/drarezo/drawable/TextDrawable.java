/*
 * Draws a string centred on a filled shape, with an optional border stroked inside the bounds. A
 * fluent builder, reached through two interfaces, collects size, colours, border and font size,
 * then picks the shape: a rectangle, an oval after round(), or a rounded rectangle with one radius
 * for every corner. The constructor fixes the paints and the intrinsic size once. draw paints the
 * shape through ShapeDrawable, then the border, then the text.
 */
package com.drarezo.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * A text on a coloured shape (rectangle, round rectangle or circle), with an optional border;
 * built with {@link #builder()}. A width or height of 0 or less sizes it to the text.
 */
public class TextDrawable extends ShapeDrawable {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Shape shape;
    private final int width, height, borderThickness, fontSize;
    private final float radius;
    private String text;

    private TextDrawable(Builder builder, Shape shape, float radius, String text, int color) {
        super(shape);
        this.shape = shape;
        this.radius = radius;
        this.text = text;
        getPaint().setColor(color);
        textPaint.setColor(builder.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT);
        fontSize = builder.fontSize;
        // A font size of 0 or less is left unset here; draw then derives the size from the bounds
        // on every call.
        if (fontSize > 0) textPaint.setTextSize(fontSize);
        borderThickness = builder.borderThickness;
        borderPaint.setColor(builder.borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderThickness);
        // A null text is measured as empty, so a text-sized width with no text comes out equal to
        // the height.
        int textWidth = (int) textPaint.measureText(text == null ? "" : text);
        height = builder.height > 0 ? builder.height : -1;
        // Width resolves in three cases. A positive width is used as is. A width of exactly 0 with
        // a positive height becomes text width plus height: text 40 px wide at height 30 gives 70.
        // Anything else, including the default -1, yields -1, meaning no intrinsic size.
        width = builder.width > 0 ? builder.width : builder.width == 0 && height > 0 ? textWidth + height : -1;
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    public void setText(String text) {
        this.text = text;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        if (borderThickness > 0) {
            RectF rect = new RectF(r);
            // The stroke is centred on its path, so insetting by half its thickness keeps the
            // whole border inside the bounds; thickness 4 moves each side in by 2.
            rect.inset(borderThickness / 2f, borderThickness / 2f);
            if (shape instanceof OvalShape) canvas.drawOval(rect, borderPaint);
            else if (shape instanceof RoundRectShape) canvas.drawRoundRect(rect, radius, radius, borderPaint);
            else canvas.drawRect(rect, borderPaint);
        }
        if (text == null || text.isEmpty()) return;
        // With no fixed font size the text is half the shorter side of the bounds: bounds of 80x60
        // give 30.
        if (fontSize <= 0) textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        // Subtracting half of descent plus ascent, where ascent is negative, lowers the baseline
        // so the glyphs sit vertically centred.
        float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.exactCenterX(), y, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    public interface IConfigBuilder {
        IConfigBuilder width(int width);

        IConfigBuilder height(int height);

        IConfigBuilder textColor(int color);

        IConfigBuilder withBorder(int thickness, int color);

        IConfigBuilder fontSize(int size);

        IShapeBuilder endConfig();
    }

    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        IShapeBuilder round();

        TextDrawable build(String text, int color);

        TextDrawable buildRoundRect(String text, int color, int radius);
    }

    private static class Builder implements IConfigBuilder, IShapeBuilder {
        /**
         * Defaults: no size (-1), white text, no border (thickness 0), and a font sized from the
         * bounds (-1).
         */
        private int width = -1, height = -1, textColor = 0xffffffff, borderThickness, borderColor, fontSize = -1;
        private boolean round;

        @Override public IConfigBuilder width(int width) {
            this.width = width;
            return this;
        }

        @Override public IConfigBuilder height(int height) {
            this.height = height;
            return this;
        }

        @Override public IConfigBuilder textColor(int color) {
            this.textColor = color;
            return this;
        }

        @Override public IConfigBuilder withBorder(int thickness, int color) {
            this.borderThickness = thickness;
            this.borderColor = color;
            return this;
        }

        @Override public IConfigBuilder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        @Override public IShapeBuilder endConfig() {
            return this;
        }

        @Override public IConfigBuilder beginConfig() {
            return this;
        }

        @Override public IShapeBuilder round() {
            this.round = true;
            return this;
        }

        @Override public TextDrawable build(String text, int color) {
            // Each build reads the builder's current settings, so one builder can make several
            // drawables, and round() stays on for later builds.
            return new TextDrawable(this, round ? new OvalShape() : new RectShape(), 0, text, color);
        }

        @Override public TextDrawable buildRoundRect(String text, int color, int radius) {
            // RoundRectShape takes an x and a y radius for each corner, hence eight equal values.
            float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
            return new TextDrawable(this, new RoundRectShape(radii, null, null), radius, text, color);
        }
    }
}
