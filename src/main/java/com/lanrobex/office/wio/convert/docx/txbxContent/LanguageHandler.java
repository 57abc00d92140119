/*
 * Copies the val, eastAsia and bidi attributes of a lang element into a CT_Language and reports it
 * at tag start. Each attribute is independent: any subset may appear, and absent ones keep
 * whatever the CT_Language constructor set.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Language;

import org.xml.sax.Attributes;

public class LanguageHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ILanguageConsumer {

		void addLanguage(CT_Language language);

	}

	private ILanguageConsumer parentConsumer;

	private CT_Language lang;

	public LanguageHandler(ILanguageConsumer parent) {
		super("lang");
		this.parentConsumer = parent;

		lang = new CT_Language();
		lang.setTagName("lang");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);

		// Fetched once and reused for all three qualified-name lookups below.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();

		String val = attributes.getValue(prefix + "val");
		if (val != null) {
			lang.val = val;
		}

		String eastAsia = attributes.getValue(prefix + "eastAsia");
		if (eastAsia != null) {
			lang.eastAsia = eastAsia;
		}

		String bidi = attributes.getValue(prefix + "bidi");
		if (bidi != null) {
			lang.bidi = bidi;
		}

		// Called only after every attribute is copied, so the consumer sees the complete object.
		parentConsumer.addLanguage(lang);
	}

}
