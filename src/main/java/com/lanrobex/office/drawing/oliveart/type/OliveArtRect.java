/*
 * Stores the four edges of a rectangle as ints, given in left, top, right, bottom order.
 */
package com.lanrobex.office.drawing.oliveart.type;

public class OliveArtRect {

	private int m_left;
	private int m_top;
	private int m_right;
	private int m_bottom;
	
	/**
	 * No order between edges is checked, so left may exceed right and each value is kept exactly
	 * as passed.
	 */
	public OliveArtRect( int left, int top, int right, int bottom )
	{
		this.m_left = left;
		this.m_top = top;
		this.m_right = right;
		this.m_bottom = bottom;
	}

	public int getLeft() {
		return m_left;
	}

	public void setLeft(int left) {
		m_left = left;
	}

	public int getTop() {
		return m_top;
	}

	public void setTop(int top) {
		m_top = top;
	}

	public int getRight() {
		return m_right;
	}

	public void setRight(int right) {
		m_right = right;
	}

	public int getBottom() {
		return m_bottom;
	}

	public void setBottom(int bottom) {
		m_bottom = bottom;
	}
}
