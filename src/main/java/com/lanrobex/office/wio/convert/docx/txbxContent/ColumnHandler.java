/*
 * Reads a col element into a CT_Column, keeping its w and space attributes as strings, both
 * qualified with the namespace -1 prefix. It passes the column to the parent in StartParsingTag;
 * inside ColumnsHandler, that parent appends it to the enclosing cols.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Column;

import org.xml.sax.Attributes;

public class ColumnHandler extends OOXMLFixedTagAttrOnlyHandler{

	public ColumnHandler(IColumnConsumer parentConsumer) {
		super("col");
		this.parentConsumer = parentConsumer;
		this.col = new CT_Column();
		this.col.setTagName("col");
	}

	public static interface IColumnConsumer{
		public abstract void addCol(CT_Column col);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attr, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attr, parser);
		
		String nsPrefix = parser.GetNameSpaceByID(-1).getPrefix();

		String w= attr.getValue(nsPrefix+"w");
		if (w != null) {
			this.col.w= w;
		}

		String space= attr.getValue(nsPrefix+"space");
		if (space != null) {
			this.col.space= space;
		}
		
		// Every col element produces one call here, on its start tag, so the parent receives
		// columns in document order.
		this.parentConsumer.addCol(col);
	}
	
	private IColumnConsumer parentConsumer;
	private CT_Column col;
}
