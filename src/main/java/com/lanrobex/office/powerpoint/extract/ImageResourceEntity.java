/*
 * Resource entry for an image kept in a temp file; getResource always throws, so the image is
 * reached only through getTempFile.
 */
package com.lanrobex.office.powerpoint.extract;

import java.io.File;

public class ImageResourceEntity extends ResourceEntity<byte[]> {
	
	private static final long serialVersionUID = 1L;
	private File tempFile;

	public ImageResourceEntity(ResourcePath key) {
		super(key);
	}

	@Override
	public byte[] getResource() {
		throw new UnsupportedOperationException();
	}
	
	public void setTempFile(File file){
		tempFile = file;
	}
	
	public File getTempFile(){
		return tempFile;
	}
	

}
