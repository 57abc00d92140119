/*
 * Writes an in-memory word document out as a DOCX zip package through one ZipOutputStream.
 * doExport builds the style and numbering name maps, then writes each part in a fixed order, while
 * the part writers call back into this class for style ids, numbering ids, drawing ids and image
 * or header/footer relationship ids. The _state field tells getImageRelID which part is being
 * written, so image relationships go to the right rels collection, and _knownStreams collects the
 * entry names that have been written. When the source was itself imported from DOCX,
 * copyUnknownStreams then copies only the original's entries that are not in that set.
 * Header/footer parts and image bytes are only queued while the main document is written and are
 * written out afterwards.
 */
package com.lanrobex.office.wio.convert.docx;

import android.graphics.Rect;
import android.util.SparseArray;

import com.lanrobex.office.OOXML.ContentTypes;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLStrings;
import com.lanrobex.office.OOXML.writers.OOXMLRelsWriter;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.crypto.ooxml.OOXMLEncrypter;
import com.lanrobex.office.wio.convert.IImporter;
import com.lanrobex.office.wio.convert.MultiDocumentExporterBase;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.doc.DocImporter;
import com.lanrobex.office.wio.convert.docx.rels.DocxDocumentRels;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;
import com.lanrobex.office.wio.convert.docx.rels.DocxSubDocumentRels;
import com.lanrobex.office.wio.convert.docx.writers.DocxCommentsWriter;
import com.lanrobex.office.wio.convert.docx.writers.DocxCoreDocPropsWriter;
import com.lanrobex.office.wio.convert.docx.writers.DocxDocumentRelsWriter;
import com.lanrobex.office.wio.convert.docx.writers.DocxDocumentWriter;
import com.lanrobex.office.wio.convert.docx.writers.DocxEndnotesWriter;
import com.lanrobex.office.wio.convert.docx.writers.DocxFontsWriter;
import com.lanrobex.office.wio.convert.docx.writers.DocxFootnotesWriter;
import com.lanrobex.office.wio.convert.docx.writers.DocxHeaderFooterWriter;
import com.lanrobex.office.wio.convert.docx.writers.DocxNumberingsWriter;
import com.lanrobex.office.wio.convert.docx.writers.DocxSettingsWriter;
import com.lanrobex.office.wio.convert.docx.writers.DocxStreamWriter;
import com.lanrobex.office.wio.convert.docx.writers.DocxStylesWriter;
import com.lanrobex.office.wio.docmodel.IEditableTextDocument;
import com.lanrobex.office.wio.docmodel.IIndexedEditableTextDocument;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.impl.ReplaceableImageSource;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataArrayProperty;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataElement;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.word.view.WordImageLoader;
import com.lanrobex.util.TeeOutputStream;
import com.lanrobex.zip.IZipFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.common.base.Preconditions;

public class DocxExporter extends MultiDocumentExporterBase implements IDocxDocumentProvider {
	// current state
	protected int _state = NO_WRITE;
	/**
	 * Taken from the importer when a DOCX original exists, otherwise created in doExport. It is
	 * null until doExport reaches that point, so every callback that uses it must come later.
	 */
	protected DocxStreamNames _docxStreamNames;
	// indexes of images, headers and footers
	protected int _imageIndex, _headerIndex, _footerIndex;
	// current index of drawing
	protected int _currentDrawingID;

	/**
	 * True only when _original is a DocxImporter. A DOC importer still seeds the drawing id but
	 * counts as having no original, so every package part is generated from scratch.
	 */
	private boolean _hasOriginal;
	private DocxImporter _docxImporter;
	/**
	 * Name of the part currently being written. getImageRelID uses it as the key for that part's
	 * own rels.
	 */
	private String _subDocumentStreamName;
	private ZipOutputStream _zipOut;
	private ContentTypes _contentTypes;

	protected static final int NO_WRITE = 0;
	protected static final int DOCUMENT_WRITE = 1;
	protected static final int COMMENTS_WRITE = 2;
	protected static final int FOOTNOTES_WRITE = 3;
	protected static final int ENDNOTES_WRITE = 4;
	protected static final int HEADERS_WRITE = 5;
	protected static final int FOOTERS_WRITE = 6;

	/**
	 * notifyObserver forwards progress only while this is WP_DOCUMENT, which doExport sets after
	 * headers and footers have been written.
	 */
	protected int _writePhase = WP_NONE;
	protected static final int WP_NONE = 0;
	protected static final int WP_DOCUMENT = 1;
	protected static final int WP_UNKNOWN_STREAMS = 2;

	// ids of the special notes; -1 when not set
	protected int[] specialFootnoteIDs = new int[3];
	/**
	 * Slots 0 to 2 are filled by the set methods for note types 1 to 3. writeNotes emits only the
	 * slots that differ from -1.
	 */
	protected int[] specialEndnoteIDs = new int[3];

	/**
	 * Ids of shapetypes
	 */
	private List<String> shapetypeIdList = new ArrayList<String>();

	/**
	 * Marks all six special-note slots as unset with -1, so writeNotes skips them until a part
	 * writer reports an id.
	 */
	public DocxExporter() {
		specialFootnoteIDs[0] = -1;
		specialFootnoteIDs[1] = -1;
		specialFootnoteIDs[2] = -1;
		specialEndnoteIDs[0] = -1;
		specialEndnoteIDs[1] = -1;
		specialEndnoteIDs[2] = -1;
	}

	/**
	 * Maps each style index to the identifier built by initStyles, and getDocxStyleIdent reads
	 * from it.
	 */
	protected SparseArray<String> _styles = new SparseArray<String>(); // Integer -> String

	/**
	 * Filled by getHeaderRelID and getFooterRelID while the main document is written, and drained
	 * by writeHeadersFooters, so the document must be written before these lists are used.
	 */
	protected LinkedList<HeaderFooterInfo> _headersForSave = new LinkedList<HeaderFooterInfo>();
	protected LinkedList<HeaderFooterInfo> _footersForSave = new LinkedList<HeaderFooterInfo>();
	/**
	 * Maps list index to a zero-based abstract numbering id. _numberings maps list index to a
	 * one-based numbering id. Both are built by initNumberings.
	 */
	protected SparseArray<Integer> _abstractNumberings;
	protected SparseArray<Integer> _numberings;
	/**
	 * Entry names already in the output. copyUnknownStreams skips these, and the write methods
	 * also add names of original parts that should be dropped rather than copied.
	 */
	protected HashSet<String> _knownStreams = new HashSet<String>();
	/**
	 * Keyed by image source, so registering the same image again reuses its stream name instead of
	 * storing its bytes twice.
	 */
	protected HashMap<ImageSource, NonDocxImage> _nonDocxImages = new HashMap<ImageSource, DocxExporter.NonDocxImage>();

	/**
	 * With a DOCX original, the index is increased until no entry of the original zip has that
	 * name, so new media cannot collide with copied media. For example, if image1.png and
	 * image2.png already exist and the index is 0, a png gets media/image3.png. The check only
	 * looks at the same extension. The returned name is relative to the document root.
	 */
	private String getFreeImageName(String extension) {
		final String templateString = _docxStreamNames.GetDocumentRoot() + "media/image";

		if (_hasOriginal) {
			IZipFile zipFile = _docxImporter.getZipFile();
			do {
				_imageIndex++;
			} while (zipFile.getEntry(templateString + _imageIndex + "." + extension) != null);
		} else {
			_imageIndex++;
		}
		return "media/image" + _imageIndex + "." + extension;
	}

	/**
	 * Returns null in NO_WRITE, because no case matches. Each call appends a new relationship for
	 * the given file name.
	 */
	private String getImageRelID(String imageFileName) {
		String retval = null;
		switch (_state) {
		case DOCUMENT_WRITE:
			retval = _docxStreamNames.appendImageStreamName(imageFileName);
			break;
		case COMMENTS_WRITE:
		case ENDNOTES_WRITE:
		case HEADERS_WRITE:
		case FOOTERS_WRITE:
		case FOOTNOTES_WRITE:
			retval = _docxStreamNames.appendSubDocumentImageStreamName(_subDocumentStreamName, imageFileName);
			break;
		}
		return retval;
	}
	
	/**
	 * Must run after every part has added its overrides and defaults. doExport calls it near the
	 * end for that reason.
	 */
	private void writeContentTypes() throws IOException {
		_knownStreams.add("[Content_Types].xml");
		OOXMLStreamWriter w = new OOXMLStreamWriter(_zipOut, "[Content_Types].xml");
		_contentTypes.write(w);
		w.close();
	}

	/**
	 * Each queued entry gets its stream name, a content-type override and a place in
	 * _knownStreams. The part itself is written only when the indexed document exists.
	 */
	private void writeHeaderFooters(byte[] rootName, String rootElement, List<HeaderFooterInfo> list,
			IIndexedEditableTextDocument hf) throws OOXMLException, IOException {
		for (HeaderFooterInfo it : list) {
			String fileName = _docxStreamNames.GenerateHeaderFooterStreamName(it._fileName);
			_subDocumentStreamName = fileName;
			_knownStreams.add(fileName);
			_contentTypes.addOverride("/" + fileName,
					"application/vnd.openxmlformats-officedocument.wordprocessingml." + rootElement + "+xml");
			IEditableTextDocument doc = hf.getDocumentAt(it._documentIndex);
			if (doc != null) {
				// The header's offset within the combined header or footer text is the sum of the
				// lengths of the documents before it. For example, lengths 10 and 25 before index
				// 2 give 35.
				int length = 0;
				for (int i = 0; i < it._documentIndex; ++i) {
					length += (hf.getDocumentAt(i).getTextLength());
				}
				DocxStreamWriter writer = new DocxStreamWriter(_zipOut, fileName, this);
				DocxHeaderFooterWriter headerFooterWriter = new DocxHeaderFooterWriter(this, rootName, doc, length);
				headerFooterWriter.write(writer);
				writer.close();
				// Rels are written after the part, so relationships added while it was written,
				// such as images, are included.
				writeSubDocumentDocumentRels(fileName);
			}
		}
	}

	/**
	 * Writes the bytes of each image registered by writeImage under its stream name. Sources whose
	 * mime type is not listed, or whose stream is null, are skipped.
	 */
	private void writeNonDocxImages() throws IOException {
		for (Map.Entry<ImageSource, NonDocxImage> imageEntry : _nonDocxImages.entrySet()) {
			NonDocxImage image = imageEntry.getValue();
			ImageSource source = imageEntry.getKey();
			String mimeType = source.getMimeType();

			// only the supported formats are written
			if (mimeType != null) {
				if (mimeType.compareTo("image/png") == 0 || mimeType.compareTo("image/jpeg") == 0
						|| mimeType.compareTo("image/gif") == 0 || mimeType.compareTo("image/bmp") == 0
						|| mimeType.compareTo("image/x-ms-bmp") == 0
						|| mimeType.compareTo("image/x-emf") == 0
						|| mimeType.compareTo("image/x-wmf") == 0
						|| mimeType.compareTo("image/dib") == 0) {
					InputStream stream = source.getStream();
					if (stream == null)
						continue;
					OOXMLStreamWriter writer = new OOXMLStreamWriter(_zipOut, image._streamName);
					try {
                        if (mimeType.compareTo("image/dib") == 0)
                        {
                            // DIB data is stored with a BMP header
                        	writer.write(ShapeUtils.addBMPHeaderForDIB(stream));
                        }
                        else
                        {
                        	// Copies the image stream in 8 KB blocks until end of stream.
                        	byte[] buffer = new byte[8192];
    						int l;
    						while ((l = stream.read(buffer)) != -1) {
    							writer.write(buffer, 0, l);
    						}
                        }						

						// The name is recorded only after the bytes have been copied.
						_knownStreams.add(image._streamName);
					} finally {
						stream.close();
					}
					writer.close();
				}
			}
		}
	}

	/**
	 * Called only when there is no original. It copies the WordTheme.xml resource that sits next
	 * to this class on the classpath, and if that resource is missing an empty entry is written.
	 */
	private void writeTheme() throws IOException, OOXMLException {
		String fileName = _docxStreamNames.GetThemeStreamName();
		if (fileName == null) // do not have theme - we create one
			fileName = _docxStreamNames.appendThemeStreamName();
		_knownStreams.add(fileName);
		_contentTypes.addOverride("/" + fileName,
				"application/vnd.openxmlformats-officedocument.theme+xml");
		OOXMLStreamWriter writer = new OOXMLStreamWriter(_zipOut, fileName);
		InputStream is = getClass().getResourceAsStream("WordTheme.xml");
		if (is != null) {
			try {
				byte[] buffer = new byte[8192];
				while (is.available() > 0) {
					int l = is.read(buffer);
					writer.write(buffer, 0, l);
				}
			} finally {
				is.close();
			}
		}
		writer.close();
	}

	/**
	 * Wraps an InterruptedException in a RuntimeException, so the cancellation escapes even the
	 * catch in setPromilsToFinish and aborts the export.
	 */
	@Override
	public void cancelIfNeeded() throws OOXMLException {
		if (isCancelled()) {
			RuntimeException cancelException = new RuntimeException(
					new InterruptedException("operation cancelled"));
			throw (cancelException);
		}
	}

	/**
	 * Only an importer reporting the same file type as this exporter counts as compatible.
	 */
	@Override
	public boolean compatibleWith(IImporter source) {
		return source.getFileType() == this.getFileType();
	}

	/**
	 * Copies every entry of the original zip whose name is not in _knownStreams. It must run last,
	 * after the set is complete, because ZipOutputStream rejects a second entry with the same
	 * name.
	 */
	protected void copyUnknownStreams() throws Exception {
		IZipFile zipFile = _docxImporter.getZipFile();
		for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements();) {
			ZipEntry ze = e.nextElement();
			String streamName = ze.getName();
			if (!_knownStreams.contains(streamName)) {
				copyZipEntry(ze, zipFile, _zipOut);
			}
		}
	}

	/**
	 * The copied entry keeps its name and metadata. Its compressed size is set to -1 because the
	 * data is compressed again, and a stale size would fail ZipOutputStream's size check when the
	 * entry is closed.
	 */
	protected void copyZipEntry(final ZipEntry ze, IZipFile sourceZip, ZipOutputStream zout) throws IOException {
		ZipEntry ee = new ZipEntry(ze); // copy ze - we need to provide our own
										// ZipEntry
		byte[] buffer = new byte[8192];
		ee.setCompressedSize(-1);
		zout.putNextEntry(ee);
		InputStream is = sourceZip.getInputStream(ze);
		try {
			while (true) {
				int l = is.read(buffer);
				if (l <= 0)
					break;
				zout.write(buffer, 0, l);
			}
		} finally {
			is.close();
		}
		zout.closeEntry();
		is.close();
	}

	@Override
	protected void doExport() throws Exception {
		OutputStream primary;
		String password = _wordDocument.getPasswordToOpen();
		if (password == null) {
			primary = new FileOutputStream(_out);
		} else {
			OutputStream encoded = OOXMLEncrypter.create(password, _out, null);
			File tempStream = _tempFiles.getFile("sv080003.tmp");
			primary = new TeeOutputStream(encoded, new FileOutputStream(tempStream));
			progressCancel();
		}
		_zipOut = new ZipOutputStream(primary);

		_headerIndex = 1;
		_footerIndex = 1;
		// The drawing id counter continues from the source importer, so new drawings get ids that
		// are not already in use.
		if (_original != null && _original instanceof DocImporter) {
			_currentDrawingID = ((DocImporter) _original).getLastDrawingID();
		} else if (_original != null && _original instanceof DocxImporter) {
			_currentDrawingID = ((DocxImporter) _original).getCurrentDrawingID();
		}

		if (_original != null && _original instanceof DocxImporter) {
			_hasOriginal = true;
		} else {
			_hasOriginal = false;
		}

		if (_hasOriginal) {
			_docxImporter = (DocxImporter) _original;
		}

		// Must follow the _hasOriginal setup, because with an original the content types are
		// loaded from its zip.
		initContentTypes();
		initNumberings();
		initStyles();

		setPromilsToFinish(50);
		// With an original, existing part names are reused. Package rels, core properties and the
		// theme are not generated here; they are carried over by copyUnknownStreams.
		if (_hasOriginal)
			_docxStreamNames = _docxImporter.getDocxStreamNames();
		else {
			_docxStreamNames = new DocxStreamNames();
			writeRels();
			writeProperties();
			writeTheme();
		}
		writeFonts();
		setPromilsToFinish(150);
		writeStyles();
		setPromilsToFinish(200);
		writeNumberings();
		setPromilsToFinish(240);
		writeComments();
		setPromilsToFinish(260);
		writeFootnotes();
		setPromilsToFinish(280);
		writeEndnotes();
		setPromilsToFinish(880);
		// Header/footer relationship ids and images are allocated while this runs, which fills the
		// queues used by the next steps.
		writeDocument();
		setPromilsToFinish(900);
		writeHeadersFooters();
		setPromilsToFinish(999);
		_writePhase = WP_DOCUMENT;
		// Runs after the document and the headers/footers, because both add relationships to the
		// document rels.
		writeDocumentRels(); // render all known documents rels
		// Image bytes are written only after every part has registered its images.
		writeNonDocxImages();
		if (_hasOriginal) {
			// write settings with notes settings
			writeSavedSettings();
			_writePhase = WP_UNKNOWN_STREAMS;
			// Content types are written after the settings override is added and before the
			// unknown entries are copied.
			writeContentTypes();
			copyUnknownStreams();
		} else {
			writeSettings();
			writeContentTypes();
		}
		progress(1000);
		// finish writes the zip central directory before the stream is closed.
		_zipOut.finish();
		_zipOut.close();
		_zipOut = null;

	}
	
	/**
	 * Reads the whole file into an array sized by the file length, looping because a single read
	 * may return fewer bytes. It throws if the stream ends early.
	 */
	public byte[] getBytesFromFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);
        byte[] bytes = new byte[(int)file.length()];
        int offset = 0;
        while(offset < bytes.length)
        {
        	int count = is.read(bytes, offset, bytes.length - offset);
        	if (count < 0)
        		break;
        	offset += count;        	
        }
        if (offset < bytes.length)
            throw new IOException("Could not completely read file "+file.getName());        
        is.close();
        return bytes;
    }

	@Override
	public void dumpSavedData(OOXMLStreamWriter sw, SimpleUnknownDataProperty property) throws IOException {
		if (_docxImporter != null) {
			RandomAccessFile raFile = _docxImporter.unknownData;
			if (raFile != null) {
				int dataLocation = property.getDataLocation();
				int dataLength = property.getDataLength();
				sw.dumpSavedData(raFile, dataLocation, dataLocation + dataLength);
			}
		}
	}

	@Override
	public int getCurrentDrawingID() {
		if (_hasOriginal) {
			_currentDrawingID = _docxImporter.getCurrentDrawingID();
		} else {
			++_currentDrawingID;
		}
		return _currentDrawingID;
	}

	@Override
	public XMLNamespace getDefaultDocumentNamespace() {
		XMLNamespace ret;
		if (!_hasOriginal)
			ret = new XMLNamespace("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		else
			ret = _docxImporter.getDefaultDocumentNamespace();
		return ret;
	}

	@Override
	public LinkedList<XMLNamespace> getDocumentNamespaces() {
		LinkedList<XMLNamespace> ret;
		if (!_hasOriginal) {
			ret = new LinkedList<XMLNamespace>();
			ret.add(new XMLNamespace("ve", "http://schemas.openxmlformats.org/markup-compatibility/2006"));
			ret.add(new XMLNamespace("o", "urn:schemas-microsoft-com:office:office"));
			ret.add(new XMLNamespace("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships"));
			ret.add(new XMLNamespace("m", "http://schemas.openxmlformats.org/officeDocument/2006/math"));
			ret.add(new XMLNamespace("v", "urn:schemas-microsoft-com:vml"));
			ret.add(new XMLNamespace("wp", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"));
			ret.add(new XMLNamespace("w10", "urn:schemas-microsoft-com:office:word"));
			ret.add(new XMLNamespace("wne", "http://schemas.microsoft.com/office/word/2006/wordml"));
			ret.add(new XMLNamespace("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main"));
		} else
			ret = _docxImporter.getDocumentNamespaces();
		return ret;
	}

	/**
	 * listNum must be a list that initNumberings placed in _abstractNumberings, because unboxing a
	 * missing entry fails.
	 */
	@Override
	public int getDocxAbstractNumID(int listNum) {
		return _abstractNumberings.get(listNum);
	}

	@Override
	public byte[] getDocxFontName(int fontIndex) throws IOException {
		// Font names are passed to the writers as UTF-8 bytes.
		return _wordDocument.getFontName(fontIndex).getBytes("UTF-8");
	}

	@Override
	public int getDocxNumID(int listNum) {
		// listNum must be a list that initNumberings placed in _numberings.
		return _numberings.get(listNum);
	}

	@Override
	public String getDocxStyleIdent(int styleIndex) {
		return _styles.get(styleIndex);
	}

	/**
	 * Each call allocates a new footer part and relationship and queues it, so two calls for the
	 * same documentIndex produce two parts. For example, the first call yields footer1.xml.
	 */
	@Override
	public String getFooterRelID(int documentIndex) {
		String footerFileName = "footer" + _footerIndex + ".xml";
		String footerRelID = _docxStreamNames.appendHeaderFooterStream(footerFileName,
				"officeDocument/2006/relationships/footer");
		_footerIndex++;
		_footersForSave.add(new HeaderFooterInfo(documentIndex, footerFileName));
		return footerRelID;
	}

	@Override
	public String getHeaderRelID(int documentIndex) {
		// Works like getFooterRelID but with the header counter and the header queue.
		String headerFileName = "header" + _headerIndex + ".xml";
		String headerRelID = _docxStreamNames.appendHeaderFooterStream(headerFileName,
				"officeDocument/2006/relationships/header");
		_headerIndex++;
		_headersForSave.add(new HeaderFooterInfo(documentIndex, headerFileName));
		return headerRelID;
	}

	@Override
	public DocxImporter getOriginal() {
		return _docxImporter;
	}

	@Override
	public IWordDocument getWordDocument() {
		return _wordDocument;
	}

	@Override
	public boolean hasDocxOriginal() {
		return _hasOriginal;
	}

	/**
	 * Without an original, it starts from an empty set. With one, it loads the original package's
	 * content types so that copied entries keep their types.
	 */
	protected void initContentTypes() throws Exception {
		_contentTypes = new ContentTypes();
		if (!_hasOriginal)
			return;

		// content types of the original package
		_contentTypes.init(_docxImporter.getZipFile());

	}

	/**
	 * Splits the lists by whether property 800 is present. For example, lists where the property
	 * is absent, present, absent, present give abstract ids {0:0, 2:1} and numbering ids {1:1,
	 * 3:2}. Keys are appended in ascending order, as SparseArray.append expects.
	 */
	protected void initNumberings() {
		_abstractNumberings = new SparseArray<Integer>();
		_numberings = new SparseArray<Integer>();
		int listCount = _wordDocument.getListCount();
		for (int i = 0; i < listCount; ++i) {
			IntProperty listTemplateId = (IntProperty) _wordDocument.getListProperties(i).getProperty(800);
			if (listTemplateId == null) // list defines list
				_abstractNumberings.append(i, _abstractNumberings.size());
			else
				// list references another
				_numberings.append(i, _numberings.size() + 1);
		}
	}

	/**
	 * Builds each identifier from the style name without whitespace or characters above 127, then
	 * makes it unique with a numeric suffix. For example, "Heading 1" becomes Heading1, a second
	 * "Heading 1" becomes Heading11, and a third becomes Heading12.
	 */
	protected void initStyles() {
		Styles stylesDoc = _wordDocument.getStyles();
		TreeSet<String> usedNames = new TreeSet<String>();
		for (int sti = 0; sti < stylesDoc.getStylesCount(); sti++) {
			String sn = stylesDoc.getStyle(sti).getName();
			String sni = "";
			for (int i = 0; i < sn.length(); i++) {
				char c = sn.charAt(i);
				if (Character.isWhitespace(c))
					continue;
				if (c > 127)
					continue;
				sni = sni + c;
			}

			// Tries suffixes 1, 2, and so on until the name is unused, then adds that suffix.
			if (usedNames.contains(sni)) {
				int suffix = 1;
				while (usedNames.contains(sni + suffix))
					suffix++;
				sni = sni + suffix;
			}
			_styles.append(sti, sni);
			usedNames.add(sni);
		}
	}
	
	@Override
	public void notifyObserver(long workDone, long finalWork) {
		if (_writePhase == WP_DOCUMENT) {
			doProgress(workDone, finalWork);
		}
	}
	
	@Override
	protected void setPromilsToFinish(final int promilsToFinish)
			throws OOXMLException {
		super.setPromilsToFinish(promilsToFinish);
		try {
			cancelIfNeeded();
		} catch (OOXMLException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void setSpecialEndnoteID(int endnodeType, int endnoteID) {
		if (endnodeType >= 4)
			return;
		specialEndnoteIDs[endnodeType - 1] = endnoteID;

	}

	@Override
	public void setSpecialFootnoteID(int footnodeType, int footnoteID) {
		// Same mapping as setSpecialEndnoteID, but for the footnote slots.
		if (footnodeType >= 4)
			return;
		specialFootnoteIDs[footnodeType - 1] = footnoteID;
	}

	@Override
	public void updateImageSources(File sourcePath) throws IOException {
		String saveAsPassword = _wordDocument.getPasswordToOpen();
		if (saveAsPassword != null) {
			// The plain copy written by doExport is kept under the working name, so the next
			// save does not overwrite the file the images are read from.
			File decodedSourcePath = _tempFiles.getFile("wk0c006f.tmp");
			if (!_tempFiles.getFile("sv080003.tmp").renameTo(decodedSourcePath))
				throw new IOException("cannot keep " + decodedSourcePath);
			sourcePath = decodedSourcePath;
		}
		// With a password, sourcePath now points at the plain copy, because the encrypted output
		// cannot be opened as a zip.
		IZipFile zipFile = IZipFile.open(sourcePath);
		for (int i = 0; i < _wordDocument.getNumImages(); ++i) {
			ImageSource source = _wordDocument.getImage(i);
			// A replaceable source is judged by the source it wraps.
			if (source instanceof ReplaceableImageSource) {
				source = ((ReplaceableImageSource) source).getOriginalSource();
			}
			if (source instanceof DocxImage) {
				DocxImage docxImage = new DocxImage((DocxImage) source);
				docxImage.setZipFile(zipFile);
				_wordDocument.releaseImage(i);
				_wordDocument.replaceImageSource(i, docxImage);
			} else {
				NonDocxImage nonDocxImage = _nonDocxImages.get(source);
				if (nonDocxImage != null) {
					DocxImage docxImage = new DocxImage(zipFile, nonDocxImage._streamName, source.getMimeType());
					_wordDocument.releaseImage(i);
					_wordDocument.replaceImageSource(i, docxImage);
				}
				_wordDocument.releaseImage(i);
			}
		}
	}

	/**
	 * Writes the comments part only when there are comments. Otherwise the original's comments
	 * name is just marked known, so that part is not copied from the original.
	 */
	protected void writeComments() throws IOException, OOXMLException {
		// { Write comments file to docx }
		_state = COMMENTS_WRITE;
		IWordDocument wordDocument = getWordDocument();
		IIndexedEditableTextDocument textDocs = wordDocument.getCommentsText();
		String fileName = _docxStreamNames.GetCommentsStreamName();
		if (textDocs.getNumItems() > 0) {
			if (fileName == null)
				fileName = _docxStreamNames.appendCommentsStreamName();
			_subDocumentStreamName = fileName;
			_knownStreams.add(fileName);
			// create fileName in docx archive
			DocxStreamWriter writer = new DocxStreamWriter(_zipOut, fileName, this);
			DocxCommentsWriter commentsWriter = new DocxCommentsWriter(this);
			commentsWriter.write(writer);
			writer.close();
			_contentTypes.addOverride("/" + fileName,
					"application/vnd.openxmlformats-officedocument.wordprocessingml.comments+xml");
			writeSubDocumentDocumentRels(fileName);
		} else if (fileName != null)
			_knownStreams.add(fileName);
	}

	/**
	 * Writes the main document part. _subDocumentStreamName is set as in the other parts, but in
	 * DOCUMENT_WRITE images go to the document rels.
	 */
	protected void writeDocument() throws IOException, OOXMLException {
		_state = DOCUMENT_WRITE;
		String fileName = _docxStreamNames.GetDocument();
		_subDocumentStreamName = fileName;
		DocxStreamWriter writer = new DocxStreamWriter(_zipOut, fileName, this);
		DocxDocumentWriter documentWriter = new DocxDocumentWriter(this);
		documentWriter.write(writer);
		writer.close();
		_knownStreams.add(fileName);

		_contentTypes.addOverride("/" + fileName,
				"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml");
	}

	protected void writeDocumentRels() throws IOException, OOXMLException {
		DocxDocumentRels docRels = _docxStreamNames.getDocumentRels();
		// Throws when the stream names hold no document rels.
		Preconditions.checkNotNull(docRels);
		String relsFileName = docRels.getStreamName();
		OOXMLStreamWriter writer = new OOXMLStreamWriter(_zipOut, relsFileName);
		DocxDocumentRelsWriter relsWriter = new DocxDocumentRelsWriter(docRels);
		relsWriter.write(writer);
		writer.close();
		_knownStreams.add(relsFileName);
	}

	/**
	 * When the document has no endnotes text, nothing is recorded, and any original endnotes part
	 * is copied unchanged. When the text is empty, the original's part is marked known and
	 * therefore dropped.
	 */
	protected void writeEndnotes() throws IOException, OOXMLException {
		// { Write endnotes file to docx }
		_state = ENDNOTES_WRITE;
		IWordDocument wordDocument = getWordDocument();
		IIndexedEditableTextDocument endnotesDoc = wordDocument.getEndnotesText();
		if (endnotesDoc != null) {
			String fileName = _docxStreamNames.GetEndnotesStreamName();
			if (endnotesDoc.getNumItems() > 0) {
				if (fileName == null)
					fileName = _docxStreamNames.appendEndnotesStreamName();
				_subDocumentStreamName = fileName;
				_knownStreams.add(fileName);
				// create fileName in docx archive
				DocxStreamWriter writer = new DocxStreamWriter(_zipOut, fileName, this);
				DocxEndnotesWriter endnotesWriter = new DocxEndnotesWriter(this);
				endnotesWriter.write(writer);
				writer.close();

				_contentTypes
						.addOverride("/" + fileName,
								"application/vnd.openxmlformats-officedocument.wordprocessingml.endnotes+xml");
				writeSubDocumentDocumentRels(fileName);
			} else if (fileName != null)
				_knownStreams.add(fileName);
		}
	}

	/**
	 * The font table is always written, reusing the original's name when one exists.
	 */
	protected void writeFonts() throws IOException, OOXMLException {
		// { Write fonts file to docx }

		String fileName = _docxStreamNames.GetFontTableStreamName();
		if (fileName == null)
			fileName = _docxStreamNames.appendFontsTableStreamName();

		// create fileName in docx archive
		DocxStreamWriter writer = new DocxStreamWriter(_zipOut, fileName, this);
		DocxFontsWriter fontsWriter = new DocxFontsWriter(this);
		fontsWriter.write(writer);
		writer.close();

		_contentTypes
				.addOverride("/" + fileName,
						"application/vnd.openxmlformats-officedocument.wordprocessingml.fontTable+xml");
		_knownStreams.add(fileName);
	}

	/**
	 * Follows the same rules as writeEndnotes, applied to footnotes.
	 */
	protected void writeFootnotes() throws IOException, OOXMLException {
		// { Write footnotes file to docx }
		_state = FOOTNOTES_WRITE;
		IWordDocument wordDocument = getWordDocument();
		IIndexedEditableTextDocument footnotesDoc = wordDocument.getFootnotesText();
		if (footnotesDoc != null) {
			String fileName = _docxStreamNames.GetFootnotesStreamName();
			if (footnotesDoc.getNumItems() > 0) {
				if (fileName == null)
					fileName = _docxStreamNames.appendFootnotesStreamName();
				_subDocumentStreamName = fileName;
				_knownStreams.add(fileName);
				// create fileName in docx archive
				DocxStreamWriter writer = new DocxStreamWriter(_zipOut, fileName, this);
				DocxFootnotesWriter footnotesWriter = new DocxFootnotesWriter(this);
				footnotesWriter.write(writer);
				writer.close();

				_contentTypes
						.addOverride("/" + fileName,
								"application/vnd.openxmlformats-officedocument.wordprocessingml.footnotes+xml");
				writeSubDocumentDocumentRels(fileName);
			} else if (fileName != null)
				_knownStreams.add(fileName);
		}
	}

	/**
	 * The state is set before each batch, so images inside headers and footers go to the rels of
	 * that header or footer part.
	 */
	protected void writeHeadersFooters() throws OOXMLException, IOException {
		// { Writes all headers & footers to separate docx xml }
		IWordDocument wordDocument = getWordDocument();
		_state = HEADERS_WRITE;
		writeHeaderFooters(DocxStrings.DOCXB_hdr, "header", _headersForSave, wordDocument.getHeadersText());
		_state = FOOTERS_WRITE;
		writeHeaderFooters(DocxStrings.DOCXB_ftr, "footer", _footersForSave, wordDocument.getFootersText());
	}

	@Override
	public String writeImage(ImageSource imgSrc) throws IOException {
		if (imgSrc != null) {
			NonDocxImage existing = _nonDocxImages.get(imgSrc);
			if (existing != null)
				return getImageRelID(existing._streamName.substring(_docxStreamNames.GetDocumentRoot().length()));
			String imgFileName;
			{
				String mimeType = imgSrc.getMimeType();
				if (mimeType == null)
					return null;
				mimeType = mimeType.toLowerCase();
				String fileExtension = null;
				if (mimeType.compareTo("image/png") == 0)
					fileExtension = "png";
				else if (mimeType.compareTo("image/jpeg") == 0)
					fileExtension = "jpeg";
				else if (mimeType.compareTo("image/gif") == 0)
					fileExtension = "gif";
				else if (mimeType.compareTo("image/bmp") == 0 || mimeType.compareTo("image/x-ms-bmp") == 0)
					fileExtension = "bmp";
				else if (mimeType.compareTo("image/x-wmf") == 0)
					fileExtension = "wmf";
				else if (mimeType.compareTo("image/x-emf") == 0)
					fileExtension = "emf";
				else if (mimeType.compareTo("image/dib") == 0)
					fileExtension = "dib";
				if (fileExtension == null)
					return null;

				// Maps the extension to its mime type in the content types, so no per-file
				// override is needed.
				_contentTypes.addDefault(fileExtension, mimeType);

				imgFileName = getFreeImageName(fileExtension);
			}
			String imgZipName = _docxStreamNames.GetDocumentRoot() + imgFileName;
			String relId = getImageRelID(imgFileName);

			NonDocxImage nondocxImage = new NonDocxImage();

			nondocxImage._relID = relId;
			nondocxImage._streamName = imgZipName;

			_nonDocxImages.put(imgSrc, nondocxImage);
			return relId;
		}
		return null;
	}

	@Override
	public void writeNotes(OOXMLStreamWriter writer) throws IOException {
		// footnotes
		writer.startTag(DocxStrings.DOCXB_footnotePr);
		for (int i = 0; i < 3; ++i) {
			if (specialFootnoteIDs[i] != -1) {
				writer.startAttributedTag(DocxStrings.DOCXB_footnote);
				writer.writeIntAttribute(OOXMLStrings.XMLB_id, specialFootnoteIDs[i]);
				writer.endAttributesOnlyTag();
			}
		}
		writer.endTag(DocxStrings.DOCXB_footnotePr);

		// endnotes
		writer.startTag(DocxStrings.DOCXB_endnotePr);
		for (int i = 0; i < 3; ++i) {
			if (specialEndnoteIDs[i] != -1) {
				writer.startAttributedTag(DocxStrings.DOCXB_endnote);
				writer.writeIntAttribute(OOXMLStrings.XMLB_id, specialEndnoteIDs[i]);
				writer.endAttributesOnlyTag();
			}
		}
		writer.endTag(DocxStrings.DOCXB_endnotePr);
	}

	/**
	 * Writes the numbering part when there are lists. Otherwise the original's numbering name is
	 * marked known, so that part is not copied.
	 */
	protected void writeNumberings() throws IOException, OOXMLException {
		// { Write numbering file to docx }
		String fileName = _docxStreamNames.GetNumberingsStreamName();
		if (_wordDocument.getListCount() > 0) {
			if (fileName == null)
				fileName = _docxStreamNames.appendNumberingsStreamName();
			_knownStreams.add(fileName);
			// create fileName in docx archive
			DocxStreamWriter writer = new DocxStreamWriter(_zipOut, fileName, this);
			DocxNumberingsWriter numberingsWriter = new DocxNumberingsWriter(this);
			numberingsWriter.write(writer);
			writer.close();

			_contentTypes
					.addOverride("/" + fileName,
							"application/vnd.openxmlformats-officedocument.wordprocessingml.numbering+xml");

		} else if (fileName != null)
			_knownStreams.add(fileName);
	}

	/**
	 * Called only without an original. It generates the core properties part.
	 */
	protected void writeProperties() throws IOException, OOXMLException {
		String fileName = _docxStreamNames.GetCoreProperties();
		_knownStreams.add(fileName);
		// create fileName in docx archive
		DocxStreamWriter writer = new DocxStreamWriter(_zipOut, fileName, this);
		DocxCoreDocPropsWriter propertiesWriter = new DocxCoreDocPropsWriter(this);
		propertiesWriter.write(writer);
		writer.close();

		_contentTypes.addOverride("/" + fileName,
				"application/vnd.openxmlformats-package.core-properties+xml");
	}

	/**
	 * Package-level relationships, written only without an original. It is not added to
	 * _knownStreams, since nothing is copied in that case.
	 */
	protected void writeRels() throws IOException, OOXMLException {
		String fileName = "_rels/.rels";

		// create fileName in docx archive
		OOXMLStreamWriter writer = new OOXMLStreamWriter(_zipOut, fileName);
		OOXMLRelsWriter relsWriter = new OOXMLRelsWriter(_docxStreamNames.getRels());
		relsWriter.write(writer);
		writer.close();

		_contentTypes.addDefault("rels", "application/vnd.openxmlformats-package.relationships+xml");

	}

	/**
	 * Emits the original settings XML, saved in the importer's unknown data file, through
	 * SettingsDataReplacer. The replacer drops the original footnotePr and endnotePr and inserts
	 * the current ones. If document property 2 or the settings element is missing, it returns
	 * early, and the original settings part is copied unchanged.
	 */
	protected void writeSavedSettings() throws IOException, OOXMLException {
		// take the settings of the original and add the notes settings

		// check document for document settings occurence
		UnknownDataArrayProperty pr = (UnknownDataArrayProperty) _wordDocument.getDocumentProperties().getProperty(2);
		if (pr == null)
			return; // will not create one, we should have one

		UnknownDataElement el = pr.getUnknownElement(DocxUnknownProperties.DOCX_DOCUMENT_SETTINGS);
		if (el == null)
			return; // will not create one, we should have one

		// if document settings occurence, check if we have settings filename
		String fileName = _docxStreamNames.GetSettingsStreamName();
		if (fileName == null)
			fileName = _docxStreamNames.appendSettingsStreamName();

		_knownStreams.add(fileName);

		_contentTypes.addOverride("/" + fileName,
				"application/vnd.openxmlformats-officedocument.wordprocessingml.settings+xml");

		// create fileName in docx archive
		DocxStreamWriter writer = new DocxStreamWriter(_zipOut, fileName, this);

		// The XML declaration is written here, and the saved data follows it.
		writer.write(OOXMLStrings.XMLHEADER);
		writer.write(OOXMLStrings.CRLF);

		SettingsDataReplacer replacer = new SettingsDataReplacer();
		writer.dumpSavedData(_docxImporter.unknownData, el.getDataLocation(), (el.getDataLocation() + el
				.getDataLength()), replacer);
		writer.close();
	}

	/**
	 * Without an original, a fresh settings part is generated, which includes the notes settings
	 * through writeNotes.
	 */
	protected void writeSettings() throws IOException, OOXMLException {
		String fileName = _docxStreamNames.GetSettingsStreamName();
		if (fileName == null)
			fileName = _docxStreamNames.appendSettingsStreamName();

		// create fileName in docx archive
		DocxStreamWriter writer = new DocxStreamWriter(_zipOut, fileName, this);
		DocxSettingsWriter settingsWriter = new DocxSettingsWriter(this);
		settingsWriter.write(writer);
		writer.close();

		_contentTypes.addOverride("/" + fileName,
				"application/vnd.openxmlformats-officedocument.wordprocessingml.settings+xml");
	}

	/**
	 * The styles part is always written, reusing the original's name when one exists.
	 */
	protected void writeStyles() throws IOException, OOXMLException {
		String fileName = _docxStreamNames.GetStylesStreamName();
		if (fileName == null)
			fileName = _docxStreamNames.appendStylesStreamName();

		_knownStreams.add(fileName);

		// create fileName in docx archive
		DocxStreamWriter writer = new DocxStreamWriter(_zipOut, fileName, this);
		DocxStylesWriter stylesWriter = new DocxStylesWriter(this);
		stylesWriter.write(writer);
		writer.close();

		_contentTypes.addOverride("/" + fileName,
				"application/vnd.openxmlformats-officedocument.wordprocessingml.styles+xml");
	}

	/**
	 * Only parts that received relationships while being written get a rels entry.
	 */
	protected void writeSubDocumentDocumentRels(String docName) throws IOException, OOXMLException {
		// get zip export for document .rels
		DocxSubDocumentRels docRels = _docxStreamNames.getSubDocumentRels(docName);
		if (docRels == null) { // no rels were added for this document
			return;
		}

		// create fileName in docx archive
		String relsFileName = docRels.getStreamName();
		OOXMLStreamWriter writer = new OOXMLStreamWriter(_zipOut, relsFileName);
		DocxDocumentRelsWriter relsWriter = new DocxDocumentRelsWriter(docRels);
		relsWriter.write(writer);
		writer.close();
		_knownStreams.add(relsFileName);
	}

	/**
	 * Pairs an index into the header or footer texts with the file name allocated for it.
	 */
	static class HeaderFooterInfo {
		String _fileName;
		int _documentIndex;

		public HeaderFooterInfo(int documentIndex, String fileName) {
			_fileName = fileName;
			_documentIndex = documentIndex;
		}
	}

	/**
	 * _streamName is the full zip path including the document root. _relID is the id from the
	 * first registration.
	 */
	static class NonDocxImage {
		String _relID;
		String _streamName;
	}

	/**
	 * Rewrites the settings XML as it streams. _level is 0 before the root element and 1 among its
	 * direct children. At level 1, the first footnotePr, endnotePr or tag listed in
	 * _afterNotesTags triggers writeNotes before that tag. Original footnotePr and endnotePr
	 * subtrees are suppressed, and if none of those tags appears, the notes go just before the
	 * root's closing tag.
	 */
	class SettingsDataReplacer implements OOXMLStreamWriter.IDataReplacer {
		// tags which, when they occur in settings, come after the notes settings
		HashSet<String> _afterNotesTags = new HashSet<String>();
		/**
		 * The root element's prefix including the colon, for example "w:" taken from "w:settings".
		 * It is stripped before comparing local names.
		 */
		String _shortcut;
		int _level = 0;
		boolean _notesWritten = false;
		/**
		 * False while inside a suppressed footnotePr or endnotePr subtree.
		 */
		boolean _writeData = true;

		public SettingsDataReplacer() {
			_afterNotesTags.add("compat");
			_afterNotesTags.add("docVars");
			_afterNotesTags.add("rsids");
			_afterNotesTags.add("m:mathPr");
			_afterNotesTags.add("uiCompat97To2003");
			_afterNotesTags.add("attachedSchema");
			_afterNotesTags.add("themeFontLang");
			_afterNotesTags.add("clrSchemeMapping");
			_afterNotesTags.add("doNotIncludeSubdocsInStats");
			_afterNotesTags.add("doNotAutoCompressPictures");
			_afterNotesTags.add("forceUpgrade");
			_afterNotesTags.add("captions");
			_afterNotesTags.add("readModeInkLockDown");
			_afterNotesTags.add("sl:schemaLibrary");
			_afterNotesTags.add("shapeDefaults");
			_afterNotesTags.add("doNotEmbedSmartTags");
			_afterNotesTags.add("decimalSymbol");
			_afterNotesTags.add("listSeparator");
		}

		@Override
		public void endTag(OOXMLStreamWriter writer, String tagName) throws IOException {
			if (_level == 1 && !_notesWritten)
				writeNotes(writer);
			if (_writeData) {
				writer.writeASCII('<');
				writer.writeASCII('/');
				writer.write(tagName.getBytes());
				writer.writeASCII('>');
			}
			// lets trim shortcut out of tag and set according variable if in
			// level1 was encountered footnotePr or endnotePr
			if (_shortcut != null && tagName.startsWith(_shortcut))
				tagName = tagName.substring(_shortcut.length());
			if (tagName.compareTo("footnotePr") == 0 || tagName.compareTo("endnotePr") == 0)
				_writeData = true;

			--_level;

		}

		@Override
		public void startTag(OOXMLStreamWriter writer, String tagName, OOXMLStreamWriter.SavedAttributes[] attrs)
				throws IOException {
			if (_level == 0) { // probably first tag with namespace
				int limit = tagName.lastIndexOf(':');
				if (limit != -1) {
					_shortcut = tagName.substring(0, limit + 1);
					writer.setDefaultNamespace(new XMLNamespace(_shortcut.substring(0, limit),
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main"));
				}
			}
			if (_level == 1) { // lets check if we should
								// write notes settings now
				// lets trim shortcut out of tag and disable writing of data
				// if in level1 was encountered footnotePr or endnotePr
				String localName = _shortcut != null && tagName.startsWith(_shortcut)
						? tagName.substring(_shortcut.length()) : tagName;
				boolean notesTag = localName.compareTo("footnotePr") == 0 || localName.compareTo("endnotePr") == 0;
				if (notesTag)
					_writeData = false;
				// if tagName is footnotePr, endnotePr or in the list of tags which
				// come after them
				if (!_notesWritten && (notesTag || _afterNotesTags.contains(localName))) {
					writeNotes(writer);
					_notesWritten = true;
				}
			}
			// Suppressed tags still increase _level, so the matching endTag keeps the depth
			// balanced.
			if (!_writeData) {
				++_level;
				return; // dont write data but write notepr data
			}

			writer.writeASCII('<');
			writer.write(tagName.getBytes());
			for (int i = 0; i < attrs.length; ++i) {
				writer.writeASCII(' ');
				writer.write(attrs[i]._name.getBytes());
				writer.writeASCII('=');
				writer.writeASCII('"');
				writer.write(attrs[i]._value);
				writer.writeASCII('"');
			}
			writer.writeASCII('>');
			++_level;
		}

		@Override
		public void text(OOXMLStreamWriter writer, String str) throws IOException {
			if (!_writeData)
				return;

			writer.write(str);
		}

	}

	@Override
	public Rect getImageSize(ImageSource imgSrc) throws IOException {
		Rect destSize = new Rect();
		WordImageLoader.getImageSize(imgSrc, destSize, null);		
		return destSize;
	}

	@Override
	public List<String> getShapetypeIdList() {
		return shapetypeIdList;
	}

	@Override
	public void addShapetypeId(String id) {
		this.shapetypeIdList.add(id);
	}

	@Override
	public int getFileType() {
		return 0;
	}
}
