/*
 * Imports the text of text-box shapes from a Word binary document into one IndexedTextDocument per
 * TXBXS entry. getTxbxContent walks the TXBXS table, turns each usable entry into a document CP
 * range and calls importShapeText, which builds a fresh document and loader and runs importText
 * over the DocText enumerator shared with the DocImporter. importText reads paragraph by paragraph
 * and span by span, mapping control characters to text, marker spans, fields, images and table
 * structure through the loader's start and end calls. Characters are staged in textBuffer and
 * flushed whenever a span or paragraph ends, so buffered text reaches the loader before the
 * properties and end call that close it.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.model.DocParagraphProperties;
import com.lanrobex.office.wio.convert.doc.model.DocSpanProperties;
import com.lanrobex.office.wio.convert.doc.model.FTXBXS;
import com.lanrobex.office.wio.convert.doc.model.TXBXSTable;
import com.lanrobex.office.wio.docmodel.ITextLoader;
import com.lanrobex.office.wio.docmodel.geometry.IShapeTextImporter;
import com.lanrobex.office.wio.docmodel.impl.IndexedTextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.word.content.Shape;

import java.io.IOException;
import java.nio.CharBuffer;
import java.util.Stack;

import junit.framework.Assert;

public class ShapeTextImporter implements IShapeTextImporter {

    private DocImporter docImporter;

    /**
     * Open tables from outermost to innermost; its size follows currentTableLevel, pushed when a
     * paragraph's table level rises and popped, with its properties written, when it falls.
     */
    private Stack<DocTable> docTables;

    /**
     * Nesting depth of the table the last paragraph was in; 0 means outside any table.
     */
    private int currentTableLevel;

    /**
     * Document being built for the current TXBXS entry; importShapeText replaces it and
     * getTxbxContent hands it to the WordDocument afterwards.
     */
    private IndexedTextDocument shapeText;

    private ITextLoader currentTextLoader;

    /**
     * Character enumerator taken from the DocImporter, so its reading position is shared with the
     * importer.
     */
    private DocText docText;

    /**
     * Characters counted for the current paragraph, including row marks that are not emitted; zero
     * decides whether rows, cells and row-end paragraphs get written.
     */
    private int paragraphLength;

    /**
     * Characters added to the open span; reset only by endSpan, and consumeSpecialChar requires it
     * to be zero.
     */
    private int spanLength;

    /**
     * Fields whose begin mark has been seen but not their end, innermost on top.
     */
    private Stack<DocField> fields;

    /**
     * True between a field begin and its separator, while characters are appended to the top
     * field's formula instead of being output.
     */
    private boolean inFieldFormula;

    /**
     * Fixed 512-char staging buffer; textBufferPos is its fill level and consumeChar flushes it
     * when full.
     */
    private char[] textBuffer;

    private int textBufferPos;

    private TXBXSTable txbxsTable;

    private int txbxStartCP; // the document CP where the shape text begins

    /**
     * Converts document CPs to offsets from the shape text start before passing them to the TXBXS
     * table, e.g. startCP 1000 and textCP 1005 give offset 5.
     */
    class ShapeTextCharacterPositionHandler implements ICharacterPositionHandler {

        int startCP;

        public ShapeTextCharacterPositionHandler(int startCP) {
            this.startCP = startCP;
        }

        @Override
        public void start(int textCP) {
            txbxsTable.setInitialPosition(textCP - startCP);
        }

        @Override
        public void moveTo(int textCP) {
            txbxsTable.moveTo(textCP - startCP);
        }

        @Override
        public boolean isAtPosition(int textCP) {
            return txbxsTable.isAtPosition(textCP - startCP);

        }

        /**
         * No action is taken at TXBXS positions; the handler only keeps the table cursor in step
         * with the text.
         */
        @Override
        public void handlePosition() throws IOException {

        }
    }


    /**
     * Reuses the importer's DocText and TXBXS table; txbxStartCP is the document CP added to the
     * table's relative CPs.
     */
    public ShapeTextImporter(DocImporter docImporter, int txbxStartCP) {
        this.docImporter = docImporter;
        this.txbxStartCP = txbxStartCP;
        docText = docImporter._docText;
        txbxsTable = docImporter.txbxsTable;
        docTables = new Stack<>();
        fields = new Stack<>();
        textBuffer = new char[512];
    }

    @Override
    public void getTxbxContent() throws IOException {
        // This methods tries to find the TXBX's that can be resolved for the
        // TXBXS table.

        if (txbxsTable == null) {
            return;
        }

        // Iterate through all TXBXS entries and import the shape text for each
        // entry
        int length = txbxsTable.getLength();
        // Stops one short of length because entry i+1 supplies the end CP of entry i.
        for (int i = 0; i != length - 1; i++) {
            FTXBXS ftxbxs = txbxsTable.getDataAtIndex(i);
            // Only entries with a positive lid that are not marked reusable are imported, and
            // empty ranges are skipped as well.
            if ((ftxbxs.getLid() > 0) && (!ftxbxs.isReusable())) {
                int lidTxbx = ftxbxs.getLid();
                int startCP = txbxsTable.getCP(i);
                int endCP = txbxsTable.getCP(i + 1);
                if (startCP < endCP) {
                    // Table CPs are relative to the text-box text, e.g. with txbxStartCP 500 and
                    // table CPs 0 and 12 the range imported is 500 to 512.
                    startCP += txbxStartCP;
                    endCP += txbxStartCP;
                    importShapeText(lidTxbx, startCP, endCP);

                    WordDocument wordDocument = docImporter.getLoader().getWordDocument();
                    // The document is stored under table index i, not under the lid.
                    wordDocument.addShapeText(i, shapeText);
                }
            }
        }
    }

    private void importShapeText(int lidTxbx, int startCP, int endCP) throws IOException {
        WordDocument wordDocument = docImporter.getLoader().getWordDocument();

        // Create the shape text
        shapeText = new IndexedTextDocument(wordDocument, lidTxbx);
        // All output goes through this loader until loadFinished, which runs even when no text was
        // imported.
        currentTextLoader = shapeText.getLoader();

        if (startCP < endCP) {
            importText(startCP, endCP, new ICharacterPositionHandler[]{new ShapeTextCharacterPositionHandler(startCP)});
        }
        currentTextLoader.loadFinished();
    }

    private void importText(int startCP, int endCP, ICharacterPositionHandler[] cpHandlers) throws IOException {
        // Both checks go through JUnit's Assert, which throws AssertionFailedError when they fail.
        Assert.assertTrue(startCP < endCP);
        Assert.assertTrue(cpHandlers != null);

        char ch;
        int charPos;
        DocSpanProperties docSpanProps = null;

        // setup state
        spanLength = 0;
        // enumerate
        docText.startEnumeration(startCP);

        // Handlers are positioned at startCP before the first paragraph so later moveTo calls
        // track from there.
        for (ICharacterPositionHandler cpHandler : cpHandlers) {
            cpHandler.start(startCP);
        }

        // Each pass handles one paragraph, continuing while the enumerator's CP is below endCP -
        // 1.
        while (docText.currentCP < (endCP - 1)) {
            docText.nextParagraph();
            DocParagraphProperties docParaProps = docText.getParagraphProperties();

            ParagraphStyle style = docImporter.getParagraphStyle(docParaProps);

            // Nesting changes one level at a time, e.g. going from level 0 to 2 calls startTable
            // twice and pushes two DocTables; returning to 0 pops both, writing each table's
            // properties before its endTable.
            if (docParaProps._tableLevel != currentTableLevel) {
                if (docParaProps._tableLevel > currentTableLevel) {
                    while (docParaProps._tableLevel > currentTableLevel) {
                        // the start of a new table
                        currentTextLoader.startTable();
                        DocTable table = new DocTable();
                        currentTableLevel++;
                        table._level = currentTableLevel;

                        docTables.push(table);
                    }
                } else {
                    while (docParaProps._tableLevel < currentTableLevel) {
                        // the end of a table has occurred for this row
                        DocTable docTable = docTables.pop();
                        currentTextLoader.setTableProperties(docTable._tableProps);

                        currentTextLoader.endTable();

                        currentTableLevel--;
                    }
                }
            }

            // check if we should set the next row's properties
            if (docParaProps._hasTableProperties) {
                DocTable docTable;
                // Paragraphs carrying table properties must be inside a table; with none open the
                // import stops with AssertionError.
                if (docTables.isEmpty()) {
                    throw new AssertionError();
                }

                docTable = docTables.peek();

                // A row-end paragraph drops the last cell before the row's properties are read
                // into the table.
                if (docParaProps._endOfRow) {
                    // remove last cell in row
                    docTable.deleteLastCell();
                }

                docText.getTableProperties(docTable);
            }

            // setup paragraph state
            paragraphLength = 0;
            // Set by a cell mark and cleared by any later character, so it stays true only when
            // the cell mark ends the paragraph.
            boolean markedCellEnd = false;

            while (docText.inParagraph()) {
                // Span properties are fetched lazily on the first character of each span and
                // reused for the rest of it.
                docSpanProps = null;
                docText.nextSpan();

                while (docText.inSpan() && docText.inParagraph()) {
                    ch = docText.getChar();

                    // Update the positions of the character handlers
                    for (int cpHandlerIndex = 0; cpHandlerIndex < cpHandlers.length; ++cpHandlerIndex) {
                        cpHandlers[cpHandlerIndex].moveTo(docText.currentCP);
                    }

                    charPos = docText.currentCP % 100;

                    if (docSpanProps == null) {
                        docSpanProps = docText.getSpanProperties(style);
                    }

                    // check symbol
                    if (docSpanProps._isSymbol) {
                        // In a symbol span every character is replaced by the symbol char before
                        // the switch.
                        ch = docSpanProps._symbolChar;
                    }

                    // process character
                    switch (ch) {
                        // Character cases
                        case 0x05: // annotation reference mark
                        case 0x28: // symbol
                        case 0x03: // special char
                        case 0x09: // tab
                            consumeChar(ch);
                            break;

                        case 0x07: // cell or row end mark
                            // In a row-end paragraph the mark is only counted, not output, so
                            // paragraphLength shows the row has content.
                            if (docParaProps._endOfRow) {
                                paragraphLength++;
                                break;
                            }

                            consumeChar('\n');
                            markedCellEnd = true;
                            // continue skips the reset of markedCellEnd below, leaving the flag
                            // set if the paragraph ends here.
                            continue;

                        case 0x0B: // line break
                            // The marker needs a span of its own, so pending text is closed first;
                            // consumeSpecialChar fails if spanLength is not zero.
                            if (spanLength > 0) {
                                endSpan(docSpanProps);
                            }

                            consumeSpecialChar("\uE002", docSpanProps);

                            break;

                        case 0x0C: // page break
                            handleBreak(style);
                            break;

                        case 0x0E: // column break
                            handleColumnBreak(style);
                            break;

                        case 0x01: // picture
                            // Inside a field formula a picture mark is ignored.
                            if (!inFieldFormula) {
                                // if there is a field with the separator
                                // then don't import the key word, otherwise
                                // import it.
                                if (fields.size() > 0) {
                                    DocField field = fields.peek();
                                    String formula = field._formula.toUpperCase();
                                    // In a separated field, pictures are dropped unless the
                                    // upper-cased formula contains the import-picture or
                                    // embed-object field name.
                                    if (field._separated && !formula.contains(FieldProperties.ImportPictureFieldName) && !formula.contains(FieldProperties.EmbedObjectFieldName)) {
                                        break;
                                    }
                                }

                                if (spanLength > 0) {
                                    endSpan(docSpanProps);
                                }

                                this.insertImage(docSpanProps);
                            }

                            break;

                        case 0x13: // field begin
                            // Start of a field - stack
                            if (spanLength > 0) {
                                endSpan(docSpanProps);
                            }

                            // Pending text was closed above so it stays outside the field; from
                            // here characters go into the formula.
                            startField();

                            break;

                        case 0x14: // field separator
                            // Emits the field start with the collected formula; text after this is
                            // written normally.
                            separateField(docSpanProps);

                            break;

                        case 0x15: // field end
                            // A field with no separator gets its start emitted first, so the
                            // loader sees startField before endField.
                            endField();

                            break;

                        case 0x1E: // non-breaking hyphen
                            consumeChar((char) 0x2011);
                            break;

                        case 0x1F: // optional hyphen
                            if (spanLength > 0) {
                                endSpan(docSpanProps);
                            }

                            consumeSpecialChar("\uE00B", docSpanProps);

                            break;

                        case 0x0D:
                            // Paragraph marks in row-end paragraphs are counted but not written;
                            // elsewhere they become a newline in the text.
                            if (docParaProps._endOfRow) {
                                paragraphLength++;
                            } else {
                                consumeChar('\n');
                            }

                            break;

                        case 0x08:
                            // Outside a formula, pending text is closed and the character starts
                            // new text; inside one it is dropped rather than added to the formula.
                            if (!inFieldFormula) {
                                if (spanLength > 0) {
                                    this.endSpan(docSpanProps);
                                }

                                consumeChar(ch);
                            }

                            break;

                        default:
                            // regular character
                            consumeChar(ch);
                    }

                    markedCellEnd = false;
                }

                if (spanLength > 0) {
                    // Properties are read again at the span end and passed to endSpan.
                    docSpanProps = docText.getSpanProperties(style);

                    endSpan(docSpanProps);
                }
            }

            // A row-end paragraph with counted content is not ended as a paragraph; only the row
            // is ended below.
            if ((docParaProps._endOfRow) && (paragraphLength > 0)) {
                // do nothing in this case
            } else {
                endParagraph(docParaProps);
            }


            // After each paragraph, handlers whose position has been reached get handlePosition.
            for (int cpHandlerIndex = 0; cpHandlerIndex < cpHandlers.length; ++cpHandlerIndex) {
                if (cpHandlers[cpHandlerIndex].isAtPosition(docText.currentCP)) {
                    // a special position for some field such as symbol field
                    // is hit
                    // allow for field to get the state that it might need
                    cpHandlers[cpHandlerIndex].handlePosition();
                }
            }

            // End the row if we hit an end of row mark
            if (docParaProps._endOfRow) {
                DocTable docTable;

                // A row end with no open table makes Stack.peek throw EmptyStackException.
                docTable = docTables.peek();

                // Rows with no counted characters are not written to the loader, but
                // DocTable.endRow still runs on the table.
                if (paragraphLength > 0) {
                    // if there is content then write it to the table
                    currentTextLoader.setTableRowProperties(docTable._rowProps);
                    currentTextLoader.endRow();
                }

                // end the row
                docTable.endRow();

            } else if (markedCellEnd || docParaProps._endOfCell) {
                // Start a new cell

                DocTable docTable;
                if (docTables.isEmpty()) {
                    throw new AssertionError();
                }
                docTable = docTables.peek();

                // Empty cells are not written to the loader, but appendNewCell still runs so the
                // next cell is started.
                if (paragraphLength > 0) {
                    CellProperties cellProperties = docTable.getCurrentCellProperties();

                    // there is content, so the cell contains something. close
                    // it.
                    currentTextLoader.setCellProperties(cellProperties);
                    currentTextLoader.endCell();
                }

                docTable.appendNewCell();
            }
        }
    }

    /**
     * Text is flushed before the paragraph properties, so the loader gets text, then properties,
     * then the end call.
     */
    private void endParagraph(DocParagraphProperties docParaProps) {
        flushText();
        currentTextLoader.setParagraphProperties(docParaProps._pp);
        currentTextLoader.endParagraph();
    }

    private void endSpan(DocSpanProperties docSpanProps) {
        flushText();
        // With null properties the span is ended without setting any.
        if (docSpanProps != null) {
            currentTextLoader.setSpanProperties(docSpanProps._sp);
        }
        currentTextLoader.endSpan();
        this.spanLength = 0;
    }

    /**
     * Passes a view of the filled part of the buffer, then empties it; with nothing buffered the
     * loader is not called.
     */
    private void flushText() {
        if (textBufferPos > 0) {
            currentTextLoader.text(CharBuffer.wrap(textBuffer, 0, textBufferPos));
        }
        textBufferPos = 0;
    }

    /**
     * Writes text as a complete span of its own, so callers close any open span first; e.g. a
     * column break after text ends the text span, then writes the marker span.
     */
    private void consumeSpecialChar(String text, DocSpanProperties docSpanProps) {
        if (this.spanLength != 0) {
            throw new AssertionError();
        }

        this.paragraphLength += text.length();

        // Let's take a copy of the span properties,
        // and add a property marking it as special.
        if (docSpanProps._sp == null) {
            docSpanProps._sp = new SpanProperties();
        }

        SpanProperties spanProperties = (SpanProperties) docSpanProps._sp
                .clone();

        // Property 126 is set on the clone rather than on docSpanProps._sp.
        spanProperties.setProperty(126,
                BooleanProperty.TRUE);

        currentTextLoader.setSpanProperties(spanProperties);
        currentTextLoader.text(text);
        currentTextLoader.endSpan();
    }

    /**
     * Characters go to the text buffer, counted in spanLength, or in formula mode onto the top
     * field's formula; both paths count toward paragraphLength.
     */
    private void consumeChar(char ch) throws IOException {
        if (!inFieldFormula) {
            textBuffer[textBufferPos] = ch;
            textBufferPos++;

            // A full buffer is flushed without ending the span, so one span may reach the loader
            // in several text calls.
            if (textBufferPos == 512) {
                flushText();
            }
            spanLength++;
        } else {
            // Formula characters with no open field throw BadWordFormatException.
            if (fields.empty()) {
                throw new BadWordFormatException();
            }

            DocField field = fields.peek();
            field._formula += ch;
        }

        paragraphLength++;
    }

    private void handleBreak(ParagraphStyle style) throws IOException {
        // A page break becomes a newline in the current span.
        consumeChar('\n');
    }

    private void handleColumnBreak(ParagraphStyle style) throws IOException {
        // The same current span properties close the pending text and style the column-break
        // marker span.
        DocSpanProperties docSpanProps = docText.getSpanProperties(style);

        // write any current span with the current span properties and end it
        // now.
        if (spanLength > 0) {
            endSpan(docSpanProps);
        }

        consumeSpecialChar("\uE001", docSpanProps);
    }

    private void insertImage(DocSpanProperties docSpanProps) throws IOException {
        SpanProperties spanProperties;
        // The data stream offset locates the picture; -1 means none and nothing is written.
        int fcPtr = docSpanProps._dataStreamOffset;

        // don't import picture if there is no offset
        if (fcPtr == -1) {
            return;
        }

        InlineImageConvertor converter = new InlineImageConvertor(
                docImporter._dataStream, fcPtr, docImporter);
        Shape shape = converter.convert();

        // When conversion returns null the picture is skipped and paragraphLength is unchanged.
        if (shape != null) {
            // storing the shape
            int shapeId = docImporter.getLoader().addShape(shape);

            // import the image into the text stream
            spanProperties = new SpanProperties();
            spanProperties = (SpanProperties) docSpanProps._sp.clone();
            // The marker span copies the character properties and sets property 139 to the id
            // returned by addShape, linking the marker character to the stored shape.
            spanProperties.setProperty(
                    139,
                    IntProperty.create(shapeId));

            this.paragraphLength++;

            currentTextLoader.setSpanProperties(spanProperties);
            currentTextLoader.text("\uE001");
            currentTextLoader.endSpan();
        }
    }

    private void startField() {
        // Characters after this go to the new field's formula until separateField or endField.
        inFieldFormula = true;

        DocField field = new DocField();
        this.fields.push(field);
    }

    private void separateField(DocSpanProperties docSpanProps) {
        inFieldFormula = false;

        FieldProperties fieldProperties = new FieldProperties();

        DocField field;
        field = this.fields.peek();

        field._separated = true;
        // The collected formula is stored as property 700.
        fieldProperties.setProperty(700,
                new StringProperty(field._formula));

        // With a data stream offset, property 2 carries it as unknown data tagged DOC_OLEID.
        if ((docSpanProps != null)
                && (docSpanProps._dataStreamOffset != -1)) {
            fieldProperties.setProperty(2,
                    new SimpleUnknownDataProperty(
                            DocUnknownProperties.DOC_OLEID,
                            docSpanProps._dataStreamOffset, 0));
        }

        currentTextLoader.startField(fieldProperties);
    }

    private void endField() {
        if (!fields.peek()._separated) {
            separateField(null);
        }

        // The field is popped only after its start has been emitted, then the loader's field is
        // closed.
        fields.pop();

        currentTextLoader.endField();
    }
}
