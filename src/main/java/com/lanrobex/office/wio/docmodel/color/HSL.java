/*
 * Mutable hue/saturation/lightness triple whose setters clamp hue to 0..360 and saturation and
 * lightness to 0..255. The three-argument constructor goes through the setters, so out-of-range
 * input is clamped. The no-argument constructor starts at all zeros.
 */
package com.lanrobex.office.wio.docmodel.color;

public class HSL {
	private double h;
	private double s;
	private double l;
	
	/// <summary>
	/// 色相
	/// </summary>
	public double getH() {
		return h;
	}
	
	/**
	 * A hue of exactly 360 is kept rather than wrapped to 0; RGBFromHue wraps it during
	 * conversion.
	 */
	public void setH(double value) {
		if(value < 0)
			h = 0;
		else if(value > 360)
			h = 360;
		else
			h = value;
	}
	
	/// <summary>
	/// 飽和度
	/// </summary>
	public double getS() {
		return s;
	}
	
	public void setS(double value) {
		if(value < 0)
			s = 0;
		else if(value > 255)
			s = 255;
		else
			s = value;
	}
	
	/// <summary>
	/// 亮度
	/// </summary>
	public double getL() {
		return l;
	}
	
	public void setL(double value) {
		if(value < 0)
			l = 0;
		else if(value > 255)
			l = 255;
		else
			l = value;
	}
	
	public HSL() {
		this.h = 0.0;
		this.s = 0.0;
		this.l = 0.0;
	}
	
	/// <summary>
	/// 色相,飽和度,亮度色彩
	/// </summary>
	/// <param name="hValue">色相 0~360</param>
	/// <param name="sValue">飽和度 0~255</param>
	/// <param name="lValue">亮度 0~255</param>
	public HSL(double hValue, double sValue, double lValue) {
		setH(hValue);
		setS(sValue);
		setL(lValue);
	}
	
	@Override
	public String toString() {
		return "HSL {" + h + ", " + s + ", " + l + "}";
	}
}
