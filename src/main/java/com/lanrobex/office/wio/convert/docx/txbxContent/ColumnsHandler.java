/*
 * Builds a CT_Columns from a cols element. StartParsingTag copies equalWidth, space and sep as
 * strings and converts num to a BigInteger. Each col child is parsed by a pushed ColumnHandler
 * that reports back through addCol, and OnTagEnd hands the finished object to the parent. This
 * handler is built without a namespace id, and it strips child names through the parser overload
 * of StripTagName.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Column;
import com.lanrobex.office.opc.wml.CT_Columns;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColumnsHandler extends OOXMLFixedTagWithChildrenHandler
		implements  ColumnHandler.IColumnConsumer{

	public ColumnsHandler(IColumnsConsumer parentConsumer) {
		super("cols");
		this.parentConsumer = parentConsumer;
		this.cols = new CT_Columns();
		this.cols.setTagName("cols");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		this.parentConsumer.addCols(this.cols);
	}

	public static interface IColumnsConsumer{
		public abstract void addCols(CT_Columns cols);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attr, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attr, parser);
		
		String nsPrefix = parser.GetNameSpaceByID(-1).getPrefix();

		String equalWidth= attr.getValue(nsPrefix+"equalWidth");
		if (equalWidth != null) {
			this.cols.equalWidth= equalWidth;
		}

		String space= attr.getValue(nsPrefix+"space");
		if (space != null) {
			this.cols.space= space;
		}

		String num= attr.getValue(nsPrefix+"num");
		if (num != null) {
			// num goes through Long.parseLong, so "3" becomes BigInteger 3. A non-numeric value,
			// or one too wide for a long, throws NumberFormatException out of StartParsingTag, and
			// that exception is not an OOXMLException.
			this.cols.num= BigInteger.valueOf(Long.parseLong(num));
		}

		String sep= attr.getValue(nsPrefix+"sep");
		if (sep != null) {
			this.cols.sep= sep;
		}
	}

	@Override
	public void handleStartElement( OOXMLParser parser, 
            String tagName, 
             Attributes attr ) throws SAXException { 
		// Only col children get a handler; the prefix is stripped with the overload that takes the
		// parser rather than a fixed namespace id.
		String localName = StripTagName(tagName,parser);
		if ("col".equals(localName)){
			StartAndPushHandler(new ColumnHandler(this),parser, tagName, attr);
		}
		else {
			parser.StartUnknownTag();
		}
	}
	
	private IColumnsConsumer parentConsumer;
	private CT_Columns cols;

	@Override
	public void addCol(CT_Column col) {
		// Columns are appended in the order ColumnHandler reports them, which is start-tag order
		// because that handler reports on its start tag.
		this.cols.appendMember(col);
	}	
}
