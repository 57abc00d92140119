/*
 * Stores a picture's converted data and its raw data in two files and keeps only a weak reference
 * to the picture in memory. Once the collector drops the cached picture, getResource rebuilds it
 * from the raw data file and the type and offset recorded by setFile. setFile must therefore
 * succeed before the cached picture can be lost.
 */
package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.office.drawing.oliveart.blip.OliveArtPicture;
import com.lanrobex.office.powerpoint.extractor.ppt.parser.PersistType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 图片资源的Entity
 * 
 * 
 */
public class PictureResourceEntity extends ResourceEntity<OliveArtPicture> {

	private static final long serialVersionUID = 3157222521113548493L;
	/** 弱引用 */
	private WeakReference<OliveArtPicture> m_pictureData;
	/** 转换后图片的临时文件 */
	private File m_tempFile;
	/** 原始数据的文件 */
	private File m_rawDataFile;

	private int m_offset;

	private int m_pictType;

	private PersistType m_type;

	private String m_extension;

	public PictureResourceEntity(ResourcePath path) {
		super(path);
	}

	@Override
	public OliveArtPicture getResource() throws FileNotFoundException,
			IOException {
		// Holds the cached picture, or null once it has been collected.
		OliveArtPicture data = m_pictureData.get();
		if (data == null) {
			// The rebuild uses the raw bytes, not the converted temp file, and sizes the array
			// from the file length cast to int.
			byte[] rawdata = new byte[(int) m_rawDataFile.length()];
			FileInputStream fis = new FileInputStream(m_rawDataFile);
			fis.read(rawdata);
			data = OliveArtPicture.create(m_pictType);
			data.setRawData(rawdata);
			data.setOffset(m_offset);
			// Re-cached so later calls reuse the rebuilt picture for as long as something holds it
			// strongly.
			m_pictureData = new WeakReference<OliveArtPicture>(data);
			fis.close();
		}
		return data;
	}

	public void setEntity(OliveArtPicture entity) {
		m_pictureData = new WeakReference<OliveArtPicture>(entity);
	}

	/**
	 * 将图片数据和原始数据写入文件
	 * 
	 * @param tempFile
	 * @param rawDataFile
	 * @param pic
	 */
	public void setFile(File tempFile, File rawDataFile, OliveArtPicture pic) {
		// Type and offset are recorded before writing, so they are kept even if the writes fail;
		// the file fields are set only after both writes complete.
		m_offset = pic.getOffset();
		m_pictType = pic.getType();

		try {
			FileOutputStream fos = new FileOutputStream(tempFile);

			fos.write(pic.getData());
			fos.flush();
			fos.close();
			fos = new FileOutputStream(rawDataFile);
			fos.write(pic.getRawData());
			fos.flush();
			fos.close();
			this.m_tempFile = tempFile;
			this.m_rawDataFile = rawDataFile;
		} catch (Exception ex) {
		}
	}

	public File getTempFile() {
		return m_tempFile;
	}

	public File getRawDataFile() {
		return m_rawDataFile;
	}

	public void setExtension(String extension) {
		m_extension = extension;
	}

	public String getExtesion() {
		return m_extension;
	}

	public PersistType getType() {
		return m_type;
	}

	public void setType(PersistType type) {
		this.m_type = type;
	}
}
