/*
 * Collects the run properties of one rPr element into a SpanProperties map and hands that map to
 * an observer when the element closes. The constructor registers a child handler for each
 * recognised child element. Boolean, integer and string values reach small nested consumer
 * classes, while fonts, underline, borders, shading, highlight, insert and delete marks and
 * rPrChange call back into this class through observer interfaces. StartParsingTag must run first,
 * because it creates the map that all these callbacks write into. At OnTagEnd, revision data
 * gathered from rPrChange is reconciled with that map before the observer is notified.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.OOXML.values.OOXMLBooleanValue;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;
import com.lanrobex.office.OOXML.values.OOXMLStringValue;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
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
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.ThemeFontProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Each implemented interface is the callback target of one child handler created in the
 * constructor, so every callback writes into the same _characterSettings of the element currently
 * being parsed.
 */
public class DocxRPrHandler extends OOXMLSequenceHandler implements DocxRFontsHandler.DocxRFontsObserver,
		DocxUnderlineHandler.DocxUnderlineObserver, DocxBorderHandler.IDocxBorderObserver,
		DocxShadeHandler.IDocxShadeObserver, DocxHighlightValueHandler.IHighlightConsumer, DocxDelHandler.IDelObserver,
		DocxInsHandler.IInsObserver, DocxRPrChangeHandler.IRPrChangeObserver {

	/**
	 * The nested consumers reach this handler through the reference held by WeakConsumer and write
	 * straight into its _characterSettings; each one overwrites whatever its key held before.
	 */
	static class RtlConsumer extends WeakConsumer<DocxRPrHandler> implements BooleanValueHandler.IBooleanValueConsumer {

		public RtlConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(123, BooleanProperty.create(value.GetValue()));
		}

	}

	static class SetBoldConsumer extends WeakConsumer<DocxRPrHandler> implements BooleanValueHandler.IBooleanValueConsumer {

		public SetBoldConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(105, BooleanProperty.create(value.GetValue()));
		}

	}

	static class SetCapsConsumer extends WeakConsumer<DocxRPrHandler> implements BooleanValueHandler.IBooleanValueConsumer {

		public SetCapsConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(128, BooleanProperty.create(value.GetValue()));
		}

	}

	static class SetCharacterScaleConsumer extends WeakConsumer<DocxRPrHandler> implements IntegerValueHandler.IIntegerValueConsumer {

		public SetCharacterScaleConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLIntegerValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(129, IntProperty.create(value.GetValue()));
		}

	}

	/**
	 * A default color value is stored as ColorProperty.AUTOCOLOR instead of being skipped, so key
	 * 108 is always filled whenever a color element is read.
	 */
	static class SetColorConsumer extends WeakConsumer<DocxRPrHandler> implements DocxColorHandler.IColorValueConsumer {

		public SetColorConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(DocxColorValue value) throws OOXMLException {
			if (!value.IsDefault())
				_consumer.get()._characterSettings.setProperty(108, value.GetValue());
			else
				_consumer.get()._characterSettings.setProperty(108, ColorProperty.AUTOCOLOR);
		}

	}

	/**
	 * The strike and dstrike consumers share key 114: true writes 2 here and 1 in the strike
	 * consumer, while false writes 0 only when the key is still empty, so a false never erases an
	 * earlier true. For example, strike true followed by dstrike false leaves 1, and strike true
	 * followed by dstrike true leaves 2.
	 */
	static class SetDStrikeConsumer extends WeakConsumer<DocxRPrHandler> implements BooleanValueHandler.IBooleanValueConsumer {

		public SetDStrikeConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			boolean state = value.GetValue();
			IntProperty prop = IntProperty.create(2);
			if (state)
				_consumer.get()._characterSettings.setProperty(114, prop);
			else if (_consumer.get()._characterSettings.getProperty(114) == null)
				_consumer.get()._characterSettings.setProperty(114, IntProperty.create(0));
		}

	}

	/**
	 * Emboss (2), imprint (3) and outline (4) share key 115 with shadow, following the same rule:
	 * true overwrites, and false only fills 0 into an empty key.
	 */
	static class SetEmbossConsumer extends WeakConsumer<DocxRPrHandler> implements BooleanValueHandler.IBooleanValueConsumer {

		public SetEmbossConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			boolean state = value.GetValue();
			if (state)
				_consumer.get()._characterSettings.setProperty(115, IntProperty.create(2));
			else if (_consumer.get()._characterSettings.getProperty(115) == null)
				_consumer.get()._characterSettings.setProperty(115, IntProperty.create(0));
		}

	}

	static class SetEngraveConsumer extends WeakConsumer<DocxRPrHandler> implements BooleanValueHandler.IBooleanValueConsumer {

		public SetEngraveConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			boolean state = value.GetValue();
			if (state)
				_consumer.get()._characterSettings.setProperty(115, IntProperty.create(3));
			else if (_consumer.get()._characterSettings.getProperty(115) == null)
				_consumer.get()._characterSettings.setProperty(115, IntProperty.create(0));
		}

	}

	static class SetItalicConsumer extends WeakConsumer<DocxRPrHandler> implements BooleanValueHandler.IBooleanValueConsumer {

		public SetItalicConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(104, BooleanProperty.create(value.GetValue()));
		}

	}

	static class SetOutlineConsumer extends WeakConsumer<DocxRPrHandler> implements BooleanValueHandler.IBooleanValueConsumer {

		public SetOutlineConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			boolean state = value.GetValue();
			if (state)
				_consumer.get()._characterSettings.setProperty(115, IntProperty.create(4));
			else if (_consumer.get()._characterSettings.getProperty(115) == null)
				_consumer.get()._characterSettings.setProperty(115, IntProperty.create(0));
		}

	}

	static class SetShadowConsumer extends WeakConsumer<DocxRPrHandler> implements BooleanValueHandler.IBooleanValueConsumer {

		public SetShadowConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			// mark as shadow, or as outlined shadow when an outline is already set
			IntProperty previous = (IntProperty) _consumer.get()._characterSettings.getProperty(115);
			if (previous == null || previous.getValue() != 4) {
				if (value.GetValue())
					_consumer.get()._characterSettings.setProperty(115, IntProperty.create(1));
			} else {
				if (value.GetValue())
					_consumer.get()._characterSettings.setProperty(115, IntProperty.create(5));
			}
		}

	}

	static class SetSizeConsumer extends WeakConsumer<DocxRPrHandler> implements IntegerValueHandler.IIntegerValueConsumer {

		public SetSizeConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLIntegerValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(107, IntProperty.create(value.GetValue()));
		}

	}

	static class SetSmallCapsConsumer extends WeakConsumer<DocxRPrHandler> implements BooleanValueHandler.IBooleanValueConsumer {

		public SetSmallCapsConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(127, BooleanProperty.create(value.GetValue()));
		}

	}

	static class SetSpacingConsumer extends WeakConsumer<DocxRPrHandler> implements IntegerValueHandler.IIntegerValueConsumer {

		public SetSpacingConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLIntegerValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(117, IntProperty.create(value.GetValue()));
		}

	}

	static class SetStrikeConsumer extends WeakConsumer<DocxRPrHandler> implements BooleanValueHandler.IBooleanValueConsumer {

		public SetStrikeConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			boolean state = value.GetValue();
			IntProperty prop = IntProperty.create(1);
			if (state)
				_consumer.get()._characterSettings.setProperty(114, prop);
			else if (_consumer.get()._characterSettings.getProperty(114) == null)
				_consumer.get()._characterSettings.setProperty(114, IntProperty.create(0));
		}

	}

	static class SetStyleIDConsumer extends WeakConsumer<DocxRPrHandler> implements StringValueHandler.IStringValueConsumer {

		public SetStyleIDConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLStringValue value) throws OOXMLException {
			// A default string value aborts parsing with an exception instead of storing a style.
			if (value.IsDefault())
				throw new OOXMLException();
			// Without a document no style lookup is possible, so nothing is stored under key 0.
			if (_consumer.get()._docx != null) {
				int id = _consumer.get()._docx.get().getStyleId(value.GetValue());
				// If the fallback lookup also returns -1, that -1 is what gets stored.
				if (id == -1) {
					// if that style cannot be found, then use the default
					// paragraph font
					id = _consumer.get()._docx.get().getStyleId("DefaultParagraphFont");
				}
				_consumer.get()._characterSettings.setProperty(0, IntProperty.create(id));
			}
		}

	}

	static class SetTextPositionConsumer extends WeakConsumer<DocxRPrHandler> implements IntegerValueHandler.IIntegerValueConsumer {

		public SetTextPositionConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLIntegerValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(130, IntProperty.create(value.GetValue()));
		}

	}

	static class SetVanishConsumer extends WeakConsumer<DocxRPrHandler> implements BooleanValueHandler.IBooleanValueConsumer {

		public SetVanishConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			_consumer.get()._characterSettings.setProperty(116, BooleanProperty.create(value.GetValue()));
		}

	}

	static class SetVertAlignConsumer extends WeakConsumer<DocxRPrHandler> implements StringValueHandler.IStringValueConsumer {

		public SetVertAlignConsumer(DocxRPrHandler handler) {
			super(handler);
		}

		@Override
		public void consumeValue(OOXMLStringValue value) throws OOXMLException {
			// enumeration
			if (value.IsDefault())
				throw new OOXMLException();

			// Only the exact strings "subscript" (2) and "superscript" (1) are matched; any other
			// value, such as "baseline", stores 0.
			String topValue = value.GetValue();
			int topSpace = 0;
			if (topValue.compareTo("subscript") == 0)
				topSpace = 2;
			else if (topValue.compareTo("superscript") == 0)
				topSpace = 1;
			_consumer.get()._characterSettings.setProperty(112, IntProperty.create(topSpace));
		}

	}

	/**
	 * Notified once per rPr element, from OnTagEnd, with the map built for that element.
	 */
	public static interface IDocxRPrObserver {
		void OnRPrFinished(SpanProperties props) throws OOXMLException;
	}

	/**
	 * Observer and document are held weakly and stay null when the constructor receives null;
	 * OnTagEnd and the style consumer test for that null.
	 */
	protected WeakReference<IDocxRPrObserver> _observer;
	protected WeakReference<IDocxDocument> _docx;
	/**
	 * Replaced with a new map by each StartParsingTag, so a map already passed to the observer is
	 * not written to again by this handler.
	 */
	protected SpanProperties _characterSettings;

	/**
	 * Set by setRPrChangeEnd while the element is parsed and cleared in OnTagEnd after
	 * compareToRevision has used it.
	 */
	protected RevisionsProperties revisionsProperties;

	public DocxRPrHandler(IDocxRPrObserver observer, IDocxDocument docx) {
		super("rPr");

		if (observer != null)
			_observer = new WeakReference<IDocxRPrObserver>(observer);
		if (docx != null)
			_docx = new WeakReference<IDocxDocument>(docx);
		// The theme is read once here and shared by the color, underline, border and shade
		// handlers; it is null when no document is given.
		DrawMLTheme theme = docx != null ? docx.getTheme() : null;
		// Each descriptor pairs a child element name with the handler that parses it; the
		// consumers all receive this instance, so every value ends up in _characterSettings.
		_sequenceDescription = (new OOXMLSequenceDescriptor[] {
				new DocxSequenceDescriptor("del", new DocxDelHandler(this)),
				new DocxSequenceDescriptor("ins", new DocxInsHandler(this)),
				new DocxSequenceDescriptor("rStyle", new StringValueHandler("rStyle", new SetStyleIDConsumer(this))),
				new DocxSequenceDescriptor("rFonts", new DocxRFontsHandler(this)),
				new DocxSequenceDescriptor("b", new BooleanValueHandler("b", new SetBoldConsumer(this))),
				new DocxSequenceDescriptor("i", new BooleanValueHandler("i", new SetItalicConsumer(this))),
				new DocxSequenceDescriptor("caps", new BooleanValueHandler("caps", new SetCapsConsumer(this))),
				new DocxSequenceDescriptor("smallCaps", new BooleanValueHandler("smallCaps", new SetSmallCapsConsumer(this))),
				new DocxSequenceDescriptor("strike", new BooleanValueHandler("strike", new SetStrikeConsumer(this))),
				new DocxSequenceDescriptor("dstrike", new BooleanValueHandler("dstrike", new SetDStrikeConsumer(this))),
				new DocxSequenceDescriptor("outline", new BooleanValueHandler("outline", new SetOutlineConsumer(this))),
				new DocxSequenceDescriptor("shadow", new BooleanValueHandler("shadow", new SetShadowConsumer(this))),
				new DocxSequenceDescriptor("emboss", new BooleanValueHandler("emboss", new SetEmbossConsumer(this))),
				new DocxSequenceDescriptor("imprint", new BooleanValueHandler("imprint", new SetEngraveConsumer(this))),
				new DocxSequenceDescriptor("vanish", new BooleanValueHandler("vanish", new SetVanishConsumer(this))),
				new DocxSequenceDescriptor("color", new DocxColorHandler("color", new SetColorConsumer(this),
						theme)),
				new DocxSequenceDescriptor("spacing", new IntegerValueHandler("spacing", new SetSpacingConsumer(this))),
				new DocxSequenceDescriptor("w", new IntegerValueHandler("w", new SetCharacterScaleConsumer(this))),
				new DocxSequenceDescriptor("position", new IntegerValueHandler("position", new SetTextPositionConsumer(
						this))),
				new DocxSequenceDescriptor("sz", new IntegerValueHandler("sz", new SetSizeConsumer(this))),
				new DocxSequenceDescriptor("highlight", new DocxHighlightValueHandler("highlight", this)),
				new DocxSequenceDescriptor("u", new DocxUnderlineHandler(this, theme)),
				new DocxSequenceDescriptor("bdr", new DocxBorderHandler(this, theme)),
				new DocxSequenceDescriptor("shd", new DocxShadeHandler(this, theme)),
				new DocxSequenceDescriptor("vertAlign", new StringValueHandler("vertAlign", new SetVertAlignConsumer(
						this))),
				new DocxSequenceDescriptor("rtl", new BooleanValueHandler("rtl", new RtlConsumer(this))),
				new DocxSequenceDescriptor("rPrChange", new DocxRPrChangeHandler(docx, this)), });
	}

	/**
	 * Relies on _docx being set. A font name missing from the document's font table resolves to -1
	 * and is stored as id 0, so the key is always written.
	 */
	private void setCharacterFont(String fontName, int type) {
		int fontId = _docx.get().getFontID(fontName);
		if (fontId == -1)
			fontId = 0;
		_characterSettings.setProperty(type, IntProperty.create(fontId));
	}

	/**
	 * A missing theme leaves the key untouched. Otherwise the theme font name is resolved through
	 * the theme to a concrete font name, that name to a font id (unknown gives 0), and the stored
	 * ThemeFontProperty also keeps the theme slot index from getThemeFontID.
	 */
	private void setCharacterThemeFont(String fontName, int type) {
		DrawMLTheme t = _docx.get().getTheme();
		if (t == null)
			return;
		String fontType = t.getFontName(fontName);
		int fontId = _docx.get().getFontID(fontType);
		if (fontId == -1)
			fontId = 0;

		int fontIndex = getThemeFontID(fontName);
		_characterSettings.setProperty(type, new ThemeFontProperty(fontId, fontIndex));
	}

	/**
	 * For each listed key, if the rPrChange container under key 1805 holds a value that the
	 * current run did not set, a neutral value is written. For example, a revision that holds key
	 * 104 while the run lacks it makes key 104 FALSE here. Keys already set by the run are never
	 * overwritten.
	 */
	private void compareToRevision() {
		// reset properties that the revision has but the current run lacks
		ContainerProperty runPropChange = (ContainerProperty) this.revisionsProperties.getProperty(1805);
		if (runPropChange != null) {
			ElementProperties props = runPropChange.getProperties();
			if (props.getProperty(104) != null && _characterSettings.getProperty(104) == null) {
				_characterSettings.setProperty(104, BooleanProperty.FALSE);
			}
			if (props.getProperty(105) != null
					&& _characterSettings.getProperty(105) == null) {
				_characterSettings.setProperty(105, BooleanProperty.FALSE);
			}
			if (props.getProperty(106) != null
					&& _characterSettings.getProperty(106) == null) {
				_characterSettings.setProperty(106, IntProperty.create(0));
			}
			if (props.getProperty(113) != null
					&& _characterSettings.getProperty(113) == null) {
				_characterSettings.setProperty(113, new ColorProperty(0xFFFFFFFF));
			}
			if (props.getProperty(107) != null
					&& _characterSettings.getProperty(107) == null) {
				_characterSettings.setProperty(107, IntProperty.create(0x0015));
			}
			if (props.getProperty(108) != null
					&& _characterSettings.getProperty(108) == null) {
				_characterSettings.setProperty(108, new ColorProperty(0xFFFFFFFF));
			}
			if (props.getProperty(112) != null
					&& _characterSettings.getProperty(112) == null) {
				_characterSettings.setProperty(112, IntProperty.create(0));
			}
			if (props.getProperty(114) != null
					&& _characterSettings.getProperty(114) == null) {
				_characterSettings.setProperty(114, IntProperty.create(0));
			}
			if (props.getProperty(116) != null
					&& _characterSettings.getProperty(116) == null) {
				_characterSettings.setProperty(116, BooleanProperty.FALSE);
			}
			if (props.getProperty(117) != null
					&& _characterSettings.getProperty(117) == null) {
				_characterSettings.setProperty(117, IntProperty.create(0));
			}
			if (props.getProperty(119) != null
					&& _characterSettings.getProperty(119) == null) {
				_characterSettings.setProperty(119, HighlightProperty.None);
			}
			if (props.getProperty(123) != null
					&& _characterSettings.getProperty(123) == null) {
				_characterSettings.setProperty(123, BooleanProperty.FALSE);
			}
			if (props.getProperty(129) != null
					&& _characterSettings.getProperty(129) == null) {
				_characterSettings.setProperty(129, IntProperty.create(100));
			}
			if (props.getProperty(130) != null
					&& _characterSettings.getProperty(130) == null) {
				_characterSettings.setProperty(130, IntProperty.create(0));
			}
		}
	}

	/**
	 * Runs after every child handler of the element has reported, so the map is complete before
	 * reconciliation and notification.
	 */
	@Override
	public void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// check if a w:rPrChange was read inside.
		if (revisionsProperties != null) {
			// if the w:rPrChange has more properties than the current rPr then merge those changes too.
			compareToRevision();
			// Cleared so that the next rPr parsed by this same handler does not reconcile against
			// a previous element's revision.
			revisionsProperties = null;
		}

		// The observer receives the live map object, not a copy made here.
		if (_observer != null)
			_observer.get().OnRPrFinished(_characterSettings);
	}

	/**
	 * The eight font callbacks map ascii to key 100, cs to 101, eastAsia to 102 and hAnsi to 103.
	 * The plain and theme variants for a script share the same key, so whichever callback arrives
	 * last wins, and null names are ignored.
	 */
	@Override
	public void SetAsciiThemeFont(String fontName) {
		if (fontName != null)
			setCharacterThemeFont(fontName, 100);
	}

	@Override
	public void SetCSFont(String fontName) {
		if (fontName != null)
			setCharacterFont(fontName, 101);
	}

	@Override
	public void SetCSThemeFont(String fontName) {
		if (fontName != null)
			setCharacterThemeFont(fontName, 101);
	}

	@Override
	public void SetEastAsiaFont(String fontName) {
		if (fontName != null)
			setCharacterFont(fontName, 102);
	}

	@Override
	public void SetEastAsiaThemeFont(String fontName) {
		if (fontName != null)
			setCharacterThemeFont(fontName, 102);
	}

	@Override
	public void SetFont(String fontName) {
		if (fontName != null)
			setCharacterFont(fontName, 100);
	}

	@Override
	public void SetHAnsiFont(String fontName) {
		if (fontName != null)
			setCharacterFont(fontName, 103);
	}

	@Override
	public void SetHAnsiThemeFont(String fontName) {
		if (fontName != null)
			setCharacterThemeFont(fontName, 103);
	}

	@Override
	public void StartParsingTag(String name, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		// The base class setup runs first, then a fresh map is created; every later callback for
		// this element depends on this map existing.
		super.StartParsingTag(name, attributes, parser);
		_characterSettings = new SpanProperties();
	}

	// 0 : major EastAsia
	// 1 : major Bidi
	// 2 : major Ascii
	// 3 : major HAnsi
	// 4 : minor EastAsia
	// 5 : minor Bidi
	// 6 : minor Ascii
	// 7 : minor HAnsi
	public int getThemeFontID(String fontName) {
		// Names are matched exactly. The default 2 covers majorAscii and also any unmatched name,
		// so "minorHAnsi" gives 7 while an unknown "minorX" or "majorX" gives 2.
		int themeIndex = 2;
		if (fontName.startsWith("major")) {
			fontName.compareTo("majorAscii");
			if (fontName.compareTo("majorHAnsi") == 0)
				themeIndex = 3;
			if (fontName.compareTo("majorBidi") == 0)
				themeIndex = 1;
			if (fontName.compareTo("majorEastAsia") == 0)
				themeIndex = 0;
		} else if (fontName.startsWith("minor")) {
			if (fontName.compareTo("minorAscii") == 0)
				themeIndex = 6;
			if (fontName.compareTo("minorHAnsi") == 0)
				themeIndex = 7;
			if (fontName.compareTo("minorBidi") == 0)
				themeIndex = 5;
			if (fontName.compareTo("minorEastAsia") == 0)
				themeIndex = 4;
		}
		return themeIndex;
	}

	/**
	 * The namespace argument is not used; the border always goes to key 120.
	 */
	@Override
	public void setBorder(String ns, BorderProperty border) {
		_characterSettings.setProperty(120, border);
	}

	/**
	 * Insert and delete marks are only ever set to TRUE; since the map is new for each element, an
	 * unmarked run simply lacks keys 131 and 132.
	 */
	@Override
	public void setDeleted() {
		_characterSettings.setProperty(131, BooleanProperty.TRUE);
	}

	/**
	 * Shading arrives in parts, with color, fill and pattern stored under the separate keys 110,
	 * 109 and 111.
	 */
	@Override
	public void setShadeColor(ColorProperty color) {
		_characterSettings.setProperty(110, color);
	}

	@Override
	public void setShadeFill(ColorProperty color) {
		_characterSettings.setProperty(109, color);
	}

	@Override
	public void setShadePattern(IntProperty pattern) {
		_characterSettings.setProperty(111, pattern);
	}

	@Override
	public void setUnderline(IntProperty type) {
		_characterSettings.setProperty(106, type);
	}

	@Override
	public void setUnderlineColor(ColorProperty color) {
		_characterSettings.setProperty(113, color);
	}

	@Override
	public void consumeHighlight(HighlightProperty prop) {
		_characterSettings.setProperty(119, prop);
	}

	@Override
	public void setInsert() {
		_characterSettings.setProperty(132, BooleanProperty.TRUE);
	}

	/**
	 * Revision date and author from rPrChange are stored as separate string properties under keys
	 * 197 and 198.
	 */
	@Override
	public void setRPrChangeDateObserver(StringProperty prop) {
		_characterSettings.setProperty(197, prop);
	}

	@Override
	public void setRPrChangeAuthorObserver(StringProperty prop) {
		_characterSettings.setProperty(198, prop);
	}

	/**
	 * The revision set is kept for compareToRevision at tag end and is also stored in the map
	 * under key 138 wrapped in a ContainerProperty, so the observer receives it along with the
	 * run's current properties.
	 */
	@Override
	public void setRPrChangeEnd(RevisionsProperties revisionsProperties) {
		this.revisionsProperties = revisionsProperties;
		_characterSettings.setProperty(138, new ContainerProperty(revisionsProperties));
	}
}
