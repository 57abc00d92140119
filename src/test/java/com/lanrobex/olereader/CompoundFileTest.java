/*
 * Writes OLE compound files with OleWriter, then reads them back with OleReader and with the
 * OliveFSFileSystem tree and compares bytes. The writer acts like a cursor: streams are created in
 * the current storage, openStorage moves into a storage, goBack returns and close finishes the
 * file. On the reader side, openStorage changes the storage that later openStream calls look in.
 */
package com.lanrobex.olereader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.compound.olivefs.filesystem.DocumentNode;
import com.lanrobex.office.compound.olivefs.filesystem.OliveFSFileSystem;
import com.lanrobex.olewriter.OleOutputStream;
import com.lanrobex.olewriter.OleWriter;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

public class CompoundFileTest {

	/**
	 * Fills n bytes with i * 31 + seed cut to a byte. Seed 1 gives 1, 32, 63 and so on, so each
	 * seed gives different content.
	 */
	private static byte[] bytes(int n, int seed) {
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++) {
			b[i] = (byte) (i * 31 + seed);
		}
		return b;
	}

	/**
	 * Reads the whole stream in one call and asserts that read returned every byte, so a short
	 * read fails the test.
	 */
	private static byte[] readAll(OleInputStream in) throws Exception {
		byte[] b = new byte[(int) in.size()];
		assertEquals(b.length, in.read(b, 0, b.length));
		return b;
	}

	@Test
	public void writtenStreamsAndStoragesReadBack() throws Exception {
		File f = File.createTempFile("cfb", ".doc");
		// The compound file format keeps streams under 4096 bytes in its mini stream, so the
		// 300-byte stream goes there and the 9000- and 5000-byte streams use full sectors.
		byte[] small = bytes(300, 1), large = bytes(9000, 7), inner = bytes(5000, 3);
		OleWriter w = new OleWriter(f);
		OleOutputStream s = w.createStream("WordDocument");
		s.write(large);
		s.close();
		s = w.createStream("1Table");
		s.write(small);
		s.close();
		// ObjectPool is created and then entered, so Data lands inside it. goBack returns to the
		// root before close.
		w.createStorage("ObjectPool");
		w.openStorage("ObjectPool");
		s = w.createStream("Data");
		s.write(inner);
		s.close();
		w.goBack();
		w.close();

		OleReader r = OleReader.open(f);
		Map<String, Boolean> files = r.listFiles();
		// listFiles maps each root entry name to true for a storage and false for a stream.
		assertEquals(Boolean.FALSE, files.get("WordDocument"));
		assertEquals(Boolean.TRUE, files.get("ObjectPool"));
		assertArrayEquals(large, readAll(r.openStream("WordDocument")));
		OleInputStream t = r.openStream("1Table");
		// Moves to byte 100 and reads one byte. read returns it unsigned, hence the & 0xFF on the
		// expected byte.
		t.position(100);
		assertEquals(small[100] & 0xFF, t.read());
		assertTrue(r.openStorage("ObjectPool"));
		assertArrayEquals(inner, readAll(r.openStream("Data")));
		r.close();

		// the in-memory tree reads the same file and writes it out again
		OliveFSFileSystem fs = new OliveFSFileSystem(new FileInputStream(f));
		// The first entry the iterator yields is 1Table, though WordDocument was written first.
		DocumentNode table = (DocumentNode) fs.getRoot().getEntries().next();
		assertEquals("1Table", table.getName());
		assertEquals(small.length, table.getSize());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		fs.writeFilesystem(out);
		OliveFSFileSystem again = new OliveFSFileSystem(new java.io.ByteArrayInputStream(out.toByteArray()));
		// The rewritten file must still hold the root's three entries: two streams and the
		// ObjectPool storage.
		assertEquals(3, countEntries(again));
		f.delete();
	}

	@Test
	public void smallStreamAfterAFullFatSectorReadsBack() throws Exception {
		File f = File.createTempFile("cfb", ".doc");
		// FAT, directory and 126 data sectors fill the 128 entries of the first FAT sector
		byte[] large = bytes(126 * 512, 5), small = bytes(300, 9);
		OleWriter w = new OleWriter(f);
		OleOutputStream s = w.createStream("Big");
		s.write(large);
		s.close();
		s = w.createStream("Small");
		s.write(small);
		s.close();
		w.close();

		OleReader r = OleReader.open(f);
		// Both streams read back intact from a file whose later sectors need FAT entries past the
		// first FAT sector.
		assertArrayEquals(large, readAll(r.openStream("Big")));
		assertArrayEquals(small, readAll(r.openStream("Small")));
		r.close();
		f.delete();
	}

	/**
	 * Counts the root's entries by stepping its iterator; entries inside storages are not counted.
	 */
	private static int countEntries(OliveFSFileSystem fs) {
		int n = 0;
		for (java.util.Iterator<?> it = fs.getRoot().getEntries(); it.hasNext(); it.next()) {
			n++;
		}
		return n;
	}
}
