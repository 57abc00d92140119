/*
 * Reads the w and type attributes of a width element into a CT_TblWidth and reports it to the
 * parent as soon as the start tag is parsed, since the handler does not wait for any children.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TblWidth;

import org.xml.sax.Attributes;

public class TblWidthHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ITblWidthConsumer {
		public void addTblWidth(CT_TblWidth tblWidth);
	}

	private ITblWidthConsumer parentConsumer;
	private CT_TblWidth tblWidth;

	public TblWidthHandler(ITblWidthConsumer p, String corresponding) {
		super("tblWidth");//$NON-NLS-1$
		parentConsumer = p;
		tblWidth = new CT_TblWidth();
		// The model's tag name comes from the caller, for example tblW, tblCellSpacing or tblInd,
		// not from the fixed name passed to super.
		tblWidth.setTagName(corresponding);
	}

	@Override
	public void StartParsingTag(String name, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(name, attributes, parser);

		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		// Attribute names are built by prepending the prefix of the namespace that the parser
		// returns for ID -1. An absent attribute leaves the field as CT_TblWidth initialised it.
		String w = attributes.getValue(prefix + "w"); //$NON-NLS-1$
		if (w != null) {
			tblWidth.w = w;
		}

		String type = attributes.getValue(prefix + "type"); //$NON-NLS-1$
		if (type != null) {
			tblWidth.type = type;
		}
		// The parent receives the object during start-tag parsing, so it is appended before any
		// sibling elements that follow it.
		parentConsumer.addTblWidth(tblWidth);
	}

}
