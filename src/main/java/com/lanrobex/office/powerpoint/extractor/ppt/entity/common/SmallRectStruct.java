package com.lanrobex.office.powerpoint.extractor.ppt.entity.common;

public class SmallRectStruct {
	/**
	 * Same top, left, right, bottom order as RectStruct, but with 16-bit fields, so callers
	 * narrowing from int must fit each value in a short.
	 */
	public SmallRectStruct(short top, short left, short right, short bottom) {
		super();
		m_top = top;
		m_left = left;
		m_right = right;
		m_bottom = bottom;
	}

	private short m_top;
	private short m_left;
	private short m_right;
	private short m_bottom;

	/**
	 * Get the value of top.
	 * 
	 * @return the top
	 */
	public short getTop() {
		return m_top;
	}

	/**
	 * Set the value of top.
	 * 
	 * @param top
	 *            the top to set
	 */
	public void setTop(short top) {
		this.m_top = top;
	}

	/**
	 * Get the value of left.
	 * 
	 * @return the left
	 */
	public short getLeft() {
		return m_left;
	}

	/**
	 * Set the value of left.
	 * 
	 * @param left
	 *            the left to set
	 */
	public void setLeft(short left) {
		this.m_left = left;
	}

	/**
	 * Get the value of right.
	 * 
	 * @return the right
	 */
	public short getRight() {
		return m_right;
	}

	/**
	 * Set the value of right.
	 * 
	 * @param right
	 *            the right to set
	 */
	public void setRight(short right) {
		this.m_right = right;
	}

	/**
	 * Get the value of bottom.
	 * 
	 * @return the bottom
	 */
	public short getBottom() {
		return m_bottom;
	}

	/**
	 * Set the value of bottom.
	 * 
	 * @param bottom
	 *            the bottom to set
	 */
	public void setBottom(short bottom) {
		this.m_bottom = bottom;
	}

}
