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
import java.util.Locale;

/**
 * J68: a GBK text file is read in the charset detected from its bytes (GB18030, which GBK is part
 * of), and a UTF-8 file with a byte order mark as UTF-8.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TxtImporterTest {

	static WordDocument load(TxtImporter importer, File file) throws Exception {
		File dir = Files.createTempDirectory("txt").toFile();
		WordDocument doc = new WordDocument(TempFilesManager.createTempFilesPackage(dir.getAbsolutePath()), true);
		importer.importDocument(file, doc.getDocumentLoader(), (IDocumentLoaderListener) null);
		return doc;
	}

	@Test
	public void gbkTextIsDecoded() throws Exception {
		String text = "会议纪要：本周五下午三点在三楼会议室讨论项目进度，请各部门负责人准时参加。\r\n第二段文字。\r\n";
		File file = File.createTempFile("notes", ".txt");
		Files.write(file.toPath(), text.getBytes(Charset.forName("GBK")));

		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
		try {
			TxtImporter importer = new TxtImporter(null);
			ITextDocument main = load(importer, file).getMainText();
			assertEquals("GB18030", importer.getCharset());
			assertEquals(text.replace("\r\n", "\n"), main.getText(0, main.getTextLength()).toString());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void byteOrderMarkIsSkipped() throws Exception {
		File file = File.createTempFile("bom", ".txt");
		Files.write(file.toPath(), "\uFEFFÅngström\n".getBytes(Charset.forName("UTF-8")));
		TxtImporter importer = new TxtImporter(null);
		ITextDocument main = load(importer, file).getMainText();
		assertEquals("UTF-8", importer.getCharset());
		assertEquals("Ångström\n", main.getText(0, main.getTextLength()).toString());
	}
}
