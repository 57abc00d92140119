package com.lanrobex.office.drawing.oliveart.type;

/**
 * A plain pairing of a color and a position. Nothing checks the range of either value.
 */
public class OliveArtShadeColor {

	//colors and positions for the complex shading types, stored as unknown property

	private int m_color;
	private int m_position;
	
	public OliveArtShadeColor( int color, int position )
	{
		this.m_color = color;
		this.m_position = position;
	}

	public int getColor() {
		return m_color;
	}
	public void setColor(int color) {
		m_color = color;
	}
	public int getPosition() {
		return m_position;
	}
	public void setPosition(int position) {
		m_position = position;
	}
}
