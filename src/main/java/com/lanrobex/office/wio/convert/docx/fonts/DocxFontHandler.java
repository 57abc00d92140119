/*
 * Turns one font element of the font table into a FontProperties object and hands it to the
 * document loader. StartParsingTag reads the name attribute and starts a fresh property set and
 * unknown-data list. Child elements are then routed through the sequence descriptors to the nested
 * consumer classes, each of which writes one property into the shared _fprops. The signature
 * arrives through setFontSignature, and the embed elements are copied out through addUnknownData.
 * OnTagEnd runs last, attaching any collected unknown data and calling addFont, so StartParsingTag
 * must come before every consumer call for a given element.
 */
package com.lanrobex.office.wio.convert.docx.fonts;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.OOXML.values.OOXMLBooleanValue;
import com.lanrobex.office.OOXML.values.OOXMLStringValue;
import com.lanrobex.office.util.HexConverter;
import com.lanrobex.office.wio.convert.docx.DocxUnknownProperties;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.convert.docx.valueHandlers.BooleanValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.StringValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;
import com.lanrobex.office.wio.docmodel.IDocumentLoader;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.FontProperties;
import com.lanrobex.office.wio.docmodel.properties.FontSignatureProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.PanoseProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataArrayProperty;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataElement;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class DocxFontHandler extends OOXMLSequenceHandler implements FontSignatureHandler.IFontSignatureConsumer {

	/**
	 * Properties of the font element being parsed; StartParsingTag replaces it, and the nested
	 * consumers fill it by reaching back through their weak reference to this handler.
	 */
	protected FontProperties _fprops;
	/**
	 * Records of the embed elements copied for the current font; an empty list adds no property in
	 * OnTagEnd.
	 */
	protected ArrayList<UnknownDataElement> _unknownElements;
	/**
	 * Set only when a non-null argument is given; OnTagEnd needs the loader and addUnknownData
	 * needs the saver.
	 */
	protected WeakReference<IDocumentLoader> _loader;
	protected WeakReference<OOXMLParser.ISaver> _saver;

	public DocxFontHandler(IDocumentLoader loader,OOXMLParser.ISaver saver) {
		super("font");
		if (loader != null)
			_loader = new WeakReference<IDocumentLoader>(loader);
		if(saver!=null)
			_saver = new WeakReference<OOXMLParser.ISaver>(saver);
		// Maps each child element name to its handler: string and boolean values go to the
		// consumer classes below, sig goes to FontSignatureHandler with this object as its
		// IFontSignatureConsumer, and the four embed elements are copied as unknown data rather
		// than interpreted.
		_sequenceDescription = new OOXMLSequenceDescriptor[] {
				new DocxSequenceDescriptor("altName",
						new StringValueHandler("altName", new AltNameConsumer(
								this))),
				new DocxSequenceDescriptor("panose1",
						new StringValueHandler("panose1",
								new PanoseConsumer(this))),
				new DocxSequenceDescriptor("charset",
						new StringValueHandler("charset", new CharsetConsumer(
								this))),
				new DocxSequenceDescriptor("family",
						new StringValueHandler("family", new FamilyConsumer(
								this))),
				new DocxSequenceDescriptor("notTrueType",
						new BooleanValueHandler("notTrueType",
								new NotTrueTypeConsumer(this))),
				new DocxSequenceDescriptor("pitch",
						new StringValueHandler("pitch", new PitchConsumer(this))),
				new DocxSequenceDescriptor("sig", new FontSignatureHandler(this)),
				new DocxSequenceDescriptor("embedRegular",
						new UnknownDataHandler("embedRegular", this)),
				new DocxSequenceDescriptor("embedBold",
						new UnknownDataHandler("embedBold", this)),
				new DocxSequenceDescriptor("embedItalic",
						new UnknownDataHandler("embedItalic", this)),
				new DocxSequenceDescriptor("embedBoldItalic",
						new UnknownDataHandler("embedBoldItalic", this)) };
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// Parent end handling runs first, and the unknown-data property is set before addFont so
		// the loader receives the complete property set.
		super.OnTagEnd(parser);

		// Add unknown data, if we have some.
		if (_unknownElements.size() > 0)
			_fprops.setProperty(
					2,
					new UnknownDataArrayProperty(_unknownElements));

		// Add the font to the font collection.
		_loader.get().addFont(_fprops);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);

		String name = getAttribute(attributes, "name", parser);
		// A new FontProperties and list are created for every font tag, so if one handler instance
		// serves several font elements nothing carries over from the previous one.
		_fprops = new FontProperties();
		_fprops.setProperty(1700,
				new StringProperty(name));
		_unknownElements = new ArrayList<UnknownDataElement>();
	}

	static class AltNameConsumer extends WeakConsumer<DocxFontHandler>
			implements StringValueHandler.IStringValueConsumer {
		public AltNameConsumer(DocxFontHandler parent) {
			super(parent);
		}

		public void consumeValue(OOXMLStringValue value) throws OOXMLException {
			if (value.IsDefault())
				return;
			_consumer
					.get()
					._fprops.setProperty(1706,
							new StringProperty(value.GetValue()));
		}
	}

	static class CharsetConsumer extends WeakConsumer<DocxFontHandler>
			implements StringValueHandler.IStringValueConsumer {
		public CharsetConsumer(DocxFontHandler parent) {
			super(parent);
		}

		public void consumeValue(OOXMLStringValue value) throws OOXMLException {
			// A default value stores no charset property at all, whereas FamilyConsumer and
			// PitchConsumer store 0 in that case.
			if (value.IsDefault())
				return;
			int charset=HexConverter.getHexUByte(value.GetValue());
			_consumer
					.get()
					._fprops.setProperty(1703,
							IntProperty.create(charset));
		}

	}

	static class FamilyConsumer extends WeakConsumer<DocxFontHandler>
			implements StringValueHandler.IStringValueConsumer {
		public FamilyConsumer(DocxFontHandler parent) {
			super(parent);
		}

		public void consumeValue(OOXMLStringValue value) throws OOXMLException {
			// Stays 0 for a default value or any unrecognised name; the comparisons use lowercased
			// text, so for example Swiss becomes swiss and yields 2.
			int family=0;
			if (!value.IsDefault()) {
				String vl = value.GetValue().toLowerCase();
				if (vl.compareTo("decorative") == 0)
					family = 5;
				if (vl.compareTo("modern") == 0)
					family = 3;
				if (vl.compareTo("roman") == 0)
					family = 1;
				if (vl.compareTo("script") == 0)
					family = 4;
				if (vl.compareTo("swiss") == 0)
					family = 2;
			}
			
			// A family property is written in every case, including 0.
			_consumer
					.get()
					._fprops.setProperty(1702,
							IntProperty.create(family));
		}

	}

	static class NotTrueTypeConsumer extends WeakConsumer<DocxFontHandler>
			implements BooleanValueHandler.IBooleanValueConsumer {
		public NotTrueTypeConsumer(DocxFontHandler parent) {
			super(parent);
		}

		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			boolean ntt=value.IsDefault();

			if (!value.GetValue())
				ntt = true;

			_consumer
					.get()
					._fprops.setProperty(1701,
							BooleanProperty.create(ntt));
		}

	}

	static class PanoseConsumer extends WeakConsumer<DocxFontHandler>
			implements StringValueHandler.IStringValueConsumer {
		public PanoseConsumer(DocxFontHandler parent) {
			super(parent);
		}

		public void consumeValue(OOXMLStringValue value) throws OOXMLException {
			// The panose value is 10 bytes, each written as a pair of
			// hexadecimal digits, so the string must have 20 characters.
			if (value.IsDefault())
				return;
			String s = value.GetValue();
			// Any other length is ignored without error, leaving no panose property.
			if (s.length() != 20)
				return;
			byte buf[] = new byte[10];
			// Each byte takes two characters: for i = 3, j = 6 and the substring covers characters
			// 6 and 7.
			for (int i = 0; i < 10; i++) {
				int j = 2 * i;
				String hs = s.substring(j, j + 2);
				buf[i] = (byte) HexConverter.getHexUByte(hs);
			}
			_consumer
					.get()
					._fprops.setProperty(1704,
							new PanoseProperty(buf));
		}
	}

	static class PitchConsumer extends WeakConsumer<DocxFontHandler> implements
			StringValueHandler.IStringValueConsumer {
		public PitchConsumer(DocxFontHandler parent) {
			super(parent);
		}

		public void consumeValue(OOXMLStringValue value) throws OOXMLException {
			// Fixed gives 1 and variable gives 2; anything else, including a default value, stays
			// 0, and case is ignored because the text is lowercased first.
			int pitch=0;
			if (!value.IsDefault()) {
				String vl = value.GetValue().toLowerCase();
				if (vl.compareTo("fixed") == 0)
					pitch = 1;
				else if (vl.compareTo("variable") == 0)
					pitch = 2;
			}
			_consumer
					.get()
					._fprops.setProperty(1707,
							IntProperty.create(pitch));
		}

	}

	/**
	 * Handles an attribute-only embed element by passing its tag and attributes to addUnknownData
	 * on the owning font handler.
	 */
	static class UnknownDataHandler extends OOXMLFixedTagAttrOnlyHandler {
		protected WeakReference<DocxFontHandler> _consumer;

		public UnknownDataHandler(String tag,DocxFontHandler consumer) {
			super(tag);
			_consumer=new WeakReference<DocxFontHandler>(consumer);
		}
		@Override
		public void StartParsingTag(String tagName, Attributes attributes,
				OOXMLParser parser) throws OOXMLException {
			super.StartParsingTag(tagName, attributes, parser);
			try {
				_consumer.get().addUnknownData(tagName,attributes,parser);
			} catch (IOException e) {
				// Saver I/O errors are wrapped so they travel up the parser's OOXMLException path.
				throw new OOXMLException(e);
			}
		}
	}

	public void addUnknownData(String tagName, Attributes attributes,
			OOXMLParser parser) throws IOException {
		OOXMLParser.ISaver saver=_saver.get();
		// The saver's position before and after writing the start and end tags gives the span of
		// the copy; for example, positions 100 and 164 give a length of 64, recorded with 100 as
		// the element's location in the saved data.
		int pos=saver.getCurrentPosition();
		saver.saveStartTag(tagName, attributes);
		saver.saveEndTag(tagName);
		int len=saver.getCurrentPosition()-pos;
		UnknownDataElement ude=new UnknownDataElement(DocxUnknownProperties.DOCX_FONT_PROPERTIES, pos, len);
		_unknownElements.add(ude);
	}

	@Override
	public void setFontSignature(FontSignatureProperty.FontSignature sig) {
		// Called from FontSignatureHandler.StartParsingTag with the signature it built from the
		// sig attributes.
		_fprops.setProperty(1705, new FontSignatureProperty(sig));
	}

}
