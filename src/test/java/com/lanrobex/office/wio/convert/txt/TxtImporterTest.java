/*
 * Checks that the plain-text importer, given a UTF-8 file that starts with a byte order mark,
 * reports UTF-8 as its charset and puts only the text after the mark into the main text of a new
 * document.
 */
package com.lanrobex.office.wio.convert.txt;

import static org.junit.Assert.assertEquals;

import com.lanrobex.office.wio.docmodel.IDocumentLoaderListener;
import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.tempFiles.TempFilesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

/** A UTF-8 text file with a byte order mark is read as UTF-8, without the mark. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TxtImporterTest {

	/**
	 * Builds an empty WordDocument over a temp-file package in a new temporary directory and runs
	 * the importer into its loader with no listener. The caller reads the text right after this
	 * returns, so the import must already have filled the document.
	 */
	static WordDocument load(TxtImporter importer, File file) throws Exception {
		File dir = Files.createTempDirectory("txt").toFile();
		WordDocument doc = new WordDocument(TempFilesManager.createTempFilesPackage(dir.getAbsolutePath()), true);
		importer.importDocument(file, doc.getDocumentLoader(), (IDocumentLoaderListener) null);
		return doc;
	}

	@Test
	public void byteOrderMarkIsSkipped() throws Exception {
		File file = File.createTempFile("bom", ".txt");
		// U+FEFF is the byte order mark; UTF-8 writes it as three bytes in front of the text.
		Files.write(file.toPath(), "\uFEFFÅngström\n".getBytes(Charset.forName("UTF-8")));
		TxtImporter importer = new TxtImporter(null);
		ITextDocument main = load(importer, file).getMainText();
		assertEquals("UTF-8", importer.getCharset());
		// The expected text starts with the letter Å, so the mark was dropped, and the trailing
		// newline is kept.
		assertEquals("Ångström\n", main.getText(0, main.getTextLength()).toString());
	}
}
