/*
 * Keeps a shading-type int of five single-bit flags, tested and changed through getFlag and
 * setFlag.
 */
package com.lanrobex.office.drawing.oliveart.type;

public class OliveArtShadeType {

	//shading types, stored for the complex shading types
	
	public static final int fShadeNone    = 0x00000001;
	public static final int fShadeGamma   = 0x00000002;
	public static final int fShadeSigma   = 0x00000004;
	public static final int fShadeBand    = 0x00000008;
	public static final int fShadeOneColor= 0x00000010;
	
	/**
	 * Starts at 0 because no constructor sets it, so every is method returns false until setValue
	 * or setFlag is called.
	 */
	private int m_value;

	public int getValue() {
		return m_value;
	}

	public void setValue(int value) {
		m_value = value;
	}

	public boolean isShadeNone() {
		return getFlag( fShadeNone );
	}

	public boolean isShadeGamma() {
		return getFlag( fShadeGamma );
	}

	public boolean isShadeSigma() {
		return getFlag( fShadeSigma );
	}

	public boolean isShadeBand() {
		return getFlag( fShadeBand );
	}

	public boolean isShadeOneColor() {
		return getFlag( fShadeOneColor );
	}
	
	public boolean getFlag( int mask ) {
		return ( mask & getValue() ) != 0;
	}
	
	/**
	 * Sets or clears only the bits in mask: from 0, setting fShadeGamma gives 0x02 and then
	 * fShadeBand gives 0x0A.
	 */
	public void setFlag( int mask, boolean value ) {
		int masks = getValue();
		if( value )
			masks = masks | mask;
		else
			masks = masks & (~mask);
		setValue( masks );
	}
}
