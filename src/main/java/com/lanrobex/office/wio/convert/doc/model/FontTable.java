/*
 * Converts between the font table stream and the document's font properties. readFontTable parses
 * each FFN record and passes it to the importer with its position in the table. writeFonts emits
 * one FFN per document font and returns the byte count. Both sides pack pitch, TrueType and family
 * into one flags byte and share the 40-byte fixed part before the names. Reading keeps an
 * alternative name when one is present, while writing emits only the main name.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.DocImporter;
import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FontProperties;
import com.lanrobex.office.wio.docmodel.properties.FontSignatureProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.PanoseProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * The font table (SttbfFfn): a count, then one FFN per font: its size less one, pitch, TrueType
 * flag and family, weight, charset, where the alternative name starts, PANOSE, font signature,
 * and the name (and alternative name) as zero-terminated UTF-16.
 */
public final class FontTable {
	/**
	 * These are the bytes before the names: size (1), flags (1), weight (2), charset (1),
	 * alternative-name start (1), PANOSE (10) and six 4-byte signature ints (24). The total is
	 * 1+1+2+1+1+10+16+8 = 40.
	 */
	private static final int FFN_FIXED = 40;

	private FontTable() {
	}

	public static void readFontTable(OLEStream stream, DocImporter importer) throws IOException {
		int count = stream.getUShort();
		// This word is skipped on read; writeFonts writes 0 in its place.
		stream.getUShort();
		for (int i = 0; i < count; i++) {
			// The stored byte is the record size less one, so a stored 51 means a 52-byte FFN.
			int cb = stream.getUByte() + 1;
			int flags = stream.getUByte();
			// The 2-byte weight is read past and not kept.
			stream.getShort();
			int charset = stream.getUByte();
			// Used below as a character index into the decoded names, not as a byte offset.
			int altStart = stream.getUByte();
			byte[] panose = new byte[10];
			for (int k = 0; k < 10; k++)
				panose[k] = stream.getByte();
			FontSignatureProperty.FontSignature fs = new FontSignatureProperty.FontSignature();
			for (int k = 0; k < 4; k++)
				fs.usb[k] = stream.getInt();
			for (int k = 0; k < 2; k++)
				fs.csb[k] = stream.getInt();
			StringBuilder names = new StringBuilder();
			// Reads two-byte characters from byte 40 up to cb. For example, cb 52 gives six
			// characters: a five-letter name and its terminator.
			for (int read = FFN_FIXED; read < cb; read += 2)
				names.append(stream.getChar());
			String all = names.toString();
			int end = all.indexOf('\0');
			// The name is the text up to the first NUL, or all of it when there is none.
			String name = end < 0 ? all : all.substring(0, end);
			FontProperties font = new FontProperties();
			font.setProperty(FontProperties.Name, new StringProperty(name));
			// Bits 0-1 hold the pitch, bit 2 the TrueType flag and bits 4-6 the family. For
			// example, flags 0x26 gives pitch 2, TrueType true and family 2.
			font.setProperty(FontProperties.Pitch, IntProperty.create(flags & 3));
			font.setProperty(FontProperties.IsTrueType, BooleanProperty.create((flags & 4) != 0));
			font.setProperty(FontProperties.Family, IntProperty.create((flags >> 4) & 7));
			font.setProperty(FontProperties.Charset, IntProperty.create(charset));
			font.setProperty(FontProperties.Panose, new PanoseProperty(panose));
			font.setProperty(FontProperties.FontSignature, new FontSignatureProperty(fs));
			// An alternative name is kept only when its start lies inside the names and the text
			// there is not empty.
			if (altStart > 0 && altStart < all.length()) {
				String alt = all.substring(altStart);
				int altEnd = alt.indexOf('\0');
				alt = altEnd < 0 ? alt : alt.substring(0, altEnd);
				if (!alt.isEmpty())
					font.setProperty(FontProperties.AlternativeName, new StringProperty(alt));
			}
			// Each font is added with its 0-based position in the table.
			importer.addFont(font, i);
		}
	}

	/** Writes the document's fonts as an SttbfFfn; returns its size in bytes. */
	public static int writeFonts(OLEOutputStream2 stream, IWordDocument document) throws IOException {
		int count = document.getNumFonts();
		stream.putUShort(count);
		stream.putUShort(0);
		int size = 4;
		for (int i = 0; i < count; i++) {
			ElementProperties font = document.getFont(i);
			String name = document.getFontName(i);
			if (name == null)
				name = "";
			// The name plus its terminator is stored as UTF-16. For example, "Arial" gives 40 + 6
			// * 2 = 52, written as 51.
			int cb = FFN_FIXED + (name.length() + 1) * 2;
			stream.putUByte((short) (cb - 1));
			int flags = (intValue(font, FontProperties.Pitch) & 3) | (boolValue(font, FontProperties.IsTrueType) ? 4 : 0)
					| ((intValue(font, FontProperties.Family) & 7) << 4);
			stream.putUByte((short) flags);
			// The weight is always written as 400 and the alternative-name start as 0, so no
			// alternative name is ever emitted.
			stream.putShort((short) 400);
			stream.putUByte((short) intValue(font, FontProperties.Charset));
			stream.putUByte((short) 0);
			Property panose = font == null ? null : font.getProperty(FontProperties.Panose);
			// A missing PANOSE becomes ten zero bytes, and a missing signature is replaced by a
			// new FontSignature.
			stream.write(panose instanceof PanoseProperty ? ((PanoseProperty) panose).getValue() : new byte[10]);
			Property sig = font == null ? null : font.getProperty(FontProperties.FontSignature);
			FontSignatureProperty.FontSignature fs = sig instanceof FontSignatureProperty
					? ((FontSignatureProperty) sig).getValue() : new FontSignatureProperty.FontSignature();
			for (int k = 0; k < 4; k++)
				stream.putInt(fs.usb[k]);
			for (int k = 0; k < 2; k++)
				stream.putInt(fs.csb[k]);
			stream.putUTF16ZeroString(name);
			size += cb;
		}
		// The total is 4 bytes for the two leading words plus each FFN's cb.
		return size;
	}

	/**
	 * A null font, or a missing or non-int property, reads as 0; boolValue likewise gives false.
	 */
	private static int intValue(ElementProperties font, int id) {
		Property p = font == null ? null : font.getProperty(id);
		return p instanceof IntProperty ? ((IntProperty) p).getValue() : 0;
	}

	private static boolean boolValue(ElementProperties font, int id) {
		Property p = font == null ? null : font.getProperty(id);
		return p instanceof BooleanProperty && ((BooleanProperty) p).getBooleanValue();
	}
}
