package com.lanrobex.office.powerpoint.properties.ext;

/**
 * The DrawingML colour transforms a colour element can carry, in schema order.
 */
public enum ColorTransformEnum {
	/**
	 * Each channel group below runs base value, then Offset, then Modulation.
	 */
	Tint, Shade, Complement, Inverse, Gray,
	Alpha, AlphaOffset, AlphaModulation,
	Hue, HueOffset, HueModulation,
	Saturation, SaturationOffset, SaturationModulation,
	Luminance, LuminanceOffset, LuminanceModulation,
	Red, RedOffset, RedModulation,
	Green, GreenOffset, GreenModulation,
	Blue, BlueOffset, BlueModulation,
	Gamma, InverseGamma
}
