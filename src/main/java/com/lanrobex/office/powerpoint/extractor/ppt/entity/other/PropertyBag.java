/*
 * Holds a property bag and parses or writes it in little-endian form: three shorts (m_id, m_cProp,
 * m_cbUnknown), then one pair of int indexes per Property. fillFields reads the bag from a byte
 * array, and writeOut writes the same layout to a stream.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class PropertyBag {
	private short m_id;
	private short m_cProp;

	private short m_cbUnknown;

	private Property[] m_properties;

	public PropertyBag() {

	}

	/**
	 * Reads from offset onward and returns the bytes consumed, 6 + 8 * m_cProp; for example, 3
	 * properties give 6 + 24 = 30.
	 */
	public int fillFields(byte[] b, int offset) {
		int oldOffset = offset;

		this.m_id = LittleEndian.getShort(b, offset);
		offset += 2;

		this.m_cProp = LittleEndian.getShort(b, offset);
		offset += 2;

		this.m_cbUnknown = LittleEndian.getShort(b, offset);
		offset += 2;

		// The array is sized from the parsed count, so a negative m_cProp throws
		// NegativeArraySizeException here.
		this.m_properties = new Property[this.m_cProp];
		for (int i = 0; i != this.m_cProp; i++) {
			int keyIndex = LittleEndian.getInt(b, offset);
			offset += 4;

			int valIndex = LittleEndian.getInt(b, offset);
			offset += 4;

			this.m_properties[i] = new Property(keyIndex, valIndex);
		}

		return offset - oldOffset;
	}

	public PropertyBag(short id, short cProp, short cbUnknown, Property[] property) {
		m_id = id;
		m_cProp = cProp;
		m_cbUnknown = cbUnknown;
		m_properties = property;
	}

	public short getId() {
		return m_id;
	}

	public void setId(short id) {
		this.m_id = id;
	}

	public short getCProp() {
		return m_cProp;
	}

	public void setCProp(short prop) {
		this.m_cProp = prop;
	}

	public short getCbUnknown() {
		return m_cbUnknown;
	}

	public void setCbUnknown(short cbUnknown) {
		this.m_cbUnknown = cbUnknown;
	}

	public Property[] getProperties() {
		return m_properties;
	}

	public void setProperties(Property[] properties) {
		this.m_properties = properties;
	}
	
	public void writeOut(OutputStream out) throws IOException {
		LittleEndian.putShort(m_id, out);
		LittleEndian.putShort(m_cProp, out);
		LittleEndian.putShort(m_cbUnknown, out);
		// The loop runs over the array length, not m_cProp, so the written count and the written
		// entries match only if the setters keep them equal.
		for (int i = 0; i != m_properties.length; i++) {
			m_properties[i].writeOut(out);
		}
	}

}
