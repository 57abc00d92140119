/*
 * Keeps a sound's bytes in a temp file with only a weak in-memory reference. getResource rereads
 * the file once the cached array has been collected and returns null if the file cannot be opened
 * or read.
 */
package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.office.powerpoint.extractor.ppt.parser.PersistType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 声音文件的资源Entity
 * 
 * 
 */
public class SoundResourceEntity extends ResourceEntity<byte[]> {

	private static final long serialVersionUID = 2669489491953952150L;
	/** 弱引用 */
	private WeakReference<byte[]> m_soundData;
	/** 临时文件 */
	private File m_tempFile;
	private PersistType m_type;

	public SoundResourceEntity(ResourcePath path) {
		super(path);
	}

	@Override
	public byte[] getResource() {
		byte[] data = m_soundData.get();
		if (data == null) {
			try {
				FileInputStream fis = new FileInputStream(m_tempFile);
				// Array sized from the file length cast to int.
				data = new byte[(int) m_tempFile.length()];
				fis.read(data);
				m_soundData = new WeakReference<byte[]>(data);
				fis.close();
			} catch (FileNotFoundException e) {
				return null;
			} catch (IOException e) {
				return null;
			}
		}
		return data;
	}

	public void setEntity(byte[] entity) {
		m_soundData = new WeakReference<byte[]>(entity);
	}

	/**
	 * Writes the bytes to the file; a write failure only prints a stack trace.
	 */
	public void setTempFile(File tempFile, byte[] data) {
		try {
			FileOutputStream fos = new FileOutputStream(tempFile);
			fos.write(data);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Recorded even when the write failed.
		m_tempFile = tempFile;
	}

	public PersistType getType() {
		return m_type;
	}

	public void setType(PersistType type) {
		this.m_type = type;
	}
}
