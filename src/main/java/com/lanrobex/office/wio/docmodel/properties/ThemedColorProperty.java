/*
 * A ColorProperty whose value is stored together with a theme color name and its shade and tint
 * modifiers, with defaults of 0xff and 0x00. The constructor takes shade before tint.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class ThemedColorProperty extends ColorProperty {

	private static final long serialVersionUID = 2016454344491269971L;

	public final static int SHADE_DEFAULT = 0xff;
	public final static int TINT_DEFAULT = 0x00;

	protected String _colorName;
	protected int _tint;
	protected int _shade;

	public ThemedColorProperty(int value, String colorName, int shade, int tint) {
		super(value);
		this._colorName 	= colorName;
		this._shade 	= shade;
		this._tint 	= tint;
	}

	public String getColorName()		{ return _colorName; }
	public int getShade() { return _shade; }
	public int getTint()	{ return _tint; }

}
