/*
 * Steps through paragraph ends by combining the piece table with the paragraph bin table. The
 * piece table maps character positions to the file offsets of text pieces, and the bin table maps
 * file offsets to PAPX pages. startEnumeration must run first to set the current piece, the file
 * offset textFC and the loaded page. nextParagraph then moves textFC to the next paragraph end,
 * going on to later pieces and pages as needed. The property getters read the paragraph at the
 * page's current position and throw AssertionError when that position is not covered by any PAPX
 * page.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.model.BinTable;
import com.lanrobex.office.wio.convert.doc.model.DocParagraphProperties;
import com.lanrobex.office.wio.convert.doc.model.PapxPage;
import com.lanrobex.office.wio.convert.doc.model.PieceDescriptor;
import com.lanrobex.office.wio.convert.doc.model.TextPieceTable;

import java.io.IOException;

import junit.framework.Assert;

public class ParagraphEnumerator
{
    private PapxPage papxPage;
    private BinTable papTable;
    private int papIndex;
    private boolean outOfPapPagesRange;
    private OLEStream wordDocument;
    private TextPieceTable table;
    
    protected int currentPieceIndex;

    protected int textFC;
    /**
     * File byte offsets that bound the current piece; textFC lies between them.
     */
    private int textPieceEndFC;
    private int textPieceStartFC;

    public ParagraphEnumerator(OLEStream wordDocument, TextPieceTable textTable, BinTable papTable,
                               IDocDocument document, OLEStream data)
    {
        this.wordDocument = wordDocument;
        table = textTable;
        this.papTable = papTable;
        papxPage = new PapxPage(document, data);
    }

    public void startEnumeration(int fcStart) throws IOException
    {
        currentPieceIndex = table.getPieceIndex(fcStart);

        if (currentPieceIndex > table.pieceDescriptors.length)
        {
            throw new BadWordFormatException();
        }

        int nextFC = table.characterCoordinates[currentPieceIndex];
        int fc = table.characterCoordinates[currentPieceIndex + 1];
        PieceDescriptor currentPieceDescriptor = table.pieceDescriptors[currentPieceIndex];
        // Unicode pieces store two bytes per character, so character counts are scaled to byte
        // lengths.
        int multi = 1;
        if (currentPieceDescriptor.isUnicode())
        {
            multi = 2;
        }

        int lengthOfCurrentPiece = (fc - nextFC) * multi;
        int offsetIntoPiece = (fcStart - nextFC) * multi;
        // Example: a Unicode piece that covers characters 100 to 150 and is stored at file offset
        // 4000, started at character 120, gives textFC 4040 and a piece end of 4100.
        textFC = currentPieceDescriptor.getFilePosition() + offsetIntoPiece;
        textPieceStartFC = currentPieceDescriptor.getFilePosition();
        textPieceEndFC = textPieceStartFC + lengthOfCurrentPiece;
        
        loadPapxPage(textFC);
        if (!outOfPapPagesRange)
        {
            papxPage.setPosition(textFC);
        }
    }
    
    private void loadPapxPage(int filePositionOfTextPiece) throws IOException
    {
        // Search for a PAPX page for the given position in the text piece. If no
        // page is found, mark the position as out of the PAPX pages range.
        papIndex = papTable.getIndex(filePositionOfTextPiece);
        if (papIndex == -1)
        {
            outOfPapPagesRange = true;
        }
        else
        {
            outOfPapPagesRange = false;
            int papxPageNum = papTable.pages.get(papIndex);
            // A page is read from the document only when it differs from the one already loaded.
            if (papxPage.pageIndex != papxPageNum)
            {
                papxPage.load(wordDocument, papxPageNum);
                Assert.assertTrue(papIndex < papTable.characterCoordinates.size() - 1);
            }
            papxPage.setPosition(filePositionOfTextPiece);
        }
    }

    private void nextPiece() throws IOException
    {
        for (;;)
        {
            // Running past the last piece means the paragraph data does not match the text, which
            // is reported as BadWordFormatException.
            if (currentPieceIndex + 1 >= table.pieceDescriptors.length)
            {
                throw new BadWordFormatException();
            }

            currentPieceIndex++;
            PieceDescriptor currentPieceDescriptor = table.pieceDescriptors[currentPieceIndex];

            int multi = currentPieceDescriptor.isUnicode() ? 2 : 1;
            int lengthOfCurrentPiece = (table.characterCoordinates[currentPieceIndex+1] 
                    - table.characterCoordinates[currentPieceIndex]) * multi;

            textPieceStartFC = currentPieceDescriptor.getFilePosition();
            textPieceEndFC = textPieceStartFC + lengthOfCurrentPiece;
            // When the start of a piece is not covered by any PAPX page, the loop skips that piece
            // and tries the next one.
            loadPapxPage(textPieceStartFC);
            textFC = textPieceStartFC;

            if (!outOfPapPagesRange || currentPieceIndex + 1 > table.pieceDescriptors.length)
            {
                break;
            }
        }
    }

    public void nextParagraph() throws IOException
    {
        // When the position is already at the end of the current piece, or in a region without
        // PAPX data, enumeration resumes from the next piece.
        if (textFC == textPieceEndFC || outOfPapPagesRange)
        {
            nextPiece();
        }
        
        for (;;)
        {
            if (currentPieceIndex + 1 > table.pieceDescriptors.length)
                return;

            // Once the current PAPX page has no more paragraphs at this position,
            // continue with the next PAPX page.
            if (papxPage.getLastParagraphEndOffset() <= textFC)
            {
                papIndex++;
                Assert.assertTrue(papIndex < papTable.pages.size());
                papxPage.load(wordDocument, papTable.pages.get(papIndex));
                // Each new page must start exactly at textFC, where the previous page stopped.
                Assert.assertEquals(papxPage.getFirstParagraphOffset(), textFC);
            }

            int endOfParagraph = papxPage.getNextParagraphEnd();

            // A paragraph that ends inside the current piece is complete; otherwise it runs on
            // into the next piece, and the loop repeats there.
            if (endOfParagraph <= textPieceEndFC)
            {
                papxPage.setPosition(endOfParagraph);
                textFC = endOfParagraph;
                return;
            }

            nextPiece();
        }
    }

    public DocParagraphProperties getParagraphProperties() throws IOException
    {
        if (outOfPapPagesRange)
            throw new AssertionError();
        return papxPage.getParagraphProperties();
    }

    public void getTableProperties(DocTable table) throws IOException
    {
        if (outOfPapPagesRange)
            throw new AssertionError();
        papxPage.getTableProperties(table);
    }

    
    
}
