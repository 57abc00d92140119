/*
 * Reads document characters in order by character position. Each position is mapped through the
 * piece table to a file position, and the text is read from 512-position pages loaded from the
 * WordDocument stream. Paragraph and span enumerators track property boundaries over the same
 * range. startEnumeration must be called before getChar, and it restarts all three cursors at one
 * position. inParagraph and inSpan compare the current file position with the position each
 * enumerator has recorded.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.model.BinTable;
import com.lanrobex.office.wio.convert.doc.model.DocParagraphProperties;
import com.lanrobex.office.wio.convert.doc.model.DocSpanProperties;
import com.lanrobex.office.wio.convert.doc.model.PieceDescriptor;
import com.lanrobex.office.wio.convert.doc.model.TextPage;
import com.lanrobex.office.wio.convert.doc.model.TextPieceTable;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;

import java.io.IOException;
import java.util.Arrays;

public class DocText {

	private ParagraphEnumerator paragraphEnumerator;
	private SpanEnumerator spanEnumerator;

	private TextPieceTable table;
	private int currentPieceIndex;
	private TextPage textPage;
	private int textFC;
	int currentCP;

	private OLEStream wordDocument;

	public DocText(OLEStream wordDocument, IDocDocument doc,
			TextPieceTable table, BinTable fontTable, BinTable papxTable,
			OLEStream dataStream) {
		this.wordDocument = wordDocument;
		this.table = table;
		textPage = new TextPage();
		paragraphEnumerator = new ParagraphEnumerator(wordDocument, table,
				papxTable, doc, dataStream);
		spanEnumerator = new SpanEnumerator(wordDocument, table, fontTable, doc);
	}

	/**
	 * The file position is the piece's file position plus the offset within the piece times the
	 * character width. For example, a Unicode piece that starts at position 100 with file position
	 * 2048 gives textFC 2068 for begin 110, which falls on page 4.
	 */
	public void startEnumeration(int begin) throws IOException {
		currentCP = begin;
		currentPieceIndex = table.getPieceIndex(begin);

		if (currentPieceIndex > table.pieceDescriptors.length) {
			String info = Arrays.toString(table.characterCoordinates);

			throw new BadWordFormatException("Start enumeration CP : " + begin
					+ " is not in mapping(PLC) : " + info);

		}
		
		int pieceStart = table.characterCoordinates[currentPieceIndex];
		int pieceEnd = table.characterCoordinates[currentPieceIndex + 1];
		PieceDescriptor pieceDescriptor = table.pieceDescriptors[currentPieceIndex];
		int encodingWidth = pieceDescriptor.isUnicode() ? 2 : 1;

		int cpInPiece = currentCP - pieceStart;
		textFC = pieceDescriptor.getFilePosition() + cpInPiece * encodingWidth;

		// A page is reloaded only when the needed page differs from the one already held, so
		// consecutive starts on the same page reuse it.
		int pageIndex = textFC / 512;
		// is the right page present in memory?
		if (textPage.pageIndex != pageIndex) {
			// no, load it
			textPage.load(wordDocument, pageIndex, pieceDescriptor.isUnicode());
		}

		// The readable length is limited to the characters left in the current piece, so the page
		// reports its end at the piece boundary.
		textPage.setTextStartAndLength(textFC, pieceEnd - currentCP);

		spanEnumerator.startEnumeration(begin);
		paragraphEnumerator.startEnumeration(begin);
	}

	/**
	 * Go to next paragraph.
	 */
	public void nextParagraph() throws IOException {
		paragraphEnumerator.nextParagraph();
	}

	/**
	 * Go to next span.
	 */
	public void nextSpan() throws IOException {
		// Advances the span enumerator only once the text position has reached the position it
		// recorded; otherwise the call does nothing.
		if (textFC == spanEnumerator.textFC) {
			spanEnumerator.nextSpan();
		}
	}

	/**
	 * Read the next character.
	 */
	public char getChar() throws IOException {
		// When the page is exhausted, reading continues on the next page if the current piece
		// still has characters; otherwise it moves to the next piece, which may use a different
		// file position and encoding width.
		if (textPage.atEnd()) {
			if (currentCP < table.characterCoordinates[currentPieceIndex + 1]) {
				textPage.loadNext(wordDocument, textPage.pageIndex + 1);
				textPage.setTextLength(table.characterCoordinates[currentPieceIndex + 1]
						- currentCP);
			} else {
				loadNextPiece();
			}
		}
		char val = textPage.getChar();
		textFC = textPage.next();

		currentCP++;
		return val;
	}

	private void loadNextPiece() throws IOException {
		currentPieceIndex++;
		loadPiece();
	}

	private void loadPiece() throws IOException {
		// When the index equals the number of pieces, nothing is loaded and the page stays at its
		// end.
		if (currentPieceIndex == table.pieceDescriptors.length) {
			// No more data
		} else {
			if (currentPieceIndex > table.pieceDescriptors.length) {
				throw new BadWordFormatException();
			}
			
			PieceDescriptor pieceDescriptor = table.pieceDescriptors[currentPieceIndex];
			textFC = pieceDescriptor.getFilePosition();
			int pageIndex = textFC / 512;
			if (textPage.pageIndex != pageIndex) {
				textPage.load(wordDocument, pageIndex, pieceDescriptor.isUnicode());
			}

			// The length is the piece's full span of character positions, because reading starts
			// at the piece's first character.
			textPage.setTextStartAndLength(textFC,
					table.characterCoordinates[currentPieceIndex + 1]
							- table.characterCoordinates[currentPieceIndex]);
		}
	}

	public DocParagraphProperties getParagraphProperties() throws IOException {
		return paragraphEnumerator.getParagraphProperties();
	}

	public void getTableProperties(DocTable table) throws IOException {
		paragraphEnumerator.getTableProperties(table);
	}

	public DocSpanProperties getSpanProperties(SpanStyle styleProperties)
			throws IOException {
		return spanEnumerator.getSpanProperties(styleProperties);
	}

	/**
	 * Determine if the current character is in the paragraph defined at startEnumeration.
	 */
	public boolean inParagraph() {
		// Returns true while the text position differs from the position the paragraph enumerator
		// recorded, and turns false once reading reaches it.
		return textFC != paragraphEnumerator.textFC;
	}

	public boolean inSpan() {
		return textFC != spanEnumerator.textFC;
	}

}
