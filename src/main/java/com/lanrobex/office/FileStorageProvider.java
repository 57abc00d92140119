package com.lanrobex.office;

import java.io.File;

/**
 * Where the viewer keeps temporary files and its unpacked internal files, and the version of the
 * latter.
 */
public interface FileStorageProvider {

	File getTempFileDir();

	File getInternalFileDir();

	/**
	 * Version of the unpacked internal files; setInternalFileVersionCode records a new one.
	 */
	int getInternalFileVersionCode();

	void setInternalFileVersionCode(int versionCode);
}
