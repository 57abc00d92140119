/*
 * Imports a text file as plain paragraphs styled "Plain Text". importFile picks a charset, skips a
 * byte-order mark when the detected charset matches the one chosen, and decodes the file in
 * 8192-byte chunks. Each decoded char goes through consumeChar, which splits paragraphs at CR, LF
 * or CRLF and gathers the other chars in _cBuffer until it is full or a paragraph ends. doImport
 * only runs the import when the style can be created, then closes a trailing unfinished paragraph,
 * the section and the load.
 */
package com.lanrobex.office.wio.convert.txt;

import com.lanrobex.office.util.CharsetRecognizer;
import com.lanrobex.office.wio.convert.ImporterBase;
import com.lanrobex.office.wio.docmodel.IDocumentLoaderListener;
import com.lanrobex.office.wio.docmodel.ITextLoader;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public class TxtImporter extends ImporterBase {

	private static final int BUFFER_SIZE = 8192;

	/**
	 * Holds chars for the current span until the buffer fills or the paragraph ends; it is
	 * separate from the decoder's output buffer.
	 */
	private transient CharBuffer _cBuffer = CharBuffer.allocate(BUFFER_SIZE);
	private transient IntProperty _plainTextStyleID;
	private transient ITextLoader _mainTextLoader;
	/**
	 * False while chars have been appended since the last paragraph end; starts false, so an empty
	 * file still gets one empty paragraph.
	 */
	private transient boolean _paragraphFinished;
	/**
	 * Holds the previous char after replacement, so a CR followed by LF ends only one paragraph.
	 */
	private transient char _prevChar;

	private String _charset;

	protected transient RandomAccessFile _inf;

	@Override
	protected boolean checkEncryptionImpl() throws Exception {
		return false;
	}

	public TxtImporter(String charset) {
		_charset = charset;
	}

	@Override
	protected void doImport() throws Exception {
		_inf = new RandomAccessFile(_in, "r");

		_loader.addDefaultFonts();
		_loader.setDefaultParagraphProperties(new ParagraphProperties());
		_loader.addDefaultTheme();

		// If the style cannot be obtained (-1), nothing is imported and the loaders are not
		// finished.
		int style = _loader.getOrCreateStyle("Plain Text");
		if (style != -1) {
			_plainTextStyleID = IntProperty.create(style);

			_mainTextLoader = _loader.getMainTextLoader();

			importFile();

			// A file ending in a newline already ended its last paragraph, so no extra empty
			// paragraph is added.
			if (!_paragraphFinished) {
				endParagraph();
			}

			_mainTextLoader.endSection();

			_mainTextLoader.loadFinished();
			_loader.loadFinished();
		}
	}

	/**
	 * Expects a flipped buffer: it reads from the current position for limit chars.
	 */
	private void consumeBuffer(CharBuffer cBuffer) throws Exception {
		int limit = cBuffer.limit();
		for (int i = 0; i < limit; i++) {
			char c = cBuffer.get();

			consumeChar(c);
		}
	}
	
	/**
	 * Lets through tab, LF, CR, 0 and the listed ranges; surrogate halves (0xD800–0xDFFF) fall
	 * outside them, so each half of a character above U+FFFF is replaced.
	 */
	private boolean isNotEmojiCharacter(char c) {
		return    c == 0
			   || c == 9
			   || c == 10
			   || c == 13
			   || (c >= 32 && c <= 55295)
			   || (c >= 57344 && c <= 65533)
			   || (c >= 65536 && c <= 1114111);
	}

	protected void consumeChar(char c) throws Exception {
		// A rejected char becomes 0 instead of being dropped, so char counts stay the same.
		if (!isNotEmojiCharacter(c)) {
			c = 0;
		}
		
		if (c == '\r') {
			endParagraph();
		} else if (c == '\n') {
			// "a\r\nb" gives paragraphs "a" and "b", while "a\n\rb" gives "a", an empty paragraph,
			// and "b".
			if (_prevChar == '\r') {
				/* no-op (we've already ended this paragraph) */
			} else /* unix-style newline */{
				endParagraph();
			}
		} else {
			appendChar(c);
		}
		_prevChar = c;
	}

	// Append character to the CharBuffer
	protected void appendChar(char c) throws Exception {
		// The buffer is flushed as soon as it is full, so put never overflows.
		_cBuffer.put(c);

		_paragraphFinished = false;

		if (_cBuffer.position() == _cBuffer.limit()) {
			flushBuffer();
		}
	}

	// pass the buffered characters to the text loader
	protected void flushBuffer() throws Exception {
		// Flipping turns the written chars into a readable range; an empty range is not passed to
		// the loader.
		_cBuffer.flip();

		if (_cBuffer.limit() > 0) {
			_mainTextLoader.text(_cBuffer);
		}
		// make the buffer ready for the next characters
		_cBuffer.clear();
	}
	
	/**
	 * Pending chars go out first so they land in this paragraph before the newline and the span
	 * end.
	 */
	private void endParagraph() throws Exception {
		flushBuffer();
		_mainTextLoader.text("\n");
		_mainTextLoader.endSpan();

		ParagraphProperties pp = new ParagraphProperties();
		pp.setProperty(0, _plainTextStyleID);
		_mainTextLoader.setParagraphProperties(pp);

		_mainTextLoader.endParagraph();

		_paragraphFinished = true;
	}

	private void importFile() throws Exception {
		// 1. Charset recognition
		// 2. Decode
		// 3. Append Character

		// 1. Charset recognition
		boolean isUTF8 = CharsetRecognizer.isUTF8(new BufferedInputStream(new FileInputStream(_in)));
		// When the UTF-8 check passes, UTF-8 overrides any charset given to the constructor.
		if (isUTF8) {
			_charset = "UTF-8";
		}
		CharsetRecognizer.CharsetInfo info = new CharsetRecognizer.CharsetInfo();
		CharsetRecognizer.recognize(this._inf, info, true);
		// An empty or null charset takes the detected one; a named charset is replaced by whatever
		// getFallbackCharsetFor returns for it.
		if (_charset == null || _charset.length() == 0) {
			_charset = info.canonicalName;
		} else {
			_charset = CharsetRecognizer.getFallbackCharsetFor(_charset);
		}
		Charset charSet = Charset.forName(_charset);

		// 2. Decode
		CharsetDecoder decoder1 = charSet.newDecoder();
		// With REPLACE, bad or unmappable bytes decode to a replacement char instead of throwing.
		decoder1.onUnmappableCharacter(CodingErrorAction.REPLACE);
		decoder1.onMalformedInput(CodingErrorAction.REPLACE);
		CharBuffer cBuffer = CharBuffer.allocate(BUFFER_SIZE);
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(BUFFER_SIZE);
		// where to start reading from (used to skip BOMs)
		int fromByte = 0;
		
		// The mark is skipped only when the detection agrees with the chosen charset, or when both
		// are in the UTF-16 family, so a mark in another encoding is decoded as text.
		if (info.canonicalName != null) {
			if ("UTF-16".equalsIgnoreCase(_charset)) {
				if (info.canonicalName.startsWith("UTF-16")) {
					fromByte = info.markLenBytes;
				}
			} else if (info.canonicalName.equalsIgnoreCase(_charset)) {
				fromByte = info.markLenBytes;
			}
		}
		
		_inf.seek(fromByte);
		ReadableByteChannel channel = _inf.getChannel();
		try {
			decoder1.reset();
			while ((channel.read(byteBuffer) != -1)) {
				byteBuffer.flip();
				// endOfInput false leaves an incomplete multibyte sequence in byteBuffer; compact
				// moves it to the front so the next read completes it.
				decoder1.decode(byteBuffer, cBuffer, false);
				cBuffer.flip();

				// 3. Append Character
				consumeBuffer(cBuffer);

				cBuffer.clear();
				byteBuffer.compact();

				// Progress is per-mille of the file length: a pointer at 4096 of 8192 gives 500.
				progress((int)(_inf.getFilePointer() * 1000 / _inf.length()));
			}
			// After end of file, the remaining bytes are decoded with endOfInput true and the
			// decoder is flushed, so trailing partial input still yields a replacement char.
			byteBuffer.flip();
			// terminate the decoder
			decoder1.decode(byteBuffer, cBuffer, true);
			decoder1.flush(cBuffer);
			cBuffer.flip();
			consumeBuffer(cBuffer);
			// pass the remaining characters on
			flushBuffer();
		} finally {
			channel.close();
		}
	}

	protected void appendBytes(byte[] b) throws Exception {
		for (int i = 0; i < b.length; i++) {
			appendChar((char) (b[i]));
		}
	}

	@Override
	public void cleanup() throws Exception {
		_inf.close();
		_inf = null;
		_cBuffer = null;
		_mainTextLoader = null;

		super.cleanup();
	}

	/**
	 * Returns the charset actually used once import has run, which can differ from the one passed
	 * to the constructor.
	 */
	public String getCharset() {
		return _charset;
	}

	@Override
	public void updateFile(File file, IDocumentLoaderListener l) throws Exception {
	}

	@Override
	public int getFileType() {
		return 2;
	}

}
