/*
 * Contract for the rendering target that records draw onto. It holds a Canvas and its drawing
 * state: the current path and figure, brush, pen and text paints, window and viewport origin and
 * size, map mode, clip, text settings and raster operation. It also keeps a table of saved objects
 * such as paints and fonts, addressed by an integer reference, and a saveDC and restoreDC pair for
 * device context state. Bounds and inch size match the values a Header exposes, and initialize
 * takes the Bitmap to draw into.
 */
package com.lanrobex.mfconverter.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextPaint;

import com.lanrobex.mfconverter.common.MetafileConverterUserDataInterface;
import com.lanrobex.mfconverter.emf.enums.MapModeEnum;
import com.lanrobex.mfconverter.emf.enums.Rop2Enum;
import com.lanrobex.mfconverter.emf.objects.base.Text;

/**
 * Interface for picture rendering.
 *
 */
public interface PlaybackDevice {
    /**
     * The Canvas that drawing goes to, replaceable through setCanvas.
     */
    public Canvas getCanvas();

    public void setCanvas(Canvas canvas);

    public Path getPath();

    public void setPath(Path path);

    /**
     * The current figure is a Path kept apart from the one returned by getPath, with its own
     * getter and setter.
     */
    public void setCurrentFigure(Path currentFigure);

    /**
     * Apply the current Pen settings and removes the path
     *
     * @param path
     */
    public void stroke(Path path);

    /**
     * Apply the current Pen settings
     *
     * @param path
     * @param keepPath
     */

    public void stroke(Path path, boolean keepPath);

    /**
     * Apply the current Brush settings and removes the path
     *
     * @param path
     */
    public void fill(Path path);

    /**
     * Apply the current Brush settings
     *
     * @param path
     * @param useEvenOddRule
     */
    public void fill(Path path, boolean useEvenOddRule);

    public void addToPath(Path path);

    public Path getCurrentFigure();

    public Matrix getPathMatrix();

    public void setPathMatrix(Matrix m);

    /**
     * A flag that records set and read to know whether a path is open; its meaning depends on the
     * implementation.
     */
    public boolean isPathStarted();

    public void setPathStarted(boolean b);

    public void resetMatrix();

    public void setFillType(Path.FillType type);

    public Path.FillType getFillType();

    /**
     * Saves an object to reuse Paints (Brushes and Pens) and Fonts
     *
     * @param reference
     * @param obj
     */
    public void saveRecordObject(int reference, DrawableObject obj);

    /**
     * Stores the object without a chosen reference and returns an int, the same kind of value
     * loadRecordObject takes.
     */
    public int saveRecordObject(DrawableObject obj);

    public DrawableObject loadRecordObject(int reference);

    public void restoreDC();

    public void saveDC();


    /**
     * Brush, pen and text settings are each kept as a separate Paint, each with its own getter and
     * setter.
     */
    public Paint getBrushPaint();

    /* Canvas properties */

    public void setBrushPaint(Paint paint);

    public Paint getPenPaint();

    public void setPenPaint(Paint paint);

    public TextPaint getTextPaint();

    public void setTextPaint(TextPaint paint);

    /**
     * Window and viewport origin and size, together with the map mode below, set how logical
     * coordinates map to the device.
     */
    public void setViewportOrigin(Point p);

    public void setWindowOrigin(Point p);

    public void setWindowSize(Rect size);

    public void setViewportSize(Rect size);

    public Rect getViewportSize();

    public Rect getWindowSize();

    public MapModeEnum getMapMode();

    public void setMapMode(MapModeEnum mode);

    public int getArcDirection();

    public void setArcDirection(int value);

    public void clipRect(Rect pixBox);

    public void removeClip();

    public void setTextEscapement(float textEscapement);

    public void setTextRotation(float textRotation);

    public Rop2Enum getRop2();

    public void setRop2(Rop2Enum fromInt);

    public void setTextAlignMode(int textAlignMode);

    public void setTextColor(int textColor);

    public int getTextColor();

    /**
     * Draws a Text record, using the given flags and the maximum height and width as limits.
     */
    public void drawText(Text text, int flags, float maxHeight, float maxWidth);

    public void setBackgroundColor(int backgroundColor);

    public void setBkMode(int bkMode);

    public Bitmap getBitmap();

    public void setBrushPatternBmp(Bitmap bitmap);

    public void initialize(Bitmap b);

    public Rect getBounds();

    public void setBounds(Rect bounds);

    /**
     * Tells the device that the header gave no bounds.
     */
    public void setHeaderBoundsMissing(boolean headerBoundsMissing);

    public int getInchSize();

    public void setInchSize(int inchSize);

    public MetafileConverterUserDataInterface getUserData();
}
