/*
 * Wraps the pivotFmts element, whose only accepted child is pivotFmt; each such child becomes a
 * new CT_PivotFmt appended to a list that keeps document order.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * pivotFmts (Pivot Formats)
 * 
 * 
 */

public class CT_PivotFmts extends ElementRecord {
	public List<CT_PivotFmt> pivotFmt = new ArrayList<CT_PivotFmt>();

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("pivotFmt".equals(elementName)) {
			CT_PivotFmt fmt = new CT_PivotFmt();
			pivotFmt.add(fmt);
			return fmt;
		}
		// Anything other than pivotFmt stops the parse with an unchecked exception.
		throw new RuntimeException("Element 'CT_PivotFmts' sholdn't have child element '" + elementName + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}

}
