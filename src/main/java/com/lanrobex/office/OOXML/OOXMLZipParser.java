package com.lanrobex.office.OOXML;

import com.lanrobex.zip.IZipFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

/**
 * A OOXMLParser that gets its xml data from a zip file in OOXML archive format
 * By subclassing this class you can read the XML streams directly from the zip
 * file
 * 
 */
public abstract class OOXMLZipParser extends OOXMLParser {
	protected IZipFile zip;

	public OOXMLZipParser(IZipFile zip) {
		super();
		this.zip = zip;
	}

	public OOXMLZipParser(IZipFile zip, Object userData) {
		super(userData);
		this.zip = zip;
	}

	/**
	 * Open InputStream looks in the Zip file after filename and returns a
	 * {@link InputStream}
	 * 
	 * @param filename
	 *            The file name to look up in the zip file
	 * @return a input stream from file name
	 * @throws OOXMLStreamMissing
	 *             if stream is missing
	 * @throws IOException
	 *             if an io error occurs
	 */
	public InputStream getZipInputStream(String filename)
			throws OOXMLStreamMissing, IOException {
		ZipEntry rv = zip.getEntry(filename);
		if (rv == null) {
			throw new OOXMLStreamMissing();
		} else {
			// Records the uncompressed size; ZipEntry.getSize returns -1 when the size is unknown.
			_streamSize = rv.getSize();
			return zip.getInputStream(rv);
		}
	}

	/**
	 * Looks in the Zip file after filename and returns its {@link ZipEntry}
	 * 
	 * @param filename
	 *            The file name to look up in the zip file
	 * @return the zip entry of the file name
	 */
	public ZipEntry getZipEntry(String filename) {
		// Unlike getZipInputStream, a missing entry is not checked, so the following getSize call
		// fails on null.
		ZipEntry rv = zip.getEntry(filename);
		_streamSize = rv.getSize();
		return rv;
	}
}
