/*
 * Keeps a storage in memory. Each child it creates is appended to a list in insertion order.
 * Documents keep the bytes taken when they were created, and createDocumentInputStream serves them
 * back as a new stream.
 */
package com.lanrobex.office.compound.olivefs.filesystem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A storage of the compound file and its children, in the order they were added.
 */
public class DirectoryNode implements Entry {
	private final String name;
	final List<Entry> entries = new ArrayList<Entry>();

	DirectoryNode(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public Iterator<Entry> getEntries() {
		return entries.iterator();
	}

	public DirectoryNode createDirectory(String name) throws IOException {
		DirectoryNode d = new DirectoryNode(name);
		// Names are not checked, so a repeated name adds a second entry.
		entries.add(d);
		return d;
	}

	public DocumentNode createDocument(String name, InputStream in) throws IOException {
		DocumentNode d = new DocumentNode(name, DocumentNode.readAll(in));
		entries.add(d);
		return d;
	}

	public InputStream createDocumentInputStream(DocumentNode document) {
		// Each call returns a separate stream over the same byte array, starting at byte 0.
		return new ByteArrayInputStream(document.data);
	}

	@Override
	public boolean isDirectoryEntry() {
		return true;
	}

	@Override
	public boolean isDocumentEntry() {
		return false;
	}
}
