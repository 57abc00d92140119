/*
 * Supplies a preset fill pattern as an image in DIB format. getStream first looks the pattern up
 * in a static cache that has weak keys, and if no bytes are found there it builds them with
 * PresetPatternFactory. The MIME type is always the DIB one.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.drawing.PresetPattern;
import com.lanrobex.office.drawing.PresetPatternFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.WeakHashMap;

public class PatternSource implements ImageSource {
	private static final long serialVersionUID = -1028650645605080340L;
	/**
	 * Shared by all instances; a WeakHashMap drops an entry once its key is no longer strongly
	 * reachable.
	 */
	private static WeakHashMap<PresetPattern, byte[]> cache = new WeakHashMap<PresetPattern, byte[]>();

	private PresetPattern patternEnum;

	public PatternSource(PresetPattern value) {
		patternEnum = value;
	}

	@Override
	public InputStream getStream() throws IOException {

		byte[] data = cache.get(patternEnum);
		if (data == null) {
			data = PresetPatternFactory.createDIB(patternEnum);
		}
		// Each call returns a new stream over the bytes, so every reader starts at offset 0.
		return new ByteArrayInputStream(data);
	}

	@Override
	public String getMimeType() {
		return ImageSource.MIME_TYPE_DIB;
	}

}
