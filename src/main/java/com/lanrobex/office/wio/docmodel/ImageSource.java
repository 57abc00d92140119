package com.lanrobex.office.wio.docmodel;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * Image data as a MIME type plus a stream opened on demand; Serializable, so implementations must
 * keep serializable fields.
 */
public interface ImageSource extends Serializable {
	public static enum PictureAnchorType {

		/**
		 * Text could be positioned above and below the image (if image covers
		 * the text bounding box with its bounding box);
		 * 
		 */
		Inline,

		/**
		 * Don't selected text would be covered, if image is covering the bounding
		 * box of text
		 */
		Anchor, 
		
		/**
		 * Part of text line
		 */
		InlineImage;
	}
	/**
	 * MIME types returned by getMimeType; the EXT_ constants further down are file extensions for
	 * the same formats.
	 */
	public static final String MIME_TYPE_JPEG = "image/jpeg"; //$NON-NLS-1$
	public static final String MIME_TYPE_PNG = "image/png"; //$NON-NLS-1$
	public static final String MIME_TYPE_GIF = "image/gif"; //$NON-NLS-1$

	public static final String MIME_TYPE_TIFF = "image/tiff"; //$NON-NLS-1$
	public static final String MIME_TYPE_PICT = "image/x-pict"; //$NON-NLS-1$

	public static final String MIME_TYPE_BMP = "image/bmp"; //$NON-NLS-1$

	// Device Independent Bitmap
	public static final String MIME_TYPE_DIB = "image/dib"; //$NON-NLS-1$

	public static final String MIME_TYPE_MS_BMP = "image/x-ms-bmp"; //$NON-NLS-1$

	public static final String MIME_TYPE_EMF = "image/x-emf"; //$NON-NLS-1$
	public static final String MIME_TYPE_WMF = "image/x-wmf"; //$NON-NLS-1$

	public static final String MIME_TYPE_UNKNOWN = "image/unknown"; //$NON-NLS-1$

	public static final String EXT_JPEG = "jpeg"; //$NON-NLS-1$
	public static final String EXT_PNG = "png"; //$NON-NLS-1$
	public static final String EXT_GIF = "gif"; //$NON-NLS-1$

	public static final String EXT_TIFF = "tiff"; //$NON-NLS-1$
	public static final String EXT_PICT = "pict"; //$NON-NLS-1$

	public static final String EXT_BMP = "bmp"; //$NON-NLS-1$
	public static final String EXT_DIB = "dib"; //$NON-NLS-1$

	public static final String EXT_EMF = "emf"; //$NON-NLS-1$
	public static final String EXT_WMF = "wmf"; //$NON-NLS-1$

	/**
	 * Images of unknown format take the generic bin extension.
	 */
	public static final String EXT_UNKNOWN = "bin"; //$NON-NLS-1$

	/* Magic numbers */

	public static final int INSTANCE_JPEG = 0x46A;
	public static final int INSTANCE_PNG = 0x6E0;
	public static final int INSTANCE_DIB = 0x7A8;

	public static final int INSTANCE_EMF = 0x3D4;
	public static final int INSTANCE_WMF = 0x216;
	public static final int INSTANCE_PICT = 0x542;

	/**
	 * Each SIGNATURE value is the matching INSTANCE value shifted left by 4 bits, e.g. 0x46A << 4
	 * = 0x46A0.
	 */
	public static final int SIGNATURE_JPEG = 0x46A0;
	public static final int SIGNATURE_PNG = 0x6E00;
	public static final int SIGNATURE_DIB = 0x7A80;
	public static final int SIGNATURE_EMF = 0x3D40;
	public static final int SIGNATURE_WMF = 0x2160;
	public static final int SIGNATURE_PICT = 0x5420;

	/* End magic numbers */
	String getMimeType();
	/**
	 * Throws IOException when the image data cannot be read.
	 */
	InputStream getStream() throws IOException ;

}
