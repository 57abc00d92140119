/*
 * Writes minimal .docx zip packages from XML strings, opens them with DocxImporter, and saves them
 * with DocxExporter, sometimes after editing. Each output is reopened to check that text, tables,
 * bold runs, alignment, headers, footnotes and section columns read back the same. open also hands
 * the importer to the document through setImporter. The new-document test skips that step and
 * builds its document directly, and the exporter then writes styles, fonts and package
 * relationships of its own.
 */
package com.lanrobex.office.wio.convert.docx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.wio.docmodel.DocumentLoaderListenerAdapter;
import com.lanrobex.office.wio.docmodel.IEditableTextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ColumnsProperty;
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

/** An opened .docx, edited, is written back by the docx writer and reads the same again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DocxExporterTest {
	/**
	 * Namespace declaration pasted into each WordprocessingML root element.
	 */
	private static final String W = "xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"";
	/**
	 * Base of both the relationship type URIs and the r: namespace used for r:id attributes.
	 */
	private static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

	/**
	 * JUnit gives each test its own folder and deletes it afterwards, so file and directory names
	 * only need to differ within one test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Default body: a right-aligned paragraph with a bold "Hello" run and a " world" run whose
	 * leading space is kept, then a one-cell table, an empty paragraph and a section. No extra
	 * relationships are added.
	 */
	private File source() throws Exception {
		return source("<w:p><w:pPr><w:jc w:val=\"right\"/></w:pPr><w:r><w:rPr><w:b/></w:rPr><w:t>Hello</w:t></w:r>"
				+ "<w:r><w:t xml:space=\"preserve\"> world</w:t></w:r></w:p>"
				+ "<w:tbl><w:tblPr/><w:tr><w:tc><w:p><w:r><w:t>cell</w:t></w:r></w:p></w:tc></w:tr></w:tbl><w:p/><w:sectPr/>", "");
	}

	/**
	 * Writes the smallest package the importer reads: content types with a default for xml, a root
	 * relationship to word/document.xml, document relationships with the font table as rId2 plus
	 * the caller's rels string, a font table and the document body. parts is read as name/content
	 * pairs, so an odd count runs past the end of the array.
	 */
	private File source(String body, String rels, String... parts) throws Exception {
		File f = tmp.newFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
			put(zip, "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
					+ "<Default Extension=\"xml\" ContentType=\"application/xml\"/></Types>");
			put(zip, "_rels/.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
					+ "<Relationship Id=\"rId1\" Type=\"" + REL + "/officeDocument\" Target=\"word/document.xml\"/></Relationships>");
			put(zip, "word/_rels/document.xml.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
					+ "<Relationship Id=\"rId2\" Type=\"" + REL + "/fontTable\" Target=\"fontTable.xml\"/>" + rels + "</Relationships>");
			put(zip, "word/fontTable.xml", "<w:fonts " + W + "><w:font w:name=\"Calibri\"/></w:fonts>");
			put(zip, "word/document.xml", "<w:document " + W + " xmlns:r=\"" + REL + "\"><w:body>" + body + "</w:body></w:document>");
			for (int k = 0; k < parts.length; k += 2) {
				put(zip, parts[k], parts[k + 1]);
			}
		}
		return f;
	}

	/**
	 * Every entry gets an XML declaration in front and is written as UTF-8.
	 */
	private static void put(ZipOutputStream zip, String name, String xml) throws Exception {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + xml).getBytes("UTF-8"));
		zip.closeEntry();
	}

	/**
	 * work names a subdirectory of the test folder, so each opened document keeps its temporary
	 * files apart from the others.
	 */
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
		// "Say " inserted at offset 0 joins the first paragraph rather than forming a new one, as
		// the startsWith check below expects.
		document.getMainText().insert(0, "Say ");

		File out = new File(tmp.getRoot(), "out.docx");
		TempFilesPackage temp = TempFilesManager.createTempFilesPackage(tmp.getRoot() + "/save");
		new DocxExporter().export(document, out, temp);
		// The saved file must be a zip that holds at least the main document part and the content
		// types part.
		try (ZipFile zip = new ZipFile(out)) {
			assertTrue(zip.getEntry("word/document.xml") != null);
			assertTrue(zip.getEntry("[Content_Types].xml") != null);
		}

		IEditableTextDocument text = open(out, "b").getMainText();
		String all = text.getText(0, text.getTextLength()).toString();
		assertTrue(all, all.startsWith("Say Hello world\n"));
		assertTrue(all, all.contains("cell"));
		// Text inside the one-deep table reads at table level 1.
		assertEquals(1, text.getTableLevel(all.indexOf("cell")));
		// Span property 105 holds the bold flag from w:b.
		assertTrue(((BooleanProperty) text.getPropertiesAt(all.indexOf("Hello"), ElementPropertiesType.spanProperties)
				.getProperty(105)).getBooleanValue());
		// Paragraph property 208 holds the alignment: the source's jc "right" reads as 2, while
		// "center" reads as 1 in the importer tests.
		assertEquals(2, ((IntProperty) text.getPropertiesAt(0, ElementPropertiesType.paragraphProperties)
				.getProperty(208)).getValue());
	}

	/** A document that was not opened from a package gets a whole new one: parts, styles, fonts. */
	@Test
	public void newDocumentIsWrittenAsACompletePackage() throws Exception {
		// The false flag and the missing setImporter call make this a document with no source
		// package behind it.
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

	/** Headers and notes are written to their own parts, which the section and the text refer to. */
	@Test
	public void headersAndFootnotesAreWrittenToTheirParts() throws Exception {
		// The body refers to footnote 1 and, through rId3, to a default header. The footnotes part
		// holds a separator with id -1 before the real note, so the separator is read as item 0
		// and the note as item 1.
		File in = source("<w:p><w:r><w:t>See</w:t></w:r><w:r><w:footnoteReference w:id=\"1\"/></w:r></w:p>"
				+ "<w:sectPr><w:headerReference w:type=\"default\" r:id=\"rId3\"/></w:sectPr>",
				"<Relationship Id=\"rId3\" Type=\"" + REL + "/header\" Target=\"header1.xml\"/>"
						+ "<Relationship Id=\"rId4\" Type=\"" + REL + "/footnotes\" Target=\"footnotes.xml\"/>",
				"word/header1.xml", "<w:hdr " + W + "><w:p><w:r><w:t>Head</w:t></w:r></w:p></w:hdr>",
				"word/footnotes.xml", "<w:footnotes " + W + "><w:footnote w:type=\"separator\" w:id=\"-1\"><w:p/></w:footnote>"
						+ "<w:footnote w:id=\"1\"><w:p><w:r><w:t>Note</w:t></w:r></w:p></w:footnote></w:footnotes>");
		File out = new File(tmp.getRoot(), "notes.docx");
		new DocxExporter().export(open(in, "e"), out, TempFilesManager.createTempFilesPackage(tmp.getRoot() + "/save3"));

		WordDocument back = open(out, "f");
		// The one header becomes document 0 of the headers text.
		IEditableTextDocument header = back.getHeadersText().getDocumentAt(0);
		assertEquals("Head\n", header.getText(0, header.getTextLength()).toString());
		IEditableTextDocument note = back.getFootnotesText().getDocumentAt(1);
		assertTrue(note.getText(0, note.getTextLength()).toString().contains("Note"));
		String all = back.getMainText().getText(0, back.getMainText().getTextLength()).toString();
		assertEquals(1, ((IntProperty) back.getMainText().getPropertiesAt(all.indexOf('\ue004'),
				ElementPropertiesType.spanProperties).getProperty(125)).getValue());
	}

	/** Columns of unequal width are written as col entries inside a closed cols element. */
	@Test
	public void unequalColumnsAreSavedAndReadBack() throws Exception {
		// Two columns marked as unequal: 3000 twips with 720 twips of space after it, then 5000
		// twips.
		File in = source("<w:p><w:r><w:t>Text</w:t></w:r></w:p><w:sectPr><w:cols w:num=\"2\" w:equalWidth=\"0\">"
				+ "<w:col w:w=\"3000\" w:space=\"720\"/><w:col w:w=\"5000\"/></w:cols></w:sectPr>", "");
		File out = new File(tmp.getRoot(), "cols.docx");
		new DocxExporter().export(open(in, "g"), out, TempFilesManager.createTempFilesPackage(tmp.getRoot() + "/save4"));

		IEditableTextDocument text = open(out, "h").getMainText();
		// Section property 317 is the columns list, and both col entries must come back.
		assertEquals(2, ((ColumnsProperty) text.getPropertiesAt(0, ElementPropertiesType.sectionProperties)
				.getProperty(317)).size());
	}
}
