/*
 * Moves each of red, green and blue toward white. It scales each channel's distance from 255 by
 * value / MAX_PERCENT.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

public class LightenColorFilter extends ColorFilter {

	private int value;

	public LightenColorFilter(int value) {
		this.value = value;
	}
	
	@Override
	public int filter(int srgbClr) {
		// lightenRed = 255 - (255 - red) * p
		// where red: original value of Red color
		//       p: lighten value
		
		int lightenRed = (int) (255 - Color.red(srgbClr));
		// Each channel is first turned into its distance from white.
		int lightenGreen = (int) (255 - Color.green(srgbClr));
		int lightenBlue = (int) (255 - Color.blue(srgbClr));
		 
		double lightenValue = value;
		
		// A value outside [0, MAX_PERCENT] leaves the distances unscaled, so the colour comes back
		// unchanged.
		if (lightenValue >= 0 && lightenValue <= MAX_PERCENT) {
			double factor = lightenValue / MAX_PERCENT;
			
			lightenRed = (int) Math.round(lightenRed * factor);
			lightenGreen = (int) Math.round(lightenGreen * factor);
			lightenBlue = (int) Math.round(lightenBlue * factor);
		}
		
		// The distance is turned back into a channel level. Red 55 with value 50000 has distance
		// 200, which scales to 100 and gives 155.
		lightenRed = 255 - lightenRed;
		lightenGreen = 255 - lightenGreen;
		lightenBlue = 255 - lightenBlue;
		
		// Color.rgb makes the result opaque, dropping the input alpha.
		return Color.rgb(lightenRed, lightenGreen, lightenBlue);
	}

	public int getValue() {
		return value;
	}
	
	@Override
	public LightenColorFilter clone() throws CloneNotSupportedException {
		return new LightenColorFilter(value);			
	}

}
