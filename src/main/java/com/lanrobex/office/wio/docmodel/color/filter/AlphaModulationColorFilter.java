package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

/**
 * Scales alpha by a modulation value, with the result capped at full opacity.
 */
public class AlphaModulationColorFilter extends ColorFilter {

	private int modulation;

	public AlphaModulationColorFilter(int modulation) {
		this.modulation = modulation;
	}
	
	@Override
	public int filter(int srgbClr) {
		float alpha = Color.alpha(srgbClr);
		
		// modulation is in thousandths of a percent; e.g. 50000 gives a factor of 0.5.
		float medium = modulation / 100000f;
		
		// The factor multiplies the original alpha rather than 255, so alpha 128 with factor 1.0
		// stays 128.
		int mAlpha = Math.min(255, (int) (alpha * medium));
		
		return Color.argb(mAlpha, Color.red(srgbClr), Color.green(srgbClr), Color.blue(srgbClr));
	}

	@Override
	public AlphaModulationColorFilter clone() throws CloneNotSupportedException {
		return new AlphaModulationColorFilter(modulation);
	}

}
