/*
 * Shifts a colour's alpha by an offset and leaves red, green and blue as they are.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

public class AlphaOffColorFilter extends ColorFilter {

	private int offset;

	public AlphaOffColorFilter(int offset) {
		this.offset = offset;
	}
	
	@Override
	public int filter(int srgbClr) {
		float alpha = Color.alpha(srgbClr);
		
		float medium = alpha / 255f;
		
		// The offset goes through integer division first, so 25000 becomes 25 and then 0.25, which
		// turns alpha 128 into about 0.75 of full.
		medium = medium + (offset / 1000) / 100f;
		
		// The sum is clamped to [0, 1] before scaling back to 0-255.
		if (medium <0 )
			medium = 0f;
		else if (medium > 1)
			medium = 1f;
		
		int mAlpha = (int) (medium * 255);
		
		return Color.argb(mAlpha, Color.red(srgbClr), Color.green(srgbClr), Color.blue(srgbClr));

	}

	@Override
	public AlphaOffColorFilter clone() throws CloneNotSupportedException {
		return new AlphaOffColorFilter(offset);
	}

}
