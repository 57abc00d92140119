/*
 * Converts an in-memory word-processing document into the binary compound-file .doc layout, with
 * "1Table", "WordDocument" and "Data" streams that are wrapped for RC4 encryption when the
 * document has an open password. doExport writes a placeholder FIB and then passes the main text,
 * footnotes, comments, endnotes and textboxes through one TextWriter. writeText is the shared path
 * for every subdocument, and checkPosition fires start and end events for fields, comments and
 * bookmarks as their positions are reached. These events fill shared tables, which
 * writeTableStream serializes once all text exists. Each table writer records its offset and
 * length in the FIB, which is rewritten at offset 0 last.
 */
package com.lanrobex.office.wio.convert.doc;

import android.graphics.Rect;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.compound.exception.OliveException;
import com.lanrobex.office.compound.exception.OliveFSException;
import com.lanrobex.office.compound.util.BitField;
import com.lanrobex.office.compound.util.BitFieldFactory;
import com.lanrobex.office.crypto.CryptionInfo;
import com.lanrobex.office.crypto.rc4.RC4Encryption;
import com.lanrobex.office.crypto.rc4.RC4EncryptionHeader;
import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.wio.convert.ExportCanceledException;
import com.lanrobex.office.wio.convert.IImporter;
import com.lanrobex.office.wio.convert.MultiDocumentExporterBase;
import com.lanrobex.office.wio.convert.doc.model.ATRDPre10;
import com.lanrobex.office.wio.convert.doc.model.BKF;
import com.lanrobex.office.wio.convert.doc.model.BinTable;
import com.lanrobex.office.wio.convert.doc.model.BookmarkEndsTable;
import com.lanrobex.office.wio.convert.doc.model.BookmarkNamesTable;
import com.lanrobex.office.wio.convert.doc.model.BookmarkStartsTable;
import com.lanrobex.office.wio.convert.doc.model.CommentRefEndsTable;
import com.lanrobex.office.wio.convert.doc.model.ComplexFileTable;
import com.lanrobex.office.wio.convert.doc.model.DocumentProperties;
import com.lanrobex.office.wio.convert.doc.model.FileInformationBlock;
import com.lanrobex.office.wio.convert.doc.model.FontTable;
import com.lanrobex.office.wio.convert.doc.model.IntPLCTable;
import com.lanrobex.office.wio.convert.doc.model.ListTables;
import com.lanrobex.office.wio.convert.doc.model.PLCTableBase;
import com.lanrobex.office.wio.convert.doc.model.ShortPLCTable;
import com.lanrobex.office.wio.convert.doc.model.SttbfAssoc;
import com.lanrobex.office.wio.convert.doc.types.FIBAbstractType;
import com.lanrobex.office.wio.convert.docx.DocxImporter;
import com.lanrobex.office.wio.docmodel.IEditableTextDocument;
import com.lanrobex.office.wio.docmodel.IIndexedEditableTextDocument;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.impl.IRangeSpansIterator;
import com.lanrobex.office.wio.docmodel.impl.ISpannedRangesIterator;
import com.lanrobex.office.wio.docmodel.impl.ReplaceableImageSource;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SizeProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.wio.util.FormulaParser;
import com.lanrobex.office.word.content.GroupShape;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.SingleShape;
import com.lanrobex.office.word.view.WordImageLoader;
import com.lanrobex.olewriter.OLEOutputStream2;
import com.lanrobex.olewriter.OleWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Stack;

import junit.framework.Assert;

/**
 * The collections below are created with the exporter and are never cleared by doExport, so they
 * describe a single export run. Most int positions are character counts taken from
 * _textWriter.getCharsCount() at the moment an event happens.
 */
public class DocExporter extends MultiDocumentExporterBase {

	/**
	 * Set only when the source importer is a DocImporter. copyUnknownStreams then copies the
	 * source file's other streams, and its last drawing id seeds _lastDrawingID.
	 */
	DocImporter _docOriginal;
	// Streams
	OLEOutputStream2 _tableStream;
	/**
	 * Holds the FIB at offset 0, the text emitted by TextWriter and, at the end, the drawing info.
	 * When a password is set it is an EncryptedOLEOutputStream.
	 */
	OLEOutputStream2 _wordDocumentStream;
	/**
	 * Images, inline drawing records and hyperlink records are appended here. Each writer seeks to
	 * the end first and hands the resulting offset to the span properties as the object's index.
	 */
	OLEOutputStream2 _dataStream;

	/**
	 * Set by endComment and cleared by finishComment. While it is true, writeText emits or assigns
	 * the comment reference character for each comment waiting on _commentsStack.
	 */
	boolean _commentJustEnded;

	// BinTables
	BinTable _chpTable;
	BinTable _papTable;

	// Bin Table Structures
	ComplexFileTable _clxTable;

	// General
	FileInformationBlock _fib;
	DocumentProperties _dop;
	DocStyleSheet _docStyleSheet;
	ListTables _docListTables;
	DrawingWriter _drawingWriter;
	TextWriter _textWriter;
	/**
	 * Non-null exactly when the document has an open password. writeEncryptionHeader then places
	 * it at the very start of the table stream, and the FIB is marked encrypted.
	 */
	private RC4EncryptionHeader _encryptionHeader;
	/**
	 * Running drawing id counter. It is seeded from the source importer, then incremented by
	 * consumeShapeId, by each newly created image in writeImage and by each inline shape record in
	 * writeText.
	 */
	int _lastDrawingID;
	int bseIndexInline = -1;

	String revisionDate = null;
	String revisionType = null;
	int _nextRevisionPos;

	/**
	 * Scratch buffer for copyData. Its 1024-byte length caps the size of each read.
	 */
	byte[] _buffer = new byte[1024];
	// FootNotes, EndNotes
	ShortPLCTable _footnoteReferenceTable;
	/**
	 * Built by writeNotesText from _endnoteReferences. It stays null when there are no endnote
	 * texts or references, and then writeEndnoteTables writes nothing for it.
	 */
	ShortPLCTable _endnoteReferenceTable;
	PLCTableBase _footnoteStartsTable;
	PLCTableBase _endnoteStartsTable;
	/**
	 * Filled in writeText in the order references occur. writeNotesText writes the note texts in
	 * this same order, so note text i matches reference i.
	 */
	MSNotes _footnoteReferences = new MSNotes();
	MSNotes _endnoteReferences = new MSNotes();

	// Fields related
	IntArrayList _headersTable = new IntArrayList();
	/**
	 * There is one Fld list per subdocument kind. addFieldPos always appends to
	 * _currentFieldsTable, which each write*Text method points at the right list before writing.
	 */
	ArrayList<Fld> _fieldsTable = new ArrayList<Fld>();
	ArrayList<Fld> _fieldsInFootnotesTable = new ArrayList<Fld>();
	ArrayList<Fld> _fieldsInEndnotesTable = new ArrayList<Fld>();
	ArrayList<Fld> _fieldsInCommentsTable = new ArrayList<Fld>();
	ArrayList<Fld> _fieldsInHeaderFooterTable = new ArrayList<Fld>();
	/**
	 * Depth of currently open fields: startField increments it and endField decrements it. It must
	 * return to 0, and doExport asserts this, so every started field needs a matching end.
	 */
	int _fieldLevel = 0;
	ArrayList<Fld> _currentFieldsTable;
	/**
	 * _fieldsIterator yields the next position where field boundaries occur. _fieldsAtNextPos
	 * holds the boundaries at _nextFieldPos, which checkPosition compares against _globalOffset
	 * plus the local position.
	 */
	IRangeSpansIterator<FieldProperties> _fieldsIterator;
	ISpannedRangesIterator<FieldProperties> _fieldsAtNextPos;
	int _nextFieldPos;

	// Bookmarks
	BookmarkStartsTable _bookmarkStarts = new BookmarkStartsTable();
	BookmarkNamesTable _bookmarkNames = new BookmarkNamesTable();
	BookmarkEndsTable _bookmarkEnds = new BookmarkEndsTable();
	/**
	 * Maps an open bookmark to the index it got in _bookmarkStarts. endBookmark removes the entry,
	 * so writeBookmarkTables can assert that every bookmark has ended.
	 */
	HashMap<ElementProperties, Integer> _bookmarksMap = new HashMap<ElementProperties, Integer>();
	IRangeSpansIterator<BookmarkProperties> _bookmarksIterator;
	ISpannedRangesIterator<BookmarkProperties> _bookmarksAtNextPos;
	int _nextBookmarkPos;

	// Comments
	PLCTableBase _commentTextStartsTable;
	/**
	 * Comment boundaries mirror the field and bookmark bookkeeping. _commentsMap holds started
	 * comments, and _commentsStack holds comments whose range ended but whose reference character
	 * is not yet placed.
	 */
	ISpannedRangesIterator<ElementProperties> _commentsAtNextPos;
	IRangeSpansIterator<ElementProperties> _commentsIterator;
	int _nextCommentPos;
	ArrayList<Comment> _comments = new ArrayList<Comment>();
	HashMap<ElementProperties, Comment> _commentsMap = new HashMap<ElementProperties, Comment>();
	Stack<Comment> _commentsStack = new Stack<Comment>();

	/**
	 * Section properties in the order the main text's sections were written. dumpHeaderFooter
	 * indexes into this list by section number.
	 */
	ArrayList<ElementProperties> _sections = new ArrayList<ElementProperties>();
	/**
	 * _writingCommentTexts suppresses comment finishing inside comment text. _writingMainText
	 * enables per-paragraph progress reporting in writeText.
	 */
	boolean _writingCommentTexts, _writingMainText;
	/**
	 * Holds one OOTable per open table nesting level. _currentTableLevel always equals the stack
	 * size, because both change together in writeText.
	 */
	Stack<OOTable> _tableInfoStack = new Stack<OOTable>();
	int _currentTableLevel;
	/**
	 * Character count at which the current subdocument began. Field CPs are stored relative to it,
	 * so a field at global char 120 in a subdocument starting at 100 is recorded as CP 20.
	 */
	int _subdocumentGlobalPos;
	/**
	 * Sum of the text lengths of the documents that come before the current one in its indexed
	 * collection. Iterator positions are on that combined scale, so local position p is compared
	 * as _globalOffset + p.
	 */
	int _globalOffset;
	/**
	 * Total main text length. writeText uses it as the denominator when reporting progress over
	 * main text paragraphs.
	 */
	int _mainTextSize;
	/**
	 * writeText copies the last written main-text paragraph's properties into this object.
	 * doExport reuses them for the final paragraph mark of the whole text.
	 */
	ParagraphProperties _lastParagraphProps;

	// Images
	HashMap<ReplaceableImageSource, DocImage> _imagesMap = new HashMap<ReplaceableImageSource, DocImage>();

	/**
	 * Counts the sections written by writeMainText. writeHeadersText loops over this many
	 * sections, six header/footer slots each.
	 */
	int _sectionsCount;

	/**
	 * Records an endnote reference only when the span carries property 124. Its value becomes the
	 * note id that writeNotesText later uses to find the endnote's text.
	 */
	private void addEndnotePos(int pos, ElementProperties props, boolean isCustomSymbol) {
		IntProperty ip = (IntProperty) props.getProperty(124);
		if (ip != null) {
			int id = ip.getValue();
			_endnoteReferences.addNote(pos, id, isCustomSymbol);
		}
	}

	/*
	 * FIELDS
	 */

	private void addFieldPos(int pos, byte fldch, byte grffld) {
		// Field CPs are stored relative to the subdocument start, so each Fld list indexes into
		// its own subdocument's text.
		_currentFieldsTable.add(new Fld(pos - _subdocumentGlobalPos, fldch, grffld));
	}

	/**
	 * Same as addEndnotePos, but for property 125 and the footnote reference list.
	 */
	private void addFootnotePos(int pos, ElementProperties props, boolean isCustomSymbol) {
		IntProperty ip = (IntProperty) props.getProperty(125);
		if (ip != null) {
			int id = ip.getValue();
			_footnoteReferences.addNote(pos, id, isCustomSymbol);
		}
	}

	/**
	 * Seeks the source to offset and copies exactly size bytes in chunks of at most 1024 bytes,
	 * for example 2500 bytes as 1024 + 1024 + 452. It returns size without checking what the reads
	 * actually produced.
	 */
	private int copyData(OLEStream dataStream, int offset, int size, OLEOutputStream2 outDataStream) throws IOException {

		dataStream.seek(OLEOutputStream2.SeekType.begin, offset);
		int len;
		for (int remains = size; remains > 0; remains -= len) {
			len = dataStream.read(_buffer, 0, Math.min(_buffer.length, remains));
			outDataStream.write(_buffer, 0, len);
		}
		return size;
	}

	/**
	 * The four stream names listed here are produced by this exporter, so copyNodesTo is given
	 * them as keepStreams. That leaves the other nodes of the source compound file to be carried
	 * over. With no DocImporter source, nothing is copied.
	 */
	private void copyUnknownStreams(OleWriter writer) throws IOException, OliveFSException {
		if (_docOriginal != null) {
			CBFWordDocument doc = _docOriginal.getOleDoc();
			HashSet<String> keepStreams = new HashSet<String>();
			keepStreams.add("0Table");
			keepStreams.add("1Table");
			keepStreams.add("WordDocument");
			keepStreams.add("Data");
			doc.copyNodesTo(writer, keepStreams);
		}
	}

	/**
	 * Selects a section's reference property and text collection by slot number. Slots 0, 1 and 4
	 * read properties 320, 319 and 321 from the headers text, and slots 2, 3 and 5 read 323, 322
	 * and 324 from the footers text. An absent property leaves the slot empty, but
	 * writeHeadersText still records a table entry for it.
	 */
	private void dumpHeaderFooter(int sepNumber, int what) throws IOException, ExportCanceledException {
		ElementProperties sepProps = _sections.get(sepNumber);
		IntProperty headerFooterRef = null;
		IIndexedEditableTextDocument txt = null;
		if (what == 0) {
			headerFooterRef = (IntProperty) sepProps.getProperty(320);
			txt = _wordDocument.getHeadersText();
		} else if (what == 1) {
			headerFooterRef = (IntProperty) sepProps.getProperty(319);
			txt = _wordDocument.getHeadersText();
		} else if (what == 2) {
			headerFooterRef = (IntProperty) sepProps.getProperty(323);
			txt = _wordDocument.getFootersText();
		} else if (what == 3) {
			headerFooterRef = (IntProperty) sepProps.getProperty(322);
			txt = _wordDocument.getFootersText();
		} else if (what == 4) {
			headerFooterRef = (IntProperty) sepProps.getProperty(321);
			txt = _wordDocument.getHeadersText();
		} else if (what == 5) {
			headerFooterRef = (IntProperty) sepProps.getProperty(324);
			txt = _wordDocument.getFootersText();
		}
		if (headerFooterRef != null) {
			Assert.assertNotNull(txt);
			int i = headerFooterRef.getValue();
			writeSingleHeaderFooterText(txt, i);
		}
	}

	/**
	 * Each bookmark end is appended to _bookmarkEnds, and the matching start entry's BKF is
	 * overwritten with the end table length plus one, taken before the add. The placeholder BKF(0)
	 * written by startBookmark is therefore replaced once the bookmark closes.
	 */
	private void endBookmark(ElementProperties bkmrkProps) {
		Integer bookmarkId = _bookmarksMap.get(bkmrkProps);
		Assert.assertNotNull(bookmarkId);
		int textPos = _textWriter.getCharsCount();
		int secondBKLFldId = _bookmarkEnds.getLength() + 1;
		_bookmarkEnds.add(textPos);
		_bookmarkStarts.setDataAt(bookmarkId, new BKF(secondBKLFldId));
		_bookmarksMap.remove(bkmrkProps);
	}

	/**
	 * Only comments seen by startComment are handled. The end CP and property 1300 (the index into
	 * the comments text) are stored, and the comment is pushed so writeText can later place its
	 * reference character and call finishComment.
	 */
	private void endComment(ElementProperties commentProps) {
		Comment comment = _commentsMap.get(commentProps);
		if (comment != null) {
			IntProperty ip = (IntProperty) commentProps.getProperty(1300);
			Assert.assertNotNull(ip);
			comment._end = _textWriter.getCharsCount();
			comment._MSCommentID = ip.getValue();
			_commentJustEnded = true;
			_commentsStack.push(comment);
		}
	}

	/**
	 * grffld always carries the has-separator bit, plus the locked and dirty bits from properties
	 * 701 and 702. The nested bit is added while the level is still above 1, before the decrement.
	 * Example: closing an inner field at level 2 with no locked or dirty props gives 0x80 | 0x40 =
	 * 0xC0.
	 */
	private void endField(ElementProperties fieldProps) throws IOException {
		byte grffld = Fld._fHasSep.setByteBoolean((byte) 0, true);
		BooleanProperty locked = (BooleanProperty) fieldProps.getProperty(701);
		if (locked != null)
			grffld = Fld._fLocked.setByteBoolean(grffld, locked.getBooleanValue());
		BooleanProperty dirty = (BooleanProperty) fieldProps.getProperty(702);
		if (dirty != null)
			grffld = Fld._fResultsDirty.setByteBoolean(grffld, dirty.getBooleanValue());
		if (_fieldLevel > 1) {
			grffld = Fld._fNested.setByteBoolean(grffld, true);
		}
		int pos = _textWriter.getCharsCount();
		addFieldPos(pos, (byte) 0x15, grffld);
		SpanProperties props = new SpanProperties();
		_textWriter.appendChar((char) 0x15);
		_textWriter.appendFieldSpanProperties(props);
		_fieldLevel--;
	}

	/**
	 * Pops the most recently ended comment and takes the character just written as its reference
	 * position. The stack must not be empty when this is called.
	 */
	private void finishComment() {
		Comment comment = _commentsStack.pop();
		comment._commentRefPos = _textWriter.getCharsCount() - 1;
		_commentJustEnded = false;
	}

	/**
	 * The start CP is appended with a placeholder BKF(0), and the map stores the start table
	 * length plus one, taken before the add, so endBookmark can patch that same entry. Names
	 * default to "bookmark". A hidden bookmark (property 401 true) gets a "_" prefix unless it
	 * already has one.
	 */
	private void startBookmark(ElementProperties bkmrkProps) {
		int textPos = _textWriter.getCharsCount();
		_bookmarksMap.put(bkmrkProps, _bookmarkStarts.getLength() + 1);
		_bookmarkStarts.add(textPos);
		_bookmarkStarts.addData(new BKF(0));

		StringProperty nameProp = (StringProperty) bkmrkProps.getProperty(400);
		String name = nameProp == null ? "bookmark" : nameProp.getValue();
		BooleanProperty hidden = (BooleanProperty) bkmrkProps
				.getProperty(401);
		if (hidden != null) {
			if (hidden.getBooleanValue()) {
				if (!name.startsWith("_"))
					name = "_" + name;
			}
		}

		_bookmarkNames.addBookmarkName(name);
	}

	private void startComment(ElementProperties commentProps) {
		Comment comment = new Comment();
		comment._start = _textWriter.getCharsCount();
		_comments.add(comment);
		_commentsMap.put(commentProps, comment);
	}

	private void startRevision(ElementProperties fieldProps) throws IOException {
		StringProperty stringProperty = (StringProperty) fieldProps.getProperty(1803);
		String val = stringProperty.getValue();
		if (val == null || val.equals("ins")) {
			//插入
		} else if (val == null || val.equals("moveTo")) {
			//插入
		} else if (val.equals("del")) {
			//删除
		} else if (val.equals("moveFrom")) {
			//删除
		}

	}

	/**
	 * Writes the field start character 0x13 and the instruction text from property 700, then the
	 * separator character 0x14. The separator's Fld entry uses grffld 255, while the start entry
	 * carries the id from DocFieldIDs. The field stays open, which raises _fieldLevel, until
	 * endField writes 0x15.
	 */
	private void startField(ElementProperties fieldProps) throws IOException {
		StringProperty stringProperty = (StringProperty) fieldProps.getProperty(700);
		String org = stringProperty == null ? "" : stringProperty.getValue();
		byte fieldID = DocFieldIDs.getFieldID(org);
		int pos = _textWriter.getCharsCount();
		addFieldPos(pos, (byte) 0x13, fieldID);
		_textWriter.appendChar((char) 0x13);
		SpanProperties props = new SpanProperties();
		_textWriter.appendFieldSpanProperties(props);
		if (org.length() > 0) {
			for (int i = 0; i < org.length(); ++i) {
				_textWriter.appendChar(org.charAt(i));
			}
			_textWriter.appendSpanProperties(props, false);
		}
		// For id 88, the instruction is parsed for a link target and anchor, a record is appended
		// to the data stream, and an extra character 1 is emitted whose span properties point at
		// that record's offset.
		if (fieldID == 88) {
			FormulaParser parser = new FormulaParser();
			parser.parse(org);
			int idx = writeHyperlinkData(parser.getHyperlink(), parser.getBookmark());
			_textWriter.appendChar((char) 0x1);
			_textWriter.appendHyperlinkSpanProperties(props, idx);
		}
		pos = _textWriter.getCharsCount();
		addFieldPos(pos, (byte) 0x14, (byte) 255);
		_textWriter.appendChar((char) 0x14);
		_textWriter.appendSeparateFieldSpanProperties(props, fieldProps);

		_fieldLevel++;
	}

	/**
	 * Like the other table writers, it records the current table stream position as the FIB offset
	 * and the byte count returned by the writer as the length.
	 */
	private void writeAssoc() throws IOException {
		_fib.setFcPlcfSttbfAssoc((int) _tableStream.position());
		int lcb = SttbfAssoc.write(_tableStream, _wordDocument);
		_fib.setLcbPlcfSttbfAssoc(lcb);
	}

	// Table streams

	private void writeBookmarkTables() throws IOException {
		// Every started bookmark must have been ended, otherwise the assertion fails. Names,
		// starts and ends are written together only when at least one bookmark exists, so the
		// three FIB pairs stay unset otherwise.
		Assert.assertTrue(_bookmarksMap.isEmpty());
		if (_bookmarkNames.getLength() > 0) {
			_fib.setFcSttbfbkmk((int) _tableStream.position());
			int lcb = _bookmarkNames.write(_tableStream);
			_fib.setLcbSttbfbkmk(lcb);
			_fib.setFcPlcfbkf((int) _tableStream.position());
			lcb = _bookmarkStarts.write(_tableStream);
			_fib.setLcbPlcfbkf(lcb);
			_fib.setFcPlcfbkl((int) _tableStream.position());
			lcb = _bookmarkEnds.write(_tableStream);
			_fib.setLcbPlcfbkl(lcb);
		}
	}

	/**
	 * The character, paragraph, clx, section and LVC bin tables are all owned by _textWriter. They
	 * are complete only after _textWriter.finish(), so these writers run from writeTableStream.
	 */
	private void writeChpxTable() throws IOException {
		_fib.setCharacterBinTableOffset((int) _tableStream.position());
		int size = _textWriter._chpxTable.write(_tableStream);
		_fib.setCharacterBinTableSize(size);
	}

	private void writeClxTable() throws IOException {
		_fib.setComplexFileTableOffset((int) _tableStream.position());
		int size = _textWriter._clxTable.write(_tableStream);
		_fib.setComplexFileTableSize(size);
	}

	/**
	 * Writes a fixed 2-byte block and points the FIB's Cmds entry at it.
	 */
	private void writeCmds() throws IOException {
		_fib.setFcPlcfCmds((int) _tableStream.position());
		byte cmds[] = new byte[] { (byte) 0xff, (byte) 0x40 };
		_tableStream.write(cmds);
		_fib.setLcbPlcfCmds(cmds.length);
	}

	/**
	 * Builds the comment reference table and the start and end tables for comments that cover a
	 * non-empty range. End CPs must be written sorted, so each start entry's data is set to the
	 * rank of its end. Example: comments A [2,10) and B [5,8) give pairs (0,10) and (1,8). Sorting
	 * gives ends 8 and 10, so A's start data becomes 1 and B's becomes 0. Nothing is written when
	 * there are no comments.
	 */
	private void writeCommentsTables() throws IOException {
		if (!_comments.isEmpty()) {
			CommentRefEndsTable commentRefsTable = new CommentRefEndsTable();

			IntPLCTable commentsTableCPtable = new IntPLCTable();
			PLCTableBase commentsTableEndCPs = new PLCTableBase();
			IntPair pairArray[] = new IntPair[_comments.size()];
			int arraySize = 0;

			for (int i = 0; i < _comments.size(); ++i) {
				Comment comment = _comments.get(i);
				commentRefsTable.add(comment._commentRefPos);
				ATRDPre10 preData = new ATRDPre10();

				// Every comment gets the same initials and ibst 0, and the owner list written
				// below holds the single string "AUTHOR".
				preData.xstUsrInitl = "AUTH";
				if (comment._start != comment._end) {
					// lTagBkmk i + 1 matches the id written for the same comment in the bookmark
					// record loop further down. Empty-range comments use -1 and get no record
					// there.
					preData.lTagBkmk = i + 1;
				} else {
					preData.lTagBkmk = -1;
				}
				preData.ibst = 0;
				commentRefsTable.addData(preData);
				if (comment._start != comment._end) {
					commentsTableCPtable.add(comment._start);
					commentsTableCPtable.addData(0);
					pairArray[arraySize] = new IntPair(arraySize, comment._end);
					arraySize++;
				}
			}
			// Both tables end with a closing CP equal to the total character count. It is read
			// here, after all text has been written.
			commentsTableCPtable.add(_textWriter.getCharsCount());
			commentRefsTable.add(_textWriter.getCharsCount());
			Arrays.sort(pairArray, 0, arraySize, new IntPairComparator());
			for (int i = 0; i < arraySize; ++i) {
				commentsTableEndCPs.add(pairArray[i]._value);
				commentsTableCPtable.setData(pairArray[i]._index, i);
			}
			commentsTableEndCPs.add(_textWriter.getCharsCount());
			_fib.setFcPlcfandTxt((int) _tableStream.position());
			int lcb = _commentTextStartsTable.write(_tableStream);
			_fib.setLcbPlcfandTxt(lcb);

			_fib.setFcPlcfandRef((int) _tableStream.position());
			lcb = commentRefsTable.write(_tableStream);
			_fib.setLcbPlcfandRef(lcb);
			_fib.setFcPlcfatnbkf((int) _tableStream.position());
			lcb = commentsTableCPtable.write(_tableStream);
			_fib.setLcbPlcfatnbkf(lcb);
			_fib.setFcPlcfatnbkl((int) _tableStream.position());
			lcb = commentsTableEndCPs.write(_tableStream);
			_fib.setLcbPlcfatnbkl(lcb);
			_fib.setFcGrpXstAtnOwners((int) _tableStream.position());
			// lcb is the byte count reported by putUTF16SizedString, so the FIB length matches
			// whatever that helper emitted.
			lcb = _tableStream.putUTF16SizedString("AUTHOR");
			_fib.setLcbGrpXstAtnOwners(lcb);
			_fib.setFcSttbfAtnBkmk((int) _tableStream.position());
			// Writes a 6-byte header holding a count of ranged comments, then 12 bytes per ranged
			// comment. Example: two ranged comments give lcb 6 + 2 × 12 = 30.
			_tableStream.putShort((short) 0xFFFF);
			_tableStream.putShort((short) arraySize);
			_tableStream.putShort((short) 0x000A);
			lcb = 3 * 2;
			for (int i = 0; i < _comments.size(); ++i) {
				Comment comment = _comments.get(i);
				if (comment._start != comment._end) {
					_tableStream.putShort((short) 0);
					_tableStream.putShort((short) 0x100);
					_tableStream.putInt(i + 1);
					_tableStream.putInt(-1);
					lcb += 12;
				}
			}
			_fib.setLcbSttbfAtnBkmk(lcb);
		}
	}

	/**
	 * Writes each ended comment's text in _comments order, looked up by its _MSCommentID. Starts
	 * are recorded relative to startCp, and a final paragraph mark closes the subdocument.
	 * _globalOffset is the sum of the lengths of earlier documents: for documents of length 5 and
	 * 7, id 2 gets offset 12. Comment and bookmark iterators are nulled, so only fields are
	 * tracked inside comments. The field table and subdocument start are switched before the early
	 * return for an empty collection.
	 */
	private void writeCommentsText() throws IOException, ExportCanceledException {
		IIndexedEditableTextDocument commentsText = _wordDocument.getCommentsText();
		_commentTextStartsTable = new PLCTableBase();
		_currentFieldsTable = _fieldsInCommentsTable;
		_subdocumentGlobalPos = _textWriter.getCharsCount();
		int startCp = _textWriter.getCharsCount();
		if (commentsText.getNumItems() == 0)
			return;
		_writingCommentTexts = true;
		_commentTextStartsTable.add(0);
		for (int i = 0; i < _comments.size(); ++i) {
			Comment comment = _comments.get(i);
			IEditableTextDocument docCommentText = commentsText.getDocumentAt(comment._MSCommentID);
			int TextSize = docCommentText.getTextLength();
			_globalOffset = 0;
			for (int j = 0; j < comment._MSCommentID; ++j) {
				_globalOffset += commentsText.getDocumentAt(j).getTextLength();
			}
			_fieldsIterator = docCommentText.getFieldSpans();
			_commentsIterator = null;
			_bookmarksIterator = null;
			updateFieldsPos(docCommentText);
			writeText(docCommentText, 0, TextSize, '\r', null);
			doProgress(i, _comments.size());
			checkForCancel();
			// Recorded after each comment, so entry i + 1 minus entry i is comment i's text length
			// in the written stream.
			_commentTextStartsTable.add(_textWriter.getCharsCount() - startCp);
		}
		_textWriter.appendChar('\r');
		_textWriter.appendSpanProperties(null);
		_textWriter.appendParagraphProperties(null, 0);

		_commentTextStartsTable.add(_textWriter.getCharsCount() - startCp);
		_textWriter.appendLvcPosition();
		_writingCommentTexts = false;
		// The comment subdocument's character count includes the closing paragraph mark appended
		// above.
		_fib.setCcpAtn(_textWriter.getCharsCount() - startCp);
	}

	private void writeDop() throws IOException {
		_fib.setDocumentPropertiesOffset((int) _tableStream.position());
		// The DOP serialization depends on the FIB's Word version, which doExport sets to
		// word2003.
		int size = _dop.write(_tableStream, _fib.getWordVersion());
		_fib.setDocumentPropertiesSize(size);
	}

	/**
	 * Called first by writeTableStream, so the header occupies the table stream's first bytes. The
	 * 52-byte initial capacity matches the offset given to the encrypted table stream and the FIB
	 * key.
	 */
	private void writeEncryptionHeader() throws IOException {
		if (_encryptionHeader != null) {
			ByteArrayOutputStream arrayOut = new ByteArrayOutputStream(52);
			_encryptionHeader.writeVersion(arrayOut);
			_encryptionHeader.write(arrayOut);
			_tableStream.write(arrayOut.toByteArray());
		}
	}

	private void writeEndnoteTables() throws IOException {
		if (_endnoteReferenceTable != null) {
			_fib.setFcPlcfendRef((int) _tableStream.position());
			int lcb = _endnoteReferenceTable.write(_tableStream);
			_fib.setLcbPlcfendRef(lcb);
		}
		if (_endnoteStartsTable != null) {
			_fib.setFcPlcfendTxt((int) _tableStream.position());
			int lcb = _endnoteStartsTable.write(_tableStream);
			_fib.setLcbPlcfendTxt(lcb);
		}
	}

	/**
	 * Same pattern as writeFootnotesText: the endnote count ccp is the number of characters
	 * appended by writeNotesText, which is 0 when it returned early.
	 */
	private void writeEndnotesText() throws IOException, ExportCanceledException {
		IIndexedEditableTextDocument endnotesText = _wordDocument.getEndnotesText();
		_endnoteStartsTable = new PLCTableBase();
		_currentFieldsTable = _fieldsInEndnotesTable;
		_subdocumentGlobalPos = _textWriter.getCharsCount();
		int startCp = _textWriter.getCharsCount();
		_endnoteReferenceTable = writeNotesText(endnotesText, _endnoteReferences, _endnoteStartsTable);
		startCp = _textWriter.getCharsCount() - startCp;
		_fib.setCcpEdn(startCp);
	}

	/**
	 * Writes every CP, then one closing CP, then two bytes per field, so a table of n entries
	 * takes 6n + 4 bytes (22 bytes for three entries). The closing CP is the global character
	 * count at write time, while the entries are subdocument-relative.
	 */
	private int writeFieldsTable(ArrayList<Fld> table) throws IOException {
		int i;
		for (i = 0; i < table.size(); ++i) {
			_tableStream.putInt(table.get(i)._cp);
		}
		_tableStream.putInt(_textWriter.getCharsCount());
		for (i = 0; i < table.size(); ++i) {
			_tableStream.putByte(table.get(i)._fldch);
			_tableStream.putByte(table.get(i)._grffld);
		}
		return table.size() * 6 + 4;
	}

	/**
	 * Each non-empty list gets its own FIB pair. Empty lists leave their pair unset.
	 */
	private void writeFieldsTable() throws IOException {
		if (!_fieldsTable.isEmpty()) {
			_fib.setFcPlcffldMom((int) _tableStream.position());
			int lcb = writeFieldsTable(_fieldsTable);
			_fib.setLcbPlcffldMom(lcb);
		}
		if (!_fieldsInFootnotesTable.isEmpty()) {
			_fib.setFcPlcffldFtn((int) _tableStream.position());
			int lcb = writeFieldsTable(_fieldsInFootnotesTable);
			_fib.setLcbPlcffldFtn(lcb);
		}
		if (!_fieldsInEndnotesTable.isEmpty()) {
			_fib.setFcPlcffldEdn((int) _tableStream.position());
			int lcb = writeFieldsTable(_fieldsInEndnotesTable);
			_fib.setLcbPlcffldEdn(lcb);
		}
		if (!_fieldsInCommentsTable.isEmpty()) {
			_fib.setFcPlcffldAtn((int) _tableStream.position());
			int lcb = writeFieldsTable(_fieldsInCommentsTable);
			_fib.setLcbPlcffldAtn(lcb);
		}
		if (!_fieldsInHeaderFooterTable.isEmpty()) {
			_fib.setFcPlcffldHdr((int) _tableStream.position());
			int lcb = writeFieldsTable(_fieldsInHeaderFooterTable);
			_fib.setLcbPlcffldHdr(lcb);
		}
	}

	private void writeFontsTable() throws IOException {
		_fib.setFcSttbfffn((int) _tableStream.position());
		int lcb = FontTable.writeFonts(_tableStream, _wordDocument);
		_fib.setLcbSttbfffn(lcb);
	}

	private void writeFootnoteTables() throws IOException {
		if (_footnoteReferenceTable != null) {
			_fib.setFcPlcffndRef((int) _tableStream.position());
			int lcb = _footnoteReferenceTable.write(_tableStream);
			_fib.setLcbPlcffndRef(lcb);
		}
		if (_footnoteStartsTable != null) {
			_fib.setFcPlcffndTxt((int) _tableStream.position());
			int lcb = _footnoteStartsTable.write(_tableStream);
			_fib.setLcbPlcffndTxt(lcb);
		}
	}

	/**
	 * Switches field bookkeeping to the footnote list and records where the footnote subdocument
	 * begins. The character count ccp is measured as the difference in written characters.
	 */
	private void writeFootnotesText() throws IOException, ExportCanceledException {
		IIndexedEditableTextDocument footnotesText = _wordDocument.getFootnotesText();
		_footnoteStartsTable = new PLCTableBase();
		_currentFieldsTable = _fieldsInFootnotesTable;
		_subdocumentGlobalPos = _textWriter.getCharsCount();
		int startCp = _textWriter.getCharsCount();
		_footnoteReferenceTable = writeNotesText(footnotesText, _footnoteReferences, _footnoteStartsTable);
		startCp = _textWriter.getCharsCount() - startCp;
		_fib.setCcpFtn(startCp);
	}

	/**
	 * Writes the header position list as 4-byte ints. Its length in bytes is four times the entry
	 * count.
	 */
	private void writeHdd() throws IOException {
		_fib.setPlcfHddOffset((int) _tableStream.position());
		for (int i = 0; i < _headersTable.size(); ++i) {
			_tableStream.putInt(_headersTable.get(i));
		}
		_fib.setPlcfHddSize(_headersTable.size() * 4);
	}

	/**
	 * The leading six entries cover two pairs of note header blocks, characters 3 and 4, with a
	 * repeated entry after each pair. Each section then adds six entries, one per dumpHeaderFooter
	 * slot, whether or not the slot had text, and a final entry closes the list. With one section
	 * the table holds 1 + 6 + 6 + 1 = 14 entries, which is 56 bytes in writeHdd.
	 */
	private void writeHeadersText() throws IOException, ExportCanceledException {
		int startCp = _textWriter.getCharsCount();
		_subdocumentGlobalPos = _textWriter.getCharsCount();
		SpanProperties spanProps = new SpanProperties();
		ParagraphProperties parProps = new ParagraphProperties();

		_headersTable.add(0);
		writeNoteHeader((char) 3, parProps, spanProps);
		_headersTable.add(_textWriter.getCharsCount() - startCp);
		writeNoteHeader((char) 4, parProps, spanProps);
		_headersTable.add(_textWriter.getCharsCount() - startCp);
		_headersTable.add(_textWriter.getCharsCount() - startCp);

		writeNoteHeader((char) 3, parProps, spanProps);
		_headersTable.add(_textWriter.getCharsCount() - startCp);
		writeNoteHeader((char) 4, parProps, spanProps);
		_headersTable.add(_textWriter.getCharsCount() - startCp);
		_headersTable.add(_textWriter.getCharsCount() - startCp);
		for (int i = 0; i < _sectionsCount; ++i) {
			for (int j = 0; j < 6; ++j) {
				dumpHeaderFooter(i, j);
				_headersTable.add(_textWriter.getCharsCount() - startCp);
			}
		}
		_headersTable.add(_textWriter.getCharsCount() - startCp);

		_textWriter.appendChar('\r');
		_textWriter.appendSpanProperties(spanProps, false);
		_textWriter.appendParagraphProperties(parProps, 0);
		_textWriter.appendLvcPosition();
		_fib.setCcpHdd(_textWriter.getCharsCount() - startCp);
	}

	/**
	 * Builds the hyperlink record in memory from a zeroed 68-byte header, two fixed 16-byte
	 * identifiers and the link strings, then appends it to the data stream. The flag int is (isUrl
	 * ? 0 : 1) | (hasAnchor ? 0x8 : 0x2): a URL alone gives 3, an anchor alone gives 8, and both
	 * give 9. The returned offset is where the record begins.
	 */
	private int writeHyperlinkData(String URL, String anchor) throws IOException {
		ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
		byte buffer[] = new byte[4];
		int anchorSize = anchor == null ? 0 : anchor.length();
		if (anchor != null)
			anchor.getBytes("ASCII");
		int urlSize = URL == null ? 0 : URL.length();
		if (URL != null)
			URL.getBytes("ASCII");
		boolean hasExternalAddress = urlSize == 0 ? false : true;
		boolean hasAnchor = anchorSize == 0 ? false : true;
		boolean isUrl = !hasExternalAddress && hasAnchor;
		byte header[] = new byte[68];
		header[4] = 0x44;
		dataStream.write(header);
		dataStream.write(buffer, 0, OLEOutputStream2.convertByte(buffer, (byte) (hasAnchor ? 0x8 : 0x0)));
		byte linkGuid[] = new byte[16];
		linkGuid[0] = (byte) 0xD0;
		linkGuid[1] = (byte) 0xC9;
		linkGuid[2] = (byte) 0xEA;
		linkGuid[3] = (byte) 0x79;
		linkGuid[4] = (byte) 0xF9;
		linkGuid[5] = (byte) 0xBA;
		linkGuid[6] = (byte) 0xCE;
		linkGuid[7] = (byte) 0x11;
		linkGuid[8] = (byte) 0x8c;
		linkGuid[9] = (byte) 0x82;
		linkGuid[10] = (byte) 0x00;
		linkGuid[11] = (byte) 0xAA;
		linkGuid[12] = (byte) 0x00;
		linkGuid[13] = (byte) 0x4B;
		linkGuid[14] = (byte) 0xA9;
		linkGuid[15] = (byte) 0x0B;
		dataStream.write(linkGuid);
		dataStream.write(buffer, 0, OLEOutputStream2.convertInt(buffer, 2));
		dataStream.write(buffer, 0, OLEOutputStream2.convertInt(buffer, (isUrl ? 0 : 1) | (hasAnchor ? 0x8 : 0x2)));
		if (urlSize > 0) {
			byte URLGuid[] = new byte[] { (byte) 0xe0, (byte) 0xc9, (byte) 0xea, 0x79, (byte) 0xf9, (byte) 0xba, (byte) 0xce, (byte) 0x11, (byte) 0x8c, (byte) 0x82,
					0x00, (byte) 0xaa, 0x00, 0x4b, (byte) 0xa9, 0x0b };
			dataStream.write(URLGuid);
			// The URL length is a byte count that includes the 2-byte terminator written after the
			// string. "abc" gives (3 + 1) × 2 = 8.
			dataStream.write(buffer, 0, OLEOutputStream2.convertInt(buffer, (urlSize + 1) * 2));
			dataStream.write(URL.getBytes("UTF-16LE"));
			dataStream.write(buffer, 0, OLEOutputStream2.convertShort(buffer, (short) 0));
		}
		if (anchorSize > 0) {
			// Unlike the URL, the anchor length counts characters plus the terminator, so "top"
			// gives 4.
			dataStream.write(buffer, 0, OLEOutputStream2.convertInt(buffer, anchorSize + 1));
			dataStream.write(anchor.getBytes("UTF-16LE"));
			dataStream.write(buffer, 0, OLEOutputStream2.convertShort(buffer, (short) 0));
		}
		_dataStream.seek(OLEOutputStream2.SeekType.end, 0);
		int idx = (int) _dataStream.position();
		byte bytesToWrite[] = dataStream.toByteArray();
		// The same convert helper that fills buffer elsewhere writes the record's total byte
		// length into its leading bytes before the record is appended.
		OLEOutputStream2.convertInt(bytesToWrite, bytesToWrite.length);
		_dataStream.write(bytesToWrite);
		return idx;
	}

	/**
	 * The returned index is the data stream offset where the image is written. -1 means nothing
	 * usable was produced: either there was no image source, or a new image's measured size was
	 * empty. An image that already came from a .doc is copied as is, and any other source is
	 * re-encoded with a fresh drawing id. Property 122, when present, supplies an extra width and
	 * height. Successful results are kept in _imagesMap for updateImageSources.
	 */
	private int writeImage(ElementProperties imageProps) throws IOException {
		int idx;
		_dataStream.seek(OLEOutputStream2.SeekType.end, 0);
		idx = (int) _dataStream.position();
		IntProperty index = (IntProperty) imageProps.getProperty(121);
		SizeProperty imageSize = (SizeProperty) imageProps.getProperty(122);
		ReplaceableImageSource img = (ReplaceableImageSource) _wordDocument.getImage(index.getValue());
		android.graphics.Rect rc = new Rect();
		WordImageLoader.getImageSize(img, rc, null);
		DocImage newImg;
		if (img == null)
			return -1;
		if (img.getOriginalSource() instanceof DocImage) {
			newImg = ((DocImage) img.getOriginalSource()).copyTo(_dataStream);
		} else {
			this._lastDrawingID++;
			ImageSource src = img.getOriginalSource();
			newImg = null;
			if (!rc.isEmpty()) {
				if (imageSize == null) {
					newImg = DocImage.createNew(_dataStream, src, rc.width(), rc.height(), 0, 0, this._lastDrawingID);
				} else {
					newImg = DocImage.createNew(_dataStream, src, rc.width(), rc.height(), imageSize.getWidth(), imageSize.getHeight(), this._lastDrawingID);
				}
			}
		}
		_wordDocument.releaseImage(index.getValue());
		if (newImg != null) {
			_imagesMap.put(img, newImg);
		} else {
			return -1;
		}
		return idx;
	}

	private void writeLvcBinTable() throws IOException {
		_fib.setFcPlcfbteLvc((int) _tableStream.position());
		int size = _textWriter._lvcBinTable.write(_tableStream);
		_fib.setLcbPlcfbteLvc(size);
	}

	/**
	 * Writes the main text one section at a time. Each section's last character is replaced by
	 * '\f', except in the final section, where it becomes '\r'. Example: sections of 60 and 40
	 * characters put '\f' at position 59 and '\r' at 99, and each is followed by its section
	 * properties. It returns the character count, which doExport stores as the main text length.
	 */
	private int writeMainText() throws IOException, ExportCanceledException {
		IEditableTextDocument mainText = _wordDocument.getMainText();
		int mainTextSize = mainText.getTextLength();
		_globalOffset = 0;
		_subdocumentGlobalPos = 0;
		_currentFieldsTable = _fieldsTable;
		_fieldsIterator = mainText.getFieldSpans();
		_commentsIterator = mainText.getCommentSpans();
		_bookmarksIterator = mainText.getBookmarkSpans();
		updateFieldsPos(mainText);
		updateCommentsPos(mainText);
		updateBookmarksPos(mainText);

		_sectionsCount = 0;
		_writingMainText = true;
		_mainTextSize = mainTextSize;
		_lastParagraphProps = new ParagraphProperties();
		for (int i = 0; i < mainTextSize;) {
			int sectionSize = mainText.howLongIsElementAt(i, ElementPropertiesType.sectionProperties);
			ElementProperties sectionProps = mainText.getPropertiesAt(i, ElementPropertiesType.sectionProperties);
			if (i + sectionSize != mainTextSize) {

				writeText(mainText, i, i + sectionSize, '\f', _lastParagraphProps);
			} else {
				writeText(mainText, i, i + sectionSize, '\r', _lastParagraphProps);
			}
			_textWriter.appendSectionProperties(sectionProps);
			_sections.add(sectionProps);

			++_sectionsCount;
			i += sectionSize;
		}
		_textWriter.appendLvcPosition();
		return _textWriter.getCharsCount();
	}

	/**
	 * Writes the given special character with its own span properties, then two paragraph marks
	 * that share the paragraph properties.
	 */
	private void writeNoteHeader(char character, ElementProperties parProps, ElementProperties spanProps) throws IOException {
		_textWriter.appendChar(character);
		_textWriter.appendSpanProperties(spanProps, true);
		_textWriter.appendChar('\r');
		_textWriter.appendSpanProperties(spanProps, false);
		_textWriter.appendParagraphProperties(parProps, 0);

		_textWriter.appendChar('\r');
		_textWriter.appendSpanProperties(spanProps, false);
		_textWriter.appendParagraphProperties(parProps, 0);
	}

	/*
	 * FOOTNOTES, ENDNOTES
	 */

	private ShortPLCTable writeNotesText(IIndexedEditableTextDocument notesText, MSNotes notesReferences, PLCTableBase startsTable) throws IOException,
			ExportCanceledException {
		// It returns null, and writes nothing, when either the note texts or the references are
		// empty. Otherwise note texts follow the reference order, each with _globalOffset computed
		// from the lengths of the earlier note documents. Starts are relative to startCp, and one
		// closing paragraph mark is added.
		Assert.assertNotNull(notesText);
		if (notesText.getNumItems() == 0)
			return null;
		if (notesReferences.size() == 0)
			return null;
		startsTable.add(0);
		int startCp = _textWriter.getCharsCount();
		IEditableTextDocument oneNoteText;
		int noteId;
		int writtenNotes = 0;
		for (int i = 0; i < notesReferences.size(); ++i) {
			noteId = notesReferences.getNoteID(i);
			oneNoteText = notesText.getDocumentAt(noteId);
			int oneNoteTextSize = oneNoteText.getTextLength();
			_globalOffset = 0;
			for (int j = 0; j < noteId; ++j) {
				_globalOffset += notesText.getDocumentAt(j).getTextLength();
			}
			_fieldsIterator = oneNoteText.getFieldSpans();
			_commentsIterator = oneNoteText.getCommentSpans();
			_bookmarksIterator = oneNoteText.getBookmarkSpans();
			updateFieldsPos(oneNoteText);
			updateCommentsPos(oneNoteText);
			updateBookmarksPos(oneNoteText);
			writeText(oneNoteText, 0, oneNoteTextSize, (char) 13, null);
			doProgress(i, notesReferences.size());
			checkForCancel();
			startsTable.add(_textWriter.getCharsCount() - startCp);
			writtenNotes++;
		}
		_textWriter.appendChar('\r');
		_textWriter.appendSpanProperties(null);
		_textWriter.appendParagraphProperties(null, 0);
		startsTable.add(_textWriter.getCharsCount() - startCp);
		_textWriter.appendLvcPosition();
		if (writtenNotes > 0) {
			// Each reference position gets flag 1 for an automatic reference, meaning the span
			// contained one of the marker characters that set cellMarker in writeText, and 0 for a
			// custom symbol.
			ShortPLCTable referencesTable = new ShortPLCTable(notesReferences.size());
			for (int j = 0; j < notesReferences.size(); ++j) {
				int notePos = notesReferences.getNotePosition(j);
				if (!notesReferences.getIsCustomSymbol(j))
					referencesTable.add(notePos, (short) 1);
				else
					referencesTable.add(notePos, (short) 0);
			}
			return referencesTable;
		}
		return null;
	}

	// Number lists
	private void writeNumberingTables() throws IOException {
		// Lists, overrides and list names are written as a group only when at least one list
		// exists.
		if (_docListTables.numLists() > 0) {
			int lcb;
			_fib.setFcPlcfLst((int) _tableStream.position());
			lcb = _docListTables.writeLst(_tableStream);
			_fib.setLcbPlcfLst(lcb);
			_fib.setFcPlfLfo((int) _tableStream.position());
			lcb = _docListTables.writeOverrides(_tableStream);
			_fib.setLcbPlfLfo(lcb);
			_fib.setFcSttbListNames((int) _tableStream.position());
			lcb = _docListTables.writeListNames(_tableStream);
			_fib.setLcbSttbListNames(lcb);
		}
	}

	private void writePapxTable() throws IOException {
		_fib.setParagraphBinTableOffset((int) _tableStream.position());
		int size = _textWriter._papxTable.write(_tableStream);
		_fib.setParagraphBinTableSize(size);
	}

	// MISC
	private void writeRmdThreading() throws IOException {
		// Fixed 48-byte block written as is, with its offset and length stored in the FIB.
		byte[] rmdThreading = new byte[48];
		rmdThreading[0] = (byte) 0xFF;
		rmdThreading[1] = (byte) 0xFF;
		rmdThreading[2] = (byte) 1;
		rmdThreading[4] = (byte) 8;
		rmdThreading[16] = (byte) 0xFF;
		rmdThreading[17] = (byte) 0xFF;
		rmdThreading[18] = (byte) 1;
		rmdThreading[24] = (byte) 0xFF;
		rmdThreading[25] = (byte) 0xFF;
		rmdThreading[28] = (byte) 2;
		rmdThreading[30] = (byte) 0xFF;
		rmdThreading[31] = (byte) 0xFF;
		rmdThreading[36] = (byte) 0xFF;
		rmdThreading[37] = (byte) 0xFF;
		rmdThreading[40] = (byte) 2;
		rmdThreading[42] = (byte) 0xFF;
		rmdThreading[43] = (byte) 0xFF;
		_fib.setFcRmdThreading((int) _tableStream.position());
		_tableStream.write(rmdThreading);
		_fib.setLcbRmdThreading(rmdThreading.length);
	}

	private void writeSectionTable() throws IOException {
		_fib.setFcPlcfsed((int) _tableStream.position());
		int size = _textWriter._sectionsTable.write(_tableStream);
		_fib.setLcbPlcfsed(size);
	}

	// Writes one header or footer text
	private void writeSingleHeaderFooterText(IIndexedEditableTextDocument headers, int headerIndex) throws IOException, ExportCanceledException {
		// Header and footer text is written with comments and bookmarks disabled. An index past
		// the end of the collection writes nothing, but the caller still records a position entry.
		_currentFieldsTable = _fieldsInHeaderFooterTable;
		if (headerIndex < headers.getNumItems()) {
			IEditableTextDocument oneHeaderText = headers.getDocumentAt(headerIndex);
			_globalOffset = 0;
			for (int j = 0; j < headerIndex; ++j) {
				_globalOffset += headers.getDocumentAt(j).getTextLength();
			}
			_fieldsIterator = oneHeaderText.getFieldSpans();
			_commentsIterator = null;
			_bookmarksIterator = null;
			updateFieldsPos(oneHeaderText);
			writeText(oneHeaderText, 0, oneHeaderText.getTextLength(), '\r', null);
		}
	}

	/**
	 * Fixed 22-byte table that spells its single name in UTF-16 bytes, written unchanged.
	 */
	private void writeSttbfRMark() throws IOException {
		byte[] rmark = new byte[22];
		rmark[0] = (byte) 0xFF;
		rmark[1] = (byte) 0xFF;
		rmark[2] = (byte) 1;
		rmark[6] = (byte) 7;
		rmark[8] = 'U';
		rmark[10] = 'n';
		rmark[12] = 'k';
		rmark[14] = 'n';
		rmark[16] = 'o';
		rmark[18] = 'w';
		rmark[20] = 'n';
		_fib.setFcPlcfSttbfRMark((int) _tableStream.position());
		_tableStream.write(rmark);
		_fib.setLcbPlcfSttbfRMark(rmark.length);
	}

	private void writeStyles() throws IOException {
		_fib.setStylesheetOffset((int) _tableStream.position());
		// The stylesheet size comes from the writer's return value, as with the other tables.
		int StylesheetSize = _docStyleSheet.writeStyles(_tableStream, _wordDocument);
		_fib.setStylesheetSize(StylesheetSize);
	}

	// STREAMS

	private void writeTableStream() throws IOException {
		// Rewinds to 0 and writes the tables in this fixed order, each recording its own position.
		// It must run after all text and _textWriter.finish(), because several tables read the
		// final character count or finished bin tables.
		_tableStream.seek(OLEOutputStream2.SeekType.begin, 0);
		writeEncryptionHeader();
		writeStyles();
		writeFootnoteTables();
		writeSectionTable();
		writeHdd();
		writeChpxTable();
		writePapxTable();
		writeEndnoteTables();
		writeFontsTable();
		writeFieldsTable();
		writeBookmarkTables();
		writeCmds();
		writeWss();
		writeDop();
		writeAssoc();
		writeClxTable();
		writeCommentsTables();
		writeNumberingTables();
		writeSttbfRMark();
		writeLvcBinTable();
		writeRmdThreading();
	}

	/**
	 * Writes characters startPos to endPos paragraph by paragraph, and each paragraph span by
	 * span. Before each character, image or shape it calls checkPosition, which opens and closes
	 * fields, comments and bookmarks. It tracks table nesting so that cell and row ends get their
	 * marks and properties. The range's final character is always replaced by newParaChar. When
	 * docxParagraphProps is given, the last paragraph's properties are copied into it.
	 */
	private void writeText(IEditableTextDocument textDoc, int startPos, int endPos, char newParaChar, ParagraphProperties docxParagraphProps) throws IOException,
			ExportCanceledException {

		// The text is fetched once for the whole range, so characters are read at k - startPos.
		CharSequence text = textDoc.getText(startPos, endPos - startPos);

		ElementProperties paragraphProps = null;
		for (int i = startPos; i < endPos;) {
			/*
			 * INSIDE PARAGRAPH
			 */
			paragraphProps = textDoc.getPropertiesAt(i, ElementPropertiesType.paragraphProperties);
			int nextAt = i + textDoc.howLongIsElementAt(i, ElementPropertiesType.paragraphProperties);
			int level = textDoc.getTableLevel(i);
			// Still inside the same table level. When the previous paragraph closed a cell,
			// _nextCellEnd was reset to -1, so the next cell's end is computed here, along with
			// the row end when a new row starts.
			if (_currentTableLevel == level && _currentTableLevel > 0) {
				// Jestesmy w tym samym wierszu tabeli. Musimy sprawdzic czy zmienila sie komorka
				Assert.assertFalse(_tableInfoStack.empty());
				OOTable tableInfo = _tableInfoStack.peek();
				if (tableInfo._nextCellEnd == -1) {
					tableInfo._nextCellEnd = i + textDoc.howLongIsLevelElementAt(i, _currentTableLevel, ElementPropertiesType.cellProperties);
					if (tableInfo._nextRowEnd == -1) {
						// Pierwsza komorka danego wiersza. Ustawmy koniec wiersza
						tableInfo._nextRowEnd = i + textDoc.howLongIsLevelElementAt(i, _currentTableLevel, ElementPropertiesType.tableRowProperties);
					}
				}
			} else {
				// Entering deeper nesting pushes one OOTable per level, each holding the current
				// cell, row and table end positions for that level.
				if (level > _currentTableLevel) {
					while (level > _currentTableLevel) {
						++_currentTableLevel;
						OOTable tableInfo = new OOTable();
						tableInfo._nextCellEnd = i + textDoc.howLongIsLevelElementAt(i, _currentTableLevel, ElementPropertiesType.cellProperties);
						tableInfo._nextRowEnd = i + textDoc.howLongIsLevelElementAt(i, _currentTableLevel, ElementPropertiesType.tableRowProperties);
						tableInfo._tableEnd = i + textDoc.howLongIsLevelElementAt(i, _currentTableLevel, ElementPropertiesType.tableProperties);
						tableInfo._tableProps = textDoc.getLevelPropertiesAt(i, _currentTableLevel, ElementPropertiesType.tableProperties);
						_tableInfoStack.push(tableInfo);
					}
				} else if (level < _currentTableLevel) {
					// Table levels may only drop where a table end was recorded below. A lower
					// level reached any other way fails the assertion.
					Assert.fail();
				}
			}
			for (int j = i; j < nextAt;) {
				// An interrupted thread aborts the export with a RuntimeException that wraps an
				// InterruptedException.
				if (Thread.currentThread().isInterrupted()) {
					throw new RuntimeException(new InterruptedException("operation cancelled"));
				}
				// Span ends are clipped to the paragraph end, so a span crossing into the next
				// paragraph is split and continued there.
				int nextSpan = j + textDoc.howLongIsElementAt(j, ElementPropertiesType.spanProperties);
				if (nextSpan > nextAt) {
					nextSpan = nextAt;
				}
				ElementProperties textProps = textDoc.getPropertiesAt(j, ElementPropertiesType.spanProperties);
				IntProperty imageProps = (IntProperty) textProps.getProperty(121);
				IntProperty shapeIdProps = (IntProperty) textProps.getProperty(139);
				// Image spans produce a single character 1 pointing at the written image. When
				// writeImage returns -1, nothing is emitted for the span.
				if (imageProps != null) {
					checkPosition(j, textDoc);
					int imageIndex = writeImage(textProps);
					if (imageIndex != -1) {
						_textWriter.appendChar((char) 1); // image place holder
						_textWriter.appendImageSpanProperties(textProps, imageIndex);
					}

				} else if (shapeIdProps == null || shapeIdProps.getValue() == -1) {
					// Set when the span contains one of the marker characters mapped to 2 or 5. It
					// is passed to appendSpanProperties, and it decides whether a note reference
					// counts as automatic (isCustomSymbol false).
					boolean cellMarker = false;
					/*
					 *  INSIDE SPAN - PLAIN TEXT
					 */
					for (int k = j; k < nextSpan; ++k) {
						checkPosition(k, textDoc);
						char c = text.charAt(k - startPos);
						// A comment that ended earlier gets its reference character 5 placed
						// before the current character, once for each pending comment. This is
						// skipped when the current character is itself 0xE00A, which is turned
						// into that character 5 below.
						if (_commentJustEnded && c != (char) 0xE00A) {
							while (!_commentsStack.empty()) {
								_textWriter.appendChar('\5');
								_textWriter.appendSpanProperties(textProps, true);
								finishComment();
							}
						}
						// The last character of the range is replaced by the section or paragraph
						// terminator whatever it was, and the mapping below is skipped for it.
						if (k == endPos - 1) {
							_textWriter.appendChar(newParaChar);
						} else if (c == (char) 10) {
							// Line feeds become paragraph marks. Inside a top-level table, the one
							// that ends a cell becomes character 7 instead. Nested tables keep 13,
							// and their cell ends are marked by endCell below.
							if (_currentTableLevel <= 0) {
								_textWriter.appendChar((char) 13);
							} else {
								if (_tableInfoStack.peek()._nextCellEnd != k + 1) {
									_textWriter.appendChar((char) 13);
								} else if (_currentTableLevel != 1) { // Nested table
									_textWriter.appendChar((char) 13);
								} else { // Zwykla komorka
									_textWriter.appendChar((char) 7);
								}
							}
						} else if (c == (char) 0xE004) {
							cellMarker = true;
							_textWriter.appendChar((char) 2); // footnote, endnote etc
						} else if (c == (char) 0xE006) {
							cellMarker = true;
							_textWriter.appendChar((char) 2); // footnote, endnote etc
						} else if (c == (char) 0xE003) {
							cellMarker = true;
							_textWriter.appendChar((char) 2);
						} else if (c == (char) 0xE007) {
							cellMarker = true;
							_textWriter.appendChar((char) 2);
						} else if (c == (char) 0xE00A) {
							cellMarker = true;
							_textWriter.appendChar((char) 5);
						} else if (c == (char) 0xE000) {
							// Page break
							_textWriter.appendChar((char) 0xC);
						} else if (c == (char) 0xE002) {
							_textWriter.appendChar((char) 0xB);
						} else if (c == (char) 0xE001) {
							_textWriter.appendChar((char) 0xE);
						} else if (c == (char) 8209) {
							// Non breaking hyphen, chr(30) in Word  
							_textWriter.appendChar((char) 0x1E);
						} else if (c == (char) 0xE00B) {
							// Hyphen, chr(31) in Word  
							_textWriter.appendChar((char) 0x1F);
						} else {
							_textWriter.appendChar(c);
						}
						// In main or note text, a pending comment is finished right after its
						// character, unless that character is the span's last one. In that case
						// the span properties are appended first, and finishComment runs after the
						// span branch below.
						if (!_writingCommentTexts)
							if (_commentJustEnded && k != nextSpan - 1) {
								_textWriter.appendSpanProperties(textProps, cellMarker);
								finishComment();
							}
					}
					// Write FN, EN
					if (textProps.getProperty(125) != null) {

						// The reference position is the span's last written character. Its id
						// comes from property 125 for footnotes or 124 for endnotes.
						addFootnotePos(_textWriter.getCharsCount() - 1, textProps, !cellMarker);
					} else if (textProps.getProperty(124) != null) {
						addEndnotePos(_textWriter.getCharsCount() - 1, textProps, !cellMarker);
					}
					_textWriter.appendSpanProperties(textProps, cellMarker);
				} else {
					// Shape spans emit no text characters. Shape lookup uses property 139's value
					// as the shape index.
					checkPosition(j, textDoc);
					int shapeIndex = shapeIdProps.getValue();
					Shape shape = _wordDocument.getShape(shapeIndex);
					// Inline images are written by InlineImageWriter into the data stream, then
					// referenced by a character 1, as for other images.
					if (shape.isInlineImage()) {
						InlineImageWriter imageWriter = new InlineImageWriter(shape, _wordDocument, _dataStream, this);
						int indexInData = imageWriter.writeInlineImage();
						if (indexInData != -1) {
							_textWriter.appendChar((char) 1); // image place holder
							_textWriter.appendImageSpanProperties(textProps, indexInData);
						}
					} else if (ShapeAroundType.Inline == shape.AroundType()) {
						// This shape type is wrapped in a field whose instruction is the inline
						// shape field name. Between the field's start and end it gets a character
						// 8, whose CP and shape index go to the drawing writer, and a character 1
						// pointing at a fresh inline record in the data stream.
						if (ShapePropertyType.DocxShape == shape.ShapePropertyType()) {
							// 表示shape的fld
							SpanProperties fieldSpanProperties = new SpanProperties();
							String originalName = " " + FieldProperties.InlineShapeFieldName + " ";
							fieldSpanProperties.setProperty(700, new StringProperty(originalName));
							startField(fieldSpanProperties);

							int charPlacement = _textWriter.getCharsCount();
							_drawingWriter.addShapeCPAndIndex(charPlacement, shapeIndex);
							_textWriter.appendChar((char) 8);
							_textWriter.appendShapeSpanProperties(textProps);
							int width = (int) shape.getShapeTransform().getWidth().getValue();
							int height = (int) shape.getShapeTransform().getHeight().getValue();
							// Swaps width and height without a temporary. For 100 × 40: width =
							// 140, height = 100, width = 40.
							if (shape.IsSwapWH()) {
								width = width + height;
								height = width - height;
								width = width - height;
							}
							int indexInData;
							this._lastDrawingID++;
							indexInData = DocImage.createInline(_dataStream, width, height, this._lastDrawingID);
							_textWriter.appendChar((char) 1); // image place holder
							_textWriter.appendImageSpanProperties(textProps, indexInData);
							endField(fieldSpanProperties);
						} else if (ShapePropertyType.DocShape == shape.ShapePropertyType()) {
							int charPlacement = _textWriter.getCharsCount();
							_drawingWriter.addShapeCPAndIndex(charPlacement, shapeIndex);
							_textWriter.appendChar((char) 8);
							_textWriter.appendShapeSpanProperties(textProps);
							int width = (int) shape.getShapeTransform().getWidth().getValue();
							int height = (int) shape.getShapeTransform().getHeight().getValue();
							if (shape.IsSwapWH()) {
								width = width + height;
								height = width - height;
								width = width - height;
							}
							int indexInData;
							this._lastDrawingID++;
							indexInData = DocImage.createInline(_dataStream, width, height, this._lastDrawingID);
							_textWriter.appendChar((char) 1); // image place holder
							_textWriter.appendImageSpanProperties(textProps, indexInData);
						}
					} else {
						// Non-inline shapes only get a character 8, whose CP and index are
						// recorded for the drawing writer.
						int charPlacement = _textWriter.getCharsCount();

						_drawingWriter.addShapeCPAndIndex(charPlacement, shapeIndex);
						_textWriter.appendChar((char) 8);
						_textWriter.appendShapeSpanProperties(textProps);
					}

				}
				// Finishes a comment that ended on the span's last character, after that span's
				// properties have been written.
				if (!_writingCommentTexts)
					if (_commentJustEnded) {
						finishComment();
					}
				j = nextSpan;
			}
			// Inside a table, a paragraph that ends its cell closes the cell. If the row ends
			// there too, a row mark is written (7 at level 1, 13 when nested) and the row's cells
			// are cleared. If the table also ends there, the level is popped. Other paragraphs get
			// ordinary properties at the current level.
			if (_currentTableLevel != 0) { // Mamy juz co najmniej pierwszy poziom
				Assert.assertFalse(_tableInfoStack.empty());
				OOTable tableInfo = _tableInfoStack.peek();
				if (tableInfo._nextCellEnd != nextAt) {
					_textWriter.appendParagraphProperties(paragraphProps, _currentTableLevel);
				} else {
					tableInfo.appendCell(textDoc.getLevelPropertiesAt(i, _currentTableLevel, ElementPropertiesType.cellProperties));
					_textWriter.endCell(paragraphProps, _currentTableLevel, tableInfo);
					if (tableInfo._nextRowEnd == nextAt) {
						// Koniec wiersza
						tableInfo._rowProps = textDoc.getLevelPropertiesAt(i, _currentTableLevel, ElementPropertiesType.tableRowProperties);
						if (_currentTableLevel != 1) { // Nested table
							_textWriter.appendChar((char) 13);
						} else { // Zwykla komorka
							_textWriter.appendChar((char) 7);
						}
						_textWriter.endRow(paragraphProps, _currentTableLevel, tableInfo);
						tableInfo.clearCells();
						tableInfo._nextRowEnd = -1;
					}
					// Reset so the next paragraph at this level recomputes its cell end in the
					// same-level branch above.
					tableInfo._nextCellEnd = -1;
					if (tableInfo._tableEnd == nextAt) {
						_tableInfoStack.pop();
						--_currentTableLevel;
					}

				}

			} else {
				_textWriter.appendParagraphProperties(paragraphProps, 0);
			}

			// Progress is reported against the main text length. Cancellation is checked only when
			// the percentage value changes, not on every paragraph.
			if (_writingMainText) {
				int prevCp = _currentPercentage;
				doProgress(nextAt, _mainTextSize);
				if (prevCp != _currentPercentage)
					checkForCancel();

			}
			i = nextAt;
		}
		// Hands back the last paragraph's properties. writeMainText passes _lastParagraphProps,
		// which doExport later uses for the final paragraph mark.
		if (docxParagraphProps != null && paragraphProps != null) {
			paragraphProps.copyPropertiesTo(docxParagraphProps);
		}
	}

	private void writeTextboxesText() throws IOException, ExportCanceledException {
		ShapeTextExporter stExporter = new ShapeTextExporter(this);
		stExporter.writeTextboxesText();
	}

	/**
	 * Fixed 36-byte block written as is, with its offset and length stored in the FIB.
	 */
	private void writeWss() throws IOException {
		byte[] wss = new byte[36];
		wss[1] = (byte) 0x80;
		wss[2] = (byte) 1;
		wss[12] = (byte) 120;
		wss[13] = (byte) 166;
		wss[14] = (byte) 78;
		wss[15] = (byte) 1;
		wss[16] = (byte) 1;
		_fib.setFcPlcfSttbfWss((int) _tableStream.position());
		_tableStream.write(wss);
		_fib.setLcbPlcfSttbfWss(wss.length);
	}

	/**
	 * When a tracked position equals the current global position, every boundary there is
	 * processed in order: an ending-only boundary ends the item, start and end together handle a
	 * zero-length range by starting and ending it immediately, and a starting-only boundary opens
	 * it. Only the kinds that fired are advanced afterwards. Comments and bookmarks are skipped
	 * when their at-position set is null.
	 */
	private void checkPosition(int currentPos, IEditableTextDocument textDocument) throws IOException {
		boolean updateFields = false;
		boolean updateComments = false;
		boolean updateBookmarks = false;
		if (_nextFieldPos == _globalOffset + currentPos) {
			updateFields = true;
			Assert.assertNotNull(_fieldsAtNextPos);
			while (_fieldsAtNextPos.hasNext()) {
				boolean leftBoundary = _fieldsAtNextPos.isNextRangeEnding();
				boolean rightBoundary = _fieldsAtNextPos.isNextRangeStarting();
				ElementProperties fieldProps = _fieldsAtNextPos.next();
				if (!rightBoundary && leftBoundary) {
					endField(fieldProps);
					continue;
				}
				if (rightBoundary && leftBoundary) {
					startField(fieldProps);
					endField(fieldProps);
					continue;
				}
				if (rightBoundary && !leftBoundary)
					startField(fieldProps);

			}
		}
		if ((_commentsAtNextPos != null) && (_nextCommentPos == _globalOffset + currentPos)) {
			updateComments = true;
			while (_commentsAtNextPos.hasNext()) {
				boolean leftBoundary = _commentsAtNextPos.isNextRangeEnding();
				boolean rightBoundary = _commentsAtNextPos.isNextRangeStarting();
				ElementProperties commentProps = _commentsAtNextPos.next();
				if (!rightBoundary && leftBoundary) {
					endComment(commentProps);
					continue;
				}
				if (rightBoundary && leftBoundary) {
					startComment(commentProps);
					endComment(commentProps);
					continue;
				}
				if (rightBoundary && !leftBoundary)
					startComment(commentProps);
			}
		}
		if ((_bookmarksAtNextPos != null) && (_nextBookmarkPos == _globalOffset + currentPos)) {
			updateBookmarks = true;
			while (_bookmarksAtNextPos.hasNext()) {
				boolean leftBoundary = _bookmarksAtNextPos.isNextRangeEnding();
				boolean rightBoundary = _bookmarksAtNextPos.isNextRangeStarting();
				ElementProperties bmkrProps = _bookmarksAtNextPos.next();
				if (!rightBoundary && leftBoundary) {
					endBookmark(bmkrProps);
					continue;
				}
				if (rightBoundary && leftBoundary) {
					startBookmark(bmkrProps);
					endBookmark(bmkrProps);
					continue;
				}
				if (rightBoundary && !leftBoundary)
					startBookmark(bmkrProps);
			}
		}
		if (updateBookmarks)
			updateBookmarksPos(textDocument);
		if (updateFields)
			updateFieldsPos(textDocument);
		if (updateComments)
			updateCommentsPos(textDocument);
	}

	/**
	 * When the iterator is exhausted, the next position is set one past the end of the current
	 * document on the global scale, so it can never match a real position. A null iterator leaves
	 * the previous values in place.
	 */
	private void updateBookmarksPos(IEditableTextDocument textDocument) {
		if (_bookmarksIterator != null) {
			if (_bookmarksIterator.hasNext()) {
				_nextBookmarkPos = _bookmarksIterator.getNextPos();
				_bookmarksAtNextPos = _bookmarksIterator.next();
			} else {
				int textLength = textDocument.getTextLength();
				_nextBookmarkPos = _globalOffset + textLength + 1;
				_bookmarksAtNextPos = null;
			}
		}
	}

	private void updateCommentsPos(IEditableTextDocument textDocument) {
		if (_commentsIterator != null) {
			if (_commentsIterator.hasNext()) {
				_nextCommentPos = _commentsIterator.getNextPos();
				_commentsAtNextPos = _commentsIterator.next();
			} else {
				int textLength = textDocument.getTextLength();
				_nextCommentPos = _globalOffset + textLength + 1;
				_commentsAtNextPos = null;
			}
		}
	}

	/**
	 * Unlike the comment and bookmark versions, this one has no null check, so _fieldsIterator
	 * must be set before every call.
	 */
	private void updateFieldsPos(IEditableTextDocument textDocument) {
		if (_fieldsIterator.hasNext()) {
			_nextFieldPos = _fieldsIterator.getNextPos();
			_fieldsAtNextPos = _fieldsIterator.next();
		} else {
			int textLength = textDocument.getTextLength();
			_nextFieldPos = _globalOffset + textLength + 1;
			_fieldsAtNextPos = null;
		}
	}

	@Override
	public boolean compatibleWith(IImporter importer) {
		return importer.getFileType() == this.getFileType();
	}

	/**
	 * Runs after the file is written. It reopens the output, points each exported DocImage at the
	 * new file's Data stream, and swaps it into the model, so later image loads read from the
	 * exported file. Images that were not exported are only released.
	 */
	@Override
	public void updateImageSources(File outFile) throws IOException {
		try {
			CBFWordDocument doc = new CBFWordDocument(outFile);
			doc.setPassword(_wordDocument.getPasswordToOpen());

			OLEStream dataStream = doc.getDataStream();
			for (int i = 0; i < _wordDocument.getNumImages(); ++i) {
				ImageSource imgSource = _wordDocument.getImage(i);
				DocImage newImage = _imagesMap.get(imgSource);
				if (newImage == null) {
					_wordDocument.releaseImage(i);
					continue;
				}
				newImage.setDataStream(dataStream);
				_wordDocument.releaseImage(i);
				_wordDocument.replaceImageSource(i, newImage);
			}
		} catch (OliveException e) {
			Assert.fail();
		} catch (PasswordInvalidException e) {
			Assert.fail();
			throw new FileCorruptedException();
		}

	}

	/**
	 * Streams are created first, plain or encrypted depending on the password. A first FIB write
	 * reserves space at the start of the word document stream, and the text subdocuments follow in
	 * a fixed order. Tables, padding and drawing data come next, then the final stream length.
	 * Finally the FIB is rewritten at offset 0 with every offset collected along the way. The
	 * writer is closed even on failure.
	 */
	@Override
	protected void doExport() throws Exception {
		OleWriter writer = new OleWriter(_out.getPath());
		String password = _wordDocument.getPasswordToOpen();
		if (password == null) {
			_encryptionHeader = null;
			_tableStream = new OLEOutputStream2(writer.createStream("1Table"));
			_wordDocumentStream = new OLEOutputStream2(writer.createStream("WordDocument"));
			_dataStream = new OLEOutputStream2(writer.createStream("Data"));
		} else {
			_encryptionHeader = new RC4EncryptionHeader();
			CryptionInfo cryptionInfo = new RC4Encryption(password, _encryptionHeader).getCryptionInfo();
			// The table stream uses offset 52, which matches the header written at its start and
			// the FIB key. The word document and data streams use 68 and 0.
			_tableStream = new EncryptedOLEOutputStream(writer.createStream("1Table"), cryptionInfo, 52);
			_wordDocumentStream = new EncryptedOLEOutputStream(writer.createStream("WordDocument"), cryptionInfo, 68);
			_dataStream = new EncryptedOLEOutputStream(writer.createStream("Data"), cryptionInfo, 0);
			progressCancel();
		}
		try {
			// Drawing ids continue from the source document's counter so new ids follow the
			// existing ones.
			if (_original != null && _original instanceof DocImporter) {
				_docOriginal = (DocImporter) _original;
				_lastDrawingID = _docOriginal.getLastDrawingID();
			} else if (_original != null && _original instanceof DocxImporter) {
				_lastDrawingID = ((DocxImporter) _original).getCurrentDrawingID();
			}
			int shapesCount = _wordDocument.getShapesCount();
			if (shapesCount > 0) {
				// Shapes are renumbered before DrawingWriter is created, so it sees the new ids.
				consumeShapeId();
				_drawingWriter = new DrawingWriter(_wordDocument, _wordDocumentStream, this);
			}
			setPromilsToFinish(800);
			_fib = new FileInformationBlock(FIBAbstractType.WordVersion.word2003);
			_fib.initDefault();
			_dop = new DocumentProperties();
			if (_encryptionHeader != null) {
				_fib.setEncrypted(true);
				_fib.setKey(52);
			}
			// Placeholder FIB. Its offsets are not known yet, but writing it here makes the text
			// that follows start after it.
			_fib.write(_wordDocumentStream);
			Styles styles = _wordDocument.getStyles();
			if (styles.getDefaultParagraphStyle() == null) {
				styles.createDefaultStyles(_wordDocument);
			}
			// Order matters: ListTables needs the stylesheet's style map, and the stylesheet's
			// init then needs the list tables, before TextWriter is built from both.
			_docStyleSheet = new DocStyleSheet(styles);
			_docListTables = new ListTables(_wordDocument, _docStyleSheet._styleMap);
			_docStyleSheet.init(_docListTables);
			_textWriter = new TextWriter(_wordDocumentStream, _dataStream, _docStyleSheet._styleMap, _wordDocument.getStyles(), _docListTables);
			_textWriter.startText();
			_currentTableLevel = 0;
			// The main text must be written first: it fills the note reference lists and
			// _comments, which the later subdocuments read.
			int mainTextSize = writeMainText();
			setPromilsToFinish(830);
			writeFootnotesText();
			setPromilsToFinish(860);
			setPromilsToFinish(890);
			writeCommentsText();
			setPromilsToFinish(920);
			writeEndnotesText();
			if (shapesCount > 0 && _drawingWriter.hasShape()) {
				writeTextboxesText();
			}
			writeHeaderTextboxesText();
			// A closing paragraph mark ends the whole text, using the main text's last paragraph
			// properties when they exist.
			_textWriter.appendChar('\r');
			_textWriter.appendSpanProperties(new SpanProperties(), false);
			if (_lastParagraphProps == null) {
				_textWriter.appendParagraphProperties(new ParagraphProperties(), 0);
			} else {
				_textWriter.appendParagraphProperties(_lastParagraphProps, 0);
			}
			_textWriter.finish();
			// Reference and section tables are closed with the final character count, which must
			// not change after this point.
			if (_footnoteReferenceTable != null) {
				_footnoteReferenceTable.finish(_textWriter.getCharsCount());
			}
			if (_endnoteReferenceTable != null) {
				_endnoteReferenceTable.finish(_textWriter.getCharsCount());
			}
			_textWriter._sectionsTable.finish(_textWriter.getCharsCount());
			// Adds the closing CP to both bookmark tables before writeTableStream serializes them.
			_bookmarkStarts.add(_textWriter.getCharsCount());
			_bookmarkEnds.add(_textWriter.getCharsCount());
			// Every comment must have received its reference character, every table must be closed
			// and every field ended.
			Assert.assertTrue(_commentsStack.isEmpty());
			Assert.assertTrue(_tableInfoStack.isEmpty());
			Assert.assertEquals(0, _fieldLevel);
			setPromilsToFinish(999);
			writeTableStream();
			// Set after writeTableStream but before the FIB rewrite, so it still reaches the
			// stored FIB.
			_fib.setCcpText(mainTextSize);
			// trailing padding of the data stream
			byte[] padding = new byte[1024];
			// Appends 1024 zero bytes to the end of the data stream.
			_dataStream.seek(OLEOutputStream2.SeekType.end, 0);
			_dataStream.write(padding);
			// Drawing info goes at the end of the word document stream. Its tables are appended at
			// the end of the table stream, after the regular tables, with their offsets recorded
			// in the FIB.
			if (shapesCount > 0 && _drawingWriter.hasShape()) {
				_wordDocumentStream.seek(OLEOutputStream2.SeekType.end, 0);
				_drawingWriter.generateDrawingInfo(_textWriter.getCharsCount());
				if (!_drawingWriter.txbxsTable.isEmpty()) {
					// The textbox table gets a closing CP equal to the final character count
					// before it is written.
					_drawingWriter.txbxsTable.addLastCP(_textWriter.getCharsCount());
					_tableStream.seek(OLEOutputStream2.SeekType.end, 0);
					_fib.setFcPlcftxbxTxt((int) _tableStream.position());
					int lcb = _drawingWriter.txbxsTable.write(_tableStream);
					_fib.setLcbPlcftxbxTxt(lcb);
				}
				if (!_drawingWriter.tbkdTable.isEmpty()) {
					_tableStream.seek(OLEOutputStream2.SeekType.end, 0);
					_fib.setFcPlcfTxbxBkd((int) _tableStream.position());
					int lcb = _drawingWriter.tbkdTable.write(_tableStream);
					_fib.setLcbPlcfTxbxBkd(lcb);
				}
				_tableStream.seek(OLEOutputStream2.SeekType.end, 0);
				_fib.setFcPlcspaMom((int) _tableStream.position());
				int lcb = _drawingWriter.spaTable.write(_tableStream);
				_fib.setLcbPlcspaMom(lcb);
				_tableStream.seek(OLEOutputStream2.SeekType.end, 0);
				_fib.setFcDggInfo((int) _tableStream.position());
				lcb = _drawingWriter.oliveArtContent.write(_tableStream);
				_fib.setLcbDggInfo(lcb);
			}
			_wordDocumentStream.seek(OLEOutputStream2.SeekType.end, 0);
			// cbMac is the word document stream's final length, taken after the drawing info was
			// appended.
			_fib.setCbMac((int) _wordDocumentStream.position());
			// rewrite the FIB with the final offsets
			_wordDocumentStream.seek(OLEOutputStream2.SeekType.begin, 0);
			_fib.write(_wordDocumentStream);
			// Runs after all new streams are complete and before close. It copies only when the
			// source was a .doc.
			copyUnknownStreams(writer);
			progress(1000);
		} finally {
			writer.close();
		}
	}

	// Assigns new drawing ids to all shapes
	public void consumeShapeId() {
		// Assigns new ids from _lastDrawingID, depth first, with a group numbered before its
		// children. Example: starting at 10, a group with two single shapes becomes 11, and its
		// children become 12 and 13.
		int shapesCount = _wordDocument.getShapesCount();
		for (int i = 0; i != shapesCount; i++) {
			Shape shape = _wordDocument.getShape(i);
			if (shape.isSingleShape()) {
				consumeSingleShape((SingleShape) shape);
			} else if (shape.isGroupShape()) {
				consumeGroupShape((GroupShape) shape);
			}
		}
	}

	private void consumeGroupShape(GroupShape groupShape) {
		groupShape.updateShapeId(StringProperty.create(String.valueOf(++_lastDrawingID)));
		for (Shape child : groupShape.getChildren()) {
			if (child.isSingleShape()) {
				consumeSingleShape((SingleShape) child);
				continue;
			}
			if (child.isGroupShape()) {
				consumeGroupShape((GroupShape) child);
			}
		}
	}

	private void consumeSingleShape(SingleShape singleShape) {
		singleShape.updateShapeId(StringProperty.create(String.valueOf(++_lastDrawingID)));
	}

	private void writeHeaderTextboxesText() {
	}

	/**
	 * Compared against the importer's file type in compatibleWith.
	 */
	@Override
	public int getFileType() {
		return 1;
	}

	/**
	 * _start and _end are the character counts at the comment's range boundaries. _commentRefPos
	 * is the character taken as its reference by finishComment, and _MSCommentID is the index into
	 * the comments text collection.
	 */
	static class Comment {
		int _MSCommentID;
		int _start;
		int _end;
		int _commentRefPos;
	}

	/*
	 * HELPER CLASSES
	 */
	static class Fld {
		/**
		 * Single-bit masks combined into a Fld's grffld byte by endField.
		 */
		public static BitField _fDiffer = BitFieldFactory.getInstance(0x01);
		public static BitField _fZombieEmbed = BitFieldFactory.getInstance(0x02);
		public static BitField _fResultsDirty = BitFieldFactory.getInstance(0x04);
		public static BitField _fResultsEdited = BitFieldFactory.getInstance(0x08);
		public static BitField _fLocked = BitFieldFactory.getInstance(0x10);
		public static BitField _fPrivateResult = BitFieldFactory.getInstance(0x20);
		public static BitField _fNested = BitFieldFactory.getInstance(0x40);
		public static BitField _fHasSep = BitFieldFactory.getInstance(0x80);
		/**
		 * _cp is relative to the subdocument start. _fldch is the written field character (0x13,
		 * 0x14 or 0x15).
		 */
		int _cp;
		byte _fldch;
		byte _grffld;

		public Fld(int cp, byte fldch, byte grffld) {
			this._cp = cp;
			this._fldch = fldch;
			this._grffld = grffld;
		}
	}

	static class IntPair {
		int _value;
		int _index;

		public IntPair(int index, int value) {
			this._index = index;
			this._value = value;
		}
	}

	/**
	 * Orders pairs by ascending _value. writeCommentsTables uses it to sort comment ends while
	 * keeping each pair's original index.
	 */
	static class IntPairComparator implements Comparator<IntPair> {
		@Override
		public int compare(IntPair a, IntPair b) {
			return a._value - b._value;
		}

	}

	/**
	 * Three parallel lists hold one entry per note reference, so index i refers to the same note
	 * in each list. size() reads _customSymbol, which has the same length as the other two.
	 */
	static class MSNotes {
		IntArrayList _notePositions = new IntArrayList();
		IntArrayList _noteIDs = new IntArrayList();
		ArrayList<Boolean> _customSymbol = new ArrayList<Boolean>();

		public MSNotes() {

		}

		public void addNote(int noteReferencePos, int nodeID, boolean isCustomSymbol) {
			_notePositions.add(noteReferencePos);
			_noteIDs.add(nodeID);
			_customSymbol.add(isCustomSymbol);
		}

		public boolean getIsCustomSymbol(int i) {
			return _customSymbol.get(i);
		}

		public int getNoteID(int i) {
			return _noteIDs.get(i);
		}

		public int getNotePosition(int i) {
			return _notePositions.get(i);
		}

		public int size() {
			return _customSymbol.size();
		}
	}

}
