/*
 * Sets the red channel to a fixed linear (CRGB) level on the 0 to MAX_PERCENT scale and keeps
 * alpha, green and blue.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

public class RedColorFilter extends ColorFilter {

    private double percent;

    /**
     * 0-100000
     * 
     * @param percent
     */
    public RedColorFilter(double percent) {
        this.percent = percent;

        // The stored value is clamped to [0, MAX_PERCENT].
        if (this.percent < 0)
            this.percent = 0;
        else if (percent > MAX_PERCENT)
        	this.percent = MAX_PERCENT;

    }

    @Override
    public int filter(int srgbClr) {
        // The gamma step maps linear 50000 to 186, and 100000 to 255.
        int red = crgbToRgb(this.percent);
        return Color.argb(Color.alpha(srgbClr), red, Color.green(srgbClr),
                Color.blue(srgbClr));
    }

	@Override
	public RedColorFilter clone() throws CloneNotSupportedException {
		return new RedColorFilter(percent);
	}
}
