package com.lanrobex.office.wio.convert.doc.model;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanrobex.office.compound.util.BitField;
import com.lanrobex.office.compound.util.BitFieldFactory;
import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.DocTableStyle;
import com.lanrobex.office.wio.convert.doc.IDocDocument;
import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.style.NumberingStyle;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.TableStyle;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class StyleSheet {
	public static class DocStyle {
		/* Information bits of the style base (STSHIE) */
		public short _infoShort;
		public short _infoShort2;
		public short _infoShort3;
		public short _bchUpe;

		/* Present only when the base is longer than 10 bytes */
		public short _infoShort4;
		public int _rsid;
		public short _infoShort5;
		public short _infoShort6;

		/**
		 * If and only if unique,corresponds to builtin style.
		 */
		public static BitField _sti = BitFieldFactory.getInstance(0x0FFF);
		public static BitField _f97LidsSet = BitFieldFactory.getInstance(0x0004);
		public static BitField _fCopyLang = BitFieldFactory.getInstance(0x0008);
		public static BitField _fPersonalCompose = BitFieldFactory.getInstance(0x0010);
		public static BitField _fPersonalReply = BitFieldFactory.getInstance(0x0020);
		public static BitField _fPersonal = BitFieldFactory.getInstance(0x0040);
		public static BitField _fNoHtmlExport = BitFieldFactory.getInstance(0x0080);
		/**
		 * Style type: 1 paragraph, 2 character, 3 table, 4 numbering.
		 */
		public static BitField _styleTypeCode = BitFieldFactory.getInstance(0x000F);
		public static BitField _unused = BitFieldFactory.getInstance(0x0008);
		/**
		 * Index of the base style.
		 */
		public static BitField _baseStyle = BitFieldFactory.getInstance(0xFFF0);

		public static BitField _fHasUpe = BitFieldFactory.getInstance(0x4000);
		public static BitField _fInvalHeight = BitFieldFactory.getInstance(0x2000);
		public static BitField _fMassCopy = BitFieldFactory.getInstance(0x8000);
		public static BitField _fScratch = BitFieldFactory.getInstance(0x1000);

		/**
		 * Defined for all stds. if set will automatically be redefined whenever
		 * a similar sprm+value is applied.
		 */
		public static BitField _fAutoRedef = BitFieldFactory.getInstance(0x0001);
		/**
		 * Has it been hidden?
		 */
		public static BitField _fHidden = BitFieldFactory.getInstance(0x0002);
		/**
		 * Number of formatting blocks (UPX) following the style name.
		 */
		public static BitField _numUPX = BitFieldFactory.getInstance(0x000F);
		/**
		 * Locked?
		 */
		public static BitField _fLocked = BitFieldFactory.getInstance(0x0200);
		public static BitField _fInternalUse = BitFieldFactory.getInstance(0x0400);
		public static BitField _fUnhideWhenUsed = BitFieldFactory.getInstance(0x0800);
		public static BitField _fQFormat = BitFieldFactory.getInstance(0x1000);
		/**
		 * Semihidden?
		 */
		public static BitField _fSemiHidden = BitFieldFactory.getInstance(0x0100);
		public static BitField _fReserved = BitFieldFactory.getInstance(0xE000);

		public static BitField _fSpare = BitFieldFactory.getInstance(0xE000);
		public static BitField _iftcHtml = BitFieldFactory.getInstance(7);
		/**
		 * Index of the next paragraph style.
		 */
		public static BitField _nextStyle = BitFieldFactory.getInstance(0xFFF0);
		
		/**
		 * UI display priority.Used to determine if style should be listed in
		 * the UI.
		 */
		public static BitField _iPriority = BitFieldFactory.getInstance(0xFFF0);
		/**
		 * Index of the linked style.
		 */
		public static BitField _istdLink = BitFieldFactory.getInstance(0x0FFF);
	}

	
	/**
	 * reserved value,representing "nil" or "empty" style
	 */
	public static final int NIL_STYLE = 4095;

	/**
	 * Maps the style index in the file to the id of the loaded style.
	 */
	protected SparseIntArray _styleMappings = new SparseIntArray();
	/**
	 * Raw style information by style index in the file.
	 */
	protected SparseArray<DocStyle> _docStyles = new SparseArray<>();
	/**
	 * Loaded styles by style id.
	 */
	protected SparseArray<Style> _styles = new SparseArray<>();

	private ParagraphPropertiesLoader _paragraphPropsLoader;
	private SpanPropertiesLoader _spanPropertiesLoader;
	private IDocDocument _doc;
	/**
	 * Length of STSHI structure.
	 */
	private int _stshiLength;
	/**
	 * Length of the fixed part of each style base.
	 */
	private int _baseLength;
	/**
	 * Style loading flags.
	 */
	private int _flags;
	/**
	 * Sti of the maximum defined style.
	 */
	private int _maxIndex;
	/**
	 * Sti of the highest fixed index.
	 */
	private int _maxFixedIndex;
	/**
	 * Version of the style names written to file.
	 */
	private int _stylenameVersion;
	/**
	 * Default font IDs for ASCII, East Asian and other text.
	 */
	private int[] _rgftc;
	/**
	 * Default paragraph style
	 */
	protected ParagraphStyle _defaultParagraphStyle;
	/**
	 * Default character style
	 */
	protected Style _defaultSpanStyle;
	/**
	 * Default table style
	 */
	protected Style _defaultTableStyle;
	/**
	 * Default numbering style
	 */
	protected Style _defaultNumberingStyle;

	/**
	 * Reads the stylesheet header and every style. It then resolves base, link and next references
	 * in a second pass, because a reference may point to a style read later.
	 */
	public void load(OLEStream tableStream, OLEStream dataStream, IDocDocument doc) throws IOException {
		_doc = doc;
		_paragraphPropsLoader = new ParagraphPropertiesLoader(doc);
		_spanPropertiesLoader = new SpanPropertiesLoader(doc);
		// read the structure of stylesheet
		_stshiLength = tableStream.getShort();
		short styleCount = tableStream.getShort();
		_baseLength = tableStream.getShort();
		_flags = tableStream.getShort();
		_maxIndex = tableStream.getShort();
		_maxFixedIndex = tableStream.getShort();
		_stylenameVersion = tableStream.getShort();

		_rgftc = new int[3];
		_rgftc[0] = tableStream.getShort();
		_rgftc[1] = tableStream.getShort();
		_rgftc[2] = tableStream.getShort();

		// The fields read above take 18 bytes. The rest of the header, as given by its stored
		// length, is skipped.
		tableStream.seek(OLEOutputStream2.SeekType.current, _stshiLength - 18);
		// read all styles
		for (int idx = 0; idx < styleCount; ++idx) {
			// an empty entry has no style data
			short cbStd = tableStream.getShort();
			// An entry with zero or negative size holds no style. Its index gets no mapping, so
			// getStyleID returns -1 for it.
			if (cbStd <= 0)
				continue;
			// The next entry starts cbStd bytes after this point, whatever loadStyle consumed.
			long pos = tableStream.position();
			Style style = loadStyle(tableStream, dataStream, idx, true);
			int id = _doc.getLoader().addStyle(style);
			_styles.append(id, style);
			_styleMappings.append(idx, id);
			tableStream.seek(OLEOutputStream2.SeekType.begin, pos + cbStd);
		}

		for (int i = 0; i < _styleMappings.size(); i++) {
			int idx = _styleMappings.keyAt(i);
			int id = _styleMappings.valueAt(i);
			Style st = _styles.get(id);
			DocStyle info = _docStyles.get(idx);
			// Flags come from _infoShort4, which is read for every style, so these lookups don't
			// depend on _baseLength.
			st.setAutoRedefine(DocStyle._fAutoRedef.getValue(info._infoShort4) == 1);
			st.setBaseID(getStyleID(DocStyle._baseStyle.getValue(info._infoShort2)));
			if (st instanceof SpanStyle) {
				// _infoShort5 and _infoShort6 stay 0 when the base is 10 bytes or shorter. The
				// link then resolves to index 0 and the priority to 0.
				int styleID = getStyleID(DocStyle._istdLink.getValue(info._infoShort5));
				((SpanStyle) st).setLinkID(styleID);
			}
			if (st instanceof ParagraphStyle) {
				int styleID = getStyleID(DocStyle._nextStyle.getValue(info._infoShort3));
				((ParagraphStyle) st).setNextID(styleID);
			}
			int sti = DocStyle._sti.getValue(info._infoShort);
			// An sti of 4094 marks a user-defined style. 0, 65, 105 and 107 pick the defaults. The
			// cast at 313 assumes sti 0 is a paragraph style.
			st.setCustomStyle(sti == 4094);
			if (sti == 0) {
				_defaultParagraphStyle = (ParagraphStyle) st;
			} else if (sti == 65) {
				_defaultSpanStyle = st;
			} else if (sti == 105) {
				_defaultTableStyle = st;
			} else if (sti == 107) {
				_defaultNumberingStyle = st;
			}

			st.setHidden(DocStyle._fHidden.getValue(info._infoShort4) == 1);
			st.setLocked(DocStyle._fLocked.getValue(info._infoShort4) == 1);
			st.setSemiHidden(DocStyle._fSemiHidden.getValue(info._infoShort4) == 1);
			if (DocStyle._fQFormat.getValue(info._infoShort4) == 1) {
				st.setProperty(1207, BooleanProperty.TRUE);
			}

			st.setUIPriority(DocStyle._iPriority.getValue(info._infoShort6));
		}
	}

	/**
	 * Maps a file style index to a loaded style id. NIL_STYLE and unmapped indices both give -1.
	 */
	private int getStyleID(int styleIdx) {
		return styleIdx != NIL_STYLE ? _styleMappings.get(styleIdx, -1) : -1;
	}

	/**
	 * Reads one style: its base information, its name and its formatting
	 * blocks.
	 */
	private Style loadStyle(OLEStream tableStream, OLEStream dataStream, int id, boolean unicode) throws IOException {
		long pos = tableStream.position();
		DocStyle info = new DocStyle();
		_docStyles.append(id, info);
		// read the first 10 bytes of the base, the rest only if present
		info._infoShort = tableStream.getShort();
		info._infoShort2 = tableStream.getShort();
		info._infoShort3 = tableStream.getShort();
		info._bchUpe = tableStream.getShort();
		info._infoShort4 = tableStream.getShort();
		if (_baseLength > 10) {
			info._infoShort5 = tableStream.getShort();
			info._rsid = tableStream.getInt();
			info._infoShort6 = tableStream.getShort();
		}
		// read style name
		tableStream.seek(OLEOutputStream2.SeekType.begin, pos + _baseLength);
		String styleName;
		short nameLength;
		if (!unicode) {
			nameLength = tableStream.getByte();
			if (nameLength < 0) {
				throw new BadWordFormatException();
			}
			// The non-unicode branch also decodes as UTF-16LE, with a byte count equal to
			// nameLength.
			styleName = tableStream.getString(nameLength, "UTF-16LE");
		} else {
			nameLength = tableStream.getShort();
			if (nameLength < 0) {
				throw new BadWordFormatException();
			}
			// nameLength counts UTF-16 chars, so the byte count is doubled. For example, 6 chars
			// give 12 bytes.
			styleName = tableStream.getString(2 * nameLength, "UTF-16LE");
		}
		int cupx = DocStyle._numUPX.getValue(info._infoShort3);

		Style style;
		// Any type code other than 1 to 4 throws BadWordFormatException.
		switch (DocStyle._styleTypeCode.getValue(info._infoShort2)) {
		case 1: // paragraph
			style = new ParagraphStyle();
			readParagraphFormatting(tableStream, dataStream, (ParagraphStyle) style, cupx);
			break;
		case 2: // span
			style = new SpanStyle();
			readSpanFormatting(tableStream, dataStream, (SpanStyle) style, cupx);
			break;
		case 3: // table
			style = new TableStyle();
			readTableFormatting(tableStream, dataStream, (TableStyle) style, cupx);
			break;
		case 4: // numbering
			style = new NumberingStyle();
			readNumberingFormatting(tableStream, dataStream, (NumberingStyle) style, cupx);
			break;
		default:
			throw new BadWordFormatException();
		}
		int sti = DocStyle._sti.getValue(info._infoShort);
		if (sti == 0 || sti == 65 || sti == 105 || sti == 107) {
			style.setDefault(true);
		}
		style.setName(styleName);
		return style;
	}

	private void readNumberingFormatting(OLEStream tableStream, OLEStream dataStream, NumberingStyle style, int cupx)
			throws IOException {
		if (cupx > 0) {
			short cb = tableStream.getShort();
			// mark
			tableStream.setLimit(tableStream.position() + cb);
			DocParagraphProperties docProp = _paragraphPropsLoader.loadStyleProps(tableStream, dataStream);
			// unmark
			tableStream.unsetLimit();
			// Blocks are padded to even length. For example, cb = 7 is followed by 1 pad byte, so
			// the next block starts 8 bytes later.
			if ((cb & 0x1) == 1) { // check if cb is odd
				// skip the padding byte
				tableStream.seek(OLEOutputStream2.SeekType.current, 1);
			}
			style.setParagraphProps(docProp._pp);
		}
	}

	private void readParagraphFormatting(OLEStream tableStream, OLEStream dataStream, ParagraphStyle style, int cupx)
			throws IOException {
		if (cupx > 0) {
			// paragraph formatting
			short cb = tableStream.getShort();
			tableStream.setLimit(tableStream.position() + cb);
			DocParagraphProperties docProp = _paragraphPropsLoader.loadStyleProps(tableStream, dataStream);
			tableStream.unsetLimit();
			if ((cb & 0x1) == 1) { // check if cb is odd
				// skip the padding byte
				tableStream.seek(OLEOutputStream2.SeekType.current, 1);
			}
			// Blocks come in a fixed order: paragraph formatting first, then character formatting.
			cupx--;
			style.setParagraphProps(docProp._pp);

			if (cupx > 0) { // character formatting
				cb = tableStream.getShort();
				tableStream.setLimit(tableStream.position() + cb);
				DocSpanProperties cp = _spanPropertiesLoader.loadStyleProps(tableStream, null);
				tableStream.unsetLimit();
				if ((cb & 0x1) == 1) { // check if cb is odd
					// skip the padding byte
					tableStream.seek(OLEOutputStream2.SeekType.current, 1);
				}
				style.setSpanProps(cp._sp);
			}
		}
	}

	private void readSpanFormatting(OLEStream tableStream, OLEStream dataStream, SpanStyle style, int cupx)
			throws IOException {
		if (cupx > 0) {
			// only the character formatting is read
			short cb = tableStream.getShort();
			tableStream.setLimit(tableStream.position() + cb);
			DocSpanProperties cp = _spanPropertiesLoader.loadStyleProps(tableStream, null);
			tableStream.unsetLimit();
			if ((cb & 0x1) == 1) { // check if cb is odd
				// skip the padding byte
				tableStream.seek(OLEOutputStream2.SeekType.current, 1);
			}
			style.setSpanProps(cp._sp);
		}
	}

	// load table style: table, paragraph and character formatting
	private void readTableFormatting(OLEStream tableStream, OLEStream dataStream, TableStyle style, int cupx)
			throws IOException {
		if (cupx > 0) {
			short cb = tableStream.getShort();
			tableStream.setLimit(tableStream.position() + cb);
			DocTableStyle ts = new DocTableStyle(style);
			// all table shading,border and cell margin
			_paragraphPropsLoader.loadTableProps(tableStream, dataStream, null, ts);
			tableStream.unsetLimit();
			if ((cb & 0x1) == 1) { // check if cb is odd
				// skip the padding byte
				tableStream.seek(OLEOutputStream2.SeekType.current, 1);
			}
			// Table blocks come in the order table, paragraph, character.
			cupx--;
			if (cupx > 0) { // paragraph formatting
				cb = tableStream.getShort();
				tableStream.setLimit(tableStream.position() + cb);
				DocParagraphProperties docProp = _paragraphPropsLoader.loadStyleProps(tableStream, dataStream);
				tableStream.unsetLimit();
				if ((cb & 0x1) == 1) { // check if cb is odd
					// skip the padding byte
					tableStream.seek(OLEOutputStream2.SeekType.current, 1);
				}
				cupx--;
				if (cupx > 0) { // character formatting
					cb = tableStream.getShort();
					tableStream.setLimit(tableStream.position() + cb);
					DocSpanProperties cp = _spanPropertiesLoader.loadStyleProps(tableStream, null);
					tableStream.unsetLimit();
					if ((cb & 0x1) == 1) { // check if cb is odd
						// skip the padding byte
						tableStream.seek(OLEOutputStream2.SeekType.current, 1);
					}
					// apply both to the whole table format
					TableStyle.TableFormat wholeTableFormat = style.getWholeTableFormat();
					if (wholeTableFormat == null) {
						wholeTableFormat = new TableStyle.TableFormat();
						style.setWholeTableFormat(wholeTableFormat);
					}
					wholeTableFormat.setSpanProps(cp._sp);
					wholeTableFormat.setPragraphProps(docProp._pp);
				}
			}
		}
	}
	
	/**
	 * Convert doc style id to un-fixed style id
	 */
	public int convertDocStyleID(int docStyleId) {
		// Returns -1 for indices that weren't loaded.
		return _styleMappings.get(docStyleId, -1);
	}
	
	public Style getStyle(int id) {
		return _styles.get(id);
	}
	
	public int getAsciiFontID(){
		// This is only valid after load, because _rgftc is null before it.
		return _rgftc[0];
	}
	
	public int getFEFontID(){
		return _rgftc[1];
	}
	
	public int getOtherFontID(){
		return _rgftc[2];
	}
	
	public ParagraphStyle getDefaultParagraphStyle() {
		return _defaultParagraphStyle;
	}
}
