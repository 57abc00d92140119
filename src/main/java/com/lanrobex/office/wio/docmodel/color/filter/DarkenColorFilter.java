/*
 * Scales each of red, green and blue toward black by value / MAX_PERCENT.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

public class DarkenColorFilter extends ColorFilter {

	private int value;

	public DarkenColorFilter(int value) {
		this.value = value;
	}
	
	@Override
	public int filter(int srgbClr) {
		int darkenRed = Color.red(srgbClr);
		int darkenGreen = Color.green(srgbClr);		
		int darkenBlue = Color.blue(srgbClr);
		 
		double darkenValue = value;
		
		// A value outside [0, MAX_PERCENT] skips the scaling and leaves the channels as they are.
		// 50000 turns red 200 into 100.
		if (darkenValue >= 0 && darkenValue <= MAX_PERCENT) {
			double factor = darkenValue / MAX_PERCENT;
			
			darkenRed = (int) Math.round(darkenRed * factor);
			darkenGreen = (int) Math.round(darkenGreen * factor);
			darkenBlue = (int) Math.round(darkenBlue * factor);
		}
		
		// Color.rgb makes the result opaque, dropping the input alpha.
		return Color.rgb(darkenRed, darkenGreen, darkenBlue);
	}

	public int getValue() {
		return value;
	}
	
	@Override
	public DarkenColorFilter clone() throws CloneNotSupportedException {
		return new DarkenColorFilter(value);
	}


}
