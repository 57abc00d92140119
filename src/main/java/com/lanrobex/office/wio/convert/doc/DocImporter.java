package com.lanrobex.office.wio.convert.doc;

import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanrobex.office.drawing.oliveart.record.OliveArtBSE;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.exceptions.word.ImportCanceledException;
import com.lanrobex.office.wio.convert.ImporterBase;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtContent;
import com.lanrobex.office.wio.convert.doc.model.ATRDPre10;
import com.lanrobex.office.wio.convert.doc.model.BinTable;
import com.lanrobex.office.wio.convert.doc.model.BookmarkEndsTable;
import com.lanrobex.office.wio.convert.doc.model.BookmarkNamesTable;
import com.lanrobex.office.wio.convert.doc.model.BookmarkStartsTable;
import com.lanrobex.office.wio.convert.doc.model.CommentRefEndsTable;
import com.lanrobex.office.wio.convert.doc.model.CommentsBookmarksTable;
import com.lanrobex.office.wio.convert.doc.model.ComplexFileTable;
import com.lanrobex.office.wio.convert.doc.model.DocParagraphProperties;
import com.lanrobex.office.wio.convert.doc.model.DocSpanProperties;
import com.lanrobex.office.wio.convert.doc.model.DocumentProperties;
import com.lanrobex.office.wio.convert.doc.model.FileInformationBlock;
import com.lanrobex.office.wio.convert.doc.model.FontTable;
import com.lanrobex.office.wio.convert.doc.model.IntPLCTable;
import com.lanrobex.office.wio.convert.doc.model.ListTables;
import com.lanrobex.office.wio.convert.doc.model.PLCTableBase;
import com.lanrobex.office.wio.convert.doc.model.SPA;
import com.lanrobex.office.wio.convert.doc.model.SPATable;
import com.lanrobex.office.wio.convert.doc.model.SectionDescriptor;
import com.lanrobex.office.wio.convert.doc.model.SectionPropertiesLoader;
import com.lanrobex.office.wio.convert.doc.model.SectionsTable;
import com.lanrobex.office.wio.convert.doc.model.ShortPLCTable;
import com.lanrobex.office.wio.convert.doc.model.StyleSheet;
import com.lanrobex.office.wio.convert.doc.model.TBKDTable;
import com.lanrobex.office.wio.convert.doc.model.TXBXSTable;
import com.lanrobex.office.wio.docmodel.IDocumentLoader;
import com.lanrobex.office.wio.docmodel.IIndexedTextLoader;
import com.lanrobex.office.wio.docmodel.ITextLoader;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.ColorScheme.ColorSchemeEnum;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.CommentDocumentProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.properties.HeaderFooterProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.NoteProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.Theme;
import com.lanrobex.office.wio.docmodel.style.Theme.Builder;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.olewriter.OLEOutputStream2.SeekType;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.CharBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.TreeSet;

public class DocImporter extends ImporterBase implements IDocDocument {

	private static final int MAX_TEXT_BUFFER = 512;

	protected OLEStream _wordDocument;
	protected RandomAccessFile _raf;
	
	protected OLEStream _imgLoaderWordDocument;
	protected CBFWordDocument _oleDoc;
	
	FileInformationBlock _fib;

	protected OLEStream _tableStream;
	protected OLEStream _dataStream;
	private ComplexFileTable _pieceTable;
	protected SectionsTable _sectionsTable;
	protected SPATable _spaTable;
	protected List<OliveArtBSE> bseList;
	protected TXBXSTable txbxsTable;
	protected TBKDTable tbkdTable;
	protected OliveArtContent oliveArtContent;
	private SectionPropertiesLoader _sectionPropertiesLoader;
	protected StyleSheet _styles;
	protected SparseIntArray _fontMap = new SparseIntArray();
	protected SparseIntArray _abstractLists = new SparseIntArray();
	protected SparseIntArray _lists = new SparseIntArray();
	protected Stack<DocField> _fields = new Stack<>();

	protected BookmarkNamesTable _BookmarkNamesTable;
	protected BookmarkStartsTable _BookmarkStartsTable;
	protected BookmarkEndsTable _BookmarkEndsTable;
	protected SparseArray<BookmarkProperties> _bookmarks = new SparseArray<>();
	protected ShortPLCTable _footnoteReferenceTable;
	protected PLCTableBase _footnoteStartsTable;
	protected ShortPLCTable _endnoteReferenceTable;
	protected PLCTableBase _endnoteStartsTable;
	protected PLCTableBase _commentTextStartsTable;
	protected IntPLCTable _commentStartsTable;
	protected PLCTableBase _commentEndsTable;
	protected CommentRefEndsTable _commentRefEndsTable;
	protected CommentsBookmarksTable _commentBookmarksTable;
	protected ListTables _lt;
	int _lastDrawingID = 0;
	protected DocText _docText;
	protected char[] _textBuffer = new char[MAX_TEXT_BUFFER];
	protected int _textBufferPos;
	protected int _spanLength;
	protected int _paragraphLength;
	protected ITextLoader _currentTextLoader;
	protected int _bookmarkStartsIndex;
	protected int _bookmarkEndsIndex;
	protected int _commentStartsIndex;
	protected int _commentEndsIndex;
	protected int _currentDocCommentID;
	protected int _currentDocEndnoteID;
	protected int _currentDocFootnoteID;
	private DocumentProperties _dop;
	protected boolean _loadingMainDocument;
	protected SparseIntArray _footnotesMap = new SparseIntArray();
	protected SparseIntArray _endnotesMap = new SparseIntArray();
	protected SparseIntArray _commentsMap = new SparseIntArray();
	protected PLCTableBase _headerStartsTable;
	protected boolean _inField;
	protected boolean _inFieldFormula;
	protected TreeSet<Integer> _startedCommentIndexes = new TreeSet<Integer>();
	protected int _charsProcessed;
	protected int _currentTableLevel;
	protected LinkedList<ImageSource> _images = new LinkedList<>();
	protected Stack<DocTable> _docTables = new Stack<>();
	protected SparseIntArray[] _headersMap = new SparseIntArray[3];
	protected SparseIntArray[] _footersMap = new SparseIntArray[3];
	protected int _numChars;
	
	public DocImporter() {
		for (int i = 0; i <= 2; ++i) {
			_headersMap[i] = new SparseIntArray();
			_footersMap[i] = new SparseIntArray();
		}
	}
	
	@Override
	protected boolean checkEncryptionImpl() throws Exception {
		_oleDoc = new CBFWordDocument(_in, true); 
		_wordDocument = _oleDoc.getWordDocumentStream();
		_imgLoaderWordDocument = _oleDoc.getWordDocumentStream(); 
		
		_fib = new FileInformationBlock(_wordDocument);
		boolean encrypted = _fib.isEncrypted();
		if (encrypted) {
			_wordDocument = null;
			_imgLoaderWordDocument = null;
			_fib = null;
		}
		return encrypted;
	}

	@Override
	protected void doImport() throws Exception {
		if (encrypted) {
			String password = _listener.providePassword();
			if (password == null)
				throw new ImportCanceledException();
			_oleDoc.setPassword(password);
			_loader.setPasswordToOpen(password);
			_wordDocument = _oleDoc.getWordDocumentStream();
			_imgLoaderWordDocument = _oleDoc.getWordDocumentStream();
			_fib = new FileInformationBlock(_wordDocument);
			progressCancel();
		}
		
		_tableStream = _oleDoc.getTableStream();
		try {
			_dataStream = _oleDoc.getDataStream();
		} catch (Exception e) {
			// optional stream
			_dataStream = null;
		}
		
		_fib.readFields(_wordDocument);

		// document properties table
		_tableStream.seek(SeekType.begin, _fib.getDocumentPropertiesOffset());
		_dop = new DocumentProperties(_tableStream, _fib.getWordVersion());
		
		// file table
		_tableStream.seek(SeekType.begin, _fib.getComplexFileTableOffset());
		_pieceTable = new ComplexFileTable(_tableStream);

		// bin table
		_tableStream.seek(SeekType.begin, _fib.getCharacterBinTableOffset());
		BinTable charBinTable = new BinTable(_tableStream, _fib.getCharacterBinTableSize());
		_tableStream.seek(SeekType.begin, _fib.getParagraphBinTableOffset());
		BinTable paraBinTable = new BinTable(_tableStream, _fib.getParagraphBinTableSize());
		
		_docText = new DocText(_wordDocument, this, _pieceTable.getTextPieceTable(), charBinTable, paraBinTable, _dataStream);
		
		_tableStream.seek(SeekType.begin, _fib.getFcPlcfsed());
		_sectionsTable = new SectionsTable(_tableStream, _fib.getLcbPlcfsed());
		_sectionPropertiesLoader = new SectionPropertiesLoader(this);

		if (_fib.getLcbPlcspaMom() > 0) {
			_tableStream.seek(SeekType.begin, _fib.getFcPlcspaMom());                                        
			_spaTable = new SPATable(_tableStream, _fib.getLcbPlcspaMom());
		}
		if (_fib.getLcbPlcftxbxTxt() > 0) {
			_tableStream.seek(SeekType.begin, _fib.getFcPlcftxbxTxt());
			txbxsTable = new TXBXSTable(_tableStream, _fib.getLcbPlcftxbxTxt());
		}
		if (_fib.getLcbPlcfTxbxBkd() > 0) {
			_tableStream.seek(SeekType.begin, _fib.getFcPlcfTxbxBkd());
			tbkdTable = new TBKDTable(_tableStream, _fib.getLcbPlcfTxbxBkd());
		}
		if (_fib.getLcbDggInfo() > 0) {
			oliveArtContent = new OliveArtContent(_tableStream, _fib.getFcDggInfo(), _fib.getLcbDggInfo());
			bseList = this.oliveArtContent.getAllBSE();
		}
		
		addDefaultTheme();

		_tableStream.seek(SeekType.begin, _fib.getFcSttbfffn());
		FontTable.readFontTable(_tableStream, this);
		
		int offsetPlcfLst = _fib.getFcPlcfLst();
		int offsetPlfLfo = _fib.getFcPlfLfo();

		if (_fib.getLcbPlcfLst() > 0) {
			_lt = new ListTables(_tableStream, offsetPlcfLst, offsetPlfLfo);
			_lt.importLists(this);
		}
		
	    _styles = new StyleSheet();
		
		_tableStream.seek(SeekType.begin, _fib.getStylesheetOffset());
		try {
			_styles.load(_tableStream, _dataStream, this);
		} catch (Exception ex) {
			Log.e("offic", "bad file format", ex);
		}
		
		if (_lt != null)
			_lt.updateParagraphStyles(this);
		
		SpanProperties sp = new SpanProperties();
		sp.setProperty(107, IntProperty.create(24));
		_loader.setDefaultSpanProperties(sp);

		ParagraphProperties pp = new ParagraphProperties();
		_loader.setDefaultParagraphProperties(pp);
		
		if (_fib.getLcbSttbfbkmk() > 0 && _fib.getLcbPlcfbkf() > 0 && _fib.getLcbPlcfbkl() > 0) {
			_tableStream.seek(SeekType.begin, _fib.getFcSttbfbkmk());
			_BookmarkNamesTable = new BookmarkNamesTable(_tableStream);
			_tableStream.seek(SeekType.begin, _fib.getFcPlcfbkf());
			_BookmarkStartsTable = new BookmarkStartsTable(_tableStream, _fib.getLcbPlcfbkf());
			_tableStream.seek(SeekType.begin, _fib.getFcPlcfbkl());
			_BookmarkEndsTable = new BookmarkEndsTable(_tableStream, _fib.getLcbPlcfbkl());		
		}
		
		if (_fib.getLcbPlcffndRef() > 0) {
			_tableStream.seek(SeekType.begin, _fib.getFcPlcffndRef());
			_footnoteReferenceTable = new ShortPLCTable(_tableStream, _fib.getLcbPlcffndRef());
		}

		if (_fib.getLcbPlcffndTxt() > 0) {
			_tableStream.seek(SeekType.begin, _fib.getFcPlcffndTxt());
			_footnoteStartsTable = new PLCTableBase(_tableStream, _fib.getLcbPlcffndTxt());
		}
		
		if (_fib.getLcbPlcfendRef() > 0) {
			_tableStream.seek(SeekType.begin, _fib.getFcPlcfendRef());
			_endnoteReferenceTable = new ShortPLCTable(_tableStream, _fib.getLcbPlcfendRef());
		}
	
		if (_fib.getLcbPlcfendTxt() > 0) {
			_tableStream.seek(SeekType.begin, _fib.getFcPlcfendTxt());
			_endnoteStartsTable = new PLCTableBase(_tableStream, _fib.getLcbPlcfendTxt());
		}

		if (_fib.getLcbPlcfandTxt() > 0) {
			_tableStream.seek(SeekType.begin, _fib.getFcPlcfandTxt());
			_commentTextStartsTable = new PLCTableBase(_tableStream, _fib.getLcbPlcfandTxt());		
		}
		
		if (_fib.getLcbPlcfatnbkf() > 0) {
			_tableStream.seek(SeekType.begin, _fib.getFcPlcfatnbkf());
			_commentStartsTable = new IntPLCTable(_tableStream, _fib.getLcbPlcfatnbkf());
		}

		if (_fib.getLcbPlcfatnbkl() > 0) {
			_tableStream.seek(SeekType.begin, _fib.getFcPlcfatnbkl());
			_commentEndsTable = new PLCTableBase(_tableStream, _fib.getLcbPlcfatnbkl());
		}

		if (_fib.getLcbPlcfandRef() > 0) {
			_tableStream.seek(SeekType.begin, _fib.getFcPlcfandRef());
			_commentRefEndsTable = new CommentRefEndsTable(_tableStream, _fib.getLcbPlcfandRef());
		}

		if (_fib.getLcbSttbfAtnBkmk() > 0) {
			_tableStream.seek(SeekType.begin, _fib.getFcSttbfAtnBkmk());
			_commentBookmarksTable = new CommentsBookmarksTable(_tableStream, _fib.getLcbSttbfAtnBkmk());
		}
		
		try {
			if (_fib.getPlcfHddSize() > 0) {
				_tableStream.seek(SeekType.begin, _fib.getPlcfHddOffset());
				_headerStartsTable = new PLCTableBase(_tableStream, _fib.getPlcfHddSize());
			}
		} catch (Exception ex) {
			Log.e("office", "bad file format", ex);
		}
		
		cancelIfNeeded();
		
		_numChars = _fib.getCcpText() + _fib.getCcpFtn() + _fib.getCcpHdd() + _fib.getCcpAtn() + _fib.getCcpEdn() + _fib.getCcpHdrTxtBx() + _fib.getCcpTxtBx();
		if (_numChars <= 0)
			_numChars = 1;
		importFootnotesText();
		importHeadersText();
		importCommentsText();
		importEndnotesText();
		importTextboxesText();
		importHeaderTextboxesText();
		
		importMainText();
		
		progress(1000);
		
		_loader.getMainTextLoader().loadFinished();
		_loader.loadFinished();
		
		if ((_bookmarks.size()) != 0) {
			throw new Exception();
		}
		
		_fields.empty();
	}

	@Override
	public void addAbstractList(ListProperties props, int index) {
		int id = _loader.addList(props);
		_abstractLists.append(index, id);
	}

	@Override
	public void addFont(ElementProperties font, int index) {
		int id = _loader.addFont(font);
		_fontMap.append(index, id);
	}
	
	@Override
	public void addList(ListProperties props, int index) {
		int id = _loader.addList(props);
		_lists.append(index, id);
	}

	private void addDefaultTheme() {
		Builder builder  = new Builder();
		builder.appendColor(ColorSchemeEnum.Background1, ColorPropertyExt.formRGBBase(0xffffff));
		builder.appendColor(ColorSchemeEnum.Text1, ColorPropertyExt.formRGBBase(0x000000));
		builder.appendColor(ColorSchemeEnum.Dark1, ColorPropertyExt.formRGBBase(0x808080));
		builder.appendColor(ColorSchemeEnum.Text2, ColorPropertyExt.formRGBBase(0x000000));
		builder.appendColor(ColorSchemeEnum.Light1, ColorPropertyExt.formRGBBase(0xE3E0BB));
		builder.appendColor(ColorSchemeEnum.Accent1, ColorPropertyExt.formRGBBase(0x993333));
		builder.appendColor(ColorSchemeEnum.Hyperlink, ColorPropertyExt.formRGBBase(0x999900));
		builder.appendColor(ColorSchemeEnum.HyperlinkFollowed, ColorPropertyExt.formRGBBase(0x00CC99));
		Theme theme = builder.build();		

		_loader.addTheme(theme);
	}

	private void consumeChar(char ch) throws IOException {
		
		if (!_inFieldFormula) {
			_textBuffer[_textBufferPos] = ch;
			++_textBufferPos;
			if (_textBufferPos == MAX_TEXT_BUFFER)
				flushText();
			++_spanLength;
		}
		else if (!_fields.empty()) { 
			_fields.peek()._formula += ch;			
		}
		else 
			throw new BadWordFormatException();
		++_paragraphLength;
	}

	private void consumeSpecialChar(String str, DocSpanProperties sp) {
		if (_spanLength != 0)
			throw new AssertionError();
		_paragraphLength += str.length();
		if (sp._sp == null)
			sp._sp = new SpanProperties();
		SpanProperties clone = (SpanProperties)sp._sp.clone();
		clone.setProperty(126, BooleanProperty.TRUE);
		_currentTextLoader.setSpanProperties(clone);
		_currentTextLoader.text(str);
		_currentTextLoader.endSpan();
	}
	
	@Override
	public void cleanup() throws Exception {
		super.cleanup();
		
		_pieceTable = null;
		_sectionsTable = null;
		_spaTable = null;
		oliveArtContent = null;
		bseList = null;
		txbxsTable = null;
		tbkdTable = null;
		_styles = null;
		_fontMap = null;
		_abstractLists = null;
		_lists = null;
		_footnotesMap = null;
		_endnotesMap = null;
		
		_BookmarkNamesTable = null;
		_BookmarkStartsTable = null;
		_BookmarkEndsTable = null;
		_footnoteReferenceTable = null;
		_footnoteStartsTable = null;
		_endnoteReferenceTable = null;
		_endnoteStartsTable = null;
		_commentTextStartsTable = null;
		_commentStartsTable = null;
		_commentEndsTable = null;
		_commentRefEndsTable = null;
		_startedCommentIndexes = null;
		_commentsMap = null;
		_lt = null;
		_fields = null;
		_docText = null;
		_textBuffer = null;
		_currentTextLoader = null;
		_sectionPropertiesLoader = null;
		
		_bookmarks = null;
		_docTables = null;
	}
	
	private void endParagraph(DocParagraphProperties dpp) {
		flushText();
		_currentTextLoader.setParagraphProperties(dpp._pp);
		_currentTextLoader.endParagraph();
	}
	
	private void endSpan(DocSpanProperties dsp) {
		flushText();
		if (dsp != null)
			_currentTextLoader.setSpanProperties(dsp._sp);
		_currentTextLoader.endSpan();
		_spanLength = 0;
	}
	
	private void finishSection(SectionDescriptor sd, int i) throws IOException {
		
		if (sd == null) {
			throw new AssertionError();
		}
		SectionProperties sp = getSectionProperties(sd);	
		
		for (int j = 0; j <= 2; ++j) {
			int header = _headersMap[j].get(i, -1);
			if (header != -1) 
				sp.setProperty(SectionProperties.Headers[j], IntProperty.create(header));
			int footer = _footersMap[j].get(i, -1);
			if (footer != -1) 
				sp.setProperty(SectionProperties.Footers[j], IntProperty.create(footer));
		}
			
		_currentTextLoader.setSectionProperties(sp);
		_currentTextLoader.endSection();
		
	}

	
	private void flushText() {
		if (_textBufferPos > 0) {
			_currentTextLoader.text(CharBuffer.wrap(_textBuffer, 0, _textBufferPos));
		}
		_textBufferPos = 0;
	}	
	
	public DocumentProperties geDOP() {
		return _dop;
	}
	
	@Override
	public int getAbstractListID(int idx) {
		return _abstractLists.get(idx);
	}

	@Override
	public FileInformationBlock getFIB() {
		return _fib;
	}
	
	@Override
	public int getFileType() {
		return 1;
	}

	@Override
	public int getFontID(int idx) {
		return _fontMap.get(idx, -1);
	}

	public int getLastDrawingID() {
		return _lastDrawingID;
	}

	@Override
	public int getListID(int idx) {
		if (idx != 0)
			return _lists.get(idx-1, -1);
		else 
			return -1;
	}

	@Override
	public IDocumentLoader getLoader() {
		return _loader;
	}
	
	public CBFWordDocument getOleDoc() {
		return  _oleDoc;
	}

	ParagraphStyle getParagraphStyle(DocParagraphProperties dpp) {
		if (dpp == null)
			return _styles.getDefaultParagraphStyle();
		IntProperty val = (IntProperty)dpp._pp.getProperty(0);
		return val == null ? _styles.getDefaultParagraphStyle() : (ParagraphStyle) _styles.getStyle(val.getValue());
	}

	SectionProperties getSectionProperties(SectionDescriptor sd) throws IOException {
		if (sd.getSectionPropertyExceptionsOffset() != -1) {
			long position = _wordDocument.position();
			_wordDocument.seek(SeekType.begin, sd.getSectionPropertyExceptionsOffset());
			int cb = _wordDocument.getUShort();
			_wordDocument.setLimit(_wordDocument.position() + cb);
			SectionProperties r = null;
			try {
				r = _sectionPropertiesLoader.load(_wordDocument);
			} catch (IOException ex) {
				// ignore corrupted property
				_wordDocument.unsetLimit();
			}
			_wordDocument.unsetLimit();
			_wordDocument.seek(SeekType.begin, position);
			return r;
		} else
			return new SectionProperties();	
	}
	
	@Override
	public int getStyleID(int currentCP) {
		if (_styles != null) 
			return _styles.convertDocStyleID(currentCP);
		else
			throw new AssertionError();
	}

	public OLEStream getTableStream() {
		return this._tableStream;
	}
	
	private void handleBreak(ParagraphStyle ps) throws IOException {
		if (_loadingMainDocument) {
			if (_sectionsTable.isAtPosition(_docText.currentCP)) {
				consumeChar('\n');
			} else {
				DocSpanProperties dsp = _docText.getSpanProperties(ps);
				if (_spanLength > 0) 
					endSpan(dsp);
				consumeSpecialChar("\uE000", dsp);
			}
		}
	}

	private void handleColumnBreak(ParagraphStyle ps) throws IOException {
		DocSpanProperties dsp = _docText.getSpanProperties(ps);
		if (_spanLength > 0) 
			endSpan(dsp);
		consumeSpecialChar("\uE001", dsp);
	}

	public void handleEndComment() {
		IIndexedTextLoader ctl = (IIndexedTextLoader)_currentTextLoader;
		CommentDocumentProperties cdp = new CommentDocumentProperties();
		ATRDPre10 atrd = (ATRDPre10)_commentRefEndsTable.getDataAtIndex(_currentDocCommentID);
		cdp.setProperty(1401, new StringProperty(atrd.xstUsrInitl));
		int commentID = ctl.endIndexedTextPart(cdp);
		_commentsMap.append(_currentDocCommentID, commentID);
		_currentDocCommentID += 1;
	}

	public void handleEndEndnote() {
		IIndexedTextLoader ctl = (IIndexedTextLoader)_currentTextLoader;
		NoteProperties cdp = new NoteProperties();
		cdp.setProperty(1500, IntProperty.create(0));
		int commentID = ctl.endIndexedTextPart(cdp);
		this._endnotesMap.append(_currentDocEndnoteID, commentID);
		_currentDocEndnoteID += 1;
	}

	public void handleEndFootnote() {
		IIndexedTextLoader ctl = (IIndexedTextLoader)_currentTextLoader;
		NoteProperties cdp = new NoteProperties();
		cdp.setProperty(1500, IntProperty.create(0));
		int commentID = ctl.endIndexedTextPart(cdp);
		_footnotesMap.append(_currentDocFootnoteID, commentID);
		_currentDocFootnoteID += 1;
	}

	public void handleEndHeader() {
		HeaderFooterProperties sdp = new HeaderFooterProperties();
		
		int idx = _headerStartsTable.getCurrentIndex() - 1;
		int idx6 = idx % 6;
		boolean header = idx6 == 0 || idx6 == 1 || idx6 == 4;
		IIndexedTextLoader ctl = header ? _loader.getHeadersTextLoader() : _loader.getFootersTextLoader();
		if (idx <= 5) {
			ctl.endIndexedTextPart(sdp);
		} else {
			int sectionIdx = idx / 6 - 1;
			int hft = 0;
			if (idx6 == 0 || idx6 == 2)
				hft = 1;
			else if (idx6 == 1 || idx6 == 3)
				hft = 0;
			else if (idx6 == 4 || idx6 == 5)
				hft = 2;

			sdp.setProperty(1600, IntProperty.create(hft));
			int hf = ctl.endIndexedTextPart(sdp);
		
			if (header)
				_headersMap[hft].put(sectionIdx, hf);
			else
				_footersMap[hft].put(sectionIdx, hf);
		}
		
		if (idx6 == 2 || idx6 == 3 || idx6 == 5)
			_currentTextLoader = _loader.getFootersTextLoader();
		else
			_currentTextLoader = _loader.getHeadersTextLoader();		
	}
	
	void handleEndSection()  throws IOException {
		int idx = _sectionsTable.getCurrentIndex() - 1;
		SectionDescriptor sd = _sectionsTable.getDataAtIndex(idx);
		finishSection(sd, idx);
	}


	private void importFootnotesText() throws Exception {
		_currentDocFootnoteID =0;
		_currentTextLoader = _loader.getFootnotesTextLoader();
		int start = _fib.getCcpText();
		int end = start + _fib.getCcpFtn();
		if (start < end)
			importText(start, end, new ICharacterPositionHandler[]{new FootnoteTextCharacterPositionHandler(start)});
		_currentTextLoader.loadFinished();
	}

	class FootnoteTextCharacterPositionHandler implements ICharacterPositionHandler {
		int _startCP;

		public FootnoteTextCharacterPositionHandler(int start) {
			_startCP = start;
		}
		
		@Override
		public void handlePosition() throws IOException {
			handleEndFootnote();
		}

		@Override
		public boolean isAtPosition(int currentCP) {
			return _footnoteStartsTable.isAtPosition(currentCP - _startCP);
		}

		@Override
		public void moveTo(int cp) {
			_footnoteStartsTable.moveTo(cp - _startCP);
		}

		@Override
		public void start(int cp) {
			_footnoteStartsTable.setInitialPosition(cp - _startCP);
		}
		
	}	
	
	protected void importHeadersText() throws Exception {
		_currentTextLoader = _loader.getHeadersTextLoader();		
		int start = _fib.getCcpText() + _fib.getCcpFtn();
		int end = start + _fib.getCcpHdd();
		if (start < end)
			importText(start, end, new ICharacterPositionHandler[]{new HeaderFooterTextCharacterPositionHandler(start)});
		_currentTextLoader.loadFinished();
	}

	class HeaderFooterTextCharacterPositionHandler implements ICharacterPositionHandler {
		int startCP;

		HeaderFooterTextCharacterPositionHandler(int startCP) {
			this.startCP = startCP;
		}
		
		@Override
		public void handlePosition() throws IOException {
			handleEndHeader();
		}

		@Override
		public boolean isAtPosition(int currentCP) {
			return _headerStartsTable.isAtPosition(currentCP - startCP);
		}

		@Override
		public void moveTo(int cp) {
			_headerStartsTable.moveToFirst(cp - startCP);
			int idx6 = (_headerStartsTable.getCurrentIndex() - 1) % 6;
			if (idx6 == 0 || idx6 == 1 || idx6 == 4)
				_currentTextLoader = _loader.getHeadersTextLoader();		
			else
				_currentTextLoader = _loader.getFootersTextLoader();
		}

		@Override
		public void start(int cp) {
			_headerStartsTable.setInitialPosition(cp - startCP);
		}
		
	}	
	
	private void importCommentsText() throws Exception {
		_currentDocCommentID = 0;
		_currentTextLoader = _loader.getCommentsTextLoader();
		int start = _fib.getCcpText() + _fib.getCcpFtn() + _fib.getCcpHdd();
		int end = start + _fib.getCcpAtn();
		if (start < end)
			importText(start, end, new ICharacterPositionHandler[]{new CommentsTextCharacterPositionHandler(start)});
		_currentTextLoader.loadFinished();
	}
	
	class CommentsTextCharacterPositionHandler implements ICharacterPositionHandler {
		int _startCP;

		public CommentsTextCharacterPositionHandler(int start) {
			_startCP = start;
		}
		
		@Override
		public void handlePosition() throws IOException {
			handleEndComment();
		}

		@Override
		public boolean isAtPosition(int currentCP) {
			return _commentTextStartsTable.isAtPosition(currentCP - _startCP);
		}

		@Override
		public void moveTo(int cp) {
			_commentTextStartsTable.moveTo(cp - _startCP);
		}

		@Override
		public void start(int cp) {
			_commentTextStartsTable.setInitialPosition(cp - _startCP);
		}
		
	}
	
	private void importEndnotesText() throws Exception {
		_currentDocEndnoteID = 0;
		_currentTextLoader = _loader.getEndnotesTextLoader();
		int start = _fib.getCcpText() + _fib.getCcpFtn() + _fib.getCcpHdd() + _fib.getCcpAtn();
		int end = start + _fib.getCcpEdn();
		if (start < end)
			importText(start, end, new ICharacterPositionHandler[]{new EndnoteTextCharacterPositionHandler(start)});
		_currentTextLoader.loadFinished();
	}

	class EndnoteTextCharacterPositionHandler implements ICharacterPositionHandler {
		int _startCP;

		public EndnoteTextCharacterPositionHandler(int start) {
			_startCP = start;
		}
		
		@Override
		public void handlePosition() throws IOException {
			handleEndEndnote();
		}

		@Override
		public boolean isAtPosition(int currentCP) {
			return _endnoteStartsTable.isAtPosition(currentCP - _startCP);
		}

		@Override
		public void moveTo(int cp) {
			_endnoteStartsTable.moveTo(cp - _startCP);
		}

		@Override
		public void start(int cp) {
			_endnoteStartsTable.setInitialPosition(cp - _startCP);
		}
		
	}
	
	
	private void importHeaderTextboxesText() throws IOException {
	}

	private void importTextboxesText() throws IOException {
		if (this.txbxsTable != null) {
			int break1 = this._fib.getCcpText() + this._fib.getCcpFtn() + _fib.getCcpHdd() + _fib.getCcpAtn() + _fib.getCcpEdn();
			new ShapeTextImporter(this, break1).getTxbxContent();
		}
	}

	private void importMainText() throws Exception {
		_loadingMainDocument = true;
		_currentTextLoader = _loader.getMainTextLoader();
		importText(0, _fib.getCcpText(), new ICharacterPositionHandler[]{new MainTextCharacterPositionHandler()});

		if (this._sectionsTable.getLastCP() >= _fib.getCcpText()) {
			finishSection(_sectionsTable.getDataAtIndex(_sectionsTable.getLength()-1), _sectionsTable.getLength()-1);
		}
	}

	class MainTextCharacterPositionHandler implements ICharacterPositionHandler {
		@Override
		public void start(int cp) {
			_sectionsTable.setInitialPosition(cp);
		}

		@Override
		public void moveTo(int cp) {
			_sectionsTable.moveTo(cp);
		}

		@Override
		public void handlePosition() throws IOException {
			handleEndSection();
		}

		@Override
		public boolean isAtPosition(int currentCP) {
			return _sectionsTable.isAtPosition(_docText.currentCP);
		}
		
	}
	
	private void importText(int start, int end,
			ICharacterPositionHandler[] handlers) throws IOException,
			ImportCanceledException, CloneNotSupportedException {
		_spanLength = 0;
		_docText.startEnumeration(start);
		for (ICharacterPositionHandler eh : handlers) {
			eh.start(start);
		}
		
		_bookmarkStartsIndex = 0;
		_bookmarkEndsIndex = 0;
		_commentStartsIndex = 0;
		_commentEndsIndex = 0;
		
		if (_footnoteReferenceTable != null) 
			_footnoteReferenceTable.setInitialPosition(start);
		if (_endnoteReferenceTable != null) 
			_endnoteReferenceTable.setInitialPosition(start);

		while (_docText.currentCP < end) {
			cancelIfNeeded();
			_docText.nextParagraph();
			
			DocParagraphProperties dpp = _docText.getParagraphProperties();
			
			if (dpp == null)
				continue;
			
			ParagraphStyle ps = getParagraphStyle(dpp);

			if (dpp._tableLevel != _currentTableLevel) {
				if (dpp._tableLevel > _currentTableLevel) {
					while (dpp._tableLevel > _currentTableLevel) {
						_currentTextLoader.startTable();
						DocTable dt = new DocTable();
						_currentTableLevel++;
						dt._level = _currentTableLevel;
						_docTables.push(dt);
					}
				} else {
					while (dpp._tableLevel < _currentTableLevel) {
						DocTable dt = _docTables.pop();
						_currentTextLoader.setTableProperties(dt._tableProps);
						_currentTextLoader.endTable();
						_currentTableLevel--;
					}
				}
			}
			if (dpp._hasTableProperties && !_docTables.isEmpty()) {
				DocTable d = _docTables.peek();
				if (dpp._endOfRow) 
					d.deleteLastCell();
				_docText.getTableProperties(d);
			}
			_paragraphLength = 0;
			boolean endOfCell = false;
			while (_docText.inParagraph()) {
				_docText.nextSpan();
				DocSpanProperties dsp = null;
				while (_docText.inSpan() && _docText.inParagraph()) {
					char c = (char) _docText.getChar();
					for (int i = 0; i < handlers.length; i++)
						handlers[i].moveTo(_docText.currentCP);
					if (_docText.currentCP % 100 == 0)
						cancelIfNeeded();
					
					if (dsp == null)
						dsp = _docText.getSpanProperties(ps);
					if (dsp._isSymbol) 
						c = dsp._symbolChar;
					
					updateProgress(1);

					endOfCell = false;
					switch (c) {
					case '\u0001':
						if (!_inFieldFormula) {
							boolean imageField = true;
							if (!_fields.empty()) {
								DocField docField = _fields.peek();
								String formula = docField._formula.toUpperCase();
								if (docField._separated) {
									// separated fields only carry an image for picture or embedded object formulas
									if (!formula.contains(FieldProperties.ImportPictureFieldName) && !formula.contains(FieldProperties.EmbedObjectFieldName))
										imageField = false;
								}
							}
							if (imageField) {
								if (_spanLength > 0)
									endSpan(dsp);
								insertImage(dsp);
							}
						}
						break;
					case '(':
						consumeChar(c);
						break;
					case '\u0003':
						consumeChar(c);
						break;
					case '\u0005':
						if (_currentTextLoader == _loader.getCommentsTextLoader()) {
							if (_spanLength > 0)
								endSpan(dsp);
							consumeSpecialChar("\uE00A", dsp);
						}
						break;
					case '\b':
						if(!_inFieldFormula) {
							if (_spanLength > 0)
								endSpan(dsp);
							insertDrawing(dsp);
						}
						break;
					case '\u0013':
						if (_spanLength > 0)
							endSpan(dsp);
						startField();
						break;
					case '\u0014':
						separateField(dsp);
						break;
					case '\u0015':
						endField();
						break;
					case '\u001e':
						consumeChar('\u2011');
						break;
					case '\u001f':
						if (_spanLength > 0)
							endSpan(dsp);
						consumeSpecialChar("\uE00B", dsp);
						break;
					case '\u000e':
						handleColumnBreak(ps);
						break;
					case '\u0002':
						if (_footnoteReferenceTable != null && _footnoteReferenceTable.isAtPosition(_docText.currentCP - 1)) {
							consumeChar('\uE004');
						} else if (_endnoteReferenceTable != null && _endnoteReferenceTable.isAtPosition(_docText.currentCP - 1)) {
							consumeChar('\uE003');
						} else {
							if (_spanLength > 0)
								endSpan(dsp);
							if (_currentTextLoader == _loader.getFootnotesTextLoader()) {
								consumeSpecialChar("\uE006", dsp);
							} else if (_currentTextLoader == _loader.getEndnotesTextLoader()) {
								consumeSpecialChar("\uE007", dsp);
							} else 
								consumeChar(c);
						}
						break;
					case '\f':
						handleBreak(ps);
						break;
					case '\u000b':
						if (_spanLength > 0)
							endSpan(dsp);
						consumeSpecialChar("\uE002", dsp);
						break;
					case '\u0007':
						if (dpp._endOfRow)
							++_paragraphLength;
						else {
							consumeChar('\n');
							endOfCell = true;
						}
						break;
					case '\r':
						if (dpp._endOfRow)
							++_paragraphLength;
						else 
							consumeChar('\n');
						break;
					default:
						consumeChar(c);
						break;
					}

					if (_footnoteReferenceTable != null) {
						if (_footnoteReferenceTable.isAtPosition(_docText.currentCP - 1)) {
							DocSpanProperties newSp =  (DocSpanProperties) dsp.clone();
							int idx = _footnoteReferenceTable.getCurrentIndex();
							int ref = _footnotesMap.get(idx, -1);
							if (ref != -1) {
								newSp._sp.setProperty(125, IntProperty.create(ref));
								endSpan(newSp);
							}
						}
						_footnoteReferenceTable.moveTo(_docText.currentCP);
					}
					if (_endnoteReferenceTable != null) {
						if (_endnoteReferenceTable.isAtPosition(_docText.currentCP - 1)) {
							DocSpanProperties newSp = (DocSpanProperties) dsp.clone();
							int idx = _endnoteReferenceTable.getCurrentIndex();
							int ref = _endnotesMap.get(idx, -1);
							if (ref != -1) {
								newSp._sp.setProperty(124, IntProperty.create(ref));
								endSpan(newSp);
							}
						}
						_endnoteReferenceTable.moveTo(_docText.currentCP);
					}
				}
				
				if (_spanLength > 0)
					endSpan(_docText.getSpanProperties(ps));
			}
			
			if (!dpp._endOfRow || _paragraphLength <= 0)
				endParagraph(dpp);
			
			for (int i = 0; i < handlers.length; i++) {
				if (handlers[i].isAtPosition(_docText.currentCP))
					handlers[i].handlePosition();
			}
			
			if (dpp._endOfRow ) {
				DocTable dt = _docTables.peek();
				if (_paragraphLength > 0) {
					_currentTextLoader.setTableRowProperties(dt._rowProps);
					_currentTextLoader.endRow();
				}
				dt.endRow();
			} else if (endOfCell || dpp._endOfCell) {
				if (_docTables.isEmpty()) 
					throw new AssertionError();
				DocTable dt = _docTables.peek();
				if (_paragraphLength > 0) {
					CellProperties cp = dt.getCurrentCellProperties();
					_currentTextLoader.setCellProperties(cp);
					_currentTextLoader.endCell();
				}
				dt.appendNewCell();
			}
		}
	}

	private void insertDrawing(DocSpanProperties dsp) throws IOException {
		int currentCP = _docText.currentCP - 1;
		SPA spa = _spaTable.getDataForCP(currentCP);
		if (spa != null) {
			int spid = spa.getSpid();
			OliveArtContainer drawing = oliveArtContent.getShapeContainer(spid);
			if (drawing != null) {
				ShapeConvertor sc = new ShapeConvertor(drawing, spa, this);
				Shape model = sc.convert();
				if (model != null) {
					int id = _loader.addShape(model);					
					SpanProperties props = new SpanProperties();
					props = (SpanProperties) dsp._sp.clone();
					
					props.setProperty(139, IntProperty.create(id));
					++_paragraphLength;
					_currentTextLoader.setSpanProperties(props);
					_currentTextLoader.text("\uE008");
					_currentTextLoader.endSpan();
				}
			}
		}
	}

	private void insertImage(DocSpanProperties dsp) throws IOException {
		int offset = dsp._dataStreamOffset;
		if (offset != -1) {
			InlineImageConvertor iic = new InlineImageConvertor(_dataStream, offset, this);
			Shape model = iic.convert();
			if (model != null) {
				int id = _loader.addShape(model);
				
				SpanProperties props = new SpanProperties();
				props = (SpanProperties) dsp._sp.clone();
				
				props.setProperty(139, IntProperty.create(id));
				++_paragraphLength;
				_currentTextLoader.setSpanProperties(props);
				_currentTextLoader.text("\uE001");
				_currentTextLoader.endSpan();
			}
		}
	}

	private void startField() {
		_inFieldFormula = true;
		DocField field = new DocField();
		_fields.push(field);
	}

	private void separateField(DocSpanProperties dsp) {
		_inFieldFormula = false;
		FieldProperties fp = new FieldProperties();
		if (!_fields.empty()) {
			DocField field = _fields.peek();
			field._separated = true;
			fp.setProperty(700, new StringProperty(field._formula));
			if (dsp != null && dsp._dataStreamOffset != -1)
				fp.setProperty(1, new SimpleUnknownDataProperty(DocUnknownProperties.DOC_OLEID, dsp._dataStreamOffset, 0));
			_currentTextLoader.startField(fp);
		}
	}

	private void endField() {
		DocField field = _fields.peek();
		if (!field._separated) 
			separateField(null);
		_fields.pop();
		_currentTextLoader.endField();
	}

	public void updateLastDrawingID(int id) {
		if (_lastDrawingID < id)
			_lastDrawingID = id;		
	}

	private void updateProgress(int i) {
		_charsProcessed += i;
		int prog = 1000 * _charsProcessed / _numChars;
		progress(prog);
	}

	public void notifyObserver(long size, long pos) {
	}
}
