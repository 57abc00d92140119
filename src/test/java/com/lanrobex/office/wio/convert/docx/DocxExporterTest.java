package com.lanrobex.office.wio.convert.docx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.wio.docmodel.DocumentLoaderListenerAdapter;
import com.lanrobex.office.wio.docmodel.IEditableTextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.tempFiles.TempFilesManager;
import com.lanrobex.tempFiles.TempFilesPackage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** J70: an opened .docx, edited, is written back by the docx writer and reads the same again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DocxExporterTest {
	private static final String W = "xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"";
	private static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File source() throws Exception {
		File f = tmp.newFile("in.docx");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
			put(zip, "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
					+ "<Default Extension=\"xml\" ContentType=\"application/xml\"/></Types>");
			put(zip, "_rels/.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
					+ "<Relationship Id=\"rId1\" Type=\"" + REL + "/officeDocument\" Target=\"word/document.xml\"/></Relationships>");
			put(zip, "word/_rels/document.xml.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
					+ "<Relationship Id=\"rId2\" Type=\"" + REL + "/fontTable\" Target=\"fontTable.xml\"/></Relationships>");
			put(zip, "word/fontTable.xml", "<w:fonts " + W + "><w:font w:name=\"Calibri\"/></w:fonts>");
			put(zip, "word/document.xml", "<w:document " + W + "><w:body>"
					+ "<w:p><w:pPr><w:jc w:val=\"right\"/></w:pPr><w:r><w:rPr><w:b/></w:rPr><w:t>Hello</w:t></w:r>"
					+ "<w:r><w:t xml:space=\"preserve\"> world</w:t></w:r></w:p>"
					+ "<w:tbl><w:tblPr/><w:tr><w:tc><w:p><w:r><w:t>cell</w:t></w:r></w:p></w:tc></w:tr></w:tbl><w:p/>"
					+ "<w:sectPr/></w:body></w:document>");
		}
		return f;
	}

	private static void put(ZipOutputStream zip, String name, String xml) throws Exception {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + xml).getBytes("UTF-8"));
		zip.closeEntry();
	}

	private WordDocument open(File file, String work) throws Exception {
		WordDocument document = new WordDocument(TempFilesManager.createTempFilesPackage(tmp.getRoot() + "/" + work), true);
		DocxImporter importer = new DocxImporter();
		importer.importDocument(file, document.getDocumentLoader(), new DocumentLoaderListenerAdapter());
		document.setImporter(importer);
		return document;
	}

	@Test
	public void savedDocumentReadsBackWithItsTextAndFormatting() throws Exception {
		WordDocument document = open(source(), "a");
		document.getMainText().insert(0, "Say ");

		File out = new File(tmp.getRoot(), "out.docx");
		TempFilesPackage temp = TempFilesManager.createTempFilesPackage(tmp.getRoot() + "/save");
		new DocxExporter().export(document, out, temp);
		try (ZipFile zip = new ZipFile(out)) {
			assertTrue(zip.getEntry("word/document.xml") != null);
			assertTrue(zip.getEntry("[Content_Types].xml") != null);
		}

		IEditableTextDocument text = open(out, "b").getMainText();
		String all = text.getText(0, text.getTextLength()).toString();
		assertTrue(all, all.startsWith("Say Hello world\n"));
		assertTrue(all, all.contains("cell"));
		assertEquals(1, text.getTableLevel(all.indexOf("cell")));
		assertTrue(((BooleanProperty) text.getPropertiesAt(all.indexOf("Hello"), ElementPropertiesType.spanProperties)
				.getProperty(105)).getBooleanValue());
		assertEquals(2, ((IntProperty) text.getPropertiesAt(0, ElementPropertiesType.paragraphProperties)
				.getProperty(208)).getValue());
	}

	/** A document that was not opened from a package gets a whole new one: parts, styles, fonts. */
	@Test
	public void newDocumentIsWrittenAsACompletePackage() throws Exception {
		WordDocument document = new WordDocument(TempFilesManager.createTempFilesPackage(tmp.getRoot() + "/c"), false);
		document.getMainText().insert(0, "Fresh text");

		File out = new File(tmp.getRoot(), "new.docx");
		new DocxExporter().export(document, out, TempFilesManager.createTempFilesPackage(tmp.getRoot() + "/save2"));
		try (ZipFile zip = new ZipFile(out)) {
			assertTrue(zip.getEntry("word/styles.xml") != null);
			assertTrue(zip.getEntry("word/fontTable.xml") != null);
			assertTrue(zip.getEntry("_rels/.rels") != null);
		}
		IEditableTextDocument text = open(out, "d").getMainText();
		assertTrue(text.getText(0, text.getTextLength()).toString().startsWith("Fresh text"));
	}
}
