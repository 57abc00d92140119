/*
 * Parses a pivot source element into its name, format id and extension lists, creating and
 * returning a record for each child as it is named.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PivotSource extends ElementRecord {

	public ST_XstringType name;
	public CT_UnsignedInt fmtId;
	/**
	 * Unlike the single-valued children, extension lists are collected in a list, so several
	 * extLst children are all kept in order.
	 */
	public List<CT_ExtensionList> extLst = new ArrayList<CT_ExtensionList>();

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("name".equals(elementName)) {
			name = new ST_XstringType();
			return name;
		} else if ("fmtId".equals(elementName)) {
			fmtId = new CT_UnsignedInt();
			return fmtId;
		} else if ("extLst".equals(elementName)) {
			CT_ExtensionList ctel = new CT_ExtensionList();
			extLst.add(ctel);
			return ctel;
		}
		throw new RuntimeException("Element 'CT_PivotSource' sholdn't have child element '" + elementName + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}

}
