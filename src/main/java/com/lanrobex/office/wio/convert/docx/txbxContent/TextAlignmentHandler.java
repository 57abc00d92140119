/*
 * Reads the val attribute of a textAlignment element into a CT_TextAlignment and passes it to the
 * consumer as soon as the opening tag is parsed, since the handler takes attributes only and has
 * no children to wait for.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TextAlignment;

import org.xml.sax.Attributes;

public class TextAlignmentHandler extends OOXMLFixedTagAttrOnlyHandler {

	private CT_TextAlignment textAlignment;
	private ITextAlignmentConsumer parentConsumer;

	public interface ITextAlignmentConsumer {
		public void addTextAlignment(CT_TextAlignment textAlignment);
	}

	public TextAlignmentHandler(ITextAlignmentConsumer consumer) {
		super("textAlignment");
		this.parentConsumer = consumer;
		this.textAlignment = new CT_TextAlignment();
		this.textAlignment.setTagName("textAlignment");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, atts, parser);

		// The attribute is looked up by a qualified name built from the prefix of namespace -1. If
		// it is absent, val keeps its default, but the object is still passed on.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String value = atts.getValue(prefix + "val");
		if (value != null) {
			textAlignment.val = value;
		}
		// Delivered at tag start, unlike the handlers with children, which deliver at tag end.
		this.parentConsumer.addTextAlignment(textAlignment);
	}

}
