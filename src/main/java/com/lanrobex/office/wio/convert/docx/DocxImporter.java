/*
 * Drives the import of a .docx package. It opens the zip, first decrypting it with a password from
 * the listener when the file is an OLE compound file. It then parses the side parts in a fixed
 * order, followed by the main document, and each parser is handed this object to call back into.
 * The callbacks route content to whichever text loader is current. They also map the package's ids
 * for styles, lists, notes, comments, headers, footers and bookmarks to the ids the loader hands
 * out, using maps that earlier parts fill and later ones read. Markup the model cannot hold is
 * appended to a temporary file, and fields are kept on a stack so that nested ones close in order.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.DrawML.theme.ThemeParser;
import com.lanrobex.office.OOXML.IProgressBarInterface;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.crypto.ooxml.OOXMLDecrypter;
import com.lanrobex.office.exceptions.word.ImportCanceledException;
import com.lanrobex.office.wio.convert.ImporterBase;
import com.lanrobex.office.wio.convert.docx.comments.DocxCommentsParser;
import com.lanrobex.office.wio.convert.docx.docProps.DocxDocPropsParser;
import com.lanrobex.office.wio.convert.docx.fonts.DocxFontTableParser;
import com.lanrobex.office.wio.convert.docx.headersFooters.DocxFooterParser;
import com.lanrobex.office.wio.convert.docx.headersFooters.DocxHeaderFooterParser;
import com.lanrobex.office.wio.convert.docx.headersFooters.DocxHeaderParser;
import com.lanrobex.office.wio.convert.docx.notes.DocxNotesParser;
import com.lanrobex.office.wio.convert.docx.numbering.DocxNumberingParser;
import com.lanrobex.office.wio.convert.docx.parser.DocxDocumentParser;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;
import com.lanrobex.office.wio.convert.docx.settings.DocxDocSettingsParser;
import com.lanrobex.office.wio.convert.docx.styles.DocxStylesParser;
import com.lanrobex.office.wio.docmodel.IDocumentLoader;
import com.lanrobex.office.wio.docmodel.IIndexedTextLoader;
import com.lanrobex.office.wio.docmodel.ITextLoader;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.CommentDocumentProperties;
import com.lanrobex.office.wio.docmodel.properties.DocumentProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.properties.FontProperties;
import com.lanrobex.office.wio.docmodel.properties.HeaderFooterProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.NoteProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataArrayProperty;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataElement;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.olereader.OleReader;
import com.lanrobex.tempFiles.TempFilesPackage;
import com.lanrobex.zip.IZipFile;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;

/**
 * Imports a .docx package (plain or password-encrypted) into the document loader: theme, fonts,
 * styles, numbering, settings, core properties, notes and comments first, then the main document,
 * whose section settings pull in the headers and footers they name. The markup the model does not
 * keep is saved (as ISaver) to a temporary file, from which the exporter writes it back.
 */
public class DocxImporter extends ImporterBase implements IDocxDocument {

	private static final long serialVersionUID = 1L;

	/**
	 * Temporary file, created in doImport, that the save methods append to and the position
	 * methods report on.
	 */
	public transient RandomAccessFile unknownData;
	private transient IZipFile _zip;
	private transient DrawMLTheme _theme;
	/**
	 * The loader and the part being parsed. Headers, footers, notes and comments switch these
	 * while their part is read, so relationship ids and text go to that part.
	 */
	private transient ITextLoader _currentTextLoader;
	private transient String _currentSubDocument;
	/**
	 * Set only while notes are parsed; endNoteText relies on them.
	 */
	private transient IIndexedTextLoader _notesLoader;
	private transient Map<String, Integer> _notesMap;
	private transient long _lastMark;
	private transient DocumentProperties _documentProperties;
	private transient ArrayList<UnknownDataElement> _unknownElements;
	private transient ArrayList<DocxStyle> _styles;
	private transient Map<String, Integer> _styleIds;
	private transient Map<Integer, Integer> _abstractNumberings;
	private transient Map<Integer, Integer> _numberings;
	private transient Map<String, Integer> _headers;
	private transient Map<String, Integer> _footers;
	private transient Map<String, Integer> _footnotes;
	private transient Map<String, Integer> _endnotes;
	private transient Map<String, Integer> _comments;
	private transient Map<String, BookmarkProperties> _bookmarks;
	/**
	 * One entry per open field: the code text while it is being collected, and null once the field
	 * has been started.
	 */
	private transient Stack<StringBuilder> _fields;
	private DocxStreamNames _streamNames;
	private LinkedList<XMLNamespace> _documentNamespaces = new LinkedList<XMLNamespace>();
	private XMLNamespace _defaultNamespace;
	/**
	 * Highest drawing id seen or handed out so far.
	 */
	private int _currentDrawingID;

	@Override
	public int getFileType() {
		return 0;
	}

	@Override
	protected boolean checkEncryptionImpl() throws Exception {
		// An encrypted OOXML package is stored inside an OLE compound file, so an OLE header is
		// what marks the file as encrypted.
		InputStream in = new FileInputStream(_in);
		try {
			return OleReader.isOleHeader(in);
		} finally {
			in.close();
		}
	}

	@Override
	protected void doImport() throws Exception {
		if (encrypted) {
			// Having no listener, or no password from it, cancels the import.
			String password = _listener != null ? _listener.providePassword() : null;
			if (password == null)
				throw new ImportCanceledException();
			_zip = IZipFile.open(OOXMLDecrypter.createDecrypter(OleReader.open(_in.getAbsolutePath()), password, null)
					.getInputStream());
			_loader.setPasswordToOpen(password);
		} else {
			_zip = IZipFile.open(_in);
		}
		TempFilesPackage temp = getTempFilesPackage();
		// Every map and list is created before the first parser runs, because the parsers call
		// back into them.
		unknownData = temp.createTempFile("docxUnknownData");
		_documentProperties = new DocumentProperties();
		_unknownElements = new ArrayList<UnknownDataElement>();
		_styles = new ArrayList<DocxStyle>();
		_styleIds = new HashMap<String, Integer>();
		_abstractNumberings = new HashMap<Integer, Integer>();
		_numberings = new HashMap<Integer, Integer>();
		_headers = new HashMap<String, Integer>();
		_footers = new HashMap<String, Integer>();
		_footnotes = new HashMap<String, Integer>();
		_endnotes = new HashMap<String, Integer>();
		_comments = new HashMap<String, Integer>();
		_bookmarks = new HashMap<String, BookmarkProperties>();
		_fields = new Stack<StringBuilder>();
		_streamNames = new DocxStreamNames(_zip, temp.createTempFile("docxRels"));

		// Without a theme part that exists in the zip, the default theme is added.
		String theme = _streamNames.GetThemeStreamName();
		if (theme != null && _zip.getEntry(theme) != null) {
			_theme = new DrawMLTheme();
			new ThemeParser(_zip, theme, _theme).Parse((IProgressBarInterface) null);
			_loader.addTheme(new ThemeConvertor(_theme).convert());
		} else {
			_loader.addDefaultTheme();
		}
		progress(50);
		if (_streamNames.GetFontTableStreamName() != null) {
			new DocxFontTableParser(_zip, _streamNames, _loader, this).Parse((IProgressBarInterface) null);
		} else {
			_loader.addDefaultFonts();
		}
		if (_streamNames.GetStylesStreamName() != null) {
			new DocxStylesParser(_zip, _streamNames, this).Parse((IProgressBarInterface) null);
		}
		// Styles are added only after the whole styles part is read, so that references between
		// styles can be resolved.
		addStyles();
		if (_streamNames.GetNumberingsStreamName() != null) {
			new DocxNumberingParser(_zip, _streamNames, this).Parse((IProgressBarInterface) null);
		}
		if (_streamNames.GetSettingsStreamName() != null) {
			new DocxDocSettingsParser(_zip, _streamNames, this).Parse((IProgressBarInterface) null);
		}
		if (_streamNames.GetCoreProperties() != null && _zip.getEntry(_streamNames.GetCoreProperties()) != null) {
			new DocxDocPropsParser(_zip, _streamNames, this).Parse((IProgressBarInterface) null);
		}
		// Progress is reported on a scale that ends at 1000.
		progress(150);
		cancelIfNeeded();
		// Notes and comments are parsed before the main document, so the maps they fill are
		// complete by then; header and footer parts are parsed only on demand, through getHeaderID
		// and getFooterID.
		parseNotes(_streamNames.GetFootnotesStreamName(), "footnotes", "footnote", 5, _loader.getFootnotesTextLoader(),
				_footnotes);
		parseNotes(_streamNames.GetEndnotesStreamName(), "endnotes", "endnote", 6, _loader.getEndnotesTextLoader(),
				_endnotes);
		String comments = _streamNames.GetCommentsStreamName();
		if (comments != null) {
			_currentSubDocument = comments;
			_streamNames.loadSubDocumentRels(_zip, comments);
			_currentTextLoader = _loader.getCommentsTextLoader();
			new DocxCommentsParser(_zip, _streamNames, this).Parse((IProgressBarInterface) null);
			_currentSubDocument = null;
		}
		progress(200);
		cancelIfNeeded();
		// The main text loader is set only after the notes and comments have switched the current
		// one.
		_currentTextLoader = _loader.getMainTextLoader();
		new DocxDocumentParser(_zip, _streamNames, this).Parse((IProgressBarInterface) null);
		progress(950);

		// The unknown elements are attached only when there are any.
		if (!_unknownElements.isEmpty()) {
			_documentProperties.setProperty(2, new UnknownDataArrayProperty(_unknownElements));
		}
		_loader.setDocumentProperties(_documentProperties);
		// Every text loader is finished before the loader itself.
		_loader.getHeadersTextLoader().loadFinished();
		_loader.getFootersTextLoader().loadFinished();
		_loader.getFootnotesTextLoader().loadFinished();
		_loader.getEndnotesTextLoader().loadFinished();
		_loader.getCommentsTextLoader().loadFinished();
		_loader.getMainTextLoader().loadFinished();
		_loader.loadFinished();
		progress(1000);
	}

	private void parseNotes(String streamName, String ns, String noteType, int streamType, IIndexedTextLoader loader,
			Map<String, Integer> map) throws Exception {
		if (streamName == null) {
			return;
		}
		// Setting the current part makes image and hyperlink relationship lookups resolve against
		// this notes part's own relationships.
		_currentSubDocument = streamName;
		_streamNames.loadSubDocumentRels(_zip, streamName);
		_currentTextLoader = loader;
		_notesLoader = loader;
		_notesMap = map;
		new DocxNotesParser(_zip, _streamNames, this, ns, noteType, streamType).Parse((IProgressBarInterface) null);
		// The current text loader is left as it is; doImport sets the main one before the document
		// is parsed.
		_notesLoader = null;
		_notesMap = null;
		_currentSubDocument = null;
	}

	/**
	 * Adds the parsed styles to the document, then links them by identifier (based on, next,
	 * linked character style) once every identifier has its id.
	 */
	private void addStyles() {
		// First pass: each complete style gets its loader id and is indexed by its identifier. A
		// style without an object or an identifier is skipped in both passes.
		for (DocxStyle style : _styles) {
			if (style._style != null && style._styleIdent != null) {
				style._id = _loader.addStyle(style._style);
				_styleIds.put(style._styleIdent, style._id);
			}
		}
		// Second pass, so that a style may name one defined after it; a name that has no style
		// resolves to -1.
		for (DocxStyle style : _styles) {
			if (style._style == null || style._styleIdent == null) {
				continue;
			}
			if (style._basedOn != null) {
				style._style.setBaseID(getStyleId(style._basedOn));
			}
			if (style._next != null && style._style instanceof ParagraphStyle) {
				((ParagraphStyle) style._style).setNextID(getStyleId(style._next));
			}
			if (style._link != null && style._style instanceof SpanStyle) {
				((SpanStyle) style._style).setLinkID(getStyleId(style._link));
			}
		}
	}

	@Override
	public void cleanup() throws Exception {
		_currentTextLoader = null;
		_notesLoader = null;
		super.cleanup();
	}

	public IZipFile getZipFile() {
		return _zip;
	}

	public DocxStreamNames getDocxStreamNames() {
		return _streamNames;
	}

	public LinkedList<XMLNamespace> getDocumentNamespaces() {
		return _documentNamespaces;
	}

	public XMLNamespace getDefaultDocumentNamespace() {
		return _defaultNamespace;
	}

	/**
	 * Hands out the next drawing id after the highest one the package used.
	 */
	public int getCurrentDrawingID() {
		// Pre-increments: after updateDrawingID(7), the next two calls return 8 and 9.
		return ++_currentDrawingID;
	}

	@Override
	public void updateDrawingID(int drawingId) {
		// Only raises the counter, so ids seen out of order never lower it.
		if (drawingId > _currentDrawingID)
			_currentDrawingID = drawingId;
	}

	@Override
	public IDocumentLoader getLoader() {
		return _loader;
	}

	@Override
	public ITextLoader getCurrentTextLoader() {
		return _currentTextLoader;
	}

	@Override
	public TempFilesPackage getTempFilesPackage() {
		return _loader.getWordDocument().getWorkDir();
	}

	@Override
	public DrawMLTheme getTheme() {
		return _theme;
	}

	@Override
	public void setStreamNamespaces(int stream, ArrayList<XMLNamespace> namespaces) {
		// Only stream 0's namespaces are kept, as a copy, for getDocumentNamespaces.
		if (stream == 0) {
			_documentNamespaces = new LinkedList<XMLNamespace>(namespaces);
		}
	}

	@Override
	public void setDefaultStreamNamespace(int stream, XMLNamespace namespace) {
		if (stream == 0) {
			_defaultNamespace = namespace;
		}
	}

	@Override
	public void setDocumentProperty(int id, StringProperty value) {
		_documentProperties.setProperty(id, value);
	}

	@Override
	public void setUnknownDocumentProperty(UnknownDataElement element) {
		_unknownElements.add(element);
	}

	@Override
	public void addStyle(DocxStyle style) {
		_styles.add(style);
	}

	@Override
	public int getStyleId(String styleName) {
		Integer id = _styleIds.get(styleName);
		return id != null ? id : -1;
	}

	/**
	 * A font the font table does not list is added under its name.
	 */
	@Override
	public int getFontID(String fontName) {
		// A negative id means the loader has no such font; the new font carries only its name,
		// under property 1700.
		int id = _loader.getFontID(fontName);
		if (id < 0) {
			FontProperties font = new FontProperties();
			font.setProperty(1700, new StringProperty(fontName));
			id = _loader.addFont(font);
		}
		return id;
	}

	@Override
	public void addAbstractListNumbering(ListProperties props, Integer abstractNumId) {
		// Maps the package's abstract list id to the loader's list id; getAbstractNumberingID
		// gives -1 for an id that was never added.
		_abstractNumberings.put(abstractNumId, _loader.addList(props));
	}

	@Override
	public void addListNumbering(ListProperties props, Integer numId) {
		_numberings.put(numId, _loader.addList(props));
	}

	@Override
	public int getAbstractNumberingID(int abstractNumId) {
		Integer id = _abstractNumberings.get(abstractNumId);
		return id != null ? id : -1;
	}

	@Override
	public int getNumberingID(int numId) {
		Integer id = _numberings.get(numId);
		return id != null ? id : -1;
	}

	@Override
	public void finishSection(SectionProperties props) {
		// The properties are set before the section ends, on the loader of the part being parsed.
		_currentTextLoader.setSectionProperties(props);
		_currentTextLoader.endSection();
	}

	@Override
	public void startTable() {
		_currentTextLoader.startTable();
	}

	@Override
	public void setTableProperties(TableProperties props) {
		_currentTextLoader.setTableProperties(props);
	}

	@Override
	public void endTable() {
		_currentTextLoader.endTable();
	}

	@Override
	public int getHeaderID(int type, String relId) {
		return getHeaderFooterID(true, type, relId);
	}

	@Override
	public int getFooterID(int type, String relId) {
		return getHeaderFooterID(false, type, relId);
	}

	/**
	 * Parses the header or footer part the relationship names into the headers (footers) text, once
	 * per part, and gives its index there; -1 when the part can't be read.
	 */
	private int getHeaderFooterID(boolean header, int type, String relId) {
		// Each relationship id is parsed once per map, so a second section naming the same part
		// gets the cached index.
		Map<String, Integer> map = header ? _headers : _footers;
		Integer known = map.get(relId);
		if (known != null) {
			return known;
		}
		// This runs in the middle of the main document's parse. The current loader and part are
		// saved here and restored in finally, which also covers the early return and failures.
		ITextLoader previousLoader = _currentTextLoader;
		String previousSubDocument = _currentSubDocument;
		int id = -1;
		try {
			String streamName = _streamNames.GetHeaderFooterStreamName(relId);
			if (streamName == null || _zip.getEntry(streamName) == null) {
				return -1;
			}
			IIndexedTextLoader loader = header ? _loader.getHeadersTextLoader() : _loader.getFootersTextLoader();
			_currentTextLoader = loader;
			_currentSubDocument = streamName;
			_streamNames.loadSubDocumentRels(_zip, streamName);
			DocxHeaderFooterParser parser = header ? new DocxHeaderParser(_zip, _streamNames, this, streamName)
					: new DocxFooterParser(_zip, _streamNames, this, streamName);
			parser.Parse((IProgressBarInterface) null);
			HeaderFooterProperties props = new HeaderFooterProperties();
			props.setProperty(1600, IntProperty.create(type));
			// The part's index comes from closing it in the headers or footers text, with the type
			// stored as property 1600.
			id = loader.endIndexedTextPart(props);
			map.put(relId, id);
		} catch (Exception e) {
			id = -1;
		} finally {
			_currentTextLoader = previousLoader;
			_currentSubDocument = previousSubDocument;
		}
		return id;
	}

	@Override
	public int getFootnoteID(String noteId) {
		Integer id = _footnotes.get(noteId);
		return id != null ? id : -1;
	}

	@Override
	public int getEndnoteID(String noteId) {
		Integer id = _endnotes.get(noteId);
		return id != null ? id : -1;
	}

	/**
	 * Ends the text of one note; its type (1 separator, 2 continuation separator, 3 continuation
	 * notice, 0 a normal note) goes into the note's properties.
	 */
	@Override
	public void endNoteText(String noteType, String noteId) {
		int type = 0;
		if ("separator".equals(noteType)) {
			type = 1;
		} else if ("continuationSeparator".equals(noteType)) {
			type = 2;
		} else if ("continuationNotice".equals(noteType)) {
			type = 3;
		}
		NoteProperties props = new NoteProperties();
		props.setProperty(1500, IntProperty.create(type));
		// The id given to the note's text is stored under the package's note id, which
		// getFootnoteID and getEndnoteID look up.
		_notesMap.put(noteId, _notesLoader.endIndexedTextPart(props));
	}

	@Override
	public boolean commentExists(String commentId) {
		return _comments.containsKey(commentId);
	}

	@Override
	public void startComment(String commentId) {
		// A comment id that endCommentText never registered is ignored, here and in endComment.
		Integer id = _comments.get(commentId);
		if (id != null)
			_currentTextLoader.startComment(id);
	}

	@Override
	public void endComment(String commentId) {
		Integer id = _comments.get(commentId);
		if (id != null)
			_currentTextLoader.endComment(id);
	}

	@Override
	public void endCommentText(int commentIndex, CommentDocumentProperties props) {
		// Called while the comments part is parsed, when the current loader is the indexed
		// comments loader. The index is stored as text, so index 3 is found later under "3".
		int id = ((IIndexedTextLoader) _currentTextLoader).endIndexedTextPart(props);
		_comments.put(String.valueOf(commentIndex), id);
	}

	@Override
	public void startBookmark(String id, String name, String colFirst, String colLast) {
		BookmarkProperties bookmark = new BookmarkProperties();
		bookmark.setProperty(400, new StringProperty(name));
		// The same object is kept by id so endBookmark can close it; an end with an unknown id is
		// ignored.
		_bookmarks.put(id, bookmark);
		_currentTextLoader.startBookmark(bookmark);
	}

	@Override
	public void endBookmark(String id) {
		BookmarkProperties bookmark = _bookmarks.remove(id);
		if (bookmark != null)
			_currentTextLoader.endBookmark(bookmark);
	}

	/**
	 * A hyperlink becomes a HYPERLINK field: to the relationship's target, or to a bookmark.
	 */
	@Override
	public void startHyperlink(String relId, String anchor) {
		String formula = null;
		// The relationship's target is looked up in the current part. If that fails, or no
		// relationship is given, the anchor is used: anchor Intro gives the field name, \l and
		// "Intro".
		if (relId != null) {
			try {
				formula = FieldProperties.HyperlinkFieldName + " \""
						+ _streamNames.getDocumentRelById(_currentSubDocument, relId)._Target + "\"";
			} catch (Exception e) {
				formula = null;
			}
		}
		if (formula == null && anchor != null) {
			formula = FieldProperties.HyperlinkFieldName + " \\l \"" + anchor + "\"";
		}
		// The field is always started and separated, so the link text that follows becomes the
		// field's result until endHyperlink ends it; with neither a target nor an anchor, the code
		// is empty.
		startField();
		if (formula != null)
			appendFieldFormulaText(formula);
		separateField();
	}

	@Override
	public void endHyperlink() {
		endField();
	}

	@Override
	public void startField() {
		// Each field gets its own builder, so nested fields collect their codes separately.
		_fields.push(new StringBuilder());
	}

	@Override
	public void appendFieldFormulaText(String text) {
		if (!_fields.isEmpty())
			_fields.peek().append(text);
	}

	@Override
	public void separateField() {
		// A null top means this field has already been started. The code is trimmed, so " PAGE "
		// becomes "PAGE", and kept as property 700.
		if (_fields.isEmpty() || _fields.peek() == null)
			return;
		FieldProperties props = new FieldProperties();
		props.setProperty(700, new StringProperty(_fields.peek().toString().trim()));
		// Replacing the builder with null, rather than popping it, keeps the field open on the
		// stack until endField.
		_fields.set(_fields.size() - 1, null);
		_currentTextLoader.startField(props);
	}

	@Override
	public void endField() {
		if (_fields.isEmpty())
			return;
		// A field that ended without a separator is started here first, so each endField on the
		// loader follows a startField.
		if (_fields.peek() != null)
			separateField();
		_fields.pop();
		_currentTextLoader.endField();
	}

	@Override
	public int addImage(String relId) {
		try {
			// Image relationships are resolved against the current part; a missing relationship or
			// zip entry, or an OOXMLException, gives -1.
			String streamName = _streamNames.GetImageStreamName(_currentSubDocument, relId);
			if (streamName == null || _zip.getEntry(streamName) == null)
				return -1;
			return _loader.addImage(new DocxImage(_zip, streamName, mimeType(streamName)));
		} catch (OOXMLException e) {
			return -1;
		}
	}

	private static String mimeType(String name) {
		// The extension is the text after the last dot, lowercased, and a name without a dot uses
		// the whole name. For example, media/image1.PNG gives image/png, and x.emf gives
		// image/x-emf.
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		if ("jpg".equals(ext) || "jpeg".equals(ext))
			return "image/jpeg";
		if ("emf".equals(ext) || "wmf".equals(ext))
			return "image/x-" + ext;
		if ("tif".equals(ext))
			return "image/tiff";
		return "image/" + ext;
	}

	@Override
	public int addShape(Shape shape) {
		return _loader.addShape(shape);
	}

	@Override
	public void addShapeType(String typeId, Short spt) {
		_loader.addShapeType(typeId, spt);
	}

	@Override
	public Map<String, Short> getShapeTypes() {
		return _loader.getShapeTypes();
	}

	@Override
	public void markPosition() throws IOException {
		// Positions are byte offsets in the temporary file; getCurrentPosition narrows them to
		// int.
		_lastMark = unknownData.getFilePointer();
	}

	@Override
	public long getLastMarkedPosition() throws IOException {
		return _lastMark;
	}

	@Override
	public int getCurrentPosition() throws IOException {
		return (int) unknownData.getFilePointer();
	}

	/**
	 * Records, in the form OOXMLStreamWriter.dumpSavedData reads: 0, the name, the attribute count,
	 * then each attribute's name and its value in chunks, each chunk after a 3 and the last
	 * followed by a 4.
	 */
	@Override
	public void saveStartTag(String qname, Attributes attributes) throws IOException {
		// Markers are 0 for a start tag, 1 for an end tag, 2 for text, 3 for an attribute value
		// chunk and 4 for the end of a value. An empty value writes no chunk, only the 4.
		unknownData.write(0);
		unknownData.writeUTF(qname);
		unknownData.writeInt(attributes.getLength());
		for (int i = 0; i < attributes.getLength(); i++) {
			unknownData.writeUTF(attributes.getQName(i));
			writeChunks(3, attributes.getValue(i));
			unknownData.write(4);
		}
	}

	@Override
	public void saveEndTag(String qname) throws IOException {
		unknownData.write(1);
		unknownData.writeUTF(qname);
	}

	@Override
	public void saveCharacters(char[] ch, int start, int length) throws IOException {
		writeChunks(2, new String(ch, start, length));
	}

	private void writeChunks(int marker, String text) throws IOException {
		// writeUTF takes at most 65535 encoded bytes and a char encodes to at most 3, so a
		// 16000-char chunk (at most 48000 bytes) always fits. A 40000-char text goes out as chunks
		// of 16000, 16000 and 8000, and empty text writes nothing.
		for (int pos = 0; pos < text.length(); pos += 16000) {
			unknownData.write(marker);
			unknownData.writeUTF(text.substring(pos, Math.min(text.length(), pos + 16000)));
		}
	}
}
