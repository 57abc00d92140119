/*
 * Builds a table from its children: one optional properties record, one grid record, and a list of
 * rows. Unknown children throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Table extends ElementRecord {
	
	public CT_TableProperties tblPr;

	public CT_TableGrid tblGrid;
	
	/**
	 * Rows are appended in document order, so index 0 is the first tr child. A table with no rows
	 * leaves the list empty rather than null.
	 */
	public List<CT_TableRow> tr = new ArrayList<CT_TableRow>();

	public CT_Table() {
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("tblPr".equals(localName)) {
			tblPr = new CT_TableProperties();
			return tblPr;
		}else if("tblGrid".equals(localName)){
			tblGrid = new CT_TableGrid();
			return tblGrid;
		}else if("tr".equals(localName)){
			CT_TableRow data = new CT_TableRow();
			this.tr.add(data);
			return data;
		}
		throw new RuntimeException("Element 'CT_Table' sholdn't have child element '" + localName + "'!");
	}

}
