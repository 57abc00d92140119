/*
 * Reads the val attribute of a textDirection element into a CT_TextDirection and hands it to the
 * consumer while the opening tag is parsed; the cell property handlers are such consumers.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TextDirection;

import org.xml.sax.Attributes;

public class TextDirectionHandler extends OOXMLFixedTagAttrOnlyHandler {
	
	private CT_TextDirection textDirection;
	private ITextDirectionConsumer parentConsumer;
	
	public interface ITextDirectionConsumer{
		public void addTextDirection(CT_TextDirection textDirection);
	}

	public TextDirectionHandler(ITextDirectionConsumer consumer) {
		super("textDirection");
		this.parentConsumer = consumer;
		this.textDirection = new CT_TextDirection();
		this.textDirection.setTagName("textDirection");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, atts, parser);

		// The prefix of namespace -1 is joined directly to "val" to form the qualified name for
		// getValue; if no attribute matches, val keeps its default.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String value = atts.getValue(prefix + "val");
		if (value != null)
			textDirection.val = value;
		// Delivery happens even when val is missing, so the consumer gets a member for each
		// textDirection element parsed.
		this.parentConsumer.addTextDirection(textDirection);
	}

}
