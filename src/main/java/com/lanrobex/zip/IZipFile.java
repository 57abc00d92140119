/*
 * Gives one read interface over a zip archive, backed either by a ZipFile on disk or by entries
 * buffered wholly in memory from a stream. Callers look entries up by name, enumerate them and
 * open each entry's data. Close releases the file or empties the buffers.
 */
package com.lanrobex.zip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * A zip archive (an OOXML package) read from a file or, when it only exists as a stream (e.g.
 * after decryption), from memory.
 */
public interface IZipFile {

	ZipEntry getEntry(String name);

	InputStream getInputStream(ZipEntry entry) throws IOException;

	Enumeration<? extends ZipEntry> entries();

	void close() throws IOException;

	static IZipFile open(File file) throws IOException {
		// The ZipFile opens here and stays open until close; the returned object only forwards
		// each call to it.
		final ZipFile zip = new ZipFile(file);
		return new IZipFile() {
			public ZipEntry getEntry(String name) {
				return zip.getEntry(name);
			}

			public InputStream getInputStream(ZipEntry entry) throws IOException {
				return zip.getInputStream(entry);
			}

			public Enumeration<? extends ZipEntry> entries() {
				return zip.entries();
			}

			public void close() throws IOException {
				zip.close();
			}
		};
	}

	/**
	 * Reads the whole stream; throws ZipException if it holds no zip entry.
	 */
	static IZipFile open(InputStream in) throws IOException {
		// Both maps are keyed by entry name and keep stream order, so entries() enumerates in that
		// order; a repeated name replaces the earlier data but keeps its first position.
		final LinkedHashMap<String, ZipEntry> entries = new LinkedHashMap<String, ZipEntry>();
		final LinkedHashMap<String, byte[]> data = new LinkedHashMap<String, byte[]>();
		ZipInputStream zin = new ZipInputStream(in);
		byte[] buf = new byte[8192];
		for (ZipEntry e = zin.getNextEntry(); e != null; e = zin.getNextEntry()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// A return of -1 at the end of the current entry stops the loop, and getNextEntry then
			// moves on to the next entry.
			for (int n = zin.read(buf); n > 0; n = zin.read(buf))
				out.write(buf, 0, n);
			byte[] bytes = out.toByteArray();
			// The size comes from the bytes actually read, because an entry read from a stream may
			// not carry it; for example, 3 bytes read gives size 3.
			e.setSize(bytes.length);
			entries.put(e.getName(), e);
			data.put(e.getName(), bytes);
		}
		if (entries.isEmpty())
			throw new ZipException("Not a zip archive");
		return new IZipFile() {
			public ZipEntry getEntry(String name) {
				return entries.get(name);
			}

			public InputStream getInputStream(ZipEntry entry) throws IOException {
				// Lookup goes by name, so any ZipEntry with a matching name works; after close,
				// every lookup throws.
				byte[] bytes = data.get(entry.getName());
				if (bytes == null)
					throw new ZipException("No entry " + entry.getName());
				return new ByteArrayInputStream(bytes);
			}

			public Enumeration<? extends ZipEntry> entries() {
				return Collections.enumeration(entries.values());
			}

			// Closing only empties both maps: afterwards getEntry returns null and entries() is
			// empty.
			public void close() {
				entries.clear();
				data.clear();
			}
		};
	}
}
