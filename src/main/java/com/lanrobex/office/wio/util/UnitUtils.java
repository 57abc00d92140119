/*
 * Converts document units to screen pixels and back through static ratios of units per pixel:
 * twips at 1440 per inch, EMUs at 914400 per inch and text sizes at 144 per inch. setScale
 * replaces these ratios from the display density and sets a zoom factor that the non-default
 * conversions divide into the ratios; the default methods ignore the zoom. The state is static, so
 * every caller sees the values from the last setScale.
 */
package com.lanrobex.office.wio.util;

import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

public class UnitUtils {

    private static float sDefaultPointsPerPixel;
    private static float sDefaultTwipsPerPixel;
    private static float sDefaultEmusPerPixel;
    private static float sScale;

    static {
        // Until setScale runs, a 96 DPI screen is assumed: 9525 EMUs, 15 twips and 1.5 text units
        // per pixel.
        sDefaultEmusPerPixel = 914400/96;
        sDefaultTwipsPerPixel = 1440/96;
        sDefaultPointsPerPixel = 144/96.0f;
        sScale = 1;
    }


    public static void setScale(float scale, DisplayMetrics displayMetrics){
        sScale = scale;
        float currentDPI = (displayMetrics.ydpi);
        // The DPI comes from the density factor; for a density of 2.0 it is 320, which gives 4.5
        // twips per pixel.
        float densityDPI = displayMetrics.density * 160;

        sDefaultPointsPerPixel = 144/densityDPI;
        sDefaultTwipsPerPixel = 1440/densityDPI;
        sDefaultEmusPerPixel = 914400/densityDPI;

    }

    public static float getScale(){
        return sScale;
    }

    /**
     * Dividing by the zoom lowers the units per pixel, so at scale 2 each unit spans twice as many
     * pixels; the scale must not be zero.
     */
    private static float pointsPerPixel(){
        return sDefaultPointsPerPixel/sScale;
    }

    private static float emusPerPixel(){
        return sDefaultEmusPerPixel/sScale;
    }

    private static float twipsPerPixel(){
        return sDefaultTwipsPerPixel/sScale;
    }

    private static int twipsToPixels(int  twips){
        // At 96 DPI and scale 1, 1440 twips (one inch) give 96 pixels.
        return Math.round(twips/twipsPerPixel());
    }

    private static int pixelToTwips(int pixel){
        return Math.round(pixel * twipsPerPixel());
    }

    
    public static int defaultTextSizeToPixels(int textSize){
    	return Math.round(textSize/sDefaultPointsPerPixel);
    }
    public static int textSizeToPixels(int textSize){
        return Math.round(textSize/pointsPerPixel());
    }

    public static int defaultPixelsToTextSize(int pixels){
    	return Math.round(pixels * sDefaultPointsPerPixel);
    }
    public static int defaultImageSizeToPixels(int imageSize){
    	return Math.round(imageSize/sDefaultEmusPerPixel);
    }
    public static int imageSizeToPixels(int imageSize){
        return Math.round(imageSize/emusPerPixel());
    }

    public static int drawingSizeToPixels(int drawingSize){
        return Math.round(drawingSize/twipsPerPixel());
    }
    public static int defaultPixelsToImageSize(int pixels){
    	return Math.round(pixels * sDefaultEmusPerPixel);
    }
    public static int pixelsToimageSize(int pixels){
        return Math.round(pixels * emusPerPixel());
    }
    public static int indentToPixels(int twips){
        return twipsToPixels(twips);
    }

    public static int pixelsToIndent(int pixels){
        return pixelToTwips(pixels);
    }


    public static int fixedLineSpacingToPixels(int twips){
        return twipsToPixels(twips);
    }

    /**
     * 240 twips is single spacing, so 360 gives a multiplier of 1.5.
     */
    public static float multiLineSpacingToMultiplier(int twips){
        return twips/240.0f;
    }

    public static int paraSpacingBeforeAfterToPixels(int twips){
        return twipsToPixels(twips);
    }

    public static int cellWidthToPixels(int twips){
        return twipsToPixels(twips);
    }

    public static void cellPaddingsToPixels(Rect paddingsInTwips, Rect paddingsInPixels){
        paddingsInPixels.set(twipsToPixels(paddingsInTwips.left),
                twipsToPixels(paddingsInTwips.top),
                twipsToPixels(paddingsInTwips.right),
                twipsToPixels(paddingsInTwips.bottom));
    }

    public static int tabWidthToPixels(int twips){
        return twipsToPixels(twips);
    }

    public static int rowHeightToPixels(int twips){
        return twipsToPixels(twips);
    }

    public static long shapeUnitsToPixels(WidthProperty widthProperty){
        long value = widthProperty.getValue();

        switch (widthProperty.getType()){
            case 2: // twips
                return Math.round(value/ twipsPerPixel());
            case 3: // EMUs
                return Math.round(value/emusPerPixel());

            //fractional points
            case 4:
                // Fractional points are stored multiplied by 100000, doubling turns points into
                // the 144-per-inch text unit, and the final division truncates; at 96 DPI, 1200000
                // (12 pt) gives 2400000 / 1.5 = 1600000 and then 16 pixels.
                return Math.round(value * 2 / pointsPerPixel())/100000;
            case 5:
            default:
                // Type 5 and unknown types are returned unchanged.
                return value;
        }
    }
    /**
     * Converts pixels back to shape units
     *
     * @param type unit type, as used by shapeUnitsToPixels
     * @param value pixels
     * @return value in the units of the given type
     */
    public static long shapePixelsToUnits(int type, double value){
        switch (type){
            case 2:
                return Math.round(value * twipsPerPixel());
            case 3:
                return Math.round(value * emusPerPixel());
            case 4:
            	// Inverse of the fractional-points case of shapeUnitsToPixels: 16 pixels at 96 DPI
            	// give 16 * 100000 * 1.5 / 2 = 1200000.
            	return Math.round(value * 100000 * pointsPerPixel() / 2);
            default:
                // Other types truncate the pixel value toward zero.
                return (long) value;
        }
    }
}
