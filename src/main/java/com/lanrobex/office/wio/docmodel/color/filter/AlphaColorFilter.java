/*
 * Replaces a colour's alpha with a fixed level while keeping its red, green and blue. The level is
 * stored on the 0 to MAX_PERCENT scale, so the float constructor turns a fraction such as 0.5 into
 * 50000, and filter turns it back into a fraction for Units.alpha.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

import com.lanrobex.office.wio.docmodel.geometry.util.Units;

public class AlphaColorFilter extends ColorFilter {

	private int alpha;

	public AlphaColorFilter(float percent) {
		this((int) (percent * (float) MAX_PERCENT));
	}
	
	public AlphaColorFilter(int percent) {
		this.alpha = percent;
	}
	
	@Override
	public int filter(int srgbClr) {
		int red = Color.red(srgbClr);
		int green = Color.green(srgbClr);
		int blue = Color.blue(srgbClr);
		
		float d = alpha / (float) MAX_PERCENT;
		
		// The incoming alpha is discarded, so the result is the same for any input alpha.
		return Color.argb(Units.alpha(d), red, green, blue);
	}
	
	public int getAlphaColorFilter() {
		return alpha;
	}

	@Override
	public AlphaColorFilter clone() throws CloneNotSupportedException {
		return new AlphaColorFilter(alpha);		
	}

}
