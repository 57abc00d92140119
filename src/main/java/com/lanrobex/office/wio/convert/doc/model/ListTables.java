/*
 * One constructor reads PlfLst and PlfLfo from the table stream into raw arrays; importLists and
 * updateParagraphStyles later turn these into the importer's lists. The other constructor only
 * indexes a document's lists, so that writeLst, writeOverrides and writeListNames can emit the
 * tables. Written definitions are numbered by their position in _abstractIds with lsids FIRST_LSID
 * + position, and an LFO reaches its definition through _abstractIndex. Each constructor fills
 * only its own side's fields.
 */
package com.lanrobex.office.wio.convert.doc.model;

import android.util.SparseIntArray;

import com.lanrobex.office.wio.convert.doc.DocImporter;
import com.lanrobex.office.wio.convert.doc.OLEBufferStream;
import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlProperties;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.util.ListUtils;
import com.lanrobex.olewriter.OLEOutputStream2;
import com.lanrobex.util.ByteArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The numbering tables of a Word 97 file. PlfLst: the list definitions (LSTF: id, linked
 * paragraph styles, simple flag), each followed after the table by its 1 or 9 levels (LVLF,
 * paragraph and character sprms, number text whose characters 0-8 stand for the level
 * numbers). PlfLfo: the lists the paragraphs name (1-based), each pointing at a definition by
 * id. Reading hands them to the importer as abstract lists and lists; writing turns the
 * document's lists back into these tables.
 */
public class ListTables {
	/**
	 * LSTF_SIZE and LFO_SIZE are the byte sizes of one record. NO_STYLE marks a level style slot
	 * with no linked style. Written definitions take lsids counting up from FIRST_LSID.
	 */
	private static final int LSTF_SIZE = 28, LFO_SIZE = 16, NO_STYLE = 0x0FFF, FIRST_LSID = 0x1000;

	/**
	 * Each entry is one definition: [0] holds the lsid, [1..9] the linked style per level, and
	 * [10] the flags byte, whose bit 0 means one level instead of nine.
	 */
	private final List<int[]> _lstf = new ArrayList<int[]>();
	/**
	 * Levels are kept in the same order as _lstf, with their sprms still raw as PendingSprms until
	 * importLists runs.
	 */
	private final List<LvlProperties[]> _levels = new ArrayList<LvlProperties[]>();
	/**
	 * The lsid each LFO points at, in file order.
	 */
	private final List<Integer> _lfoLsid = new ArrayList<Integer>();

	private IWordDocument _document;
	private SparseIntArray _styleMap;
	/**
	 * On the write side, this maps a document list id to its position in _abstractIds, from which
	 * its lsid is FIRST_LSID plus that position.
	 */
	private final SparseIntArray _abstractIndex = new SparseIntArray();
	/**
	 * Maps a document list id to its 1-based LFO number.
	 */
	private final SparseIntArray _docListIds = new SparseIntArray();
	private final List<Integer> _abstractIds = new ArrayList<Integer>();
	/**
	 * The abstract list id each LFO points at, one per LFO, in the order they are written.
	 */
	private final List<Integer> _lfoAbstractIds = new ArrayList<Integer>();

	public ListTables(OLEStream tableStream, int offsetPlcfLst, int offsetPlfLfo) throws IOException {
		tableStream.seek(OLEOutputStream2.SeekType.begin, offsetPlcfLst);
		// Each LSTF is 28 bytes: lsid, a skipped int, nine 2-byte style ids, the flags byte and
		// one skipped byte.
		int count = tableStream.getUShort();
		for (int i = 0; i < count; i++) {
			int[] lstf = new int[11];
			lstf[0] = tableStream.getInt();
			tableStream.getInt();
			for (int k = 0; k < 9; k++)
				lstf[1 + k] = tableStream.getUShort();
			lstf[10] = tableStream.getUByte();
			tableStream.getUByte();
			_lstf.add(lstf);
		}
		// All LSTFs come first and every definition's levels follow after them in the same order,
		// so the levels are read in a second pass.
		for (int i = 0; i < count; i++) {
			// Bit 0 of the flags marks a simple list with a single level.
			int n = (_lstf.get(i)[10] & 1) != 0 ? 1 : 9;
			LvlProperties[] levels = new LvlProperties[n];
			for (int k = 0; k < n; k++)
				levels[k] = readLevel(tableStream);
			_levels.add(levels);
		}
		// Without a PlfLfo offset no LFOs are read, and importLists then adds only abstract lists.
		if (offsetPlfLfo > 0) {
			tableStream.seek(OLEOutputStream2.SeekType.begin, offsetPlfLfo);
			int lfoCount = tableStream.getInt();
			for (int i = 0; i < lfoCount; i++) {
				_lfoLsid.add(tableStream.getInt());
				// Only the lsid of each 16-byte LFO is kept; this seek skips its remaining 12
				// bytes.
				tableStream.seek(OLEOutputStream2.SeekType.current, LFO_SIZE - 4);
			}
		}
	}

	public ListTables(IWordDocument document, SparseIntArray styleMap) {
		_document = document;
		_styleMap = styleMap;
		// Lists with an AbsListId property become LFOs and the others become definitions; null
		// entries are skipped and get no LFO number. For example, list 0 plain, list 1 with
		// AbsListId 0, list 2 plain and list 3 with AbsListId 2 give _abstractIds [0, 2],
		// _abstractIndex {0:0, 2:1}, _lfoAbstractIds [0, 2] and _docListIds {1:1, 3:2}.
		for (int id = 0; id < document.getListCount(); id++) {
			ElementProperties list = document.getListProperties(id);
			Property abs = list == null ? null : list.getProperty(ListProperties.AbsListId);
			if (list == null) {
				continue;
			} else if (abs instanceof IntProperty) {
				_lfoAbstractIds.add(((IntProperty) abs).getValue());
				// The size is taken after the add, so the LFO number is 1-based.
				_docListIds.put(id, _lfoAbstractIds.size());
			} else {
				_abstractIndex.put(id, _abstractIds.size());
				_abstractIds.add(id);
			}
		}
	}

	/**
	 * Reads one 28-byte LVLF plus its sprms and number text. The counts come as chpx then papx,
	 * but the bytes follow as papx then chpx.
	 */
	private static LvlProperties readLevel(OLEStream s) throws IOException {
		LvlProperties lvl = new LvlProperties();
		lvl.setProperty(LvlProperties.Start, IntProperty.create(s.getInt()));
		lvl.setProperty(LvlProperties.NumberingFormat, IntProperty.create(s.getUByte()));
		int flags = s.getUByte();
		lvl.setProperty(LvlProperties.Alignment, IntProperty.create(flags & 3));
		// Skips the nine placeholder-position bytes, which writeLevel rebuilds from the number
		// text.
		s.seek(OLEOutputStream2.SeekType.current, 9);
		lvl.setProperty(LvlProperties.Suffix, IntProperty.create(s.getUByte()));
		// Eight bytes are skipped here; writeLevel writes them as two zero ints.
		s.seek(OLEOutputStream2.SeekType.current, 8);
		int cbChpx = s.getUByte(), cbPapx = s.getUByte();
		lvl.setProperty(LvlProperties.LevelRestart, IntProperty.create(s.getUByte()));
		s.getUByte();
		byte[] papx = new byte[cbPapx], chpx = new byte[cbChpx];
		s.read(papx, 0, cbPapx);
		s.read(chpx, 0, cbChpx);
		lvl.setProperty(LvlProperties.ParagraphProperties, new PendingSprms(papx));
		lvl.setProperty(LvlProperties.SpanProperties, new PendingSprms(chpx));
		int cch = s.getUShort();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < cch; i++) {
			char c = s.getChar();
			// Characters 0 to 8 stand for level numbers and become %1 to %9. For example, a
			// character 0 followed by '.' reads as "%1.".
			if (c < 9)
				text.append('%').append((char) ('1' + c));
			else
				text.append(c);
		}
		lvl.setProperty(LvlProperties.NumberingText, new StringProperty(text.toString()));
		return lvl;
	}

	/** Level sprms kept raw until the importer can resolve fonts and styles in them. */
	private static final class PendingSprms extends ContainerProperty {
		private static final long serialVersionUID = 1L;
		final byte[] sprms;

		PendingSprms(byte[] sprms) {
			super(null);
			this.sprms = sprms;
		}
	}

	/** Hands the definitions to the importer as abstract lists, then the LFOs as its lists. */
	public void importLists(DocImporter importer) throws IOException {
		ParagraphPropertiesLoader papLoader = new ParagraphPropertiesLoader(importer);
		SpanPropertiesLoader chpLoader = new SpanPropertiesLoader(importer);
		// Definition i becomes abstract list i, so this index matches the position indexOfLsid
		// returns.
		for (int i = 0; i < _lstf.size(); i++) {
			ListProperties list = new ListProperties();
			LvlProperties[] levels = _levels.get(i);
			for (int k = 0; k < levels.length; k++) {
				LvlProperties lvl = levels[k];
				byte[] papx = ((PendingSprms) lvl.getProperty(LvlProperties.ParagraphProperties)).sprms;
				byte[] chpx = ((PendingSprms) lvl.getProperty(LvlProperties.SpanProperties)).sprms;
				DocParagraphProperties dpp = new DocParagraphProperties();
				// The sprms are parsed here, with the importer's loaders, and the parsed
				// properties replace the raw bytes.
				papLoader.loadProps(new OLEBufferStream(papx), null, dpp);
				lvl.setProperty(LvlProperties.ParagraphProperties, new ContainerProperty(dpp._pp));
				DocSpanProperties dsp = chpLoader.loadStyleProps(new OLEBufferStream(chpx), null);
				lvl.setProperty(LvlProperties.SpanProperties, new ContainerProperty(dsp._sp));
				list.setProperty(ListProperties.Lvl[k], new LvlDefinitionProperty(lvl));
			}
			importer.addAbstractList(list, i);
		}
		// LFO j becomes list j (0-based). An LFO whose lsid matches no definition is skipped, and
		// its index is left unused.
		for (int j = 0; j < _lfoLsid.size(); j++) {
			int index = indexOfLsid(_lfoLsid.get(j));
			if (index < 0)
				continue;
			ElementProperties list = ListUtils.createListFromAbstract(importer.getAbstractListID(index));
			importer.addList((ListProperties) list, j);
		}
	}

	/**
	 * Linear search: the first definition with the lsid wins, and -1 means none matches.
	 */
	private int indexOfLsid(int lsid) {
		for (int i = 0; i < _lstf.size(); i++)
			if (_lstf.get(i)[0] == lsid)
				return i;
		return -1;
	}

	/** The paragraph styles a definition links to its levels become the levels' styles. */
	public void updateParagraphStyles(DocImporter importer) {
		// A simple definition has one level, so only its style slot 1 is checked. A NO_STYLE slot
		// leaves the level without a style. Styles are set on the level objects held in _levels.
		for (int i = 0; i < _lstf.size(); i++) {
			LvlProperties[] levels = _levels.get(i);
			for (int k = 0; k < levels.length; k++) {
				int istd = _lstf.get(i)[1 + k];
				if (istd != NO_STYLE)
					levels[k].setProperty(LvlProperties.ParagraphStyle, IntProperty.create(importer.getStyleID(istd)));
			}
		}
	}

	/** The 1-based LFO index that the document's list listId is written as (0 when none). */
	public int getDocListID(int listId) {
		// Lists without an LFO, including definitions and skipped nulls, get 0.
		return _docListIds.get(listId, 0);
	}

	public int numLists() {
		return _abstractIds.size();
	}

	/**
	 * Needs the write-side constructor. Writes the count and one 28-byte LSTF per definition: lsid
	 * FIRST_LSID + i, a zero int, nine mapped style ids and zero flags, so every definition has
	 * nine levels. All levels then follow the LSTFs. Returns the bytes written.
	 */
	public int writeLst(OLEOutputStream2 out) throws IOException {
		int size = 2;
		out.putUShort(_abstractIds.size());
		for (int i = 0; i < _abstractIds.size(); i++) {
			out.putInt(FIRST_LSID + i);
			out.putInt(0);
			for (int k = 0; k < 9; k++) {
				Property style = level(_abstractIds.get(i), k).getProperty(LvlProperties.ParagraphStyle);
				// A level without a style, or with a style absent from _styleMap, is written as
				// NO_STYLE.
				out.putUShort(style instanceof IntProperty ? _styleMap.get(((IntProperty) style).getValue(), NO_STYLE) : NO_STYLE);
			}
			out.putUByte((short) 0);
			out.putUByte((short) 0);
			size += LSTF_SIZE;
		}
		ParagraphPropertiesSaver papSaver = new ParagraphPropertiesSaver(_styleMap, _document.getStyles(), this, null);
		SpanPropertiesSaver chpSaver = new SpanPropertiesSaver(_styleMap);
		for (int id : _abstractIds)
			for (int k = 0; k < 9; k++)
				size += writeLevel(out, level(id, k), papSaver, chpSaver);
		return size;
	}

	/**
	 * A missing or non-definition level slot falls back to LvlProperties.DEFAULTS, so all nine
	 * levels can always be written.
	 */
	private ElementProperties level(int listId, int k) {
		Property p = _document.getListProperties(listId).getProperty(ListProperties.Lvl[k]);
		ElementProperties lvl = p instanceof LvlDefinitionProperty ? ((LvlDefinitionProperty) p).getProperties() : null;
		return lvl != null ? lvl : LvlProperties.DEFAULTS;
	}

	private static int intOf(ElementProperties props, int id) {
		Property p = props.getProperty(id);
		return p instanceof IntProperty ? ((IntProperty) p).getValue() : 0;
	}

	private static ElementProperties inner(ElementProperties lvl, int id) {
		Property p = lvl.getProperty(id);
		return p instanceof ContainerProperty ? ((ContainerProperty) p).getProperties() : null;
	}

	/**
	 * Turns %1..%9 back into characters 0..8 and records in nums the 1-based position of each, at
	 * most nine. For example, "%1.%2" gives the characters 0, '.', 1 and nums 1, 3, 0, and so on.
	 * A '%' not followed by 1 to 9 stays literal.
	 */
	private static int writeLevel(OLEOutputStream2 out, ElementProperties lvl, ParagraphPropertiesSaver papSaver,
			SpanPropertiesSaver chpSaver) throws IOException {
		Property textProp = lvl.getProperty(LvlProperties.NumberingText);
		String pattern = textProp instanceof StringProperty ? ((StringProperty) textProp).getValue() : "";
		StringBuilder xst = new StringBuilder();
		byte[] nums = new byte[9];
		int n = 0;
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (c == '%' && i + 1 < pattern.length() && pattern.charAt(i + 1) >= '1' && pattern.charAt(i + 1) <= '9') {
				if (n < 9)
					nums[n++] = (byte) (xst.length() + 1);
				xst.append((char) (pattern.charAt(++i) - '1'));
			} else {
				xst.append(c);
			}
		}
		ElementProperties pp = inner(lvl, LvlProperties.ParagraphProperties);
		ElementProperties sp = inner(lvl, LvlProperties.SpanProperties);
		// Sprm lengths are stored in single bytes, so bytes() cuts each array to 255 bytes.
		byte[] papx = bytes(pp == null ? null : papSaver.dumpListParagraphSprms(pp));
		byte[] chpx = bytes(sp == null ? null : chpSaver.dumpProps(sp, false));
		out.putInt(intOf(lvl, LvlProperties.Start));
		out.putUByte((short) intOf(lvl, LvlProperties.NumberingFormat));
		out.putUByte((short) (intOf(lvl, LvlProperties.Alignment) & 3));
		out.write(nums);
		out.putUByte((short) intOf(lvl, LvlProperties.Suffix));
		out.putInt(0);
		out.putInt(0);
		out.putUByte((short) chpx.length);
		out.putUByte((short) papx.length);
		out.putUByte((short) intOf(lvl, LvlProperties.LevelRestart));
		out.putUByte((short) 0);
		out.write(papx);
		out.write(chpx);
		out.putUShort(xst.length());
		for (int i = 0; i < xst.length(); i++)
			out.putChar(xst.charAt(i));
		// The size is 28 bytes of LVLF, then the sprms, the 2-byte length and two bytes per
		// character.
		return 28 + papx.length + chpx.length + 2 + 2 * xst.length();
	}

	private static byte[] bytes(ByteArray array) {
		// A null array gives an empty result.
		byte[] b = new byte[array == null ? 0 : Math.min(255, array.getLength())];
		if (b.length > 0)
			System.arraycopy(array.getByteBuffer(), 0, b, 0, b.length);
		return b;
	}

	/**
	 * Writes the LFO count, then one 16-byte LFO per list (the lsid of its definition, then
	 * zeros), then a 0xFFFFFFFF word per LFO. The size is 4 + n * 20, for example 44 for two LFOs.
	 */
	public int writeOverrides(OLEOutputStream2 out) throws IOException {
		out.putInt(_lfoAbstractIds.size());
		for (int abs : _lfoAbstractIds) {
			// An abstract id not among the definitions falls back to position 0, the first
			// definition's lsid.
			out.putInt(FIRST_LSID + _abstractIndex.get(abs, 0));
			out.putInt(0);
			out.putInt(0);
			out.putInt(0);
		}
		for (int i = 0; i < _lfoAbstractIds.size(); i++)
			out.putInt(0xFFFFFFFF);
		return 4 + _lfoAbstractIds.size() * (LFO_SIZE + 4);
	}

	/** An empty SttbListNames: extended, no names. */
	public int writeListNames(OLEOutputStream2 out) throws IOException {
		// 0xFFFF marks the extended form; the two zero words after it give no entries and no extra
		// data.
		out.putUShort(0xFFFF);
		out.putUShort(0);
		out.putUShort(0);
		return 6;
	}
}
