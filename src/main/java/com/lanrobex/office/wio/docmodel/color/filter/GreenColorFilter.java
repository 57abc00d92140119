/*
 * Sets the green channel to a fixed linear (CRGB) level on the 0 to MAX_PERCENT scale and keeps
 * alpha, red and blue.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

public class GreenColorFilter extends ColorFilter{
    private double percent;
    
    /**
     * Input value is a percentage in range [0,100000]
     * 
     * @param percent
     */
    public GreenColorFilter(double percent){
        this.percent = percent;
        // The stored value is clamped to [0, MAX_PERCENT], so a negative input becomes 0.
        if (this.percent < 0)
            this.percent = 0;
        else if (percent > MAX_PERCENT)
            this.percent = MAX_PERCENT;
    }
    
    @Override
    public int filter(int srgbClr) {
        // The gamma step maps linear 50000 to 186, while 0 and 100000 map to 0 and 255.
        int green = crgbToRgb(this.percent);
        return Color.argb(Color.alpha(srgbClr), Color.red(srgbClr),
                green, Color.blue(srgbClr));       
    }

	@Override
	public GreenColorFilter clone() throws CloneNotSupportedException {
		return new GreenColorFilter(percent);
	}
}
