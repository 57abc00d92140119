/*
 * Builds a small Word document through the loader interface and writes it with DocExporter to a
 * .doc file. It then reads that file into a fresh document with DocImporter and checks the text, a
 * bold span and paragraph alignment by character offset. The loader calls follow a fixed order:
 * fonts and defaults first, then text with span and paragraph ends, then the section end, then
 * loadFinished on the text loader and finally on the document loader.
 */
package com.lanrobex.office.wio.convert.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.wio.docmodel.IDocumentLoader;
import com.lanrobex.office.wio.docmodel.IDocumentLoaderListener;
import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.ITextLoader;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertiesGetter;
import com.lanrobex.tempFiles.TempFilesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * A Word 97 file written with the project's compound-file writer is read back with its
 * text, its bold run and its centred paragraph.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DocImporterTest {

	/**
	 * Each call makes its own temporary directory, so the written document and the read-back
	 * document keep separate temporary files.
	 */
	private static WordDocument empty() throws Exception {
		return new WordDocument(TempFilesManager.createTempFilesPackage(
				Files.createTempDirectory("doc").toFile().getAbsolutePath()), true);
	}

	@Test
	public void writtenDocIsReadBackWithTextAndFormatting() throws Exception {
		WordDocument source = empty();
		IDocumentLoader loader = source.getDocumentLoader();
		// Fonts and default paragraph properties are set before any text is loaded.
		loader.addDefaultFonts();
		loader.setDefaultParagraphProperties(new ParagraphProperties());
		ITextLoader text = loader.getMainTextLoader();
		// Cyrillic and CJK text checks that non-ASCII characters survive the round trip. The line
		// is 18 characters, including its closing '\n', so the second paragraph starts at offset
		// 18.
		text.text("Второй абзац, 第二段\n");
		text.endSpan();
		// Paragraph properties are set after the span is closed and just before endParagraph, so
		// they apply to the paragraph whose text was just given.
		text.setParagraphProperties(new ParagraphProperties());
		text.endParagraph();
		SpanProperties bold = new SpanProperties();
		bold.setProperty(SpanProperties.Bold, BooleanProperty.TRUE);
		// The bold properties go in before the text, and endSpan closes them, so " plain\n" that
		// follows carries no span properties.
		text.setSpanProperties(bold);
		text.text("Bold");
		text.endSpan();
		text.text(" plain\n");
		text.endSpan();
		ParagraphProperties centred = new ParagraphProperties();
		// Alignment 1 is the centred value, which getAlignment reads back below.
		centred.setProperty(ParagraphProperties.Alignment, IntProperty.create(1));
		text.setParagraphProperties(centred);
		text.endParagraph();
		text.endSection();
		text.loadFinished();
		loader.loadFinished();
		File doc = File.createTempFile("letter", ".doc");
		// The exporter gets its own temporary package, apart from the source document's.
		new DocExporter().export(source, doc, TempFilesManager.createTempFilesPackage(
				Files.createTempDirectory("out").toFile().getAbsolutePath()));

		WordDocument read = empty();
		new DocImporter().importDocument(doc, read.getDocumentLoader(), (IDocumentLoaderListener) null);

		ITextDocument main = read.getMainText();
		// The expected text has 29 characters. "Bold" spans offsets 18 to 21, " plain" spans 22 to
		// 27, and the final '\n' is at 28.
		assertEquals("Второй абзац, 第二段\nBold plain\n", main.getText(0, main.getTextLength()).toString());
		SpanPropertiesGetter span = new SpanPropertiesGetter();
		// Offset 19 is the 'o' of "Bold", inside the bold span. Offset 24 is the 'l' of "plain",
		// outside it.
		span.init(read, main, 19);
		assertTrue(span.isBold());
		span.init(read, main, 24);
		assertFalse(span.isBold());
		ParagraphPropertiesGetter paragraph = new ParagraphPropertiesGetter();
		// Offset 19 lies in the centred second paragraph. Offset 0 lies in the first, which keeps
		// alignment 0.
		paragraph.init(read, main, 19);
		assertEquals(1, paragraph.getAlignment());
		paragraph.init(read, main, 0);
		assertEquals(0, paragraph.getAlignment());
	}
}
