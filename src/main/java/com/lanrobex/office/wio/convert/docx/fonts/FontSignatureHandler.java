/*
 * Builds a FontSignature from the hexadecimal attributes of a sig element and passes it to the
 * registered IFontSignatureConsumer, such as DocxFontHandler, as soon as the start tag is parsed.
 * Only the element's attributes are read.
 */
package com.lanrobex.office.wio.convert.docx.fonts;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.util.HexConverter;
import com.lanrobex.office.wio.docmodel.properties.FontSignatureProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class FontSignatureHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IFontSignatureConsumer {
		public void setFontSignature(FontSignatureProperty.FontSignature sig);
	}

	/**
	 * Set only when the constructor receives a non-null consumer.
	 */
	protected WeakReference<IFontSignatureConsumer> _consumer;

	public FontSignatureHandler(IFontSignatureConsumer consumer) {
		super("sig");
		if (consumer != null)
			_consumer = new WeakReference<IFontSignatureConsumer>(consumer);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);

		// A fresh signature is built for each sig element: usb slots 0 to 3 and csb slots 0 and 1
		// are filled from usb0 to usb3 and csb0 to csb1, and an absent attribute leaves its slot
		// as FontSignature initialised it.
		FontSignatureProperty.FontSignature fs = new FontSignatureProperty.FontSignature();

		String usb0 = getAttribute(attributes, "usb0", parser);
		if (usb0 != null)
			fs.usb[0] = HexConverter.getHexInt(usb0);
		
		String usb1 = getAttribute(attributes, "usb1", parser);
		if (usb1 != null)
			fs.usb[1] = HexConverter.getHexInt(usb1);
		
		String usb2 = getAttribute(attributes, "usb2", parser);
		if (usb2 != null)
			fs.usb[2] = HexConverter.getHexInt(usb2);
		
		String usb3 = getAttribute(attributes, "usb3", parser);
		if (usb3 != null)
			fs.usb[3] = HexConverter.getHexInt(usb3);
		
		String csb0 = getAttribute(attributes, "csb0", parser);
		if (csb0 != null)
			fs.csb[0] = HexConverter.getHexInt(csb0);
		
		String csb1 = getAttribute(attributes, "csb1", parser);
		if (csb1 != null)
			fs.csb[1] = HexConverter.getHexInt(csb1);
		// The signature is delivered during the start tag, so the consumer has it before the
		// enclosing font element ends.
		_consumer.get().setFontSignature(fs);
	}
}
