/*
 * Models an abstract numbering definition as a required abstractNumId attribute plus child
 * records. The single-valued children nsid, multiLevelType, tmpl, name, styleLink and numStyleLink
 * each get one field, while lvl children accumulate in a list in document order.
 * getHandlerWithSetMember creates the matching record, stores it here and returns it for the
 * caller to fill.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AbstractNum extends ElementRecord {
	public BigInteger abstractNumId;

	public void setAttributes(Attributes attributes) throws SAXException {
		String tempStr = null;
		tempStr = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"abstractNumId");
		// The id passes through long, so "0" or "-3" parse, while a missing attribute or a value
		// beyond Long.MAX_VALUE throws NumberFormatException.
		abstractNumId = BigInteger.valueOf(Long.parseLong(tempStr));
	}

	public List<CT_Lvl> lvl = new ArrayList<CT_Lvl>();
	public CT_LongHexNumber nsid;
	public CT_MultiLevelType multiLevelType;
	public CT_LongHexNumber tmpl;
	public CT_String name;
	public CT_String styleLink;
	public CT_String numStyleLink;

	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName) {
		if ("nsid".equals(nodeName)) {
			CT_LongHexNumber record = new CT_LongHexNumber();
			// A second nsid child replaces the first, so only the last record of each
			// single-valued child is kept.
			nsid = record;
			return record;

		}

		if ("multiLevelType".equals(nodeName)) {
			CT_MultiLevelType record = new CT_MultiLevelType();
			multiLevelType = record;
			return record;

		}

		if ("tmpl".equals(nodeName)) {
			CT_LongHexNumber record = new CT_LongHexNumber();
			tmpl = record;
			return record;

		}

		if ("name".equals(nodeName)) {
			CT_String record = new CT_String();
			name = record;
			return record;

		}

		if ("styleLink".equals(nodeName)) {
			CT_String record = new CT_String();
			styleLink = record;
			return record;

		}

		if ("numStyleLink".equals(nodeName)) {
			CT_String record = new CT_String();
			numStyleLink = record;
			return record;

		}

		if ("lvl".equals(nodeName)) {
			CT_Lvl record = new CT_Lvl();
			lvl.add(record);
			return record;
		}

		throw new RuntimeException(
				"Element 'CT_AbstractNum' sholdn't have child element '"
						+ nodeName + "'!");
	}
}
