/*
 * Reads the val attribute of an effect element into a CT_TextEffect and passes it to the consumer
 * through addEffect while the opening tag is parsed.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TextEffect;

import org.xml.sax.Attributes;

public class TextEffectHandler extends OOXMLFixedTagAttrOnlyHandler {
	
	private CT_TextEffect effect;
	private ITextEffectConsumer parentConsumer;
	
	public interface ITextEffectConsumer {
		public void addEffect(CT_TextEffect effect);
	}

	public TextEffectHandler(ITextEffectConsumer consumer) {
		super("effect");
		this.parentConsumer = consumer;
		this.effect = new CT_TextEffect();
		this.effect.setTagName("effect");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, atts, parser);

		// The prefix of namespace -1 is joined directly to "val" to form the qualified name
		// getValue looks up; without a match, val stays at its default.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String value = atts.getValue(prefix + "val");
		if (value != null)
			effect.val = value;
		// Called whether or not val was found, and before any end-of-tag processing.
		this.parentConsumer.addEffect(effect);
	}

}
