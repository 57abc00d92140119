/*
 * Encodes each string into one reused 8192-byte buffer and writes the buffer to the file whenever
 * it fills. Characters the charset cannot encode are replaced instead of failing the write.
 */
package com.lanrobex.office.util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Writes text to a file in a given charset through a buffer; flushOutBuffer writes what is
 * buffered.
 */
public class TextSaveHelper {
	private static final int BUFFER_SIZE = 8192;

	private final RandomAccessFile _out;
	private final CharsetEncoder _encoder;
	private final ByteBuffer _buffer = ByteBuffer.allocate(BUFFER_SIZE);

	public TextSaveHelper(RandomAccessFile out, String charsetName) {
		_out = out;
		_encoder = Charset.forName(charsetName).newEncoder().onMalformedInput(CodingErrorAction.REPLACE)
				.onUnmappableCharacter(CodingErrorAction.REPLACE);
	}

	public void writeString(String s) throws IOException {
		CharBuffer in = CharBuffer.wrap(s);
		while (true) {
			// An overflow means the buffer is full, so it is written out and encoding resumes from
			// where the input stopped.
			CoderResult r = _encoder.encode(in, _buffer, false);
			if (r.isOverflow())
				flushOutBuffer();
			else
				break;
		}
	}

	public void flushOutBuffer() throws IOException {
		// Flip limits the buffer to the bytes encoded so far, and clear frees the whole buffer for
		// the next string.
		_buffer.flip();
		_out.write(_buffer.array(), 0, _buffer.limit());
		_buffer.clear();
	}
}
