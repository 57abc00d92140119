/*
 * Holds a colour as four ints: a model value and red, green and blue components. It is built from
 * explicit values or read from a byte array. No range checks are applied to any component.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

public class RGBColor {
	private int m_model;
	private int m_red;
	private int m_green;
	private int m_blue;
	
	public RGBColor(int model, int red, int green, int blue) {
		this.m_model = model;
		this.m_red = red;
		this.m_green = green;
		this.m_blue = blue;
	}
	
	/**
	 * Reads four 32-bit little-endian ints at byte positions 0, 4, 8 and 12, so the array must
	 * hold at least 16 bytes from index 0. For example, bytes 01 00 00 00 at the start give a
	 * model of 1.
	 */
	public RGBColor(byte[] bytes) {
		this.m_model = LittleEndian.getInt(bytes, 0);
		this.m_red = LittleEndian.getInt(bytes, 4);
		this.m_green = LittleEndian.getInt(bytes, 8);
		this.m_blue = LittleEndian.getInt(bytes, 12);
	}

	public int getModel() {
		return m_model;
	}

	public void setModel(int model) {
		this.m_model = model;
	}

	public int getRed() {
		return m_red;
	}

	public void setRed(int red) {
		this.m_red = red;
	}

	public int getGreen() {
		return m_green;
	}

	public void setGreen(int green) {
		this.m_green = green;
	}

	public int getBlue() {
		return m_blue;
	}

	public void setBlue(int blue) {
		this.m_blue = blue;
	}
}
