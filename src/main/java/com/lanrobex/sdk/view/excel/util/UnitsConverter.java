package com.lanrobex.sdk.view.excel.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class UnitsConverter
{
    private float scaleFactor;
    private DisplayMetrics displayMetrics;

    /**
     * Create a new twips <-> pixels converter according to the metrics provided by the window manager.
     * @param context The context used to retrieve the window manager
     */
    public UnitsConverter(Context context)
    {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        this.displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(this.displayMetrics);

        // This value is replaced right away by setZoom(75).
        this.scaleFactor = this.displayMetrics.scaledDensity;

        setZoom(75);
    }

    /**
     * Set the zoom level
     *
     * @param zoom the zoom level in percents
     */
    public void setZoom(int zoom)
    {
        // The factor is scaledDensity times the zoom; at density 2 and 75% it is 1.5.
        this.scaleFactor = this.displayMetrics.scaledDensity*zoom/100.0f;
    }

    /**
     * Compute the font height (in pixels) from its height in points.
     * @param fontPoints The font height in points.
     * @return The corresponding font height in pixels.
     */
    public int fontHeightFromPoints(int fontPoints)
    {
        return pointsToPixels(fontPoints);
    }

    /**
     * Compute a size (expressed in points) from a size expressed in pixels.
     * @param pixels The size in pixels.
     * @return The same size in points.
     */
    public final int pixelsToPoints(int pixels)
    {
        // Halved before dividing, the reverse of the doubling in pointsToPixels; odd pixel counts
        // lose their low bit.
        return (int)((pixels >> 1) / scaleFactor);
    }

    /**
     * Compute a size (expressed in twips) from a size expressed in pixels.
     * @param pixels The size in pixels.
     * @return The same size in twips.
     */
    public int pixelsToTwips(int pixels)
    {
        // Goes through whole points, so the result is always a multiple of 20 twips.
        return pixelsToPoints(pixels)*20;
    }

    /**
     * Compute a size (expressed in pixels) from a size expressed in points.
     * @param points The size in points.
     * @return The same size in pixels.
     */
    public final int pointsToPixels(int points)
    {
        // A point is doubled and then scaled; 10 points at factor 1.5 gives 30 pixels.
        return (int)((points << 1) * scaleFactor);
    }

    /**
     * Compute a size (expressed in pixels) from a size expressed in twips.
     * @param twips The size in twips.
     * @return The same size in pixels.
     */
    public int twipsToPixels(int twips)
    {
        // Rounds to the nearest point; 30 twips gives (30+10)/20 = 2 points.
        return pointsToPixels((twips + 10)/20);
    }
}
