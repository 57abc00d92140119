/*
 * Reads the type, linePitch and charSpace attributes of a docGrid element into a new CT_DocGrid
 * and passes it to the parent consumer straight from the start handler.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_DocGrid;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class DocGridHandler extends OOXMLFixedTagAttrOnlyHandler {

	private IDocGridConsumer parentConsumer;
	private CT_DocGrid docGrid;

	public DocGridHandler(IDocGridConsumer parentConsumer) {
		super("docGrid");
		this.parentConsumer = parentConsumer;
		docGrid = new CT_DocGrid();
		docGrid.setTagName("docGrid");
	}

	@Override
	public void StartParsingTag(String qName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(qName, attrs, parser);

		// This uses namespace id -1, like the sibling handlers in this package.
		String wprefix = parser.GetNameSpaceByID(-1).getPrefix();
		String value;
		value = attrs.getValue(wprefix + "type");
		if (value != null) {
			docGrid.type = value;
		}

		value = attrs.getValue(wprefix + "linePitch");
		if (value != null) {
			// linePitch must be a decimal integer within long range. For example, 360 becomes
			// BigInteger 360, while text such as 12.5 makes Long.parseLong throw
			// NumberFormatException. That exception is not caught here, so the grid is never
			// delivered.
			docGrid.linePitch = BigInteger.valueOf(Long.parseLong(value));
		}

		value = attrs.getValue(wprefix + "charSpace");
		if (value != null) {
			// charSpace follows the same parsing rule, and negative values such as -1 parse
			// normally.
			docGrid.charSpace = BigInteger.valueOf(Long.parseLong(value));
		}
		
		// Delivered during start-tag handling, before the element's end tag is seen.
		parentConsumer.addDocGrid(docGrid);
	}

	public interface IDocGridConsumer {
		public void addDocGrid(CT_DocGrid docGrid);
	}

}
