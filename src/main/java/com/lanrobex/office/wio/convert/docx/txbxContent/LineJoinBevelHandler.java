/*
 * Turns a bevel element into a CT_LineJoinBevel and reports it to the parent at tag start.
 * LinePropertiesHandler pushes this handler for a bevel child and appends the result to its line
 * properties.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_LineJoinBevel;

import org.xml.sax.Attributes;

public class LineJoinBevelHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ILineJoinBevelConsumer {

		void addLineJoinBevel(CT_LineJoinBevel bevel);

	}

	private ILineJoinBevelConsumer parentConsumer;

	private CT_LineJoinBevel bevel;

	public LineJoinBevelHandler(ILineJoinBevelConsumer parent) {
		super(-1000, "bevel");
		this.parentConsumer = parent;

		bevel = new CT_LineJoinBevel();
		bevel.setTagName("bevel");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);

		// Nothing is read from the attributes; the element's presence is the whole value.
		parentConsumer.addLineJoinBevel(bevel);
	}

}
