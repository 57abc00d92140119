/*
 * Writes document text and its formatting into one OLE stream as 512-byte pages. Characters go
 * into a text page, which is written back into its reserved slot once full. Span, paragraph,
 * section and lvc properties collect in their own page writers, and each of those pages is written
 * at the stream end when it runs out of room. The bin tables record each written page's number.
 * _endOffset is the shared cursor for the next free 512-byte slot, so text pages and property
 * pages interleave in the stream. startText must run before any append call, and finish writes
 * whatever pages are still partly filled.
 */
package com.lanrobex.office.wio.convert.doc;

import android.util.SparseIntArray;

import com.lanrobex.office.wio.convert.doc.model.BinTable;
import com.lanrobex.office.wio.convert.doc.model.ChpxPageWriter;
import com.lanrobex.office.wio.convert.doc.model.ListTables;
import com.lanrobex.office.wio.convert.doc.model.LvcBinTable;
import com.lanrobex.office.wio.convert.doc.model.LvcPageWriter;
import com.lanrobex.office.wio.convert.doc.model.PapxPageWriter;
import com.lanrobex.office.wio.convert.doc.model.ParagraphPropertiesSaver;
import com.lanrobex.office.wio.convert.doc.model.SectionPropertiesSaver;
import com.lanrobex.office.wio.convert.doc.model.SectionsTable;
import com.lanrobex.office.wio.convert.doc.model.SepxPageWriter;
import com.lanrobex.office.wio.convert.doc.model.SpanPropertiesSaver;
import com.lanrobex.office.wio.convert.doc.model.TextPage;
import com.lanrobex.office.wio.convert.doc.model.TextPieceTableWriter;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.olewriter.OLEOutputStream2;
import com.lanrobex.util.ByteArray;

import java.io.IOException;

import junit.framework.Assert;

public class TextWriter {
	private OLEOutputStream2 _stream;

	/**
	 * Handed only to the paragraph properties saver; nothing in this class writes to it directly.
	 */
	private OLEOutputStream2 _dataStream;

	private ParagraphPropertiesSaver _paragraphPropsSaver;
	private SpanPropertiesSaver _spanPropsSaver;
	private SectionPropertiesSaver _sectionPropsSaver;
	/**
	 * Gets one entry per flushed text page, pairing the character count reached with that page's
	 * stream offset.
	 */
	TextPieceTableWriter _clxTable;
	/**
	 * Created in startText; each of these gets one entry per chpx or papx page written to the
	 * stream.
	 */
	BinTable _chpxTable;
	BinTable _papxTable;
	LvcBinTable _lvcBinTable;
	SectionsTable _sectionsTable;

	/**
	 * Builds only the property savers and the section and piece tables; the page writers and bin
	 * tables are created in startText, so no text can be appended before that runs.
	 */
	public TextWriter(OLEOutputStream2 stream, OLEOutputStream2 dataStream,
			SparseIntArray spanPropsMappings, Styles styles,
			ListTables listTables) {
		_stream = stream;
		_dataStream = dataStream;
		_paragraphPropsSaver = new ParagraphPropertiesSaver(spanPropsMappings,
				styles, listTables, _dataStream);
		_spanPropsSaver = new SpanPropertiesSaver(spanPropsMappings);
		_sectionPropsSaver = new SectionPropertiesSaver();
		_sectionsTable = new SectionsTable();
		_clxTable = new TextPieceTableWriter();
	}

	/**
	 * Current text page; it is reset to a new slot whenever a character arrives after a flush.
	 */
	private TextPage _textPage;

	/**
	 * Count of characters appended so far, used as the character position for piece-table and
	 * section entries, unlike the FC values taken from the text page.
	 */
	private int _currentCharacterPos;

	/**
	 * Places the first text page at offset 0x800 (2048), padding the stream up to there, so the
	 * first page number is 2048 / 512 = 4. Every FC tracker and bin table starts at that offset,
	 * and the lvc page gets it as its first FC.
	 */
	public void startText() throws IOException {
		final int lfoStartPos = 0x800;
		resizeStreamIfNeeded(lfoStartPos);
		_stream.seek(OLEOutputStream2.SeekType.begin, lfoStartPos);
		int startOffset = (int) _stream.position();

		_textPage = new TextPage(startOffset / 512, true);

		_endOffset = startOffset;
		_spanPage = new ChpxPageWriter();
		_paraPage = new PapxPageWriter();
		_sectPage = new SepxPageWriter();
		_lvcPage = new LvcPageWriter();
		_lvcPage.appendFc(startOffset);
		_lvcBinTable = new LvcBinTable(startOffset);
		_chpxTable = new BinTable(startOffset);
		_papxTable = new BinTable(startOffset);
		_lastStartFC = startOffset;
		_lastParagraphStartFC = startOffset;
		_currentCharacterPos = 0;
	}

	/**
	 * Padding source for resizeStreamIfNeeded; it is never filled in this class, so its bytes are
	 * zero.
	 */
	private byte[] _tmp = new byte[512];

	/**
	 * Writes blocks of at most 512 bytes from _tmp until the stream length reaches newSize; with
	 * the position at the end of a 2048-byte stream and newSize 2560, one 512-byte block is
	 * written. A stream that is already long enough is left alone.
	 */
	private void resizeStreamIfNeeded(int newSize) throws IOException {
		int streamLen = (int) _stream.getLength();
		while (streamLen < newSize) {
			int resizeSize = Math.min(512, newSize - streamLen);
			_stream.write(_tmp, 0, resizeSize);
			streamLen = (int) _stream.getLength();
		}
	}

	/**
	 * True while no text page is open; it starts true so the first appendChar opens a page.
	 */
	private boolean _textPageFlushed = true;

	public void appendChar(char ch) throws IOException {

		// A new text page takes the slot at the current stream end, which must equal _endOffset
		// and be 512-aligned. _endOffset then moves past that slot, so property pages flushed
		// meanwhile land after it. On the first call after startText the end is 2048, the page
		// resets to 2048, and _endOffset becomes 2560.
		if (_textPageFlushed) {
			// check out steam length

			_stream.seek(OLEOutputStream2.SeekType.end, 0);
			int endOffset = (int) _stream.position();
			Assert.assertEquals(_endOffset, endOffset);
			Assert.assertEquals(0, endOffset % 0x200);
			_textPage.reset(endOffset);
			_endOffset += 512;
		}

		_textPage.appendChar(ch);
		_currentCharacterPos++;
		_textPageFlushed = false;

		// The full page goes back into its reserved slot; the resize pads the stream up to the
		// slot start when no property page has been written past it yet.
		if (_textPage.isFull()) {
			// Write page to disk.
			resizeStreamIfNeeded(_textPage.getStartOffset());
			_stream.seek(OLEOutputStream2.SeekType.begin,
					_textPage.getStartOffset());
			_stream.write(_textPage.page);

			_clxTable.append(_currentCharacterPos, _textPage.getStartOffset());
			_textPageFlushed = true;
		}
	}

	public void appendFieldSpanProperties(ElementProperties fieldProps)
			throws IOException {
		ByteArray data = _spanPropsSaver.dumpFieldSpanProps(fieldProps);
		doAppendSpanProperties(data);
	}

	public void appendHyperlinkSpanProperties(SpanProperties props,
			int hyperlinkTargetNo) throws IOException {
		ByteArray data = _spanPropsSaver.dumpHyperlinkProps(props,
				hyperlinkTargetNo);
		doAppendSpanProperties(data);
	}

	public void appendImageSpanProperties(ElementProperties spanProperties,
			int dataOffset) throws IOException {
		ByteArray data = _spanPropsSaver.dumpImageProps(spanProperties,
				dataOffset);
		doAppendSpanProperties(data);
	}

	public void appendShapeSpanProperties(ElementProperties spanProperties)
			throws IOException {
		ByteArray data = _spanPropsSaver.dumpShapeProps(spanProperties);
		doAppendSpanProperties(data);
	}

	/**
	 * Collects FC positions: appendLvcPosition adds the text page's current FC, and finish adds a
	 * final one before writing the page.
	 */
	private LvcPageWriter _lvcPage;

	public void appendLvcPosition() {
		_lvcPage.appendFc(_textPage.getCurrentFC());
	}

	public void appendParagraphProperties(ElementProperties paraProps,
			int tableDepth) throws IOException {
		ByteArray data = _paragraphPropsSaver.dumpPAPXParagraphProps(paraProps,
				tableDepth);

		appendSprmProperties(data);
	}

	/**
	 * Stream offset of the next free 512-byte slot; each page written at the stream end asserts
	 * the end equals it, then moves it to the new position.
	 */
	private int _endOffset;
	private ChpxPageWriter _spanPage;
	private PapxPageWriter _paraPage;
	private SepxPageWriter _sectPage;

	/**
	 * Section entries are keyed by character position rather than FC. When the sepx page has no
	 * room, it is written at _endOffset without writeToBuffer, and its sections go into the table
	 * with that offset. The page is reset before the new entry is added.
	 */
	public void appendSectionProperties(ElementProperties props)
			throws IOException {
		ByteArray data = _sectionPropsSaver.dumpProps(props);
		if (!_sectPage.canConsumeData(data.getLength())) {
			resizeStreamIfNeeded(_endOffset);
			_stream.seek(OLEOutputStream2.SeekType.end, 0);
			Assert.assertEquals(_endOffset, _stream.position());

			_stream.write(_sectPage.page);
			_sectPage.updateSectionTable(_sectionsTable, _endOffset);

			_endOffset = (int) _stream.position();

			_sectPage.reset();
		}
		_sectPage.appendSectProps(_currentCharacterPos, data);
	}

	/**
	 * Append properties for field begin/separate chars. They are stored in
	 * chpxs together with others.
	 */
	public void appendSeparateFieldSpanProperties(
			ElementProperties fieldBeginProps,
			ElementProperties fieldSeparateProps) throws IOException {
		ByteArray beginCharSprms = _spanPropsSaver.dumpSeparateFieldSpanProps(
				fieldBeginProps, fieldSeparateProps);
		doAppendSpanProperties(beginCharSprms);
	}

	/**
	 * FC where the next paragraph property run begins; it starts at the first text offset.
	 */
	private int _lastParagraphStartFC;

	public void appendSpanProperties(ElementProperties props)
			throws IOException {
		appendSpanProperties(props, /* ignoreProperties = */false);
	}

	public void appendSpanProperties(ElementProperties props,
			boolean ignoreProperties) throws IOException {
		ByteArray data = _spanPropsSaver.dumpProps(props, ignoreProperties);
		doAppendSpanProperties(data);
	}

	/**
	 * FC where the next span property run begins; each span entry covers from here to the text
	 * page's current FC.
	 */
	private int _lastStartFC;

	/**
	 * Each papx entry covers _lastParagraphStartFC up to the current FC, so a paragraph's
	 * properties must be appended after its text. A full page is written first, and its bin table
	 * entry gets the FC at index getCount() and the page number _endOffset / 512; for example,
	 * 3072 gives 6.
	 */
	protected void appendSprmProperties(ByteArray data) throws IOException {
		// Properties larger than the page allows are skipped.
		if (data.getLength() <= PapxPageWriter.getMaxSPRMSize()) {
			if (!_paraPage.canConsumeData(data.getLength())) {
				resizeStreamIfNeeded(_endOffset);
				_stream.seek(OLEOutputStream2.SeekType.end, 0);
				Assert.assertEquals(_endOffset, _stream.position());

				_paraPage.writeToBuffer();
				_stream.write(_paraPage.page);
				_papxTable.append(
						_paraPage.getRgfc(_paraPage.getCount()),
						_endOffset / 512);

				_endOffset = (int) _stream.position();
				_paraPage.reset();
			}
			_paraPage.appendParaProps(_lastParagraphStartFC,
					_textPage.getCurrentFC(), data);
			// Only an accepted entry advances the start, so after oversized data is skipped, the
			// next paragraph's range also covers the skipped text.
			_lastParagraphStartFC = _textPage.getCurrentFC();
		}
	}

	/**
	 * Same flush scheme as appendSprmProperties but with no size limit, feeding the chpx page and
	 * table. Every span, field, hyperlink, image and shape append ends up here.
	 */
	protected void doAppendSpanProperties(ByteArray data) throws IOException {
		// Flush the chpx page when it cannot hold the data.
		if (!_spanPage.canConsumeData(data.getLength())) {
			resizeStreamIfNeeded(_endOffset);
			_stream.seek(OLEOutputStream2.SeekType.end, 0);
			Assert.assertEquals(_endOffset, _stream.position());

			_spanPage.writeToBuffer();
			_stream.write(_spanPage.page);
			_chpxTable.append(_spanPage.getRgfc(_spanPage.getCount()),
					_endOffset / 512);

			_endOffset = (int) _stream.position();
			_spanPage.reset();
		}

		_spanPage.appendSpanProps(_lastStartFC, _textPage.getCurrentFC(), data);

		_lastStartFC = _textPage.getCurrentFC();
	}

	/**
	 * Cell-end properties take the same papx path as paragraphs, so they must follow the text of
	 * the cell they close.
	 */
	public void endCell(ElementProperties props, int tableDepth,
			OOTable parentTable) throws IOException {
		ByteArray data = _paragraphPropsSaver.dumpPAPXCellProps(props,
				tableDepth, parentTable);
		appendSprmProperties(data);
	}

	/**
	 * Row-end properties likewise become a papx entry ending at the current FC.
	 */
	public void endRow(ElementProperties props, int tableDepth,
			OOTable tableElement) throws IOException {
		ByteArray data = _paragraphPropsSaver.dumpPAPXRowProps(props,
				tableDepth, tableElement);
		appendSprmProperties(data);
	}

	/**
	 * Writes the open text page into its slot, then the pending chpx and papx pages, then the lvc
	 * page, then the sepx page, each at _endOffset. This order keeps every end-of-stream assertion
	 * matching. The lvc page is written even when it holds only its starting FC and the final one.
	 */
	public void finish() throws IOException {
		// Write text if not flushed before.
		if (!_textPageFlushed) {
			resizeStreamIfNeeded(_textPage.getStartOffset());
			_stream.seek(OLEOutputStream2.SeekType.begin,
					_textPage.getStartOffset());
			_stream.write(_textPage.page);
			_clxTable.append(_currentCharacterPos, _textPage.getStartOffset());
			_textPageFlushed = true;
		}
		// Write chpx page
		if (!_spanPage.isEmpty()) {
			resizeStreamIfNeeded(_endOffset);
			_stream.seek(OLEOutputStream2.SeekType.end, 0);
			Assert.assertEquals(_endOffset, _stream.position());

			_spanPage.writeToBuffer();
			_stream.write(_spanPage.page);
			_chpxTable.append(_spanPage.getRgfc(_spanPage.getCount()),
					_endOffset / 512);
			_endOffset = (int) _stream.position();
		}

		// Write papx page
		if (!_paraPage.isEmpty()) {
			resizeStreamIfNeeded(_endOffset);
			_stream.seek(OLEOutputStream2.SeekType.end, 0);
			Assert.assertEquals(_endOffset, _stream.position());

			_paraPage.writeToBuffer();
			_stream.write(_paraPage.page);
			_papxTable.append(_paraPage.getRgfc(_paraPage.getCount()),
					_endOffset / 512);
			_endOffset = (int) _stream.position();
		}
		// to make sure the last lvc position is written.
		appendLvcPosition();
		resizeStreamIfNeeded(_endOffset);
		_stream.seek(OLEOutputStream2.SeekType.end, 0);
		// The lvc bin table gets the final FC and this page's number before the page is written at
		// _endOffset.
		_lvcBinTable.setEndFc(_textPage.getCurrentFC());
		_lvcBinTable.setLvcPage(_endOffset / 512);
		Assert.assertEquals(_endOffset, _stream.position());
		// Write lvc page
		_lvcPage.writeToBuffer();
		_stream.write(_lvcPage.page);
		_endOffset = (int) _stream.position();

		// Write sepx page.
		if (!_sectPage.isEmpty()) {
			resizeStreamIfNeeded(_endOffset);
			_stream.seek(OLEOutputStream2.SeekType.end, 0);
			Assert.assertEquals(_endOffset, _stream.position());

			_stream.write(_sectPage.page);
			_sectPage.updateSectionTable(_sectionsTable, _endOffset);

			_endOffset = (int) _stream.position();
		}
	}

	/**
	 * Includes characters still sitting in an unflushed text page.
	 */
	public int getCharsCount() {
		return _currentCharacterPos;
	}
}
