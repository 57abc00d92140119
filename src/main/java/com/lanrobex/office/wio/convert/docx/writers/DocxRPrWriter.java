/*
 * Builds the run-properties element (rPr) of a DOCX file from one ElementProperties set. A caller
 * stores the set with setProperties, and writeContent then reads fixed property ids from it and
 * writes child elements in this order: style, fonts, on/off toggles, strike, text effects, color,
 * the spacing, width, position and size values, highlight, underline, border, shading, vertical
 * alignment, rtl and a revision change. The writeFonts, writeShade and writeUnderline helpers read
 * the same stored set, so they need it to be non-null. The writer passed in is cast to
 * DocxStreamWriter, so it must be one. When writeContent finishes, it clears the stored set, so
 * each write needs a fresh setProperties call.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLStrings;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.wio.convert.docx.DocxStrings;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.ThemeFontProperty;

import java.io.IOException;

public class DocxRPrWriter extends DocxCommonTagWriter {

	/**
	 * The highlight index from the property selects the DOCX name, so index 2 writes "blue" and
	 * index 0 writes "none". An index outside 0–16 is skipped in writeContent.
	 */
	protected final static byte[][] _highlights = { "none".getBytes(), "black".getBytes(), "blue".getBytes(), "cyan".getBytes(), "green".getBytes(), "magenta".getBytes(), "red".getBytes(), "yellow".getBytes(), "white".getBytes(), "darkBlue".getBytes(), "darkCyan".getBytes(), "darkGreen".getBytes(), "darkMagenta".getBytes(), "darkRed".getBytes(), "darkYellow".getBytes(), "darkGray".getBytes(), "lightGray".getBytes() };
	/**
	 * The underline style index selects the DOCX value: 1 gives "single" and 17 gives "words".
	 * writeUnderline writes nothing for an index outside 0–17.
	 */
	protected final static byte[][] _underlines = { "none".getBytes(), "single".getBytes(), "double".getBytes(), "thick".getBytes(), "dotted".getBytes(), "dash".getBytes(), "dotDash".getBytes(), "dotDotDash".getBytes(), "dashLong".getBytes(), "wave".getBytes(), "wavyDouble".getBytes(), "wavyHeavy".getBytes(), "dashDotDotHeavy".getBytes(), "dashDotHeavy".getBytes(), "dashedHeavy".getBytes(), "dashLongHeavy".getBytes(), "dottedHeavy".getBytes(), "words".getBytes() };

	public DocxRPrWriter(IDocxDocumentProvider docx) {
		super("rPr".getBytes(), docx);
	}

	/**
	 * A ThemeFontProperty whose theme id is 0–7 writes the theme attribute. For example, id 6 with
	 * the ascii pair writes asciiTheme set to DOCXB_minorAscii. Any other property, or a theme id
	 * outside 0–7, falls through to the plain attribute.
	 */
	private void writeFontAttributes(OOXMLStreamWriter writer, byte[] name, byte[] nameTheme, IntProperty intProperty) throws IOException {
		byte[] ret = null;
		if (intProperty instanceof ThemeFontProperty) {
			switch (((ThemeFontProperty) intProperty).getThemeFontID()) {
			case 0:
				ret = DocxStrings.DOCXB_majorEastAsia;
				break;
			case 1:
				ret = DocxStrings.DOCXB_majorBidi;
				break;
			case 2:
				ret = DocxStrings.DOCXB_majorAscii;
				break;
			case 3:
				ret = DocxStrings.DOCXB_majorHAnsi;
				break;
			case 4:
				ret = DocxStrings.DOCXB_minorEastAsia;
				break;
			case 5:
				ret = DocxStrings.DOCXB_minorBidi;
				break;
			case 6:
				ret = DocxStrings.DOCXB_minorAscii;
				break;
			case 7:
				ret = DocxStrings.DOCXB_minorHAnsi;
				break;
			}
		}
		if (ret != null) {
			writer.writeAttribute(nameTheme, ret);
		} else {
			// The int value is a font index that the document provider turns into the font name.
			writer.writeAttribute(name, _docx.getDocxFontName(intProperty.getValue()));
		}
	}

	/**
	 * This holds the set between setProperties and writeContent, and writeContent resets it to
	 * null when it finishes.
	 */
	protected ElementProperties _sp;

	public void setProperties(ElementProperties sp) {
		_sp = sp;
	}

	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException, OOXMLException {
		// A null set means nothing was stored, or it has already been written, so the element gets
		// no children.
		if (_sp == null) {
			return;
		}
		// Property 0 is a style index, and rStyle is written only if the provider maps that index
		// to an identifier.
		IntProperty styleProperty = (IntProperty) _sp.getProperty(0);
		if (styleProperty != null) {
			final String styleIdent = _docx.getDocxStyleIdent(styleProperty.getValue());
			if (styleIdent != null) {
				writer.writeStringValue(DocxStrings.DOCXB_rStyle, styleIdent);
			}
		}
		writeFonts(writer);
		DocxStreamWriter docxWriter = (DocxStreamWriter) writer;
		docxWriter.writeBooleanProperty(DocxStrings.DOCXB_b, _sp, 105, false);
		docxWriter.writeBooleanProperty(DocxStrings.DOCXB_i, _sp, 104, false);
		docxWriter.writeBooleanProperty(DocxStrings.DOCXB_caps, _sp, 128, false);
		docxWriter.writeBooleanProperty(DocxStrings.DOCXB_smallCaps, _sp, 127, false);
		// A strike value of 0 writes both strike and dstrike as off, 1 writes strike on, and 2
		// writes dstrike on. Any other value writes nothing.
		IntProperty strike = (IntProperty) _sp.getProperty(114);
		if (strike != null) {
			if (strike.getValue() == 0) {
				docxWriter.writeBooleanValue(DocxStrings.DOCXB_strike, false);
				docxWriter.writeBooleanValue(DocxStrings.DOCXB_dstrike, false);
			}
			if (strike.getValue() == 1) {
				docxWriter.writeBooleanValue(DocxStrings.DOCXB_strike, true);
			}
			if (strike.getValue() == 2) {
				docxWriter.writeBooleanValue(DocxStrings.DOCXB_dstrike, true);
			}
		}
		// outline / shadow / emboss / imprint effects
		IntProperty extru = (IntProperty) _sp.getProperty(115);
		// A value of 0 turns all four effects off. Values 1, 2, 3 and 4 turn on shadow, emboss,
		// imprint and outline respectively, and 5 turns on both shadow and outline. Each value
		// matches at most one branch, and any other value writes nothing.
		if (extru != null) {
			if (extru.getValue() == 0) {
				docxWriter.writeBooleanValue(DocxStrings.DOCXB_outline, false);
				docxWriter.writeBooleanValue(DocxStrings.DOCXB_shadow, false);
				docxWriter.writeBooleanValue(DocxStrings.DOCXB_emboss, false);
				docxWriter.writeBooleanValue(DocxStrings.DOCXB_imprint, false);
			}
			if (extru.getValue() == 4) {
				docxWriter.writeBooleanValue(DocxStrings.DOCXB_outline, true);
			}
			if (extru.getValue() == 2) {
				docxWriter.writeBooleanValue(DocxStrings.DOCXB_emboss, true);
			}
			if (extru.getValue() == 3) {
				docxWriter.writeBooleanValue(DocxStrings.DOCXB_imprint, true);
			}
			if (extru.getValue() == 1) {
				docxWriter.writeBooleanValue(DocxStrings.DOCXB_shadow, true);
			}
			if (extru.getValue() == 5) {
				docxWriter.writeBooleanValue(DocxStrings.DOCXB_shadow, true);
				docxWriter.writeBooleanValue(DocxStrings.DOCXB_outline, true);
			}
		}
		docxWriter.writeBooleanProperty(DocxStrings.DOCXB_vanish, _sp, 116, false);
		// The color becomes an attribute-only element whose val and theme attributes come from
		// writeColorAttributes.
		ColorProperty color = (ColorProperty) _sp.getProperty(108);
		if (color != null) {
			writer.startAttributedTag(DocxStrings.DOCXB_color);
			docxWriter.writeColorAttributes(DocxStrings.VAL, DocxStrings.DOCXB_themeColor, DocxStrings.DOCXB_themeTint, DocxStrings.DOCXB_themeShade, color);
			writer.endAttributesOnlyTag();
		}
		// Ids 117, 129, 130 and 107 are written as spacing, w, position and sz, and their raw ints
		// are passed through unchanged.
		IntProperty intProperty = (IntProperty) _sp.getProperty(117);
		if (intProperty != null) {
			writer.writeIntValue(DocxStrings.DOCXB_spacing, intProperty.getValue());
		}
		intProperty = (IntProperty) _sp.getProperty(129);
		if (intProperty != null) {
			writer.writeIntValue(DocxStrings.DOCXB_w, intProperty.getValue());
		}
		intProperty = (IntProperty) _sp.getProperty(130);
		if (intProperty != null) {
			writer.writeIntValue(DocxStrings.DOCXB_position, intProperty.getValue());
		}
		intProperty = (IntProperty) _sp.getProperty(107);
		if (intProperty != null) {
			writer.writeIntValue(DocxStrings.DOCXB_sz, intProperty.getValue());
		}
		HighlightProperty highlight = (HighlightProperty) _sp.getProperty(119);
		if (highlight != null) {
			int index = highlight.getHighlight();
			// The bounds check keeps an unknown highlight index from throwing.
			if (index >= 0 && index < _highlights.length) {
				writer.writeStringValue(DocxStrings.DOCXB_highlight, _highlights[index]);
			}
		}
		writeUnderline(writer);
		// The border property at id 120 is passed along even when it is absent.
		docxWriter.writeBorder(DocxStrings.DOCXB_bdr, (BorderProperty) _sp.getProperty(120));
		writeShade(writer);
		IntProperty vertAlign = (IntProperty) _sp.getProperty(112);
		if (vertAlign != null) {
			// A value of 0 writes baseline, 2 writes subscript and 1 writes superscript, while
			// other values write no vertAlign.
			if (vertAlign.getValue() == 0) {
				writer.writeStringValue(DocxStrings.DOCXB_vertAlign, DocxStrings.DOCXB_baseline);
			}
			if (vertAlign.getValue() == 2) {
				writer.writeStringValue(DocxStrings.DOCXB_vertAlign, DocxStrings.DOCXB_subscript);
			}
			if (vertAlign.getValue() == 1) {
				writer.writeStringValue(DocxStrings.DOCXB_vertAlign, DocxStrings.DOCXB_superscript);
			}
		}
		docxWriter.writeBooleanProperty(DocxStrings.DOCXB_rtl, _sp, 123, false);
		// Id 138 holds the earlier revision properties, and the string properties at ids 198 and
		// 197 are handed over with them.
		ContainerProperty cp = (ContainerProperty) _sp.getProperty(138);
		if (cp != null) {
			docxWriter.writeRPrChangePropertie((RevisionsProperties) cp.getProperties(), (StringProperty) _sp.getProperty(198), (StringProperty) _sp.getProperty(197));
		}
		// Clearing the set makes a second writeContent without a new setProperties call write an
		// empty element.
		_sp = null;
	}

	/**
	 * The rFonts element is skipped when ids 100–103 are all absent. Otherwise a single element
	 * gets one attribute for each present property, in the order ascii, cs, eastAsia, hAnsi.
	 */
	protected void writeFonts(OOXMLStreamWriter writer) throws IOException {
		IntProperty ascii = (IntProperty) _sp.getProperty(100);
		IntProperty cs = (IntProperty) _sp.getProperty(101);
		IntProperty eastAsia = (IntProperty) _sp.getProperty(102);
		IntProperty hAnsi = (IntProperty) _sp.getProperty(103);
		if (ascii == null && cs == null && eastAsia == null && hAnsi == null) {
			return;
		}
		writer.startAttributedTag(DocxStrings.DOCXB_rFonts);
		if (ascii != null) {
			writeFontAttributes(writer, DocxStrings.DOCXB_ascii, DocxStrings.DOCXB_asciiTheme, ascii);
		}
		if (cs != null) {
			writeFontAttributes(writer, DocxStrings.DOCXB_cs, DocxStrings.DOCXB_csTheme, cs);
		}
		if (eastAsia != null) {
			writeFontAttributes(writer, DocxStrings.DOCXB_eastAsia, DocxStrings.DOCXB_eastAsiaTheme, eastAsia);
		}
		if (hAnsi != null) {
			writeFontAttributes(writer, DocxStrings.DOCXB_hAnsi, DocxStrings.DOCXB_hAnsiTheme, hAnsi);
		}
		writer.endAttributesOnlyTag();
	}

	/**
	 * Background (110), foreground (109) and pattern (111) are read here and passed on even if
	 * absent, and all of them go into a single shd element.
	 */
	public void writeShade(OOXMLStreamWriter writer) throws IOException {
		ColorProperty background = (ColorProperty) _sp.getProperty(110);
		ColorProperty foreground = (ColorProperty) _sp.getProperty(109);
		IntProperty shadePattern = (IntProperty) _sp.getProperty(111);
		((DocxStreamWriter) writer).writeShade(DocxStrings.DOCXB_shd, background, foreground, shadePattern);
	}

	public void writeUnderline(OOXMLStreamWriter writer) throws IOException {
		// The underline color at id 113 is written only when the style index is in range. It goes
		// into the u element under the attribute name color rather than val.
		IntProperty property = (IntProperty) _sp.getProperty(106);
		if (property != null) {
			int value = property.getValue();
			if (value >= 0 && value < _underlines.length) {
				ColorProperty color = (ColorProperty) _sp.getProperty(113);
				writer.startAttributedTag(DocxStrings.DOCXB_u);
				writer.writeAttribute(OOXMLStrings.XMLB_val, _underlines[value]);
				if (color != null) {
					((DocxStreamWriter) writer).writeColorAttributes(DocxStrings.DOCXB_color, DocxStrings.DOCXB_themeColor, DocxStrings.DOCXB_themeTint, DocxStrings.DOCXB_themeShade, color);
				}
				writer.endAttributesOnlyTag();
			}
		}
	}

	int counter = 0;
}
