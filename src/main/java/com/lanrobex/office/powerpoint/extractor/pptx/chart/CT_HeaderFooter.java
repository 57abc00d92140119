/*
 * Collects up to six optional header and footer text children into their own ST_XstringType
 * records and reads three boolean flags from the element's attributes. getHandlerWithSetMember
 * creates the record for each recognised child name and returns it so that child's content is
 * filled into it. setAttributes overwrites a flag only when its attribute is present, so the field
 * initialisers stay as defaults otherwise.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_HeaderFooter extends ElementRecord {
	public ST_XstringType oddHeader;
	public ST_XstringType oddFooter;
	public ST_XstringType evenHeader;
	public ST_XstringType evenFooter;
	public ST_XstringType firstHeader;
	public ST_XstringType firstFooter;
	public boolean alignWithMargins = true;
	public boolean differentOddEven = false;
	public boolean differentFirst = false;

	/**
	 * A repeated child name replaces the earlier record, so the last occurrence wins; any
	 * unrecognised name throws RuntimeException.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("oddHeader".equals(name)) {
			oddHeader = new ST_XstringType();
			return oddHeader;
		}
		if ("oddFooter".equals(name)) {
			oddFooter = new ST_XstringType();
			return oddFooter;
		}
		if ("evenHeader".equals(name)) {
			evenHeader = new ST_XstringType();
			return evenHeader;
		}
		if ("evenFooter".equals(name)) {
			evenFooter = new ST_XstringType();
			return evenFooter;
		}
		if ("firstHeader".equals(name)) {
			firstHeader = new ST_XstringType();
			return firstHeader;
		}
		if ("firstFooter".equals(name)) {
			firstFooter = new ST_XstringType();
			return firstFooter;
		}
		throw new RuntimeException("Element 'CT_HeaderFooter' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String tmp;
		tmp = attr.getValue("", "alignWithMargins");
		if (tmp != null) {
			// Both "true" in any letter case and "1" give true; "0", "false" or any other text
			// gives false.
			alignWithMargins = Boolean.parseBoolean(tmp) || "1".equals(tmp);
		}
		tmp = attr.getValue("", "differentOddEven");
		if (tmp != null) {
			differentOddEven = Boolean.parseBoolean(tmp) || "1".equals(tmp);
		}
		tmp = attr.getValue("", "differentFirst");
		if (tmp != null) {
			differentFirst = Boolean.parseBoolean(tmp) || "1".equals(tmp);
		}
	}
}
