package com.lanrobex.office.wio.convert.doc;

import static org.junit.Assert.assertEquals;

import com.lanrobex.office.wio.docmodel.IDocumentLoaderListener;
import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.word.view.WordViewImplBaseTest;
import com.lanrobex.tempFiles.TempFilesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** J65: a Word 97 file written with the project's compound-file writer is read back with its text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DocImporterTest {

	@Test
	public void writtenDocIsReadBackWithItsText() throws Exception {
		WordDocument source = WordViewImplBaseTest.document("First paragraph", "Второй абзац, 第二段");
		File doc = File.createTempFile("letter", ".doc");
		new DocExporter().export(source, doc, TempFilesManager.createTempFilesPackage(
				Files.createTempDirectory("out").toFile().getAbsolutePath()));

		WordDocument read = new WordDocument(TempFilesManager.createTempFilesPackage(
				Files.createTempDirectory("in").toFile().getAbsolutePath()), true);
		new DocImporter().importDocument(doc, read.getDocumentLoader(), (IDocumentLoaderListener) null);

		ITextDocument main = read.getMainText();
		assertEquals("First paragraph\nВторой абзац, 第二段\n", main.getText(0, main.getTextLength()).toString());
	}
}
