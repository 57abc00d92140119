/*
 * Writes the document's styles as a binary style sheet: a fixed-size header followed by one sized
 * entry per output style slot. The constructor fixes the numbering first: the default paragraph
 * style, headings 1 to 9, and the default span, table and numbering styles go into slots 0 to 14,
 * and every other style gets a slot from 15 upward, all recorded in _styleMap. init must then
 * create the property savers, which receive that map, before writeStyles runs. writeStyles walks
 * the slots in order; prepareDocStyle builds each entry's header fields and writeStyle emits them
 * with the property blocks, summing the byte count that is returned.
 */
package com.lanrobex.office.wio.convert.doc;

import android.util.SparseIntArray;

import com.lanrobex.office.wio.convert.doc.model.ListTables;
import com.lanrobex.office.wio.convert.doc.model.ParagraphPropertiesSaver;
import com.lanrobex.office.wio.convert.doc.model.SpanPropertiesSaver;
import com.lanrobex.office.wio.convert.doc.model.StyleSheet.DocStyle;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.style.NumberingStyle;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.wio.docmodel.style.TableStyle;
import com.lanrobex.office.wio.docmodel.style.TableStyle.TableFormat;
import com.lanrobex.olewriter.OLEOutputStream2;
import com.lanrobex.util.ByteArray;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import com.google.common.base.Preconditions;

/**
 * Holds the slot assignment computed once in the constructor, so the same instance must serve both
 * init and writeStyles for the savers and the written entries to share one numbering.
 */
public class DocStyleSheet {
	/**
	 * Model styles the numbering was built from; writeStyles reads styles from the document passed
	 * to it, so both must be the same list for indexes to line up.
	 */
	private Styles styles;
	/**
	 * Model style ID for each of the 15 fixed output slots, or -1 where the slot is empty; slots
	 * 13 and 14 are always -1.
	 */
	private int[] fixedStylesTable = new int[15];
	/**
	 * Model style IDs already placed in a fixed slot, used to skip them when numbering and writing
	 * the remaining styles.
	 */
	private HashSet<Integer> fixedStylesSet = new HashSet<Integer>();
	/**
	 * Lower-case built-in style names mapped to the value stored in each entry's _sti field;
	 * aliases such as "comment text" and "annotation text" share one value (30). Names absent here
	 * are written as 0xFFE.
	 */
	private static final HashMap<String, Integer> _stiMap = new HashMap<String, Integer>();
	static {
		_stiMap.put("normal", 0);
		_stiMap.put("heading 1", 1);
		_stiMap.put("heading 2", 2);
		_stiMap.put("heading 3", 3);
		_stiMap.put("heading 4", 4);
		_stiMap.put("heading 5", 5);
		_stiMap.put("heading 6", 6);
		_stiMap.put("heading 7", 7);
		_stiMap.put("heading 8", 8);
		_stiMap.put("heading 9", 9);
		_stiMap.put("index 1", 10);
		_stiMap.put("index 2", 11);
		_stiMap.put("index 3", 12);
		_stiMap.put("index 4", 13);
		_stiMap.put("index 5", 14);
		_stiMap.put("index 6", 15);
		_stiMap.put("index 7", 16);
		_stiMap.put("index 8", 17);
		_stiMap.put("index 9", 18);
		_stiMap.put("toc 1", 19);
		_stiMap.put("toc 2", 20);
		_stiMap.put("toc 3", 21);
		_stiMap.put("toc 4", 22);
		_stiMap.put("toc 5", 23);
		_stiMap.put("toc 6", 24);
		_stiMap.put("toc 7", 25);
		_stiMap.put("toc 8", 26);
		_stiMap.put("toc 9", 27);
		_stiMap.put("normal indent", 28);
		_stiMap.put("footnote text", 29);
		_stiMap.put("annotation text", 30);
		_stiMap.put("comment text", 30);
		_stiMap.put("header", 31);
		_stiMap.put("footer", 32);
		_stiMap.put("index heading", 33);
		_stiMap.put("caption", 34);
		_stiMap.put("table of figures", 35);
		_stiMap.put("envelope address", 36);
		_stiMap.put("envelope return", 37);
		_stiMap.put("footnote reference", 38);
		_stiMap.put("annotation reference", 39);
		_stiMap.put("comment reference", 39);
		_stiMap.put("line number", 40);
		_stiMap.put("page number", 41);
		_stiMap.put("endnote reference", 42);
		_stiMap.put("endnote text", 43);
		_stiMap.put("table of authorities", 44);
		_stiMap.put("macro", 45);
		_stiMap.put("toa heading", 46);
		_stiMap.put("list", 47);
		_stiMap.put("list bullet", 48);
		_stiMap.put("list number", 49);
		_stiMap.put("list 2", 50);
		_stiMap.put("list 3", 51);
		_stiMap.put("list 4", 52);
		_stiMap.put("list 5", 53);
		_stiMap.put("list bullet 2", 54);
		_stiMap.put("list bullet 3", 55);
		_stiMap.put("list bullet 4", 56);
		_stiMap.put("list bullet 5", 57);
		_stiMap.put("list number 2", 58);
		_stiMap.put("list number 3", 59);
		_stiMap.put("list number 4", 60);
		_stiMap.put("list number 5", 61);
		_stiMap.put("title", 62);
		_stiMap.put("closing", 63);
		_stiMap.put("signature", 64);
		_stiMap.put("default paragraph font", 65);
		_stiMap.put("body text", 66);
		_stiMap.put("body text indent", 67);
		_stiMap.put("list continue", 68);
		_stiMap.put("list continue 2", 69);
		_stiMap.put("list continue 3", 70);
		_stiMap.put("list continue 4", 71);
		_stiMap.put("list continue 5", 72);
		_stiMap.put("message header", 73);
		_stiMap.put("subtitle", 74);
		_stiMap.put("salutation", 75);
		_stiMap.put("date", 76);
		_stiMap.put("body text first indent", 77);
		_stiMap.put("body text first indent 2", 78);
		_stiMap.put("note heading", 79);
		_stiMap.put("body text 2", 80);
		_stiMap.put("body text 3", 81);
		_stiMap.put("body text indent 2", 82);
		_stiMap.put("body text indent 3", 83);
		_stiMap.put("block text", 84);
		_stiMap.put("hyperlink", 85);
		_stiMap.put("followedhyperlink", 86);
		_stiMap.put("strong", 87);
		_stiMap.put("emphasis", 88);
		_stiMap.put("document map", 89);
		_stiMap.put("plain text", 90);
		_stiMap.put("e-mail signature", 91);
		_stiMap.put("html top of form", 92);
		_stiMap.put("html bottom of form", 93);
		_stiMap.put("normal (web)", 94);
		_stiMap.put("html acronym", 95);
		_stiMap.put("html address", 96);
		_stiMap.put("html cite", 97);
		_stiMap.put("html code", 98);
		_stiMap.put("html definition", 99);
		_stiMap.put("html keyboard", 100);
		_stiMap.put("html preformatted", 101);
		_stiMap.put("html sample", 102);
		_stiMap.put("html typewriter", 103);
		_stiMap.put("html variable", 104);
		_stiMap.put("normal table", 105);
		_stiMap.put("table normal", 105);
		_stiMap.put("annotation subject", 106);
		_stiMap.put("comment subject", 106);
		_stiMap.put("no list", 107);
		_stiMap.put("outline list 1", 108);
		_stiMap.put("outline list 2", 109);
		_stiMap.put("outline list 3", 110);
		_stiMap.put("table simple 1", 111);
		_stiMap.put("table simple 2", 112);
		_stiMap.put("table simple 3", 113);
		_stiMap.put("table classic 1", 114);
		_stiMap.put("table classic 2", 115);
		_stiMap.put("table classic 3", 116);
		_stiMap.put("table classic 4", 117);
		_stiMap.put("table colorful 1", 118);
		_stiMap.put("table colorful 2", 119);
		_stiMap.put("table colorful 3", 120);
		_stiMap.put("table columns 1", 121);
		_stiMap.put("table columns 2", 122);
		_stiMap.put("table columns 3", 123);
		_stiMap.put("table columns 4", 124);
		_stiMap.put("table columns 5", 125);
		_stiMap.put("table grid 1", 126);
		_stiMap.put("table grid 2", 127);
		_stiMap.put("table grid 3", 128);
		_stiMap.put("table grid 4", 129);
		_stiMap.put("table grid 5", 130);
		_stiMap.put("table grid 6", 131);
		_stiMap.put("table grid 7", 132);
		_stiMap.put("table grid 8", 133);
		_stiMap.put("table list 1", 134);
		_stiMap.put("table list 2", 135);
		_stiMap.put("table list 3", 136);
		_stiMap.put("table list 4", 137);
		_stiMap.put("table list 5", 138);
		_stiMap.put("table list 6", 139);
		_stiMap.put("table list 7", 140);
		_stiMap.put("table list 8", 141);
		_stiMap.put("table 3d effects 1", 142);
		_stiMap.put("table 3d effects 2", 143);
		_stiMap.put("table 3d effects 3", 144);
		_stiMap.put("table contemporary", 145);
		_stiMap.put("table elegant", 146);
		_stiMap.put("table professional", 147);
		_stiMap.put("table subtle 1", 148);
		_stiMap.put("table subtle 2", 149);
		_stiMap.put("table web 1", 150);
		_stiMap.put("table web 2", 151);
		_stiMap.put("table web 3", 152);
		_stiMap.put("balloon text", 153);
		_stiMap.put("table grid", 154);
		_stiMap.put("table theme", 155);
		_stiMap.put("placeholder text", 156);
		_stiMap.put("no spacing", 157);
		_stiMap.put("light shading", 158);
		_stiMap.put("light list", 159);
		_stiMap.put("light grid", 160);
		_stiMap.put("medium shading 1", 161);
		_stiMap.put("medium shading 2", 162);
		_stiMap.put("medium list 1", 163);
		_stiMap.put("medium list 2", 164);
		_stiMap.put("medium grid 1", 165);
		_stiMap.put("medium grid 2", 166);
		_stiMap.put("medium grid 3", 167);
		_stiMap.put("dark list", 168);
		_stiMap.put("colorful shading", 169);
		_stiMap.put("colorful list", 170);
		_stiMap.put("colorful grid", 171);
		_stiMap.put("light shading accent 1", 172);
		_stiMap.put("light list accent 1", 173);
		_stiMap.put("light grid accent 1", 174);
		_stiMap.put("medium shading 1 accent 1", 175);
		_stiMap.put("medium shading 2 accent 1", 176);
		_stiMap.put("medium list 1 accent 1", 177);
		_stiMap.put("revision", 178);
		_stiMap.put("list paragraph", 179);
		_stiMap.put("quote", 180);
		_stiMap.put("intense quote", 181);
		_stiMap.put("medium list 2 accent 1", 182);
		_stiMap.put("medium grid 1 accent 1", 183);
		_stiMap.put("medium grid 2 accent 1", 184);
		_stiMap.put("medium grid 3 accent 1", 185);
		_stiMap.put("dark list accent 1", 186);
		_stiMap.put("colorful shading accent 1", 187);
		_stiMap.put("colorful list accent 1", 188);
		_stiMap.put("colorful grid accent 1", 189);
		_stiMap.put("light shading accent 2", 190);
		_stiMap.put("light list accent 2", 191);
		_stiMap.put("light grid accent 2", 192);
		_stiMap.put("medium shading 1 accent 2", 193);
		_stiMap.put("medium shading 2 accent 2", 194);
		_stiMap.put("medium list 1 accent 2", 195);
		_stiMap.put("medium list 2 accent 2", 196);
		_stiMap.put("medium grid 1 accent 2", 197);
		_stiMap.put("medium grid 2 accent 2", 198);
		_stiMap.put("medium grid 3 accent 2", 199);
		_stiMap.put("dark list accent 2", 200);
		_stiMap.put("colorful shading accent 2", 201);
		_stiMap.put("colorful list accent 2", 202);
		_stiMap.put("colorful grid accent 2", 203);
		_stiMap.put("light shading accent 3", 204);
		_stiMap.put("light list accent 3", 205);
		_stiMap.put("light grid accent 3", 206);
		_stiMap.put("medium shading 1 accent 3", 207);
		_stiMap.put("medium shading 2 accent 3", 208);
		_stiMap.put("medium list 1 accent 3", 209);
		_stiMap.put("medium list 2 accent 3", 210);
		_stiMap.put("medium grid 1 accent 3", 211);
		_stiMap.put("medium grid 2 accent 3", 212);
		_stiMap.put("medium grid 3 accent 3", 213);
		_stiMap.put("dark list accent 3", 214);
		_stiMap.put("colorful shading accent 3", 215);
		_stiMap.put("colorful list accent 3", 216);
		_stiMap.put("colorful grid accent 3", 217);
		_stiMap.put("light shading accent 4", 218);
		_stiMap.put("light list accent 4", 219);
		_stiMap.put("light grid accent 4", 220);
		_stiMap.put("medium shading 1 accent 4", 221);
		_stiMap.put("medium shading 2 accent 4", 222);
		_stiMap.put("medium list 1 accent 4", 223);
		_stiMap.put("medium list 2 accent 4", 224);
		_stiMap.put("medium grid 1 accent 4", 225);
		_stiMap.put("medium grid 2 accent 4", 226);
		_stiMap.put("medium grid 3 accent 4", 227);
		_stiMap.put("dark list accent 4", 228);
		_stiMap.put("colorful shading accent 4", 229);
		_stiMap.put("colorful list accent 4", 230);
		_stiMap.put("colorful grid accent 4", 231);
		_stiMap.put("light shading accent 5", 232);
		_stiMap.put("light list accent 5", 233);
		_stiMap.put("light grid accent 5", 234);
		_stiMap.put("medium shading 1 accent 5", 235);
		_stiMap.put("medium shading 2 accent 5", 236);
		_stiMap.put("medium list 1 accent 5", 237);
		_stiMap.put("medium list 2 accent 5", 238);
		_stiMap.put("medium grid 1 accent 5", 239);
		_stiMap.put("medium grid 2 accent 5", 240);
		_stiMap.put("medium grid 3 accent 5", 241);
		_stiMap.put("dark list accent 5", 242);
		_stiMap.put("colorful shading accent 5", 243);
		_stiMap.put("colorful list accent 5", 244);
		_stiMap.put("colorful grid accent 5", 245);
		_stiMap.put("light shading accent 6", 246);
		_stiMap.put("light list accent 6", 247);
		_stiMap.put("light grid accent 6", 248);
		_stiMap.put("medium shading 1 accent 6", 249);
		_stiMap.put("medium shading 2 accent 6", 250);
		_stiMap.put("medium list 1 accent 6", 251);
		_stiMap.put("medium list 2 accent 6", 252);
		_stiMap.put("medium grid 1 accent 6", 253);
		_stiMap.put("medium grid 2 accent 6", 254);
		_stiMap.put("medium grid 3 accent 6", 255);
		_stiMap.put("dark list accent 6", 256);
		_stiMap.put("colorful shading accent 6", 257);
		_stiMap.put("colorful list accent 6", 258);
		_stiMap.put("colorful grid accent 6", 259);
		_stiMap.put("subtle emphasis", 260);
		_stiMap.put("intense emphasis", 261);
		_stiMap.put("subtle reference", 262);
		_stiMap.put("intense reference", 263);
		_stiMap.put("book title", 264);
		_stiMap.put("bibliography", 265);
		_stiMap.put("toc heading", 266);
	}

	/**
	 * A second paragraph-properties saver used only for table-style properties, so table dumps do
	 * not go through the saver used for paragraph styles.
	 */
	private ParagraphPropertiesSaver tblPropsSaver;
	private SpanPropertiesSaver spanPropsSaver;
	private ParagraphPropertiesSaver paraPropsSaver;

	/**
	 * Model style ID to output slot index; filled by the constructor and passed to the savers and
	 * to prepareDocStyle to resolve base, next and link references.
	 */
	protected SparseIntArray _styleMap = new SparseIntArray();

	/**
	 * Assigns output slots. Throws NullPointerException or IllegalStateException when the styles
	 * lack a default paragraph or default span style; default table and numbering styles are
	 * optional.
	 */
	public DocStyleSheet(Styles m) {
		this.styles = m;

		Preconditions.checkNotNull(m.getDefaultParagraphStyle());
		int defaultParagraphStyleID = m.getDefaultParagraphStyleId();
		Preconditions.checkState(defaultParagraphStyleID != -1, "No Default Paragraph Style ID");
		fixedStylesSet.add(defaultParagraphStyleID);
		fixedStylesTable[0] = defaultParagraphStyleID;
		// SparseIntArray.append falls back to an ordinary insert when a key is not larger than the
		// last one, so the unordered insertions below still give correct lookups.
		_styleMap.append(defaultParagraphStyleID, 0);
		// Heading slots start empty; a heading that is not found keeps -1 and is written as a
		// two-byte empty entry.
		for (int i = 1; i <= 9; i++) {
			fixedStylesTable[i] = -1;
		}
		// "heading 1".."heading 9" take the fixed slots 1..9
		for (int i = 0; i < m.getStylesCount(); i++) {
			Style style = m.getStyle(i);
			String lowerName = style.getName().toLowerCase(Locale.US);
			// Only names of exactly nine characters qualify: "Heading 3" lowercases to "heading
			// 3", c is '3' and index is ('3'-'1')+1 = 3, while "Heading 10" has ten characters and
			// falls through to the general numbering.
			if (lowerName.startsWith("heading ") && lowerName.length() == 9) {
				char c = lowerName.charAt(8);
				if (c >= '1' && c <= '9') {
					int index = (c - '1') + 1;
					// The slot stores the ID that getStyleID returns for this name, and the same
					// ID is marked as fixed.
					int styleID = m.getStyleID(style.getName());
					fixedStylesSet.add(styleID);
					_styleMap.append(styleID, index);
					fixedStylesTable[index] = styleID;
				}
			}
		}
		Preconditions.checkNotNull(m.getDefaultSpanStyle());
		int defaultSpanStyleID = m.getDefaultSpanStyleId();
		Preconditions.checkState(defaultSpanStyleID != -1, "No Default Span Style ID");
		fixedStylesSet.add(defaultSpanStyleID);
		fixedStylesTable[10] = defaultSpanStyleID;
		_styleMap.append(defaultSpanStyleID, 10);

		int DefaultTableStyleID = m.getDefaultTableStyleId();
		// -1 means the model has no default table style; the slot then stays empty and nothing is
		// added to _styleMap.
		if (DefaultTableStyleID == -1) {
			fixedStylesTable[11] = -1;
		} else {
			fixedStylesSet.add(DefaultTableStyleID);
			fixedStylesTable[11] = DefaultTableStyleID;
			_styleMap.append(DefaultTableStyleID, 11);
		}

		int DefaultNumberingStyleID = m.getDefaultNumberingStyleId();
		if (DefaultNumberingStyleID == -1) {
			fixedStylesTable[12] = -1;
		} else {
			fixedStylesSet.add(DefaultNumberingStyleID);

			fixedStylesTable[12] = DefaultNumberingStyleID;
			_styleMap.append(DefaultNumberingStyleID, 12);
		}

		fixedStylesTable[13] = -1;
		fixedStylesTable[14] = -1;

		// Remaining styles are numbered from 15 in model order, with position i checked against
		// the set of fixed IDs. For example, with 20 styles of which 12 are fixed, indexes 15 to
		// 22 are used.
		int index = 15;
		for (int i = 0; i < m.getStylesCount(); i++) {
			if (fixedStylesSet.contains(i))
				continue;
			_styleMap.append(i, index);
			index++;
		}
	}

	/**
	 * Must run after construction and before writeStyles, because the SPRM helpers dereference
	 * these savers. Each saver gets _styleMap, so style references inside dumped properties use
	 * output indexes.
	 */
	public void init(ListTables listTables) {
		paraPropsSaver = new ParagraphPropertiesSaver(_styleMap, styles, listTables, null);
		tblPropsSaver = new ParagraphPropertiesSaver(_styleMap, styles, listTables, null);
		spanPropsSaver = new SpanPropertiesSaver(_styleMap);
	}

	/**
	 * Writes the header, then all 15 fixed slots, then the remaining styles in the order the
	 * constructor numbered them, so stream positions match _styleMap. Returns the total bytes
	 * written, including the leading size word.
	 */
	public int writeStyles(OLEOutputStream2 os, IWordDocument document) throws IOException {
		Styles m = document.getStyles();

		// 646 is the byte count of the header after this size word: 22 bytes of shorts below plus
		// 156 four-byte zeros (624 bytes).
		int sz = 646;
		os.putShort((short) sz);

		// Slot count: the 15 fixed slots plus every non-fixed style, which equals the highest
		// assigned index plus one.
		int countStd = 15;

		for (int i = 0; i < m.getStylesCount(); i++) {
			if (fixedStylesSet.contains(i))
				continue;
			countStd++;
		}
		os.putShort((short) countStd);
		// 18 equals the fixed bytes writeStyle emits after each entry's size word and before the
		// name.
		os.putShort((short) 18);

		os.putShort((short) 1);

		os.putShort((short) 0x9C);
		// 15 matches the number of fixed slots written first.
		os.putShort((short) 15);

		os.putShort((short) 0);
		os.putShort((short) 0);
		os.putShort((short) 0);
		os.putShort((short) 0);

		os.putShort((short) 0);
		os.putShort((short) 4);
		for (int i = 0; i < 156; i++)
			os.putInt(0);

		// Restarts at the header size; the header's own size word is added at the end.
		sz = 646;

		for (int i = 0; i < 15; i++) {
			// An empty slot is a zero size word with no body, counted as 2 bytes.
			if (fixedStylesTable[i] == -1) {
				os.putShort((short) 0);
				sz += 2;
			} else {

				Style ps = m.getStyle(fixedStylesTable[i]);
				DocStyle dstyle = prepareDocStyle(ps, _styleMap);
				int dw = this.writeStyle(os, i, ps, dstyle, document);
				sz += dw;
			}
		}

		// Must mirror the constructor's loop exactly, or the index passed to writeStyle and the
		// entry's position in the stream would disagree with _styleMap.
		int index = 15;
		for (int i = 0; i < m.getStylesCount(); i++) {
			if (fixedStylesSet.contains(i))
				continue;
			Style ps = m.getStyle(i);
			DocStyle dstyle = prepareDocStyle(ps, _styleMap);
			int dw = this.writeStyle(os, index, ps, dstyle, document);
			index++;
			sz += dw;
		}

		// Adds the header's leading size word, so the total is 648 for the header, plus 2 per
		// empty slot, plus each entry's returned size.
		sz += 2;
		return sz;
	}

	/**
	 * Prepare numbering SPRM
	 */
	private ByteArray getNumberingSPRM(NumberingStyle styles, int styleId) {
		// Numbering styles carry only paragraph properties, dumped with the list-style rules for
		// this slot index.
		ElementProperties ppstyle = styles.getParagraphProps();
		return paraPropsSaver.dumpListParagraphStyleProps(ppstyle, styleId);
	}

	/**
	 * Prepare paragraph SPRM
	 */
	private ByteArray getParagraphSPRM(ParagraphStyle pStle, int styleId, IWordDocument document) {
		// styleId is the output slot, not the model ID. Slot 0 holds the default paragraph style,
		// and only that slot is merged with the document defaults.
		if (styleId != 0) {
			ElementProperties ppstyle = pStle.getParagraphProps();
			return paraPropsSaver.dumpParagraphStyleProps(ppstyle, styleId);
		} else {
			Preconditions.checkNotNull(document);
			// Normal style, includes default style
			ParagraphProperties pp = new ParagraphProperties();

			// Document defaults are copied first and the style's own properties after them into a
			// fresh ParagraphProperties; either source may be null and is then skipped.
			ElementProperties defaultParagraphProps = document.getStyles().getDefaultParagraphProperties();
			if (defaultParagraphProps != null) {
				defaultParagraphProps.copyPropertiesTo(pp);
			}

			ElementProperties normalStyleProps = pStle.getParagraphProps();
			if (normalStyleProps != null) {
				normalStyleProps.copyPropertiesTo(pp);
			}
			return paraPropsSaver.dumpParagraphStyleProps(pp, styleId);
		}
	}

	/**
	 * Prepare paragraph sprm for Table
	 */
	private ByteArray getParagraphTableSPRM(TableStyle tStyle, int styleId) {
		ByteArray sprm = null;

		TableFormat tableFmt = tStyle.getWholeTableFormat();
		// Without a whole-table format, a new ByteArray(1) is written in place of dumped
		// properties.
		if (tableFmt == null) {
			sprm = new ByteArray(1);
		} else {
			ElementProperties paraPrps = tableFmt.getPragraphProps();
			sprm = paraPropsSaver.dumpParagraphStyleProps(paraPrps, styleId);
		}
		return sprm;
	}

	/**
	 * Prepare span properties SPRM
	 */
	private ByteArray getSpanSPRM(SpanStyle sStyle, int styleId, IWordDocument document) {
		// Any slot other than 0 dumps only the style's own span properties. Slot 0, reached for
		// the default paragraph style whose span part is also written, merges the document span
		// defaults first.
		if (styleId != 0) {
			ByteArray sprm = null;
			ElementProperties spStyle = sStyle.getSpanProps();
			sprm = spanPropsSaver.dumpProps(spStyle, false);
			return sprm;
		} else {
			// Normal style, includes default style
			Preconditions.checkNotNull(document);
			SpanProperties sp = new SpanProperties();

			ElementProperties defaultSpanProps = document.getStyles().getDefaultSpanProperties();
			if (defaultSpanProps != null) {
				defaultSpanProps.copyPropertiesTo(sp);
			}

			ElementProperties normalStyleProps = sStyle.getSpanProps();
			if (normalStyleProps != null) {
				normalStyleProps.copyPropertiesTo(sp);
			}
			return spanPropsSaver.dumpProps(sp, false);
		}

	}

	/**
	 * Prepare span properties SPRM for Table
	 */
	private ByteArray getSpanTableSPRM(TableStyle tStyle) {
		ByteArray sprm = null;

		TableFormat tableFmt = tStyle.getWholeTableFormat();
		// Same fallback as the paragraph block: a missing whole-table format gives a new
		// ByteArray(1).
		if (tableFmt == null) {
			sprm = new ByteArray(1);
		} else {
			ElementProperties sp = tableFmt.getSpanProps();
			sprm = spanPropsSaver.dumpProps(sp, false);
		}

		return sprm;
	}

	/**
	 * Dumps the whole table style through the table-only saver.
	 */
	private ByteArray getTableSPRM(TableStyle tStyle) {
		return tblPropsSaver.dumpTableStyleProps(tStyle);
	}

	/**
	 * Builds the fixed header fields of one entry: identifier, type, base, next, link, flags and
	 * priority. Style references are translated through styleMap, and a base with no slot becomes
	 * 0xFFF.
	 */
	private DocStyle prepareDocStyle(Style s, SparseIntArray styleMap) {
		DocStyle ds = new DocStyle();

		// Custom styles always get 0xFFE. Other styles are matched by name ignoring case, and a
		// name missing from _stiMap also gets 0xFFE.
		if (s.isCustomStyle()) {
			ds._infoShort = DocStyle._sti.setShortValue(ds._infoShort, (short) 0xFFE);
		} else {
			Integer std = _stiMap.get(s.getName().toLowerCase(Locale.US));

			if (std == null) {
				ds._infoShort = DocStyle._sti.setShortValue(ds._infoShort, (short) 0xFFE);
			} else {
				ds._infoShort = DocStyle._sti.setShortValue(ds._infoShort, std.shortValue());
			}
		}

		// ParagraphStyle is tested before SpanStyle. writeStyle casts paragraph styles to
		// SpanStyle, which only succeeds if they are SpanStyle instances, and in that case testing
		// SpanStyle first would catch them.
		if (ParagraphStyle.class.isInstance(s)) {
			// Type code and _numUPX by kind: paragraph 1/2, span 2/1, table 3/3, numbering 4/1.
			// The _numUPX value equals the number of property blocks writeStyle writes for that
			// kind.
			ds._infoShort2 = DocStyle._styleTypeCode.setShortValue(ds._infoShort2, (short) 1);
			ds._infoShort3 = DocStyle._numUPX.setShortValue(ds._infoShort3, (short) 2);

			ParagraphStyle ps = (ParagraphStyle) s;
			{// NextStyle
				// The next style is set only when the next ID maps to an output slot; otherwise
				// the field keeps DocStyle's initial value.
				int nextID = ps.getNextID();
				int index = -1;
				if (nextID != -1) {
					index = styleMap.get(nextID, -1);
					if (index != -1) {
						ds._infoShort3 = DocStyle._nextStyle.setShortValue(ds._infoShort3, (short) index);
					}
				}
			}

			int linkID = ps.getLinkID();
			int index = -1;
			// The link is set only when the linked ID has an output slot.
			if (linkID != -1) {
				index = styleMap.get(linkID, -1);
				if (index != -1) {
					ds._infoShort5 = DocStyle._istdLink.setShortValue(ds._infoShort5, (short) index);
				}
			}
		} else if (SpanStyle.class.isInstance(s)) {
			ds._infoShort2 = DocStyle._styleTypeCode.setShortValue(ds._infoShort2, (short) 2);
			ds._infoShort3 = DocStyle._numUPX.setShortValue(ds._infoShort3, (short) 1);
			int linkID = ((SpanStyle) s).getLinkID();
			int index = -1;
			if (linkID != -1) {
				index = styleMap.get(linkID);
				ds._infoShort5 = DocStyle._istdLink.setShortValue(ds._infoShort5, (short) index);
			}
		} else if (TableStyle.class.isInstance(s)) {
			ds._infoShort2 = DocStyle._styleTypeCode.setShortValue(ds._infoShort2, (short) 3);
			ds._infoShort3 = DocStyle._numUPX.setShortValue(ds._infoShort3, (short) 3);

		} else if (NumberingStyle.class.isInstance(s)) {
			ds._infoShort2 = DocStyle._styleTypeCode.setShortValue(ds._infoShort2, (short) 4);
			ds._infoShort3 = DocStyle._numUPX.setShortValue(ds._infoShort3, (short) 1);
		} else {
			Preconditions.checkState(false, "Unknow Style Type : %s ", s.getClass().getName());
		}

		// A base ID with no slot in styleMap yields 0xFFF.
		int index = -1;
		index = styleMap.get(s.getBaseID(), -1);
		if (index == -1) {
			index = 0xFFF;
		}
		ds._infoShort2 = DocStyle._baseStyle.setShortValue(ds._infoShort2, (short) index);

		ds._infoShort4 = DocStyle._fHidden.setShortBoolean(ds._infoShort4, s.isHidden());
		ds._infoShort4 = DocStyle._fSemiHidden.setShortBoolean(ds._infoShort4, s.isSemiHidden());
		ds._infoShort4 = DocStyle._fAutoRedef.setShortBoolean(ds._infoShort4, s.isAutoRedefine());
		ds._infoShort4 = DocStyle._fUnhideWhenUsed.setShortBoolean(ds._infoShort4, s.isUnhideWhenUsed());
		ds._infoShort4 = DocStyle._fLocked.setShortBoolean(ds._infoShort4, s.isLocked());

		{// QuickFormat
			// Property 1207 is read as a BooleanProperty; when it is absent, the quick-format flag
			// keeps its initial value.
			BooleanProperty bp = (BooleanProperty) s.getProperty(1207);
			if (bp != null) {
				ds._infoShort4 = DocStyle._fQFormat.setShortBoolean(ds._infoShort4, bp.getBooleanValue());
			}
		}

		// The UI priority is truncated to 16 bits.
		ds._infoShort6 = DocStyle._iPriority.setShortValue(ds._infoShort6, (short) s.getUIPriority());

		return ds;
	}

	/**
	 * Writes one entry and returns its size, including the size word. actualId is the output slot
	 * and triggers the slot-0 default merging in the SPRM helpers. Each property block costs its
	 * length plus 2 for its length word, plus 1 pad byte when the length is odd, matching
	 * writeStyleSprms.
	 */
	private int writeStyle(OLEOutputStream2 os, int actualId, Style s, DocStyle dstyle, IWordDocument document)
			throws IOException {
		int sz = 0;
		ByteArray szGrpprl = null;
		ByteArray szGrpprlPapx = null;
		ByteArray szGrpprlChpx = null;

		final int startPos = (int) os.position();
		if (ParagraphStyle.class.isInstance(s)) {
			szGrpprl = getParagraphSPRM((ParagraphStyle) s, actualId, document);
			// For paragraph styles, szGrpprlPapx holds the span properties, obtained by casting
			// the paragraph style to SpanStyle.
			szGrpprlPapx = getSpanSPRM((SpanStyle) s, actualId, document);
			// Two blocks: both lengths plus two length words (4). For example, blocks of 5 and 8
			// bytes give 17, plus 1 pad for the odd 5, so 18.
			sz = (short) (szGrpprl.getLength() + szGrpprlPapx.getLength() + 4);

			if ((szGrpprl.getLength() & 0x1) != 0) {
				sz += 1;
				// Re-truncated to 16 bits after each addition, like every size in this method.
				sz = (short) sz;
			}
			if ((szGrpprlPapx.getLength() & 0x1) != 0) {
				sz += 1;
				sz = (short) sz;
			}
		} else if (SpanStyle.class.isInstance(s)) {
			szGrpprl = getSpanSPRM((SpanStyle) s, actualId, document);
			sz = (short) (szGrpprl.getLength() + 2);
			if ((szGrpprl.getLength() & 0x1) != 0) {
				sz += 1;
				sz = (short) sz;
			}
		} else if (TableStyle.class.isInstance(s)) {
			// Table entries carry three blocks in this order: table, paragraph, span. The write
			// order at the end of the method must match.
			TableStyle tblStyle = (TableStyle) s;

			szGrpprl = getTableSPRM(tblStyle);
			sz = (short) (szGrpprl.getLength() + 2);
			if ((szGrpprl.getLength() & 0x1) != 0) {
				sz += 1;
				sz = (short) sz;
			}
			int szGrpprlTapx = 0;

			szGrpprlPapx = getParagraphTableSPRM(tblStyle, actualId);
			szGrpprlTapx = szGrpprlPapx.getLength();
			sz = (short) (sz + (szGrpprlTapx + 2));
			if ((szGrpprlTapx & 0x1) != 0) {
				sz += 1;
				sz = (short) sz;
			}

			szGrpprlChpx = getSpanTableSPRM(tblStyle);
			sz = (short) (sz + (szGrpprlChpx.getLength() + 2));
			if ((szGrpprlChpx.getLength() & 0x1) != 0) {
				sz += 1;
				sz = (short) sz;
			}
		} else if (NumberingStyle.class.isInstance(s)) {
			szGrpprl = getNumberingSPRM((NumberingStyle) s, actualId);
			sz = (short) (szGrpprl.getLength() + 2);
			if ((szGrpprl.getLength() & 0x1) != 0) {
				sz += 1;
				sz = (short) sz;
			}
		} else {
			Preconditions.checkState(false, "Unknow Style Type : %s ", s.getClass().getName());
		}
		// 18 fixed header bytes plus the name as a length word, its UTF-16 characters and a
		// terminator, (len+2)*2 bytes. For example, "Normal" with sz 18 gives 18 + 16 + 18 = 52.
		int szBase = (short) (18 + (s.getName().length() + 2) * 2 + sz);

		// The same size is written both as the size word and as _bchUpe.
		dstyle._bchUpe = (short) szBase;

		os.putShort((short) szBase);

		os.putShort(dstyle._infoShort);
		os.putShort(dstyle._infoShort2);
		os.putShort(dstyle._infoShort3);

		os.putShort(dstyle._bchUpe);

		os.putShort(dstyle._infoShort4);
		os.putShort(dstyle._infoShort5);
		os.putInt(dstyle._rsid);
		os.putShort(dstyle._infoShort6);

		os.putUTF16SizedZeroString(s.getName());
		// Every known style kind sets szGrpprl; an unknown kind has already failed at checkState.
		Preconditions.checkNotNull(szGrpprl);
		writeStyleSprms(os, szGrpprl);
		// Optional blocks are written only for the kinds that set them, in the same order they
		// were counted above.
		if (szGrpprlPapx != null) {
			writeStyleSprms(os, szGrpprlPapx);
		}
		if (szGrpprlChpx != null) {
			writeStyleSprms(os, szGrpprlChpx);
		}

		// the size field itself is counted in the total written
		szBase += 2;
		// Checks the byte accounting against the real stream position. Because szBase was
		// truncated to short, an entry larger than 32767 bytes becomes negative and fails this
		// check.
		final int writed = (int) os.position() - startPos;
		Preconditions.checkState(writed == szBase);
		return szBase;
	}

	/**
	 * Writes one block as an unsigned 16-bit length, then the bytes, then one zero pad byte when
	 * the length is odd, so each block occupies an even number of bytes. Lengths over 0xFFFF throw
	 * IllegalStateException.
	 */
	private void writeStyleSprms(OLEOutputStream2 os, ByteArray arr) throws IOException {
		int length = arr.getLength();
		Preconditions.checkState(length <= 0xFFFF, "Illegal SPRM len : %s", length);
		os.putUShort(length);
		os.write(arr.getByteBuffer(), 0, arr.getLength());
		if ((length & 1) != 0) {
			os.putByte((byte) 0);
		}
	}
}
