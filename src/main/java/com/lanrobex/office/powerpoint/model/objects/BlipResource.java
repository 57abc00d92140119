/*
 * Represents an image resource backed by a file, named after that file and typed by the extension
 * passed to the constructor. getStream opens a new FileInputStream on each call, so callers must
 * close it. Equality and hashing extend the base resource's with the image type and file.
 */
package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.BlipType;
import com.lanrobex.office.powerpoint.model.IImageSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BlipResource extends InternalResource implements IImageSource {

	private static final long serialVersionUID = -1297126447423281509L;

	/**
	 * 图片文件
	 */
	private File file;
	/**
	 * 图片类型
	 */
	private BlipType blipType;

	public BlipResource(PPTContext context, File file, String originalFileName) {
		super(context, file.getName());
		this.file = file;

		// originalFileName is treated as an extension: it is trimmed, lower-cased and stripped of
		// one leading dot, so " .PNG" becomes "png". An empty string after trimming makes
		// charAt(0) throw StringIndexOutOfBoundsException.
		String fileName = originalFileName.trim().toLowerCase();
		if (fileName.charAt(0) == '.') {
			fileName = fileName.substring(1);
		}

		if ("jpg".equals(fileName) || "jpeg".equals(fileName)) {
			this.blipType = BlipType.JPG;
		} else if ("png".equals(fileName)) {
			this.blipType = BlipType.PNG;
		} else if ("emf".equals(fileName)) {
			this.blipType = BlipType.EMF;
		} else if ("wmf".equals(fileName)) {
			this.blipType = BlipType.WMF;
		} else if ("bmp".equals(fileName)) {
			this.blipType = BlipType.BMP;
		} else if ("dib".equals(fileName)) {
			this.blipType = BlipType.DIB;
		} else if ("gif".equals(fileName)) {
			this.blipType = BlipType.GIF;
		} else if ("tiff".equals(fileName) || "tif".equals(fileName)) {
			this.blipType = BlipType.TIFF;
		} else if ("pict".equals(fileName)) {
			this.blipType = BlipType.PICT;
		} else {
			this.blipType = BlipType.UNKNOW;
		}
	}

	@Override
	public BlipType getMimeType() {
		return blipType;
	}

	@Override
	public InputStream getStream() throws IOException {
		return new FileInputStream(file);
	}

	public File getFile() {
		return file;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result
				+ ((blipType == null) ? 0 : blipType.hashCode());
		result = prime * result + ((file == null) ? 0 : file.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Base equality is checked first, then the getClass comparison keeps subclass instances
		// from equalling a BlipResource.
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		final BlipResource other = (BlipResource) obj;
		if (blipType != other.blipType)
			return false;
		if (file == null) {
			if (other.file != null)
				return false;
		} else if (!file.equals(other.file))
			return false;
		return true;
	}
}
