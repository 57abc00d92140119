package com.lanrobex.office.powerpoint.extractor.ppt.entity.common;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

/**
 * A scaling struct record which specify the scaling to apply for
 * rendering of some items.
 * 
 */
public class ScalingStruct {
	/**
	 * The array needs at least 16 bytes: the x ratio as numerator and denominator at 0 and 4, then
	 * the y ratio at 8 and 12, each a little-endian int.
	 */
	public ScalingStruct(byte[] bytes) {
		m_x = new RatioStruct(LittleEndian.getInt(bytes, 0), LittleEndian
				.getInt(bytes, 4));
		m_y = new RatioStruct(LittleEndian.getInt(bytes, 8), LittleEndian
				.getInt(bytes, 12));
	}

	private RatioStruct m_x;
	private RatioStruct m_y;

	/**
	 * Get the value of x.
	 * 
	 * @return the x
	 */
	public RatioStruct getX() {
		return m_x;
	}

	/**
	 * Set the value of x.
	 * 
	 * @param x
	 *            the x to set
	 */
	public void setX(RatioStruct x) {
		this.m_x = x;
	}

	/**
	 * Get the value of y.
	 * 
	 * @return the y
	 */
	public RatioStruct getY() {
		return m_y;
	}

	/**
	 * Set the value of y.
	 * 
	 * @param y
	 *            the y to set
	 */
	public void setY(RatioStruct y) {
		this.m_y = y;
	}

}
