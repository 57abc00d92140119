/*
 * Turns a text element into a CT_SdtText tagged "text", copies its optional multiLine attribute
 * onto it, and passes it to the parent consumer from StartParsingTag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_SdtText;

import org.xml.sax.Attributes;

public class SdtTextHandler extends OOXMLFixedTagAttrOnlyHandler {

	private CT_SdtText text;
	private ISdtTextConsumer parentConsumer;

	public SdtTextHandler(ISdtTextConsumer parentConsumer) {
		super("text");
		this.parentConsumer = parentConsumer;
		this.text = new CT_SdtText();
		this.text.setTagName("text");
	}

	public interface ISdtTextConsumer {

		public void addText(CT_SdtText text);
	}

	@Override
	public void StartParsingTag(String rawName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(rawName, attributes, parser);

		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String multiLine;

                        multiLine = attributes.getValue(prefix + "multiLine");
                        if (null != multiLine) {
                                this.text.multiLine = multiLine;
                        }


		// The object is delivered at the start tag because nothing is read after the attributes. A
		// missing multiLine still delivers the object, with that field left as the new CT_SdtText
		// had it.
		this.parentConsumer.addText(this.text);
	}
}
