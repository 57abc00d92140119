/*
 * Splits a 16-bit path word into a 3-bit type and a 13-bit segment field, both masked in place.
 */
package com.lanrobex.office.drawing.oliveart.type;

import com.lanrobex.office.drawing.oliveart.constant.OlivePathType;

public class OliveArtPathInfo implements OlivePathType {
	
	public static final int fPathType = 0x00000007;
	public static final int fPathSegments = 0x0000FFF8;

	private short m_value;

	public OliveArtPathInfo(short value) {
		m_value = value;
	}

	public short getValue() {
		return m_value;
	}

	public void setValue(short value) {
		m_value = value;
	}

	public short getPathType() {
		return (short) (m_value & fPathType);
	}

	public short getPathSegments() {
		// Unshifted: value 0x0021 gives segments 0x0020, not 4.
		return (short) (m_value & fPathSegments);
	}

}
