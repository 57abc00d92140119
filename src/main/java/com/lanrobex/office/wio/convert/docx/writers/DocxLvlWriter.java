/*
 * Turns one list level's property set into a w:lvl element. The constructor keeps the level index
 * and the properties. writeAttributes emits the ilvl index, and writeContent emits one child for
 * each property that is present, looking up names in fixed tables for number format, suffix and
 * alignment. The style reference goes through the document provider to get a docx style
 * identifier. The level's paragraph and run properties are handed back to the writer as a
 * DocxStreamWriter, so the writer passed in must be one. An absent or out-of-range value produces
 * no child element.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLStrings;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.wio.convert.docx.DocxStrings;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.io.IOException;

/**
 * Writes one level (lvl) of a list definition: start, number format, restart, style, legal
 * numbering, suffix, level text, alignment and the level's paragraph and run properties.
 */
public class DocxLvlWriter extends DocxCommonTagWriter {
	/**
	 * Indexed by the importer's format id and sized to hold exactly the 61 names copied in below;
	 * adding a name without growing the array makes arraycopy throw, and the class then fails to
	 * load.
	 */
	private static final String[] FORMATS = new String[61];
	/**
	 * Suffix id 0 gives "tab" and 1 gives "space"; any other id writes no suff element.
	 */
	private static final String[] SUFFIXES = { "tab", "space" };
	/**
	 * Alignment ids run from 0 to 4; any other id writes no lvlJc.
	 */
	private static final String[] ALIGNMENTS = { "left", "center", "right", "both", "distribute" };

	static {
		// The position in this list is the format id, so entries must not be reordered; slot 40 is
		// null and maps to "none" like an unknown id.
		String[] names = { "decimal", "upperRoman", "lowerRoman", "upperLetter", "lowerLetter", "ordinal",
				"cardinalText", "ordinalText", "hex", "chicago", "ideographDigital", "japaneseCounting", "aiueo",
				"iroha", "decimalFullWidth", "decimalHalfWidth", "japaneseLegal", "japaneseDigitalTenThousand",
				"decimalEnclosedCircle", "decimalFullWidth2", "aiueoFullWidth", "irohaFullWidth", "decimalZero",
				"bullet", "ganada", "chosung", "decimalEnclosedFullstop", "decimalEnclosedParen",
				"decimalEnclosedCircleChinese", "ideographEnclosedCircle", "ideographTraditional", "ideographZodiac",
				"ideographZodiacTraditional", "taiwaneseCounting", "ideographLegalTraditional",
				"taiwaneseCountingThousand", "taiwaneseDigital", "chineseCounting", "chineseLegalSimplified",
				"chineseCountingThousand", null, "koreanDigital", "koreanCounting", "koreanLegal", "koreanDigital2",
				"hebrew1", "arabicAlpha", "hebrew2", "arabicAbjad", "hindiVowels", "hindiConsonants", "hindiNumbers",
				"hindiCounting", "thaiLetters", "thaiNumbers", "thaiCounting", "vietnameseCounting", "numberInDash",
				"russianLower", "russianUpper", "none" };
		System.arraycopy(names, 0, FORMATS, 0, names.length);
	}

	/**
	 * The WordprocessingML name of a number format id, as the importer numbers them; "none" for an
	 * unknown id.
	 */
	public static byte[] getNumberingFormat(int format) {
		// Examples: 0 gives "decimal" and 23 gives "bullet"; 40 hits the null slot and 61 or -1
		// fall outside the table, and these three all give "none".
		String name = format >= 0 && format < FORMATS.length ? FORMATS[format] : null;
		return (name != null ? name : "none").getBytes();
	}

	private final int _level;
	private final ElementProperties _lvl;

	public DocxLvlWriter(IDocxDocumentProvider docx, int level, ElementProperties lvl) {
		super("lvl".getBytes(), docx);
		_level = level;
		_lvl = lvl;
	}

	@Override
	public void writeAttributes(OOXMLStreamWriter writer) throws IOException {
		// The level index is written as given; DocxNumberingsWriter passes the level's position in
		// ListProperties.Lvl.
		writer.writeIntAttribute("ilvl".getBytes(), _level);
	}

	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException, OOXMLException {
		// Children are written in the order the WordprocessingML schema sets for a level (start,
		// numFmt, lvlRestart, pStyle, isLgl, suff, lvlText, lvlJc, pPr, rPr), so moving a block
		// changes the element order of the output. Each property is cast to its expected type, so
		// one stored with another type throws ClassCastException.
		IntProperty value = (IntProperty) _lvl.getProperty(900);
		if (value != null)
			writer.writeIntValue("start".getBytes(), value.getValue());
		value = (IntProperty) _lvl.getProperty(902);
		if (value != null)
			writer.writeStringValue(DocxStrings.DOCXB_numFmt, getNumberingFormat(value.getValue()));
		value = (IntProperty) _lvl.getProperty(903);
		if (value != null)
			writer.writeIntValue("lvlRestart".getBytes(), value.getValue());
		value = (IntProperty) _lvl.getProperty(904);
		// The style property holds a style index, which is mapped to its docx identifier; an index
		// the provider has no identifier for writes no pStyle.
		String style = value != null ? _docx.getDocxStyleIdent(value.getValue()) : null;
		if (style != null)
			writer.writeStringValue(DocxStrings.DOCXB_pStyle, style);
		BooleanProperty legal = (BooleanProperty) _lvl.getProperty(905);
		if (legal != null)
			writer.writeBooleanValue("isLgl".getBytes(), legal.getBooleanValue());
		value = (IntProperty) _lvl.getProperty(906);
		// The range check keeps a stray id from indexing past SUFFIXES; an out-of-range id leaves
		// the element out rather than falling back to a default.
		if (value != null && value.getValue() >= 0 && value.getValue() < SUFFIXES.length)
			writer.writeStringValue("suff".getBytes(), SUFFIXES[value.getValue()]);
		StringProperty text = (StringProperty) _lvl.getProperty(907);
		if (text != null) {
			// The level text goes straight into the val attribute, so an empty string still yields
			// a lvlText element with an empty val.
			writer.startAttributedTag("lvlText".getBytes());
			writer.writeAttribute(OOXMLStrings.XMLB_val, text.getValue());
			writer.endAttributesOnlyTag();
		}
		value = (IntProperty) _lvl.getProperty(908);
		if (value != null && value.getValue() >= 0 && value.getValue() < ALIGNMENTS.length)
			writer.writeStringValue("lvlJc".getBytes(), ALIGNMENTS[value.getValue()]);
		ContainerProperty props = (ContainerProperty) _lvl.getProperty(909);
		// Both casts need the writer to be a DocxStreamWriter; a missing container property writes
		// nothing.
		if (props != null)
			((DocxStreamWriter) writer).writeParagraphProperties(props.getProperties());
		props = (ContainerProperty) _lvl.getProperty(910);
		if (props != null)
			((DocxStreamWriter) writer).writeSpanProperties(props.getProperties());
	}
}
