package com.lanrobex.office.compound.olivefs.filesystem;

/**
 * A node of the compound file tree: a directory (storage) or a document (stream).
 */
public interface Entry {
	public String getName();

	public boolean isDirectoryEntry();

	public boolean isDocumentEntry();
}
