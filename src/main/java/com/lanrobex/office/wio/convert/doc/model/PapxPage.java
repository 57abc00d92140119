package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.DocTable;
import com.lanrobex.office.wio.convert.doc.IDocDocument;
import com.lanrobex.office.wio.convert.doc.OLEBufferStream;
import com.lanrobex.office.wio.convert.doc.OLEStream;

import java.io.IOException;

/**
 * A paragraph-property FKP page read from the WordDocument stream: the FCs of the paragraph
 * bounds, one BX per paragraph (the PAPX offset in words) and the PAPXs themselves. The
 * position is kept as the index of the bound that ends the current paragraph; after moving to a
 * paragraph end, the properties read are those of the paragraph that ended there.
 */
public class PapxPage extends MemPage {
	/**
	 * One offset byte and a 12-byte PHE.
	 */
	private static final int BX_SIZE = 13;

	private final ParagraphPropertiesLoader _loader;
	private final OLEStream _dataStream;
	private final OLEBufferStream _buffer = new OLEBufferStream();
	private int _count;
	private int[] _rgfc = new int[0];
	private int[] _rgb = new int[0];
	private int _index;

	public PapxPage(IDocDocument document, OLEStream dataStream) {
		_loader = new ParagraphPropertiesLoader(document);
		_dataStream = dataStream;
		pageIndex = -1;
	}

	/** Reads page pageNum of the stream. */
	@Override
	public void load(OLEStream stream, int pageNum) throws IOException {
		super.load(stream, pageNum);
		// The run count is in the last byte. count + 1 FCs and count BXs must fit in front of it;
		// 29 runs take 120 + 377 = 497 of 511 bytes.
		_count = page[PAGE_SIZE - 1] & 0xFF;
		if (_count <= 0 || (_count + 1) * 4 + _count * BX_SIZE > PAGE_SIZE - 1)
			throw new BadWordFormatException();
		_rgfc = new int[_count + 1];
		for (int i = 0; i <= _count; i++)
			_rgfc[i] = LittleEndian.getInt(page, i * 4);
		_rgb = new int[_count];
		int bx = (_count + 1) * 4;
		for (int i = 0; i < _count; i++)
			_rgb[i] = page[bx + i * BX_SIZE] & 0xFF;
		// Starts at the first paragraph of the page.
		_index = 1;
	}

	public int getFirstParagraphOffset() {
		return _rgfc[0];
	}

	public int getLastParagraphEndOffset() {
		return _rgfc[_count];
	}

	public int getNextParagraphEnd() {
		// Past the last paragraph this stays at the page's last bound.
		return _rgfc[Math.min(_index, _count)];
	}

	/** Moves to the paragraph that contains fc (or, at a bound, the one that starts there). */
	public void setPosition(int fc) {
		int i = 0;
		// With bounds 100, 200, 300, fc 200 gives i = 1 and _index 2, the paragraph that starts at
		// 200.
		while (i < _count && _rgfc[i + 1] <= fc)
			i++;
		_index = i + 1;
	}

	private boolean wrapPapx() {
		// Uses the run before the current one, clamped to the page: _index 1 and 2 both give run
		// 0.
		int p = Math.max(0, Math.min(_count - 1, _index - 2));
		int offset = _rgb[p] * 2;
		// A zero BX offset means the run has no PAPX, so default properties apply.
		if (offset == 0)
			return false;
		int cb = page[offset] & 0xFF;
		int start = offset + 1, size;
		if (cb != 0) {
			// A nonzero size byte cb means 2 * cb - 1 bytes follow it; cb 3 gives 5. A zero size
			// byte is followed by a length in words, and the data starts after that byte.
			size = 2 * cb - 1;
		} else {
			size = 2 * (page[offset + 1] & 0xFF);
			start++;
		}
		// Clamped so the buffer never reaches the count byte.
		_buffer.wrap(page, start, Math.min(size, PAGE_SIZE - 1 - start));
		return true;
	}

	public DocParagraphProperties getParagraphProperties() throws IOException {
		return wrapPapx() ? _loader.load(_buffer, _dataStream) : new DocParagraphProperties();
	}

	public void getTableProperties(DocTable table) throws IOException {
		if (wrapPapx())
			_loader.loadPAPXTableProps(_buffer, _dataStream, table);
	}
}
