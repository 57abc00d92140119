/*
 * The stream constructor reads the header and then each field in a fixed little-endian order, and
 * writeOut emits them in that same order. The no-argument constructor gives a 28-byte record with
 * default values for a fresh edit. When records move, updateOtherRecordReferences maps the
 * previous-edit and persist-directory offsets through an old-to-new lookup.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.filestruct;

import com.lanrobex.office.io.PositionInputStream;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.PositionDependentRecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * One edit of the document (type 4085): where the previous edit and this edit's persist
 * directory lie, the document's persist id, the persist id seed and, for an encrypted file, the
 * persist id of the encryption session. Without that field the session id reads as 0xFFFFF.
 */
public class UserEditAtom extends PositionDependentRecordAtom {
	public static final int TYPE = 4085;
	/**
	 * Sentinel meaning the session id field is absent; writeOut compares against it to choose a
	 * 28- or 32-byte body.
	 */
	private static final int NO_ENCRYPTION = 0xFFFFF;

	private int m_lastSlideIdRef = 0x100;
	private short m_version = 3;
	private byte m_minorVersion = 0, m_majorVersion = 3;
	private int m_offsetLastEdit;
	private int m_offsetPersistDirectory;
	private int m_docPersistIdRef = 1;
	private int m_persistIdSeed;
	private short m_lastView = 1;
	private short m_unused;
	private int m_encryptSessionPersistIdRef = NO_ENCRYPTION;

	public UserEditAtom() {
		setOptions((short) 0);
		setType((short) TYPE);
		// 28 is the body without the session id: 4+2+1+1+4+4+4+4+2+2.
		setLength(28);
	}

	public UserEditAtom(PositionInputStream in) throws IOException {
		readHeader(in);
		m_lastSlideIdRef = LittleEndian.readInt(in);
		m_version = LittleEndian.readShort(in);
		m_minorVersion = (byte) in.read();
		m_majorVersion = (byte) in.read();
		m_offsetLastEdit = LittleEndian.readInt(in);
		m_offsetPersistDirectory = LittleEndian.readInt(in);
		m_docPersistIdRef = LittleEndian.readInt(in);
		m_persistIdSeed = LittleEndian.readInt(in);
		m_lastView = LittleEndian.readShort(in);
		m_unused = LittleEndian.readShort(in);
		// A body of 32 bytes or more holds the extra 4-byte session id; a shorter one keeps the
		// NO_ENCRYPTION default. Bytes past the 32nd are not read here.
		if (getLength() >= 32) {
			m_encryptSessionPersistIdRef = LittleEndian.readInt(in);
		}
	}

	public int getOffsetLastEdit() {
		return m_offsetLastEdit;
	}

	public int getOffsetPersistDirectory() {
		return m_offsetPersistDirectory;
	}

	public void setOffsetPersistDirectory(int offset) {
		m_offsetPersistDirectory = offset;
	}

	public int getDocPersistIdRef() {
		return m_docPersistIdRef;
	}

	public void setPersistIdSeed(int seed) {
		m_persistIdSeed = seed;
	}

	public int getEncryptSessionPersistIdRef() {
		return m_encryptSessionPersistIdRef;
	}

	@Override
	public void updateOtherRecordReferences(Hashtable<Integer, Integer> oldToNewReferencesLookup) {
		// Keys are old offsets; an offset with no entry in the lookup is left unchanged.
		Integer last = oldToNewReferencesLookup.get(m_offsetLastEdit);
		if (last != null) {
			m_offsetLastEdit = last;
		}
		Integer dir = oldToNewReferencesLookup.get(m_offsetPersistDirectory);
		if (dir != null) {
			m_offsetPersistDirectory = dir;
		}
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// The length is recomputed here rather than kept from reading, so a record read with a
		// longer body is written back as 28 or 32 bytes.
		boolean encrypted = m_encryptSessionPersistIdRef != NO_ENCRYPTION;
		setLength(encrypted ? 32 : 28);
		writeOutHeader(out);
		writeLittleEndian(m_lastSlideIdRef, out);
		writeLittleEndian(m_version, out);
		// OutputStream.write keeps only the low 8 bits, so each of these writes exactly one byte.
		out.write(m_minorVersion);
		out.write(m_majorVersion);
		writeLittleEndian(m_offsetLastEdit, out);
		writeLittleEndian(m_offsetPersistDirectory, out);
		writeLittleEndian(m_docPersistIdRef, out);
		writeLittleEndian(m_persistIdSeed, out);
		writeLittleEndian(m_lastView, out);
		writeLittleEndian(m_unused, out);
		if (encrypted) {
			writeLittleEndian(m_encryptSessionPersistIdRef, out);
		}
	}
}
