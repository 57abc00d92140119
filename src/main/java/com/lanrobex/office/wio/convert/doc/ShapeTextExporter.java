/*
 * Writes the text of shape text boxes into the shared text writer, together with the text box
 * tables, field records, table marks and image data that the text needs. writeTextboxesText walks
 * the document's shapes, recursing into groups, and sends each shape that has text through
 * writeTxbxContent. That method drives writeText, which works paragraph by paragraph and span by
 * span. Before each character, writeText calls checkPosition so that field begin, separator and
 * end marks come out at the matching positions. Table nesting is tracked in currentTableLevel and
 * tableInfoStack, and the field position state persists across these calls.
 */
package com.lanrobex.office.wio.convert.doc;

import android.graphics.Rect;

import com.lanrobex.office.wio.convert.ExportCanceledException;
import com.lanrobex.office.wio.convert.doc.model.FTXBXS;
import com.lanrobex.office.wio.convert.doc.model.FileInformationBlock;
import com.lanrobex.office.wio.convert.doc.model.TBKD;
import com.lanrobex.office.wio.docmodel.IEditableTextDocument;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.impl.IRangeSpansIterator;
import com.lanrobex.office.wio.docmodel.impl.ISpannedRangesIterator;
import com.lanrobex.office.wio.docmodel.impl.IndexedTextDocument;
import com.lanrobex.office.wio.docmodel.impl.ReplaceableImageSource;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SizeProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.util.FormulaParser;
import com.lanrobex.office.word.content.GroupShape;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.SingleShape;
import com.lanrobex.office.word.view.WordImageLoader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;

import junit.framework.Assert;

public class ShapeTextExporter {
    /**
     * Shared with the DocExporter, so text box characters land in the same character stream as the
     * rest of the export.
     */
    TextWriter textWriter;
    IWordDocument wordDocument;
    DrawingWriter drawingWriter;
    FileInformationBlock fib;
    OLEOutputStream2 dataStream;
    DocExporter docExporter;
    /**
     * Nesting depth of the table currently open in the text being written; 0 means outside any
     * table. writeText keeps it equal to the size of tableInfoStack.
     */
    int currentTableLevel;
    /**
     * One OOTable per open nesting level; the top entry belongs to the innermost table and holds
     * the absolute end positions of its current cell, row and table.
     */
    Stack<OOTable> tableInfoStack;

    /**
     * Field records for all text boxes; currentFieldsTable points here while a text box is
     * written.
     */
    ArrayList<DocExporter.Fld> fieldsTable;
    /**
     * Writer character count at the start of the current text box; addFieldPos subtracts it so
     * field positions are relative to that start.
     */
    int subdocumentGlobalPos;
    ArrayList<DocExporter.Fld> currentFieldsTable;
    /**
     * Field ranges of the current text box; together with nextFieldPos and fieldsAtNextPos it
     * forms a cursor that checkPosition advances.
     */
    IRangeSpansIterator<FieldProperties> fieldsIterator;
    int globalOffset;
    /**
     * Position of the next field boundary; set past the text end when no boundary is left, so no
     * character position matches it.
     */
    int nextFieldPos;
    ISpannedRangesIterator<FieldProperties> fieldsAtNextPos;
    /**
     * Receives a copy of the last paragraph's properties from writeText, for the extra paragraph
     * mark written after the text box text.
     */
    ParagraphProperties lastParagraphProps;
    /**
     * Count of fields started but not yet ended; endField uses it to flag nested fields.
     */
    int fieldLevel;


    /**
     * All writers, streams and the FIB are taken from the DocExporter, so this class adds to that
     * exporter's output instead of keeping its own.
     */
    public ShapeTextExporter(DocExporter docExporter) {
        this.docExporter = docExporter;
        textWriter = docExporter._textWriter;
        wordDocument = docExporter.getWordDocument();
        drawingWriter = docExporter._drawingWriter;
        fib = docExporter._fib;
        dataStream=docExporter._dataStream;
        tableInfoStack = new Stack<OOTable>();
        fieldsTable = new ArrayList<DocExporter.Fld>();
    }

    public void writeTextboxesText() throws IOException, ExportCanceledException {
        // Every CP stored in the text box tables is counted from this point. For example, if the
        // writer holds 1000 chars here and the first box writes 12, the boxes get CPs 0 and 12.
        int globalTextBoxesStart = textWriter.getCharsCount();
        int numOfShapes = wordDocument.getShapesCount();
        for (int i = 0; i != numOfShapes; ++i) {
            Shape shape = wordDocument.getShape(i);
            // Only single shapes carry text; groups are walked recursively, and shapes of any
            // other kind are skipped.
            if (shape.isSingleShape())
                writeSingleShapeTextBox((SingleShape) shape, globalTextBoxesStart);
            else if (shape.isGroupShape()) {
                writeGroupShapeTextBox((GroupShape) shape, globalTextBoxesStart);
            }
        }
        // The closing entries are written only when some text box produced text, so an export
        // without text box text gets no text box tables.
        if (textWriter.getCharsCount() > globalTextBoxesStart) {
            // CP just past the last text box, counted from the start of the text box text; both
            // tables get their closing entry here.
            int currentCp = textWriter.getCharsCount() - globalTextBoxesStart;
            FTXBXS emptySGC = FTXBXS.createLastFTXBXS();
            drawingWriter.txbxsTable.addCP_FTXBXS(currentCp, emptySGC);
            TBKD emptyTBKD = TBKD.createLastTBKD();
            drawingWriter.tbkdTable.addCP_TBKD(currentCp, emptyTBKD);
            // Adds a final CP three characters past the last text box entry; appendLvcPosition
            // follows it.
            drawingWriter.tbkdTable.addLastCP(currentCp + 3);
            textWriter.appendLvcPosition();
        }
        // Stores the total text box character count in the FIB, including any closing characters
        // appended above; this is 0 when nothing was written.
        fib.setCcpTxtBx(textWriter.getCharsCount() - globalTextBoxesStart);
    }


    private void writeSingleShapeTextBox(SingleShape ss, int globalTextBoxesStart) throws IOException, ExportCanceledException {
        if (ss.hasShapeText()) {
            // The count is taken before the text is written, so the CP points at the first
            // character of this box rather than its end.
            int beforeCharsCount = textWriter.getCharsCount();
            writeTxbxContent(ss.getShapeText().getTxbxContent());
            Integer shapeID = ss.ShapeID();
            int currentCp = beforeCharsCount - globalTextBoxesStart;
            FTXBXS nonReusableSGC = FTXBXS.createNonResuableFTXBXS(0x01, shapeID);
            // The index returned for the new FTXBXS entry links the shape ID and the TBKD entry to
            // this box's text.
            int txbxCpIndex = drawingWriter.txbxsTable.addCP_FTXBXS(currentCp, nonReusableSGC);
            drawingWriter.addShapeIDAndTxbxCPIndex(shapeID, txbxCpIndex);
            TBKD newTBKD = TBKD.createTBKD((short) txbxCpIndex);
            drawingWriter.tbkdTable.addCP_TBKD(currentCp, newTBKD);
        }
    }

    private void writeGroupShapeTextBox(GroupShape gs, int globalTextBoxesStart) throws IOException, ExportCanceledException {
        // Children are visited depth first in list order, so text box CPs follow the order of the
        // shape tree.
        for (Shape shape : gs.getChildren()) {
            if (shape.isSingleShape())
                writeSingleShapeTextBox((SingleShape) shape, globalTextBoxesStart);
            else if (shape.isGroupShape())
                writeGroupShapeTextBox((GroupShape) shape, globalTextBoxesStart);
        }
    }



    private void writeTxbxContent(IndexedTextDocument txbxContent) throws IOException, ExportCanceledException {
        final int count = txbxContent.getTextLength();

        // Field cursor state is reset for each text box, and positions restart at the start of the
        // box's text.
        globalOffset = 0;
        subdocumentGlobalPos = textWriter.getCharsCount();
        currentFieldsTable = fieldsTable;

        fieldsIterator = txbxContent.getFieldSpans();

        // Loads the first field boundary before any character is written, so checkPosition can
        // compare against it from position 0.
        updateFieldsPos(txbxContent);

        lastParagraphProps = new ParagraphProperties();

        // writeText fills lastParagraphProps with the properties of the final paragraph it writes.
        writeText(txbxContent, 0, count, '\r', lastParagraphProps);

        // For textbox the last paragraph mark does not count
        textWriter.appendChar('\r');
        textWriter.appendSpanProperties(new SpanProperties(), false);

        // Write paragraph properties of the last paragraph
        if (lastParagraphProps == null) // just in case
            textWriter.appendParagraphProperties(new ParagraphProperties(), 0);
        else {
            textWriter.appendParagraphProperties(lastParagraphProps, 0);
        }
    }

    private void updateFieldsPos(IEditableTextDocument doc) {
        // Each call moves the cursor to the next position where field ranges begin or end. With no
        // boundary left, a box of 20 chars gets nextFieldPos 21, which no position from 0 to 19
        // can match.
        if (fieldsIterator.hasNext()) {
            nextFieldPos = fieldsIterator.getNextPos();
            fieldsAtNextPos = fieldsIterator.next();
        } else {
            // global offset can be included here because next char is beyond current text
            nextFieldPos = globalOffset + doc.getTextLength() + 1;
            fieldsAtNextPos = null;
        }
    }

    /**
     * Writes chars start to end-1 of doc. The outer loop handles one paragraph per pass, and the
     * inner loop handles one span clipped to that paragraph. lastChar is written for the final
     * char in place of the text's own.
     */
    private void writeText(IEditableTextDocument doc, int start, int end, char lastChar,
                           ParagraphProperties paragraphPropsCopy) throws IOException, ExportCanceledException {
        // The text is fetched once; index k maps into it as k - start.
        CharSequence txt = doc.getText(start, end - start);
        ElementProperties paragraphProps = null;

        for (int i = start; i < end; ) {
            paragraphProps = doc.getPropertiesAt(i, ElementPropertiesType.paragraphProperties);
            int howlongIsParagraph = doc.howLongIsElementAt(i, ElementPropertiesType.paragraphProperties);
            int nextI = i + howlongIsParagraph;
            int tableLevel = doc.getTableLevel(i);

            // When the text is still at the same table depth, the current table's cell and row
            // ends are recomputed only if they were cleared (-1) after a cell or row closed in an
            // earlier paragraph.
            if (currentTableLevel == tableLevel && currentTableLevel > 0) {
                Assert.assertFalse(tableInfoStack.empty());
                OOTable ti = tableInfoStack.peek();
                if (ti._nextCellEnd == -1) {
                    int nextCellLen = doc.howLongIsLevelElementAt(i, currentTableLevel, ElementPropertiesType.cellProperties);
                    ti._nextCellEnd = i + nextCellLen;
                    if (ti._nextRowEnd == -1) {
                        int nextRowLen = doc.howLongIsLevelElementAt(i, currentTableLevel, ElementPropertiesType.tableRowProperties);
                        ti._nextRowEnd = i + nextRowLen;
                    }
                }
            } else if (tableLevel > currentTableLevel) {
                // Opens one OOTable per level between the old and the new depth, so entering a
                // table nested two deep from plain text pushes two entries. Each entry stores
                // absolute end positions measured from i.
                while (tableLevel > currentTableLevel) {
                    currentTableLevel++;
                    OOTable ti = new OOTable();
                    int nextCellLen = doc.howLongIsLevelElementAt(i, currentTableLevel, ElementPropertiesType.cellProperties);
                    ti._nextCellEnd = i + nextCellLen;
                    int nextRowLen = doc.howLongIsLevelElementAt(i, currentTableLevel, ElementPropertiesType.tableRowProperties);
                    ti._nextRowEnd = i + nextRowLen;
                    int nextTabLen = doc.howLongIsLevelElementAt(i, currentTableLevel, ElementPropertiesType.tableProperties);
                    ti._tableEnd = i + nextTabLen;
                    ti._tableProps = doc.getLevelPropertiesAt(i, currentTableLevel, ElementPropertiesType.tableProperties);
                    tableInfoStack.push(ti);
                }
            } else if (tableLevel < currentTableLevel) {
                // not expected
                Assert.fail();
            }

            for (int j = i; j < nextI; ) {
                // Cancellation is checked once per span; it surfaces as a RuntimeException
                // wrapping an InterruptedException.
                if (Thread.currentThread().isInterrupted()) {
                    throw new RuntimeException(new InterruptedException("operation cancelled"));
                }
                int howlongIsSpan = doc.howLongIsElementAt(j, ElementPropertiesType.spanProperties);
                int nextJ = j + howlongIsSpan;
                // Spans can run past the paragraph end; clipping keeps each span's characters and
                // properties within the current paragraph.
                if (nextJ > nextI) nextJ = nextI;
                ElementProperties sk = doc.getPropertiesAt(j, ElementPropertiesType.spanProperties);
                IntProperty inlineImage = (IntProperty) sk.getProperty(121);
                IntProperty shapeRef = (IntProperty) sk.getProperty(139);

                // A span with property 121 is written as a single 0x01 char referring to the image
                // stored in the data stream. When writeImage returns -1, nothing is written for
                // this span.
                if (inlineImage != null) { // image
                    checkPosition(j, doc);
                    int imagePos = writeImage(sk);
                    if (imagePos != -1) {
                        textWriter.appendChar((char) 0x01);
                        textWriter.appendImageSpanProperties(sk, imagePos);
                    }
                } else if (shapeRef != null && shapeRef.getValue() != -1) { // inline image
                    {
                        int shapeIdx = shapeRef.getValue();
                        Shape shape = wordDocument.getShape(shapeIdx);
                        if (shape.isInlineImage()) {
                            InlineImageWriter inlineImageWriter = new InlineImageWriter(shape, wordDocument, dataStream, docExporter);
                            int imagePos = inlineImageWriter.writeInlineImage();
                            if (imagePos != -1) {
                                textWriter.appendChar((char) 0x01);
                                textWriter.appendImageSpanProperties(sk, imagePos);
                            }
                        }
                    }
                } else {
                    boolean imageSpanProperties = false;
                    for (int k = j; k < nextJ; ++k) {
                        checkPosition(k, doc);
                        char txtChar = txt.charAt(k - start);
                        // The comparison is made against the span start j, not the char index k.
                        if (j == end - 1)
                            textWriter.appendChar(lastChar);
                        else if (txtChar == '\n') {
                            if (currentTableLevel <= 0) {
                                textWriter.appendChar('\r');
                            } else {               // cell or row mark inside a table
                                OOTable tableInfo = tableInfoStack.peek();
                                if (tableInfo._nextCellEnd != k + 1) { // in-cell paragraph end
                                    textWriter.appendChar('\r');
                                } else {                 // cell end
                                    if (currentTableLevel != 1)
                                        textWriter.appendChar('\r');
                                    else
                                        textWriter.appendChar((char) 7);
                                }
                            }
                        } else if (txtChar == '\ue004') {
                            textWriter.appendChar((char) 0x02);
                            imageSpanProperties = true;
                        } else if (txtChar == '\ue006') {
                            textWriter.appendChar((char) 0x02);
                            imageSpanProperties = true;
                        } else if (txtChar == '\ue003') {
                            textWriter.appendChar((char) 0x02);
                            imageSpanProperties = true;
                        } else if (txtChar == '\ue007') {
                            textWriter.appendChar((char) 0x02);
                            imageSpanProperties = true;
                        } else if (txtChar == '\ue00a') {
                            textWriter.appendChar((char) 0x05);
                            imageSpanProperties = true;
                        } else if (txtChar == '\ue000') {
                            textWriter.appendChar((char) 0x0c);
                        } else if (txtChar == '\ue002') {
                            textWriter.appendChar((char) 0x0b);
                        } else if (txtChar == '\ue001') {
                            textWriter.appendChar((char) 0x0e);
                        } else if (txtChar == '\u2011') { // non-breaking hyphen
                            textWriter.appendChar((char) 0x1e);
                        } else if (txtChar == '\ue00b') {
                            textWriter.appendChar((char) 0x1f);
                        } else
                            textWriter.appendChar(txtChar);
                    }

                    // One span-property entry covers all the chars written for this span, with the
                    // flag set if any of them needed image-style properties.
                    textWriter.appendSpanProperties(sk, imageSpanProperties);
                }

                j = nextJ;
            }

            // if in table cell write cell end and cell properties on previous parent
            if (currentTableLevel != 0) {
                Assert.assertFalse(tableInfoStack.empty());
                OOTable tableInfo = tableInfoStack.peek();
                // Paragraph properties are written with the table level when the paragraph does
                // not end a cell. At a cell end, the cell's properties are collected first, and
                // then endCell writes the mark's properties.
                if (tableInfo._nextCellEnd != nextI) { // in-cell paragraph end
                    textWriter.appendParagraphProperties(paragraphProps, currentTableLevel);
                } else {                 // cell end
                    // add properties of the ended cell
                    tableInfo.appendCell(doc.getLevelPropertiesAt(i, currentTableLevel, ElementPropertiesType.cellProperties));
                    textWriter.endCell((ElementProperties) paragraphProps, currentTableLevel, tableInfo);
                    // When the cell also ends the row, a row mark is written: char 7 at level 1,
                    // '\r' in nested tables. Its properties come from endRow, and the cells are
                    // cleared for the next row.
                    if (tableInfo._nextRowEnd == nextI) {     // row end
                        tableInfo._rowProps = doc.getLevelPropertiesAt(i, currentTableLevel, ElementPropertiesType.tableRowProperties);
                        if (currentTableLevel != 1)
                            textWriter.appendChar('\r');
                        else
                            textWriter.appendChar((char) 7);
                        textWriter.endRow((ElementProperties) paragraphProps, currentTableLevel, tableInfo);
                        tableInfo.clearCells();
                        tableInfo._nextRowEnd = -1;
                    }
                    // The -1 markers make the same-level branch above recompute the cell and row
                    // ends when the next paragraph starts.
                    tableInfo._nextCellEnd = -1;
                    // Ending the table pops its entry and drops one level, so the next paragraph
                    // at the outer depth takes the same-level branch.
                    if (tableInfo._tableEnd == nextI) {         // table end
                        // pop
                        tableInfoStack.pop();
                        currentTableLevel--;
                    }

                }

            } else
                textWriter.appendParagraphProperties((ElementProperties) paragraphProps, 0);

            i = nextI;
        }

        // Only the properties of the last paragraph written are copied; when start equals end,
        // nothing is copied.
        if (paragraphPropsCopy != null && paragraphProps != null) {
            paragraphProps.copyPropertiesTo(paragraphPropsCopy);
        }
    }


    private void checkPosition(int pos, IEditableTextDocument doc) throws IOException {
        boolean fieldsUpdated = false;
        // Handles every range boundary at this position in iterator order. A range that only ends
        // is closed, a range that starts and ends here is opened and closed at once, and a range
        // that only starts is opened.
        if (nextFieldPos == globalOffset + pos) {
            Assert.assertNotNull(fieldsAtNextPos);
            fieldsUpdated = true;
            while (fieldsAtNextPos.hasNext()) {
                boolean isEnd = fieldsAtNextPos.isNextRangeEnding();
                boolean isBegin = fieldsAtNextPos.isNextRangeStarting();
                ElementProperties fp = (ElementProperties) fieldsAtNextPos.next();
                if (isBegin == false && isEnd == true) {
                    endField(fp);
                } else if (isBegin == true && isEnd == true) { // isolated
                    startField(fp);
                    endField(fp);
                } else if (isBegin == true && isEnd == false) {
                    startField(fp);
                }
            }
        }
        // The cursor moves to the next boundary only after a match, so positions without a
        // boundary leave it unchanged.
        if (fieldsUpdated)
            updateFieldsPos(doc);
    }

    private void startField(ElementProperties fp) throws IOException {
        // The position is taken before the 0x13 begin mark is appended, so the field record points
        // at that mark.
        int pos = textWriter.getCharsCount();
        StringProperty fccp = (StringProperty) fp.getProperty(700); // field code
        String fieldCode = "";
        if (fccp == null) {
            fieldCode = "";
        } else {
            fieldCode = fccp.getValue();
        }
        // A missing code property is treated as an empty code, and DocFieldIDs maps the code text
        // to the field type byte.
        byte fieldId = DocFieldIDs.getFieldID(fieldCode);
        addFieldPos(pos, (byte) 0x13, fieldId);
        textWriter.appendChar((char) 0x13);

        SpanProperties sp = new SpanProperties();

        textWriter.appendFieldSpanProperties(sp);
        // The code text follows the begin mark as ordinary chars with one shared span-property
        // entry; an empty code writes nothing here.
        if (fieldCode.length() > 0) {
            for (int i = 0; i < fieldCode.length(); i++)
                textWriter.appendChar(fieldCode.charAt(i));
            textWriter.appendSpanProperties(sp, false);
        }


        // hyperlink field
        if (fieldId == 88) {
            // For a hyperlink field, the parsed target is stored in the data stream. A 0x01 char
            // placed before the separator carries the offset of that data in its span properties.
            FormulaParser formulaParser = new FormulaParser();
            formulaParser.parse(fieldCode);
            String hyperlink = formulaParser.getHyperlink();
            String bookmark = formulaParser.getBookmark();
            int imageOffset = writeHyperlinkData(hyperlink, bookmark);
            textWriter.appendChar((char) 0x01);
            textWriter.appendHyperlinkSpanProperties(sp, imageOffset);
        }

        // Every field gets a 0x14 separator mark, with -1 in its flag byte.
        addFieldPos(textWriter.getCharsCount(), (byte) 0x14, (byte) -1);
        textWriter.appendChar((char) 0x14);
        textWriter.appendSeparateFieldSpanProperties(sp, fp);

        fieldLevel++;
    }

    private void endField(ElementProperties fp) throws IOException {
        int pos = textWriter.getCharsCount();
        // The separator flag is always set, because startField writes a separator for every field.
        byte flt = DocExporter.Fld._fHasSep.setByteBoolean((byte) 0, true);
        BooleanProperty fopl = (BooleanProperty) fp.getProperty(701); // locked
        if (fopl != null)
            flt = DocExporter.Fld._fLocked.setByteBoolean(flt, fopl.getBooleanValue());
        BooleanProperty fopd = (BooleanProperty) fp.getProperty(702); // result dirty
        if (fopd != null)
            flt = DocExporter.Fld._fResultsDirty.setByteBoolean(flt, fopd.getBooleanValue());

        // fieldLevel still counts this field here, so a value above 1 means the field sits inside
        // another field.
        if (fieldLevel > 1)
            flt = DocExporter.Fld._fNested.setByteBoolean(flt, true);

        addFieldPos(pos, (byte) 0x15, flt);
        SpanProperties sp = new SpanProperties();
        textWriter.appendChar((char) 0x15);
        textWriter.appendFieldSpanProperties(sp);

        fieldLevel--;
    }

    private void addFieldPos(int pos, byte fld, byte flt) {
        // Field positions are stored relative to the start of the current text box's text.
        currentFieldsTable.add(new DocExporter.Fld(pos - subdocumentGlobalPos, fld, flt));
    }

    private int writeHyperlinkData(String hyperlink, String bookmark) throws IOException {
        // The hyperlink record is built in memory first, because its total length must go into its
        // first bytes before it is appended to the data stream.
        ByteArrayOutputStream imageData = new ByteArrayOutputStream();
        byte[] intBuf = new byte[4];
        int bmLen = 0;

        if (bookmark != null) {
            bmLen = bookmark.length();
            bookmark.getBytes("ASCII");
        }

        int urlLen = 0;
        if (hyperlink != null) {
            urlLen = hyperlink.length();
            hyperlink.getBytes("ASCII");
        }

        // True only when there is a bookmark and no URL.
        boolean externalOnly = (urlLen == 0) && (bmLen > 0);

        // Fixed 68-byte header; byte 4 is set here, and the leading bytes are filled with the
        // total length just before the record is written out.
        byte[] json = new byte[68];  // total length is written into the header at the end
        json[4] = 0x44;
        imageData.write(json);

        int linktype = (bmLen > 0) ? 0x00000008 : 0;

        imageData.write(intBuf, 0, OLEOutputStream2.convertByte(intBuf, (byte) linktype));

        // fixed GUID
        byte[] embedGuid = new byte[]
                {
                        (byte) 0xD0, (byte) 0xC9, (byte) 0xEA, 0x79,
                        (byte) 0xF9, (byte) 0xBA, (byte) 0xCE, 0x11,
                        (byte) 0x8C, (byte) 0x82, 0x00, (byte) 0xAA,
                        0x00, 0x4B, (byte) 0xA9, 0x0B
                };

        imageData.write(embedGuid);

        imageData.write(intBuf, 0, OLEOutputStream2.convertInt(intBuf, 2));

        // URL only gives flags 1|2 = 3; bookmark only gives 0|8 = 8; both give 1|8 = 9.
        int linkflags = (!externalOnly) ? 0x00000001 : 0;

        if (bmLen == 0)
            linkflags |= 0x00000002;
        else
            linkflags |= 0x00000008;

        imageData.write(intBuf, 0, OLEOutputStream2.convertInt(intBuf, linkflags));

        // The URL length field counts bytes, including a two-byte terminator. A URL of 5 chars
        // writes 12, then 10 bytes of text and 2 zero bytes.
        if (urlLen > 0) {
            // fixed GUID
            byte[] urlGuid = new byte[]
                    {
                            (byte) 0xE0, (byte) 0xC9, (byte) 0xEA, 0x79,
                            (byte) 0xF9, (byte) 0xBA, (byte) 0xCE, 0x11,
                            (byte) 0x8C, (byte) 0x82, 0x00, (byte) 0xAA,
                            0x00, 0x4B, (byte) 0xA9, 0x0B
                    };

            imageData.write(urlGuid);
            imageData.write(intBuf, 0, OLEOutputStream2.convertInt(intBuf, (urlLen + 1) * 2));
            imageData.write(hyperlink.getBytes("UTF-16LE"));
            imageData.write(intBuf, 0, OLEOutputStream2.convertShort(intBuf, (short) 0));
        }

        if (bmLen > 0) {
            // The bookmark length counts chars plus the terminator. A bookmark of 4 chars writes
            // 5, then 8 bytes of UTF-16LE text and a zero short.
            imageData.write(intBuf, 0, OLEOutputStream2.convertInt(intBuf, bmLen + 1));
            imageData.write(bookmark.getBytes("UTF-16LE"));
            imageData.write(intBuf, 0, OLEOutputStream2.convertShort(intBuf, (short) 0));
        }

        // The record goes at the end of the data stream, and its start offset is what the
        // hyperlink span properties store.
        dataStream.seek(OLEOutputStream2.SeekType.end, 0);
        int iData = (int) dataStream.position();

        // write total length into the header and append to the data stream
        byte[] hbuf = imageData.toByteArray();
        // Writes the record's total byte length, header included, over its first bytes.
        OLEOutputStream2.convertInt(hbuf, hbuf.length);
        dataStream.write(hbuf);

        return iData;
    }


    /**
     * Appends the image of an inline-image span to the data stream and returns the offset where it
     * starts, or -1 when the image is missing or could not be created.
     */
    private int writeImage(ElementProperties props) throws IOException {
        // prepare image for this span in global data stream
        dataStream.seek(OLEOutputStream2.SeekType.end, 0);
        // The offset is taken before anything is written, so it marks the start of this image's
        // data.
        int imageOffset = (int) dataStream.position();
        {
            IntProperty inlineImage = (IntProperty) props.getProperty(121);
            SizeProperty size = (SizeProperty) props.getProperty(122);
            ReplaceableImageSource replaceableImageSource = (ReplaceableImageSource) wordDocument.getImage(inlineImage.getValue());
            if (replaceableImageSource != null) {
                ImageSource imageSource = replaceableImageSource.getOriginalSource();
                DocImage img = null;
                // Images already held in this format are copied as they are. Other images are
                // measured first and created new with the span's size when one is set, otherwise
                // with 0 by 0.
                if (imageSource instanceof DocImage)
                    img = ((DocImage) imageSource).copyTo(dataStream);
                else {
                    Rect initialCropping = new Rect();
                    WordImageLoader.getImageSize(replaceableImageSource, initialCropping, null);
                    // The drawing ID is advanced for every image that is not already a DocImage,
                    // even when measuring gives an empty rectangle and no image is created.
                    docExporter._lastDrawingID++;
                    if (!initialCropping.isEmpty()) {
                        if (size == null) {
                            img = DocImage.createNew(dataStream, imageSource, initialCropping.width(),
                                    initialCropping.height(), 0, 0, docExporter._lastDrawingID);
                        } else {
                            img = DocImage.createNew(dataStream, imageSource, initialCropping.width(),
                                    initialCropping.height(), size.getWidth(), size.getHeight(), docExporter._lastDrawingID);
                        }
                    }
                }
                // The image is released once its data has been written, whether or not creating it
                // succeeded.
                wordDocument.releaseImage(inlineImage.getValue());

                // The source is mapped to its written DocImage so the exporter can find it later;
                // a failed creation makes the span write nothing.
                if (img != null)
                    docExporter._imagesMap.put(replaceableImageSource, img);
                else
                    imageOffset = -1;
            } else
                imageOffset = -1;
        }
        return imageOffset;
    }
}
