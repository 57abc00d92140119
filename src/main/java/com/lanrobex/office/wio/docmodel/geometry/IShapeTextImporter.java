/*
 * Declares the reading of text box content, which may throw IOException, and two shared int
 * constants.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import java.io.IOException;

public interface IShapeTextImporter {
	public static final int SHAPE_TEXT_START_ID = 0x400;

	public static final int MAX_TEXT_BUFFER = 512;

	public abstract void getTxbxContent() throws IOException;

}
