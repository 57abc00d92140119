package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.model.BinTable;
import com.lanrobex.office.wio.convert.doc.model.ChpxPage;
import com.lanrobex.office.wio.convert.doc.model.DocSpanProperties;
import com.lanrobex.office.wio.convert.doc.model.PieceDescriptor;
import com.lanrobex.office.wio.convert.doc.model.TextPieceTable;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;

import java.io.IOException;

/**
 * Provides a simple enumeration over the spans of a word document,
 * making sure that the piece ending property is honoured.
 */
public class SpanEnumerator {
    protected OLEStream _wordDocument;
    protected TextPieceTable _tpt;
    protected BinTable _chpTable;
    protected ChpxPage _chpxPage;
    protected int textFC;
    protected int _currentPieceIndex;
    /**
     * Stores the file position of the end of the current piece
     */
    protected int _pieceEndFC;
    protected int _pieceStartFC;
    protected int _chpIndex;
    protected boolean _outOfChpPagesRange;
    SpanProperties _spanProps;

    public SpanEnumerator(OLEStream wordDocument, TextPieceTable tpt,
                          BinTable chpTable, IDocDocument docDocument) {
        _wordDocument = wordDocument;
        _tpt = tpt;
        _chpTable = chpTable;
        _chpxPage = new ChpxPage(docDocument);
    }

    /**
     * An FC that no CHPX page covers sets _outOfChpPagesRange instead of failing, so the caller
     * can move on to the next piece.
     */
    private void loadChpxPage(int fc) throws IOException {
        _chpIndex = _chpTable.getIndex(fc);

        // if there is no chpx page then just return as we aren't interested in
        // that
        // character position, we want the next one
        if (_chpIndex == -1) {
            _outOfChpPagesRange = true;
            return;
        }
        _outOfChpPagesRange = false;

        int pn = _chpTable.pages.get(_chpIndex);

        // The page is only read again when the page number changes.
        if (_chpxPage.pageIndex != pn) {
            // need to load the page
            _chpxPage.load(_wordDocument, pn);

            // There are not enough property pages
            if (_chpIndex >= (_chpTable.characterCoordinates
                    .size() - 1)) {
                throw new AssertionError();
            }
        }

        _chpxPage.setPosition(fc);
    }

    /**
     * Moves to the next piece that CHPX pages cover and skips pieces they do not. It throws
     * BadWordFormatException when no such piece is left.
     */
    private void nextPiece() throws IOException {
        // go to the next piece
        PieceDescriptor pd = null;
        int charSize = 2;
        int cpSize = 0;

        // increase the piece index till we hit the end
        while (_currentPieceIndex + 1 < _tpt.pieceDescriptors.length) {
            ++_currentPieceIndex;

            pd = _tpt.pieceDescriptors[_currentPieceIndex];

            // is this piece compressed or not
            charSize = (pd.isUnicode()) ? 2 : 1;
            int fc = 0;

            // start fc for this piece is
            fc = pd.getFilePosition();

            // cp size for this piece (in characters)
            cpSize = _tpt.characterCoordinates[_currentPieceIndex + 1]
                    - _tpt.characterCoordinates[_currentPieceIndex];

            // remember start and end fc for this piece
            _pieceStartFC = fc;

            // end fc for this piece
            _pieceEndFC = fc + cpSize * charSize;

            // prepare the first char pos
            loadChpxPage(_pieceStartFC);
            textFC = _pieceStartFC;

            if (!_outOfChpPagesRange
                    || _currentPieceIndex + 1 > _tpt.pieceDescriptors.length) {
                return;
            }
        }

        // no further piece with character properties
        throw new BadWordFormatException();
    }

    public DocSpanProperties getSpanProperties(SpanStyle style)
            throws IOException {
        if (_outOfChpPagesRange) {
            throw new AssertionError();
        }

        return _chpxPage.getSpanProperties(style);
    }

    /**
     * Moves textFC to the end of the next character run. A run that goes past the piece end is cut
     * at _pieceEndFC, so the next call moves on to a new piece.
     */
    public void nextSpan() throws IOException {
        // if the last fc has been reached then go to the next one
        if (textFC == _pieceEndFC) {
            nextPiece();
        }

        // If we're out of range, then just do nothing.
        if (_currentPieceIndex + 1 > _tpt.pieceDescriptors.length) {
            return;
        }

        // check to see if the current chpx page still applies
        if (_chpxPage.getLastFC() <= textFC) {
            // doesn't apply, so get the page that holds textFC (a page may begin before it)
            loadChpxPage(textFC);
            if (_outOfChpPagesRange) {
                throw new BadWordFormatException();
            }
        }

        int nextEnd = _chpxPage.getNextSpanEnd();

        if (nextEnd > _pieceEndFC) {
            // there was an invalid character end
            _chpxPage.setPosition(nextEnd);

            textFC = _pieceEndFC;
        } else {
            // something that can be handled at the chpx level
            _chpxPage.setPosition(nextEnd);

            // go to the new position
            textFC = nextEnd;
        }
    }

    /**
     * Places the enumerator at charPos by turning the CP into a byte offset in its piece, e.g. CP
     * 15 in a Unicode piece that starts at CP 10 and FC 1000 gives FC 1010.
     */
    public void startEnumeration(int charPos) throws IOException {
        // get index of piece descriptor given by char position
        _currentPieceIndex = _tpt.getPieceIndex(charPos);

        if (_currentPieceIndex > _tpt.pieceDescriptors.length) {
            throw new BadWordFormatException();
        }

        PieceDescriptor pd = _tpt.pieceDescriptors[_currentPieceIndex];
        // Remember number of bytes per character (1 / 2)
        int charSize = (pd.isUnicode()) ? 2 : 1;
        int cpSize = _tpt.characterCoordinates[_currentPieceIndex + 1]
                - _tpt.characterCoordinates[_currentPieceIndex];
        int cpOffset = charPos - _tpt.characterCoordinates[_currentPieceIndex];
        // file position in piece to get
        textFC = pd.getFilePosition() + (cpOffset * charSize);

        _pieceStartFC = pd.getFilePosition();

        // end fc for this piece
        _pieceEndFC = _pieceStartFC + cpSize * charSize;
        loadChpxPage(textFC);
        _chpxPage.setPosition(textFC);
    }

}
