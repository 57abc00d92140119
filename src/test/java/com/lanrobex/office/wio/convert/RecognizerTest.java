/*
 * Builds small files whose names point the wrong way (a compound file called a.bin, a zip called
 * c.doc, text in d.log) and checks that Recognizer.recognizeFormat sorts each one by its bytes.
 * Temporary files come from the JUnit rule and are removed after the test.
 */
package com.lanrobex.office.wio.convert;

import static org.junit.Assert.assertEquals;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The word viewer picks its importer from the file content, not the name. */
public class RecognizerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes an OLE2 compound file with a single stream of the given name, filled with zero bytes,
	 * so the stream name is the only thing that tells the cases apart.
	 */
	private File compound(String name, String stream) throws Exception {
		File f = tmp.newFile(name);
		try (POIFSFileSystem fs = new POIFSFileSystem(); FileOutputStream out = new FileOutputStream(f)) {
			fs.createDocument(new ByteArrayInputStream(new byte[600]), stream);
			fs.writeFilesystem(out);
		}
		return f;
	}

	@Test
	public void formatComesFromTheContent() throws Exception {
		// A file with a WordDocument stream is expected to be DOC even though it is named .bin.
		assertEquals(Recognizer.Format.DOC, Recognizer.recognizeFormat(compound("a.bin", "WordDocument")));
		// a password-protected .docx is a compound file holding the encrypted package
		assertEquals(Recognizer.Format.DOCX, Recognizer.recognizeFormat(compound("b.doc", "EncryptedPackage")));

		File zip = tmp.newFile("c.doc");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// The zip holds one empty entry named word/document.xml and nothing else, and it is
			// still expected to be DOCX.
			out.putNextEntry(new ZipEntry("word/document.xml"));
		}
		assertEquals(Recognizer.Format.DOCX, Recognizer.recognizeFormat(zip));

		File text = tmp.newFile("d.log");
		java.nio.file.Files.write(text.toPath(), "plain words".getBytes("UTF-8"));
		assertEquals(Recognizer.Format.PLAIN_TEXT, Recognizer.recognizeFormat(text));
		// The same file, rewritten with control bytes including a zero byte, is expected to be
		// UNKNOWN rather than PLAIN_TEXT.
		java.nio.file.Files.write(text.toPath(), new byte[] { 1, 0, 2 });
		assertEquals(Recognizer.Format.UNKNOWN, Recognizer.recognizeFormat(text));
	}
}
