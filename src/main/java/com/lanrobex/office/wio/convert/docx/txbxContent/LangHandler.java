/*
 * Reads the val attribute of a lid element into a CT_Lang and reports it to the parent through
 * addLid when the tag starts.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Lang;

import org.xml.sax.Attributes;

public class LangHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ILangConsumer {

		void addLid(CT_Lang lang);

	}

	private ILangConsumer parentConsumer;

	private CT_Lang lid;

	public LangHandler(ILangConsumer parent) {
		super("lid");
		this.parentConsumer = parent;

		lid = new CT_Lang();
		lid.setTagName("lid");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);

		// Qualified-name lookup: the prefix of namespace id -1 is joined directly to the
		// attribute's local name.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();

		String val = attributes.getValue(prefix + "val");
		if (val != null) {
			lid.val = val;
		}

		// If val was absent the object is still reported, carrying its constructor value.
		parentConsumer.addLid(lid);
	}

}
