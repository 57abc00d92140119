/*
 * Serializable source of image data, opened as an InputStream and typed by a BlipType.
 */
package com.lanrobex.office.powerpoint.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public interface IImageSource extends Serializable {
	public InputStream getStream() throws IOException;

	public BlipType getMimeType();
}
