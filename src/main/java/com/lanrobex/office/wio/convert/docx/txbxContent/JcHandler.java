/*
 * Reads the val attribute of a jc element into a CT_Jc and reports the object to the parent
 * consumer when the tag starts.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Jc;

import org.xml.sax.Attributes;

public class JcHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IJcConsumer {

		void addJc(CT_Jc jc);

	}

	private IJcConsumer parentConsumer;

	private CT_Jc jc;

	public JcHandler(IJcConsumer parent) {
		super("jc");
		this.parentConsumer = parent;

		jc = new CT_Jc();
		jc.setTagName("jc");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);

		// The attribute is looked up by qualified name: the prefix bound to namespace id -1 joined
		// directly to the local name, so an attribute written under another prefix would not
		// match.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();

		String val = attributes.getValue(prefix + "val");
		if (val != null) {
			jc.val = val;
		}

		parentConsumer.addJc(jc);
	}

}
