/*
 * Extends the plain OOXML stream writer with the WordprocessingML pieces the part writers share.
 * Each write*Properties method builds a fresh property writer (pPr, rPr, sectPr, table, row, cell,
 * revision changes) over the same document provider, has it write to this stream, and does nothing
 * for null input. The remaining methods write single elements and attributes from property values,
 * mapping ids through fixed name tables. Other writers reach these methods by casting the
 * OOXMLStreamWriter they are given, so every part whose content uses them must be written through
 * an instance of this class.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLStrings;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.wio.convert.docx.DocxExporter;
import com.lanrobex.office.wio.convert.docx.DocxStrings;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.ThemedColorProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.io.IOException;
import java.util.zip.ZipOutputStream;

/**
 * The writer of one WordprocessingML part: besides the plain XML writing, it writes the property
 * blocks (paragraph, run, section, table, row, cell) and the values they are made of (borders,
 * shading, colours, widths, alignment) the way the docx importer reads them back.
 */
public class DocxStreamWriter extends OOXMLStreamWriter {

	/**
	 * One border of a border group (pBdr, tblBorders, tcBorders): its element name and value.
	 */
	public static class Border {
		/**
		 * A null _border is allowed and is skipped when the group is written.
		 */
		final byte[] _name;
		final BorderProperty _border;

		public Border(byte[] name, BorderProperty border) {
			_name = name;
			_border = border;
		}
	}

	/**
	 * Indexed by border style id; slots 4 and 5 are null and, like ids past the end, are written
	 * as "single".
	 */
	private static final String[] BORDER_STYLES = { "none", "single", "thick", "double", null, null, "dotted",
			"dashed", "dotDash", "dotDotDash", "triple", "thinThickSmallGap", "thickThinSmallGap",
			"thinThickThinSmallGap", "thinThickMediumGap", "thickThinMediumGap", "thinThickThinMediumGap",
			"thinThickLargeGap", "thickThinLargeGap", "thinThickThinLargeGap", "wave", "doubleWave", "dashSmallGap",
			"dashDotStroked", "threeDEmboss", "threeDEngrave", "outset", "inset" };

	/**
	 * Alignment ids run from 0 to 4.
	 */
	private static final String[] ALIGNMENTS = { "left", "center", "right", "both", "distribute" };

	/**
	 * Passed to each property writer built below.
	 */
	private final IDocxDocumentProvider _docx;

	public DocxStreamWriter(ZipOutputStream zipOutputStream, String fileName, DocxExporter docx) throws IOException {
		super(zipOutputStream, fileName);
		_docx = docx;
	}

	public void writeParagraphProperties(ElementProperties props) throws IOException, OOXMLException {
		if (props != null) {
			// Each call builds a new DocxPPrWriter with no style and no section properties, so
			// only the given paragraph formatting is written.
			DocxPPrWriter writer = new DocxPPrWriter(_docx);
			writer.setProperties(props, null, null);
			writer.write(this);
		}
	}

	public void writeSpanProperties(ElementProperties props) throws IOException, OOXMLException {
		if (props != null) {
			DocxRPrWriter writer = new DocxRPrWriter(_docx);
			writer.setProperties(props);
			writer.write(this);
		}
	}

	public void writeSectionProperties(ElementProperties props) throws IOException, OOXMLException {
		if (props != null) {
			DocxSectPrWriter writer = new DocxSectPrWriter(_docx);
			writer.setProperties(props);
			writer.write(this);
		}
	}

	public void writeTableProperties(ElementProperties props) throws IOException, OOXMLException {
		if (props != null) {
			DocxTablePropertiesWriter writer = new DocxTablePropertiesWriter(_docx);
			writer.setProperties(props);
			writer.write(this);
		}
	}

	public void writeTableRowProperties(ElementProperties props) throws IOException, OOXMLException {
		if (props != null) {
			DocxTableRowPropertiesWriter writer = new DocxTableRowPropertiesWriter(_docx);
			writer.setProperties(props);
			writer.write(this);
		}
	}

	public void writeTableCellProperties(ElementProperties props) throws IOException, OOXMLException {
		// The cell is taken to span one grid column.
		writeTableCellProperties(props, 1);
	}

	/**
	 * gridSpan: how many columns of the table grid the cell spans.
	 */
	public void writeTableCellProperties(ElementProperties props, int gridSpan) throws IOException, OOXMLException {
		if (props != null) {
			DocxTableCellPropertiesWriter writer = new DocxTableCellPropertiesWriter(_docx);
			writer.setProperties(props);
			// The span is set before write so the cell writer has it when it writes.
			writer.setGridSpan(gridSpan);
			writer.write(this);
		}
	}

	public void writePPrChangeProperties(RevisionsProperties revision, StringProperty author, StringProperty date)
			throws IOException, OOXMLException {
		if (revision != null) {
			DocxPPrChangeWrite writer = new DocxPPrChangeWrite(_docx);
			writer.setProperties(revision, author, date);
			writer.write(this);
		}
	}

	public void writeRPrChangePropertie(RevisionsProperties revision, StringProperty author, StringProperty date)
			throws IOException, OOXMLException {
		if (revision != null) {
			DocxRPrChangeWrite writer = new DocxRPrChangeWrite(_docx);
			writer.setProperties(revision, author, date);
			writer.write(this);
		}
	}

	/**
	 * A boolean property that the element holds; nothing when it is absent.
	 */
	public void writeBooleanProperty(byte[] tagName, ElementProperties props, int propertyId, boolean omitted)
			throws IOException {
		// props must not be null; a property that is present is written with its own value, true
		// or false.
		BooleanProperty value = (BooleanProperty) props.getProperty(propertyId);
		if (value != null) {
			writeBooleanValue(tagName, value.getBooleanValue());
		}
	}

	public void writeAlignment(byte[] tagName, int alignment) throws IOException {
		// An out-of-range id writes nothing rather than a default.
		if (alignment >= 0 && alignment < ALIGNMENTS.length) {
			writeStringValue(tagName, ALIGNMENTS[alignment]);
		}
	}

	/**
	 * A width of a table, cell or margin: twips ("dxa"), fiftieths of a percent ("pct"), "auto" or
	 * "nil".
	 */
	public void writeWidth(byte[] tagName, WidthProperty width) throws IOException {
		if (width == null) {
			return;
		}
		byte[] type;
		// Any width type other than the three named ones gets dxa.
		switch (width.getType()) {
		case WidthProperty.NIL:
			type = DocxStrings.DOCXB_nil;
			break;
		case WidthProperty.PROMILS:
			type = DocxStrings.DOCXB_pct;
			break;
		case WidthProperty.AUTO:
			type = DocxStrings.DOCXB_auto;
			break;
		default:
			type = DocxStrings.DOCXB_dxa;
			break;
		}
		startAttributedTag(tagName);
		// The value is truncated to an int, so 1440.7 is written as 1440.
		writeIntAttribute(DocxStrings.DOCXB_w, (int) width.getValue());
		writeAttribute(DocxStrings.DOCXB_type, type);
		endAttributesOnlyTag();
	}

	public void writeTblLayout(IntProperty layout) throws IOException {
		if (layout != null) {
			startAttributedTag(DocxStrings.DOCXB_tblLayout);
			// Only the value 1 gives fixed; every other value, including 0, gives autofit.
			writeAttribute(DocxStrings.DOCXB_type, layout.getValue() == 1 ? DocxStrings.DOCXB_fixed : "autofit".getBytes());
			endAttributesOnlyTag();
		}
	}

	public void writeBorder(byte[] tagName, BorderProperty border) throws IOException {
		if (border == null) {
			return;
		}
		int style = border.getBorderStyle();
		// 0xff is checked first and gives "nil"; style 3 gives "double", while 4 or 40 gives
		// "single".
		String name = style == 0xff ? "nil"
				: style >= 0 && style < BORDER_STYLES.length && BORDER_STYLES[style] != null ? BORDER_STYLES[style]
						: "single";
		startAttributedTag(tagName);
		writeAttribute(OOXMLStrings.XMLB_val, name);
		writeIntAttribute(DocxStrings.DOCXB_sz, border.getSize());
		// The space attribute is always 0, whatever the property holds.
		writeIntAttribute(DocxStrings.DOCXB_space, 0);
		if (border.getColor() != null) {
			writeColorAttributes(DocxStrings.DOCXB_color, DocxStrings.DOCXB_themeColor, DocxStrings.DOCXB_themeTint,
					DocxStrings.DOCXB_themeShade, border.getColor());
		}
		endAttributesOnlyTag();
	}

	public void writeBorderGroup(byte[] tagName, Border[] borders) throws IOException {
		// The group element is opened only if at least one border is set, so a group of all nulls
		// leaves no empty element; inside an open group, writeBorder still skips null borders.
		boolean any = false;
		for (Border border : borders) {
			any |= border._border != null;
		}
		if (!any) {
			return;
		}
		startTag(tagName);
		for (Border border : borders) {
			writeBorder(border._name, border._border);
		}
		endTag(tagName);
	}

	/**
	 * Shading: a clear pattern with its colour and its fill colour.
	 */
	public void writeShade(byte[] tagName, ColorProperty fill, ColorProperty color, IntProperty pattern)
			throws IOException {
		if (fill == null && color == null && pattern == null) {
			return;
		}
		startAttributedTag(tagName);
		// val is always clear; pattern is only used to decide whether the element is written at
		// all.
		writeAttribute(OOXMLStrings.XMLB_val, DocxStrings.DOCXB_clear);
		if (color != null) {
			writeColorAttributes(DocxStrings.DOCXB_color, DocxStrings.DOCXB_themeColor, DocxStrings.DOCXB_themeTint,
					DocxStrings.DOCXB_themeShade, color);
		}
		if (fill != null) {
			writeColorAttributes(DocxStrings.DOCXB_fill, DocxStrings.DOCXB_themeFill, DocxStrings.DOCXB_themeFillTint,
					DocxStrings.DOCXB_themeFillShade, fill);
		}
		endAttributesOnlyTag();
	}

	/**
	 * A colour as attributes: the RGB value (or "auto"), and for a theme colour its name, tint and
	 * shade.
	 */
	public void writeColorAttributes(byte[] valueAttr, byte[] themeAttr, byte[] tintAttr, byte[] shadeAttr,
			ColorProperty color) throws IOException {
		// An auto colour writes only the value attribute, as auto, with no theme attributes even
		// when the colour is themed.
		if (color.isAuto()) {
			writeAttribute(valueAttr, DocxStrings.DOCXB_auto);
			return;
		}
		// The alpha byte is masked off and the RGB is padded to six uppercase hex digits, so
		// 0xFF1E90FF becomes "1E90FF".
		writeAttribute(valueAttr, String.format("%06X", color.getRGB() & 0xffffff));
		if (color instanceof ThemedColorProperty) {
			ThemedColorProperty themed = (ThemedColorProperty) color;
			writeAttribute(themeAttr, themed.getColorName());
			// Tint takes precedence: when the tint is not the default, the shade is not written
			// even if it is set. Each is written as two hex digits of its low byte, so 0x99
			// becomes "99".
			if (themed.getTint() != ThemedColorProperty.TINT_DEFAULT) {
				writeAttribute(tintAttr, String.format("%02X", themed.getTint() & 0xff));
			} else if (themed.getShade() != ThemedColorProperty.SHADE_DEFAULT) {
				writeAttribute(shadeAttr, String.format("%02X", themed.getShade() & 0xff));
			}
		}
	}
}
