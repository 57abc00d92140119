package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A SoundDataBlob record holds the sound data for a sound.
 */
public class SoundDataBlob extends RecordAtom {
	// #region Constructors

	/**
	 * Constructs a new SoundDataBlob object and sets its fields to the default
	 * values.
	 */
	public SoundDataBlob() {
		super();
		setOptions((short) 0x0000);
		// 0x07E7 equals TYPE (2023); keep the two in step.
		setType((short) 0x07E7);
		m_soundData = new byte[0];
	}

	/**
	 * Constructs a SoundDataBlob object and fills the fields with the data
	 * read.
	 * 
	 * @param source
	 *            The byte to read information from.
	 * @param location
	 *            The start offset into the byte.
	 */
	public SoundDataBlob(byte[] source, int location, int idx) {
		// Get the header.
		readHeader(source, location);

		// The size comes from the header length; the sound bytes are copied as they are and not
		// parsed.
		m_soundData = new byte[getLength()];
		System.arraycopy(source, location + 8, m_soundData, 0, m_soundData.length);
	}

	// #endregion

	// #region getters/setters

	public byte[] getSoundData() {
		return m_soundData;
	}

	public void setSoundData(byte[] data) {
		m_soundData = data;
		// Keeps the header length in step with the data. A null array throws here.
		setLength(m_soundData.length);
	}

	// #endregion

	// #region Overrides

	/**
	 * Write the contents of the record back, so that it can be written to disk.
	 */
	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeLittleEndian(getOptions(), out);
		writeLittleEndian(getType(), out);
		// The length comes from the array, so it matches the data even if the header length was
		// never updated.
		writeLittleEndian(m_soundData.length, out);
		out.write(m_soundData);
	}

	// #endregion

	// #region Members

	/** The type of the record */
	public static final int TYPE = (int) 2023L;

	public static final int SOUNDDATABLOB = 0;

	/** The actual data for this atom */
	private byte[] m_soundData;

	// #endregion

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
