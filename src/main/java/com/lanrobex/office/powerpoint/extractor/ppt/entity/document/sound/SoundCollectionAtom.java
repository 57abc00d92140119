/*
 * Parses and writes back an atom whose body is a single 32-bit little-endian seed following the
 * 8-byte header; writeOut emits that header and then the same seed.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.sound;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The seed for new sound ids of the sound collection (type 2021).
 */
public class SoundCollectionAtom extends RecordAtom {
	public static final int TYPE = 2021;

	private int m_soundIdSeed;

	public SoundCollectionAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		// Reads only the first four body bytes; whatever else the header length covers is neither
		// read nor kept.
		m_soundIdSeed = LittleEndian.getInt(source, start + 8);
	}

	/**
	 * Returns the seed as it was read.
	 */
	public int getSoundIdSeed() {
		return m_soundIdSeed;
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_soundIdSeed, out);
	}
}
