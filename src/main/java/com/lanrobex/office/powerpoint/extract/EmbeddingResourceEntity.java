/*
 * Resource entry for an embedded object whose bytes are kept only in a temp file; getResource
 * always throws, so callers must use getTempFile.
 */
package com.lanrobex.office.powerpoint.extract;

import java.io.File;

public class EmbeddingResourceEntity extends ResourceEntity<byte[]> {

	private static final long serialVersionUID = 8394008326748740225L;
	private File tempFile;

	public EmbeddingResourceEntity(ResourcePath key) {
		super(key);
	}

	@Override
	public byte[] getResource() {
		throw new UnsupportedOperationException();
	}

	public void setTempFile(File file) {
		tempFile = file;
	}

	public File getTempFile() {
		return tempFile;
	}
	

}
