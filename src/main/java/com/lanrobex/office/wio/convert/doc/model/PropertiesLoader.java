package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.IDocDocument;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;

import java.io.IOException;

/**
 * Base of the readers of sprm lists (grpprl): operand lengths, and the colour, border (BRC80,
 * BRC) and shading (SHD80, SHD) operands that paragraph, table and character sprms share. It
 * reads what PropertySaver writes.
 */
public class PropertiesLoader {

	protected final IDocDocument _doc;

	public PropertiesLoader(IDocDocument doc) {
		_doc = doc;
	}

	/**
	 * The operand length of a sprm from its spra (size class): 1, 1, 2, 4, 2, 2, a length byte
	 * that is read here, or 3.
	 */
	protected int getDataLength(IOLEDataStream stream, byte spri, short sprm) throws IOException {
		// spri is the top three bits of the sprm, so only 0 to 7 occur, and 7 gives 3 bytes.
		switch (spri) {
		case 0:
		case 1:
			return 1;
		case 2:
		case 4:
		case 5:
			return 2;
		case 3:
			return 4;
		case 6:
			// The length byte is consumed here. The caller's start position therefore lies after
			// it, and the returned length counts only the operand.
			return stream.getUByte();
		default:
			return 3;
		}
	}

	/** Handles one character sprm; the span reader overrides it. */
	public void handleSprm(IOLEDataStream data, int dataLength, short sprm, DocSpanProperties dsp)
			throws IOException {
	}

	/** Reads the character properties of a style; the span reader overrides it. */
	public DocSpanProperties loadStyleProps(IOLEDataStream in, SpanStyle style) throws IOException {
		return null;
	}

	/** A toggle operand: 0 off, 1 on, 0x80 as the style, 0x81 the opposite of the style. */
	protected short readToggleProperty(IOLEDataStream data) throws IOException {
		// The raw byte is returned; the caller interprets it.
		return data.getUByte();
	}

	/** A COLORREF (0x00BBGGRR; 0xFF in the top byte means automatic) as a colour property. */
	protected ColorProperty convertDocColor(int colorRef) {
		// Any bit set in the top byte counts as automatic.
		if ((colorRef & 0xFF000000) != 0)
			return ColorProperty.AUTOCOLOR;
		int r = colorRef & 0xFF, g = (colorRef >> 8) & 0xFF, b = (colorRef >> 16) & 0xFF;
		// Reordered to 0xAARRGGBB with full alpha; 0x000000FF (red) becomes 0xFFFF0000.
		return ColorProperty.create(0xFF000000 | (r << 16) | (g << 8) | b);
	}

	/**
	 * A BRC80: line width in eighths of a point, border type, colour index (ico), then space and
	 * flags; all ones means no border given.
	 */
	protected BorderProperty createBRC80Property(int brc) {
		// Equal to -1 as an int.
		if (brc == 0xFFFFFFFF)
			return BorderProperty.NIL_BORDER;
		// The top byte (space and flags) is ignored.
		int width = brc & 0xFF, type = (brc >> 8) & 0xFF, ico = (brc >> 16) & 0xFF;
		// Type 0 is an explicit absence of border. NIL means no border was given.
		if (type == 0)
			return BorderProperty.NONE_BORDER;
		return BorderProperty.create(type, width, HighlightProperty.convertHighlightToColorProperty(ico));
	}

	protected void handleBRC80Property(IOLEDataStream data, ElementProperties props, int propertyId)
			throws IOException {
		set(props, propertyId, createBRC80Property(data.getInt()));
	}

	/**
	 * A BRC: COLORREF, line width, border type and flags; types from 64 on give the width in
	 * points, the others in eighths.
	 */
	protected BorderProperty readBRCOperandProperty(IOLEDataStream data) throws IOException {
		int color = data.getInt();
		int width = data.getUByte();
		int type = data.getUByte();
		// Skips the space and flags, so the stream ends after the 8-byte operand.
		data.getUShort();
		if (type == 0xFF)
			return BorderProperty.NIL_BORDER;
		if (type == 0)
			return BorderProperty.NONE_BORDER;
		// Width 2 with type 64 gives 16 eighths.
		return BorderProperty.create(type, type >= 64 ? width * 8 : width, convertDocColor(color));
	}

	protected void handleBRCOperandProperty(IOLEDataStream data, ElementProperties props, int propertyId)
			throws IOException {
		set(props, propertyId, readBRCOperandProperty(data));
	}

	protected void handleSHD80Property(IOLEDataStream data, ElementProperties props, int patternId,
			int foreColorId, int backColorId) throws IOException {
		// The SHD80 operand is 2 bytes.
		setShd80Property(data.getShort(), props, patternId, foreColorId, backColorId);
	}

	/** An SHD80: foreground and background colour indexes (5 bits each) and the pattern (6 bits). */
	protected void setShd80Property(short shd, ElementProperties props, int patternId, int foreColorId,
			int backColorId) {
		set(props, patternId, IntProperty.create((shd >> 10) & 0x3F));
		set(props, foreColorId, HighlightProperty.convertHighlightToColorProperty(shd & 0x1F));
		set(props, backColorId, HighlightProperty.convertHighlightToColorProperty((shd >> 5) & 0x1F));
	}

	protected void handleSHDOperandProperty(IOLEDataStream data, ElementProperties props, int patternId,
			int foreColorId, int backColorId) throws IOException {
		// The SHD operand is 10 bytes: two 4-byte COLORREFs and a 2-byte pattern.
		int fore = data.getInt();
		int back = data.getInt();
		short pattern = data.getShort();
		setSHDOperandProperty(fore, back, pattern, props, patternId, foreColorId, backColorId);
	}

	/** An SHD: two COLORREFs and the pattern; pattern 0xFFFF is automatic (no shading). */
	protected void setSHDOperandProperty(int foreColor, int backColor, short pattern, ElementProperties props,
			int patternId, int foreColorId, int backColorId) {
		// An automatic pattern leaves both colours unset.
		if (pattern == (short) 0xFFFF) {
			set(props, patternId, IntProperty.create(0));
			return;
		}
		set(props, patternId, IntProperty.create(pattern));
		set(props, foreColorId, convertDocColor(foreColor));
		set(props, backColorId, convertDocColor(backColor));
	}

	private static void set(ElementProperties props, int id, com.lanrobex.office.wio.docmodel.properties.Property value) {
		((HashMapElementProperties) props).setProperty(id, value);
	}
}
