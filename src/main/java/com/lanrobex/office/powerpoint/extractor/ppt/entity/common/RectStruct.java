package com.lanrobex.office.powerpoint.extractor.ppt.entity.common;

public class RectStruct {
	/**
	 * The parameters run top, left, right, bottom, not left, top, right, bottom. Passing arguments
	 * in the more usual order silently swaps fields.
	 */
	public RectStruct(int top, int left, int right, int bottom) {
		super();
		m_top = top;
		m_left = left;
		m_right = right;
		m_bottom = bottom;
	}

	private int m_top;
	private int m_left;
	private int m_right;
	private int m_bottom;

	/**
	 * Get the value of top.
	 * 
	 * @return the top
	 */
	public int getTop() {
		return m_top;
	}

	/**
	 * Set the value of top.
	 * 
	 * @param top
	 *            the top to set
	 */
	public void setTop(int top) {
		this.m_top = top;
	}

	/**
	 * Get the value of left.
	 * 
	 * @return the left
	 */
	public int getLeft() {
		return m_left;
	}

	/**
	 * Set the value of left.
	 * 
	 * @param left
	 *            the left to set
	 */
	public void setLeft(int left) {
		this.m_left = left;
	}

	/**
	 * Get the value of right.
	 * 
	 * @return the right
	 */
	public int getRight() {
		return m_right;
	}

	/**
	 * Set the value of right.
	 * 
	 * @param right
	 *            the right to set
	 */
	public void setRight(int right) {
		this.m_right = right;
	}

	/**
	 * Get the value of bottom.
	 * 
	 * @return the bottom
	 */
	public int getBottom() {
		return m_bottom;
	}

	/**
	 * Set the value of bottom.
	 * 
	 * @param bottom
	 *            the bottom to set
	 */
	public void setBottom(int bottom) {
		this.m_bottom = bottom;
	}

}
