/*
 * Reads the spacing attributes at the start tag and passes each one that is present to a weakly
 * held consumer; nothing happens if the consumer has been collected. Numeric attributes go through
 * number, so a bad value drops only that one attribute.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Reads a paragraph's "spacing" element: space before and after (twips), the line value and the line rule
 * (auto = 0, exact = 1, atLeast = 2, as for table row heights). Attributes that are missing or not numbers
 * are not reported.
 */
public class DocxSpacingHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IDocxSpacingConsumer {
		void setBeforeIndent(IntProperty value);

		void setAfterIndent(IntProperty value);

		void setLineValue(IntProperty value);

		void setLineRule(IntProperty value);
	}

	protected WeakReference<IDocxSpacingConsumer> _consumer;

	public DocxSpacingHandler(IDocxSpacingConsumer consumer) {
		super("spacing");
		_consumer = new WeakReference<IDocxSpacingConsumer>(consumer);
	}

	/**
	 * Parses a decimal integer: "240" gives 240 and "-10" gives -10, while null, "12.5" or "auto"
	 * give null, so the caller skips that setter.
	 */
	private static IntProperty number(String value) {
		if (value == null) {
			return null;
		}
		try {
			return IntProperty.create(Integer.parseInt(value));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, atts, parser);
		IDocxSpacingConsumer consumer = _consumer.get();
		if (consumer == null) {
			return;
		}
		IntProperty p = number(getAttribute(atts, "before", parser));
		if (p != null) {
			consumer.setBeforeIndent(p);
		}
		p = number(getAttribute(atts, "after", parser));
		if (p != null) {
			consumer.setAfterIndent(p);
		}
		p = number(getAttribute(atts, "line", parser));
		if (p != null) {
			consumer.setLineValue(p);
		}
		String rule = getAttribute(atts, "lineRule", parser);
		if (rule != null) {
			// Any rule other than exact or atLeast, including auto or an unknown value, maps to 0;
			// only a missing lineRule leaves the rule unset.
			consumer.setLineRule(IntProperty.create("exact".equals(rule) ? 1 : "atLeast".equals(rule) ? 2 : 0));
		}
	}
}
