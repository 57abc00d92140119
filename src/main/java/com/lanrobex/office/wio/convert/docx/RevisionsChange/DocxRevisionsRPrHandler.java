/*
 * Builds the character properties of one rPr element, in the variant that also records inserted
 * and deleted marks. Each StartParsingTag makes a fresh SpanProperties. The constructor's
 * descriptor table routes each child element to a value handler or sub-handler, and these write
 * numbered property keys into that shared object through small consumer classes or through the
 * observer callbacks this class implements. OnTagEnd then hands the finished object to the
 * registered observer. Child order matters for keys 114 and 115, where later elements override or
 * combine with earlier ones. Font names go through the document's font table and theme.
 */
package com.lanrobex.office.wio.convert.docx.RevisionsChange;

import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.OOXML.values.OOXMLBooleanValue;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;
import com.lanrobex.office.OOXML.values.OOXMLStringValue;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.document.DocxBorderHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxColorHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxDelHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxInsHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxRFontsHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxShadeHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxUnderlineHandler;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxColorValue;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxHighlightValueHandler;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.convert.docx.valueHandlers.BooleanValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.IntegerValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.StringValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.ThemeFontProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Acts as the rPr sequence handler and as the observer for its font, underline, border, shading,
 * highlight, insert and delete sub-handlers, so every callback writes into the same
 * _characterSettings.
 */
public class DocxRevisionsRPrHandler
		extends
		OOXMLSequenceHandler
		implements
			DocxRFontsHandler.DocxRFontsObserver,
			DocxUnderlineHandler.DocxUnderlineObserver,
			DocxBorderHandler.IDocxBorderObserver,
			DocxShadeHandler.IDocxShadeObserver,
			DocxHighlightValueHandler.IHighlightConsumer,
			DocxDelHandler.IDelObserver,
			DocxInsHandler.IInsObserver {
	/**
	 * Held weakly so this handler does not keep the observer alive. It stays null when the
	 * constructor gets a null observer, and then OnTagEnd reports nothing.
	 */
	protected WeakReference<IDocxRPrObserver> _observer;
	/**
	 * Replaced with a new object at every StartParsingTag, so it is null until the first rPr
	 * starts. Every consumer and callback writes into whichever object is current.
	 */
	protected SpanProperties _characterSettings;

	/**
	 * Maps the rStyle name to a document style id and stores it under key 0. A name the document
	 * does not know (-1) falls back to the id of "DefaultParagraphFont". A default value raises
	 * OOXMLException, and when no document reference is held nothing is stored.
	 */
	static class SetStyleIDConsumer extends
			WeakConsumer<DocxRevisionsRPrHandler> implements
			StringValueHandler.IStringValueConsumer {
		public SetStyleIDConsumer(
				DocxRevisionsRPrHandler revisionsRPrHandler) {
			super(revisionsRPrHandler);
		}

		@Override
		public void consumeValue(OOXMLStringValue value) throws OOXMLException {
			int nStyleID = 0;

			if (value.IsDefault()) {
				throw new OOXMLException();
			} else {
				if (_consumer.get()._docx != null) {
					String rawStyleName = value.GetValue();
					nStyleID = _consumer.get()._docx.get().getStyleId(rawStyleName);
					if (nStyleID == -1) {
						nStyleID = _consumer.get()._docx.get().getStyleId("DefaultParagraphFont");
					}
					_consumer.get()._characterSettings.setProperty(0,
							IntProperty.create(nStyleID));

				}
			}
		}
	}

	/**
	 * Called once per rPr end with the settings object built for that element.
	 */
	public interface IDocxRPrObserver {
		public void OnRPrFinished(SpanProperties characterSettings)
				throws OOXMLException;
	}

	/**
	 * Weak reference to the document, used for style, font and theme lookups. It stays null when
	 * the constructor gets a null document.
	 */
	protected WeakReference<IDocxDocument> _docx;

	public DocxRevisionsRPrHandler(IDocxRPrObserver observer, IDocxDocument docx) {
		super("rPr");
		if (observer != null) {
			_observer = new WeakReference<IDocxRPrObserver>(observer);
		}
		if (docx != null) {
			_docx = new WeakReference<IDocxDocument>(docx);
		}

		// Maps each child element's local name to its handler. Boolean, integer and string
		// elements go through generic value handlers with a per-key consumer, and color,
		// underline, border and shading handlers also get the document theme so they can resolve
		// theme colors.
		OOXMLSequenceDescriptor[] sequenceDescription = {
			new DocxSequenceDescriptor("ins", new DocxInsHandler(this)),
			new DocxSequenceDescriptor("del", new DocxDelHandler(this)),
			new DocxSequenceDescriptor("rStyle", new StringValueHandler(
					"rStyle", new SetStyleIDConsumer(this))),
			new DocxSequenceDescriptor("rFonts", new DocxRFontsHandler(this)),
			new DocxSequenceDescriptor("b", new BooleanValueHandler("b",
					new SetBoldConsumer(this))),
			new DocxSequenceDescriptor("i", new BooleanValueHandler("i",
					new SetItalicConsumer(this))),
			new DocxSequenceDescriptor("caps", new BooleanValueHandler("caps",
					new SetCapsConsumer(this))),
			new DocxSequenceDescriptor("smallCaps", new BooleanValueHandler(
					"smallCaps", new SetSmallCapsConsumer(this))),
			new DocxSequenceDescriptor("strike", new BooleanValueHandler(
					"strike", new SetStrikeConsumer(this))),
			new DocxSequenceDescriptor("dstrike", new BooleanValueHandler(
					"dstrike", new SetDStrikeConsumer(this))),
			new DocxSequenceDescriptor("outline", new BooleanValueHandler(
					"outline", new SetOutlineConsumer(this))),
			new DocxSequenceDescriptor("shadow", new BooleanValueHandler(
					"shadow", new SetShadowConsumer(this))),
			new DocxSequenceDescriptor("emboss", new BooleanValueHandler(
					"emboss", new SetEmbossConsumer(this))),
			new DocxSequenceDescriptor("imprint", new BooleanValueHandler(
					"imprint", new SetEngraveConsumer(this))),
			new DocxSequenceDescriptor("vanish", new BooleanValueHandler(
					"vanish", new SetVanishConsumer(this))),
			new DocxSequenceDescriptor("color", new DocxColorHandler("color",
					new SetColorConsumer(this), docx.getTheme())),
			new DocxSequenceDescriptor("spacing", new IntegerValueHandler(
					"spacing", new SetSpacingConsumer(this))),
			new DocxSequenceDescriptor("w",
					new IntegerValueHandler("w", new SetCharacterScaleConsumer(this))),
			new DocxSequenceDescriptor("position", new IntegerValueHandler(
					"position", new SetTextPositionConsumer(this))),
			new DocxSequenceDescriptor("sz", new IntegerValueHandler("sz",
					new SetSizeConsumer(this))),
			new DocxSequenceDescriptor("highlight",
					new DocxHighlightValueHandler("highlight", this)),
			new DocxSequenceDescriptor("u", new DocxUnderlineHandler(this, docx.getTheme())),
			new DocxSequenceDescriptor("bdr", new DocxBorderHandler(this, docx.getTheme())),
			new DocxSequenceDescriptor("shd", new DocxShadeHandler(this, docx.getTheme())),
			new DocxSequenceDescriptor("vertAlign", new StringValueHandler(
					"vertAlign", new SetVertAlignConsumer(this))),
			new DocxSequenceDescriptor("rtl", new BooleanValueHandler("rtl",
					new RtlConsumer(this))), };
		// The table takes effect only once it is stored in the inherited field.
		_sequenceDescription = sequenceDescription;
	}

	/**
	 * Resolves a plain font name to its font-table id and stores it under the given key. A name
	 * missing from the table (-1) is stored as 0, so an unknown font ends up as font id 0 rather
	 * than being skipped.
	 */
	private void setCharacterFont(String font, int id) {
		int nFontID = _docx.get().getFontID(font);
		if (nFontID == -1) {
			nFontID = 0;
		}
		_characterSettings.setProperty(id, IntProperty.create(nFontID));
	}

	/**
	 * Turns a theme font slot name into a typeface through the theme, then into a font id (with -1
	 * becoming 0). It stores that id together with the slot code from getThemeFontID. For example,
	 * "minorHAnsi" stores the resolved id with code 7. Without a theme, nothing is written.
	 */
	private void setCharacterThemeFont(String fontName, int id) {
		// Get theme
		DrawMLTheme theme = _docx.get().getTheme();
		if (theme != null) {
			// Get font name
			String fontTypeface = theme.getFontName(fontName);
			int nFontID = _docx.get().getFontID(fontTypeface);
			if (nFontID == -1) {
				nFontID = 0;
			}

			int themeCode = this.getThemeFontID(fontName);
			_characterSettings.setProperty(id, new ThemeFontProperty(nFontID,
					themeCode));
		}
	}

	/**
	 * Stores the italic flag as a boolean under key 104, with false written explicitly.
	 */
	static class SetItalicConsumer extends
			WeakConsumer<DocxRevisionsRPrHandler> implements
			BooleanValueHandler.IBooleanValueConsumer {
		public SetItalicConsumer(DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(
					104,
					BooleanProperty.create(value.GetValue()));
		}
	}

	/**
	 * Stores the right-to-left flag as a boolean under key 123.
	 */
	static class RtlConsumer extends WeakConsumer<DocxRevisionsRPrHandler>
			implements BooleanValueHandler.IBooleanValueConsumer {
		public RtlConsumer(DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(
					123,
					BooleanProperty.create(value.GetValue()));
		}
	}

	/**
	 * Stores the bold flag as a boolean under key 105.
	 */
	static class SetBoldConsumer extends
			WeakConsumer<DocxRevisionsRPrHandler> implements
			BooleanValueHandler.IBooleanValueConsumer {
		public SetBoldConsumer(DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(
					105,
					BooleanProperty.create(value.GetValue()));
		}
	}

	/**
	 * Stores the all-caps flag under key 128.
	 */
	static class SetCapsConsumer extends WeakConsumer<DocxRevisionsRPrHandler>
			implements BooleanValueHandler.IBooleanValueConsumer {
		public SetCapsConsumer(DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(
					128,
					BooleanProperty.create(value.GetValue()));
		}
	}

	/**
	 * Stores the small-caps flag under key 127.
	 */
	static class SetSmallCapsConsumer extends
			WeakConsumer<DocxRevisionsRPrHandler> implements
			BooleanValueHandler.IBooleanValueConsumer {
		public SetSmallCapsConsumer(
				DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(
					127,
					BooleanProperty.create(value.GetValue()));
		}
	}

	/**
	 * Single strike writes 1 to key 114. A false flag writes 0 only while the key is unset, so an
	 * earlier dstrike keeps its 2.
	 */
	static class SetStrikeConsumer extends
			WeakConsumer<DocxRevisionsRPrHandler> implements
			BooleanValueHandler.IBooleanValueConsumer {
		public SetStrikeConsumer(DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			// Example: dstrike=true followed by strike=false returns here and leaves 2 in place.
			if (!value.GetValue() && _consumer.get()._characterSettings.getProperty(114) != null)
				return;
			IntProperty strikePosition = IntProperty.create(value.GetValue() ? 1 : 0);

			_consumer.get()._characterSettings.setProperty(
					114, strikePosition);
		}
	}

	static class SetDStrikeConsumer extends
			WeakConsumer<DocxRevisionsRPrHandler> implements
			BooleanValueHandler.IBooleanValueConsumer {
		public SetDStrikeConsumer(DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		/**
		 * Double strike shares key 114 with single strike, so whichever element comes later wins.
		 * Here the value stored is 2, or 0 for a false flag when no strike was set yet.
		 */
		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			if (!value.GetValue() && _consumer.get()._characterSettings.getProperty(114) != null)
				return;
			IntProperty strikePosition = IntProperty.create(value.GetValue() ? 2 : 0);

			_consumer.get()._characterSettings.setProperty(
					114, strikePosition);
		}
	}

	static class SetOutlineConsumer extends
			WeakConsumer<DocxRevisionsRPrHandler> implements
			BooleanValueHandler.IBooleanValueConsumer {
		public SetOutlineConsumer(
				DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			// Outline, emboss and imprint write key 115 with 4, 2 and 3 respectively when set, and
			// a false flag writes 0 only when the key is still unset.
			if (!value.GetValue() && _consumer.get()._characterSettings.getProperty(115) != null)
				return;
			// A true outline replaces any earlier value. For example, emboss (2) followed by
			// outline gives 4.
			IntProperty outlineFont = IntProperty.create(value.GetValue() ? 4 : 0);

			_consumer.get()._characterSettings.setProperty(
					115, outlineFont);
		}
	}

	/**
	 * Shadow shares key 115 with the relief effects and never clears it. A false shadow leaves the
	 * key untouched in both branches.
	 */
	static class SetShadowConsumer extends
			WeakConsumer<DocxRevisionsRPrHandler> implements
			BooleanValueHandler.IBooleanValueConsumer {
		public SetShadowConsumer(DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			// The cast relies on key 115 holding only IntProperty values, which every writer in
			// this class ensures.
			IntProperty line = (IntProperty) _consumer.get()._characterSettings
					.getProperty(115);
			// An outline relief (4) combined with shadow becomes 5, otherwise plain shadow (1)
			if (line != null && line.getValue() == 4) {
				if (value.GetValue()) {
					_consumer.get()._characterSettings.setProperty(
							115,
							IntProperty
									.create(5));
				}
			} else {
				if (value.GetValue()) {
					_consumer.get()._characterSettings.setProperty(
							115,
							IntProperty.create(1));
				}
			}
		}
	}

	/**
	 * Emboss writes 2 to key 115. A false flag writes 0 only while no other effect has set the
	 * key.
	 */
	static class SetEmbossConsumer extends
			WeakConsumer<DocxRevisionsRPrHandler> implements
			BooleanValueHandler.IBooleanValueConsumer {
		public SetEmbossConsumer(DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			if (!value.GetValue() && _consumer.get()._characterSettings.getProperty(115) != null)
				return;
			IntProperty embossFont = IntProperty.create(value.GetValue() ? 2 : 0);

			_consumer.get()._characterSettings.setProperty(
					115, embossFont);
		}
	}

	/**
	 * Imprint writes 3 to key 115, with the same rule for false flags as outline and emboss.
	 */
	static class SetEngraveConsumer extends
			WeakConsumer<DocxRevisionsRPrHandler> implements
			BooleanValueHandler.IBooleanValueConsumer {
		public SetEngraveConsumer(DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			if (!value.GetValue() && _consumer.get()._characterSettings.getProperty(115) != null)
				return;
			IntProperty calcembossFont = IntProperty.create(value.GetValue() ? 3 : 0);

			_consumer.get()._characterSettings.setProperty(
					115, calcembossFont);
		}
	}

	/**
	 * Stores the hidden-text flag as a boolean under key 116.
	 */
	static class SetVanishConsumer extends
			WeakConsumer<DocxRevisionsRPrHandler> implements
			BooleanValueHandler.IBooleanValueConsumer {
		public SetVanishConsumer(DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(
					116,
					BooleanProperty.create(value.GetValue()));
		}
	}

	/**
	 * Stores the run color under key 108. A default value becomes ColorProperty.AUTOCOLOR rather
	 * than leaving the key unset.
	 */
	static class SetColorConsumer extends
			WeakConsumer<DocxRevisionsRPrHandler> implements
			DocxColorHandler.IColorValueConsumer {
		public SetColorConsumer(DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		@Override
		public void consumeValue(DocxColorValue value) throws OOXMLException {
			if (!value.IsDefault()) {
				_consumer.get()._characterSettings.setProperty(108, value
						.GetValue());
			} else {
				_consumer.get()._characterSettings.setProperty(108,
						ColorProperty.AUTOCOLOR);
			}
		}
	}

	/**
	 * Stores the spacing value under key 117 as parsed, with no unit conversion.
	 */
	static class SetSpacingConsumer extends
			WeakConsumer<DocxRevisionsRPrHandler> implements
			IntegerValueHandler.IIntegerValueConsumer {
		public SetSpacingConsumer(DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		@Override
		public void consumeValue(OOXMLIntegerValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(
					117,
					IntProperty.create(value.GetValue()));
		}
	}

	/**
	 * Stores the w element's integer under key 129 unchanged.
	 */
	static class SetCharacterScaleConsumer extends
			WeakConsumer<DocxRevisionsRPrHandler> implements
			IntegerValueHandler.IIntegerValueConsumer {
		public SetCharacterScaleConsumer(
				DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		@Override
		public void consumeValue(OOXMLIntegerValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(
					129,
					IntProperty.create(value.GetValue()));

		}
	}

	/**
	 * Stores the position value under key 130 unchanged. Its sign is kept as parsed.
	 */
	static class SetTextPositionConsumer extends
			WeakConsumer<DocxRevisionsRPrHandler> implements
			IntegerValueHandler.IIntegerValueConsumer {
		public SetTextPositionConsumer(
				DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		@Override
		public void consumeValue(OOXMLIntegerValue value) throws OOXMLException {
			_consumer.get()._characterSettings
					.setProperty(130, IntProperty.create(value
							.GetValue()));

		}
	}

	/**
	 * Stores sz under key 107 as parsed, without converting units.
	 */
	static class SetSizeConsumer extends
			WeakConsumer<DocxRevisionsRPrHandler> implements
			IntegerValueHandler.IIntegerValueConsumer {
		public SetSizeConsumer(DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		@Override
		public void consumeValue(OOXMLIntegerValue value) throws OOXMLException {
			IntProperty characterHeight;

			characterHeight = IntProperty.create(value.GetValue());

			_consumer.get()._characterSettings.setProperty(
					107, characterHeight);
		}
	}

	/**
	 * Maps vertAlign to key 112 with exact, case-sensitive matching: "subscript" gives 2 and
	 * "superscript" gives 1. Any other text, such as "baseline", gives 0. A default value raises
	 * OOXMLException.
	 */
	static class SetVertAlignConsumer extends
			WeakConsumer<DocxRevisionsRPrHandler> implements
			StringValueHandler.IStringValueConsumer {
		public SetVertAlignConsumer(
				DocxRevisionsRPrHandler characterStyleHandler) {
			super(characterStyleHandler);
		}

		@Override
		public void consumeValue(OOXMLStringValue value) throws OOXMLException {
			if (value.IsDefault()) {
				throw new OOXMLException();
			}
			int nValue = 0;
			String val = value.GetValue();
			if (val.compareTo("subscript") == 0) {
				nValue = 2;
			} else if (val.compareTo("superscript") == 0) {
				nValue = 1;
			}
			_consumer.get()._characterSettings.setProperty(
					112,
					IntProperty.create(nValue));
		}
	}

	/**
	 * Passes the live settings object, not a copy. The next StartParsingTag makes a new object, so
	 * the observer's instance is not written to afterwards.
	 */
	@Override
	public void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		if (_observer != null)
			_observer.get().OnRPrFinished(_characterSettings);
	}

	/**
	 * The theme and plain variants of each script write the same key (ascii 100, complex script
	 * 101, East Asian 102, high ANSI 103), so whichever callback comes last wins. Null names are
	 * ignored.
	 */
	@Override
	public void SetAsciiThemeFont(String fontName) {
		if (fontName != null) {
			setCharacterThemeFont(fontName, 100);
		}
	}

	@Override
	public void SetCSFont(String fontName) {
		if (fontName != null) {
			setCharacterFont(fontName, 101);
		}
	}

	@Override
	public void SetCSThemeFont(String fontName) {
		if (fontName != null) {
			setCharacterThemeFont(fontName, 101);
		}
	}

	@Override
	public void SetEastAsiaFont(String fontName) {
		if (fontName != null) {
			setCharacterFont(fontName, 102);
		}
	}

	@Override
	public void SetEastAsiaThemeFont(String fontName) {
		if (fontName != null) {
			setCharacterThemeFont(fontName,
					102);
		}
	}

	@Override
	public void SetFont(String fontName) {
		if (fontName != null) {
			setCharacterFont(fontName, 100);
		}
	}

	@Override
	public void SetHAnsiFont(String fontName) {
		if (fontName != null) {
			setCharacterFont(fontName, 103);
		}
	}

	@Override
	public void SetHAnsiThemeFont(String fontName) {
		if (fontName != null) {
			setCharacterThemeFont(fontName,
					103);
		}
	}

	/**
	 * The base handler runs first, and then the settings are reset. This way values from a
	 * previous rPr cannot leak into this one, and child consumers that fire later write into the
	 * new object.
	 */
	@Override
	public void StartParsingTag(String sTag, Attributes aAttributes,
			OOXMLParser aParser) throws OOXMLException {
		super.StartParsingTag(sTag, aAttributes, aParser);
		_characterSettings = new SpanProperties();
	}

	/**
	 * Returns a theme font slot code: major EastAsia 0, Bidi 1, HAnsi 3, minor EastAsia 4, Bidi 5,
	 * Ascii 6, HAnsi 7. Any other name, including majorAscii, keeps the starting value 2. For
	 * example, "minorHAnsi" returns 7 and "minorOther" returns 2.
	 */
	public int getThemeFontID(String strFontID) {
		int nFontID = 2;
		if (strFontID.startsWith("major")) {
			strFontID.compareTo("majorAscii");

			if (strFontID.compareTo("majorHAnsi") == 0)
				nFontID = 3;
			if (strFontID.compareTo("majorBidi") == 0)
				nFontID = 1;
			if (strFontID.compareTo("majorEastAsia") == 0)
				nFontID = 0;
		} else if (strFontID.startsWith("minor")) {
			if (strFontID.compareTo("minorAscii") == 0)
				nFontID = 6;
			if (strFontID.compareTo("minorHAnsi") == 0)
				nFontID = 7;
			if (strFontID.compareTo("minorBidi") == 0)
				nFontID = 5;
			if (strFontID.compareTo("minorEastAsia") == 0)
				nFontID = 4;
		}
		return nFontID;
	}

	/**
	 * Every border callback writes key 120, so a later border replaces an earlier one whatever its
	 * name.
	 */
	@Override
	public void setBorder(String borderName, BorderProperty property) {
		_characterSettings.setProperty(120, property);
	}

	/**
	 * A del child marks the run as deleted by setting key 131 to TRUE. Nothing here ever sets it
	 * back to false.
	 */
	@Override
	public void setDeleted() {
		_characterSettings.setProperty(131, BooleanProperty.TRUE);
	}

	/**
	 * Shading color goes to key 110, kept apart from the fill and pattern.
	 */
	@Override
	public void setShadeColor(ColorProperty color) {
		_characterSettings.setProperty(110, color);
	}

	/**
	 * Shading fill goes to key 109.
	 */
	@Override
	public void setShadeFill(ColorProperty fill) {
		_characterSettings.setProperty(109, fill);
	}

	/**
	 * Shading pattern goes to key 111.
	 */
	@Override
	public void setShadePattern(IntProperty pattern) {
		_characterSettings.setProperty(111, pattern);
	}

	/**
	 * Underline style goes to key 106, and its color goes separately to key 113.
	 */
	@Override
	public void setUnderline(IntProperty underline) {
		_characterSettings.setProperty(106, underline);
	}

	@Override
	public void setUnderlineColor(ColorProperty color) {
		_characterSettings.setProperty(113, color);
	}

	/**
	 * Highlight goes to key 119 as given by the highlight value handler.
	 */
	@Override
	public void consumeHighlight(HighlightProperty highlight) {
		_characterSettings.setProperty(119, highlight);
	}

	/**
	 * An ins child marks the run as inserted by setting key 132 to TRUE, separate from the deleted
	 * key 131.
	 */
	@Override
	public void setInsert() {
		_characterSettings.setProperty(132, BooleanProperty.TRUE);
	}

}
