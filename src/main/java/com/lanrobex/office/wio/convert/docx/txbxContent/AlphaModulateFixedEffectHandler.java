/*
 * Reads the amt attribute of an alphaModFix element into a CT_AlphaModulateFixedEffect as a
 * string, and passes the object to the parent consumer as soon as the start tag is read.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_AlphaModulateFixedEffect;

import org.xml.sax.Attributes;

/**
 * 联系：CT_AlphaModulateFixedEffect. The DrawingML a:alphaModFix effect; its attributes are kept as strings and the result is reported when the start tag is read.
 */
public class AlphaModulateFixedEffectHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IAlphaModulateFixedEffectConsumer {
		void addAlphaModFix(CT_AlphaModulateFixedEffect alphaModulateFixedEffect);
	}

	private IAlphaModulateFixedEffectConsumer parentConsumer;
	private CT_AlphaModulateFixedEffect alphaModulateFixedEffect;

	public AlphaModulateFixedEffectHandler(IAlphaModulateFixedEffectConsumer consumer) {
		super(-1000, "alphaModFix");
		parentConsumer = consumer;
		// One effect object per handler, tagged with the element name before any attribute is
		// read.
		alphaModulateFixedEffect = new CT_AlphaModulateFixedEffect();
		alphaModulateFixedEffect.setTagName("alphaModFix");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		String value;
		// Looked up by bare attribute name. If it is missing, amt keeps the value the new object
		// started with, and the effect is still reported.
		value = attributes.getValue("amt");
		if (value != null)
			alphaModulateFixedEffect.amt = value;
		parentConsumer.addAlphaModFix(alphaModulateFixedEffect);
	}
}
