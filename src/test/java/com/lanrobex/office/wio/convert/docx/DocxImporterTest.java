/*
 * Builds small .docx zip packages in a temporary folder from XML strings, imports them through
 * DocxImporter into a fresh WordDocument, and checks the resulting text, paragraph, span, cell and
 * section properties, headers, footnotes, shapes, lists and tables. docx() writes the package and
 * imported() creates the document and runs the import on it. Several tests bypass the importer and
 * drive a single tag handler through an anonymous OOXMLParser, with dynamic proxies standing in
 * for the consumers. Robolectric supplies the Android classes, such as Rect, that the code under
 * test uses.
 */
package com.lanrobex.office.wio.convert.docx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Rect;

import com.lanrobex.office.OOXML.InterestingNameSpaces;
import com.lanrobex.office.OOXML.OOXMLNameSpace;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.exceptions.word.ImportCanceledException;
import com.lanrobex.office.wio.convert.docx.document.DocxTcPrHandler;
import com.lanrobex.office.wio.convert.docx.document.IRunContentConsumer;
import com.lanrobex.office.wio.convert.docx.vml.ArcHandler;
import com.lanrobex.office.wio.convert.docx.vml.CurveHandler;
import com.lanrobex.office.wio.convert.docx.vml.GroupHandler;
import com.lanrobex.office.wio.convert.docx.vml.ImageHandler;
import com.lanrobex.office.wio.convert.docx.vml.LineHandler;
import com.lanrobex.office.wio.convert.docx.vml.OvalHandler;
import com.lanrobex.office.wio.convert.docx.vml.PolylineHandler;
import com.lanrobex.office.wio.convert.docx.vml.RectHandler;
import com.lanrobex.office.wio.convert.docx.vml.RoundRectHandler;
import com.lanrobex.office.wio.convert.docx.vml.ShapeHandler;
import com.lanrobex.office.wio.docmodel.DocumentLoaderListenerAdapter;
import com.lanrobex.office.wio.docmodel.IEditableTextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataArrayProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.util.ListUtils;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.entity.WordContext;
import com.lanrobex.office.word.rendering.AbstractGeometryDrawable;
import com.lanrobex.office.word.rendering.SingleGeometryDrawable;
import com.lanrobex.office.word.view.WordImageLoader;
import com.lanrobex.tempFiles.TempFilesManager;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A .docx opened through the importer into the Word document model. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DocxImporterTest {
	/**
	 * Namespace declaration attribute spliced into the root element of each part, so w:-prefixed
	 * tags resolve.
	 */
	private static final String W = "xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"";
	/**
	 * Base of the relationship type URIs; it is also bound to the r: prefix in document.xml so
	 * that r:id attributes resolve.
	 */
	private static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Default package: a styled, centred heading, a paragraph with a bold run and a plain run, a
	 * one-cell table followed by an empty paragraph, runs wrapped in smartTag and sdt, and a
	 * section with a page size.
	 */
	private File docx() throws Exception {
		return docx("a.docx", "", "<w:p><w:pPr><w:pStyle w:val=\"Heading1\"/><w:jc w:val=\"center\"/></w:pPr><w:r><w:t>Title</w:t></w:r></w:p>"
				+ "<w:p><w:r><w:rPr><w:b/></w:rPr><w:t xml:space=\"preserve\">Bold </w:t></w:r><w:r><w:t>plain</w:t></w:r></w:p>"
				+ "<w:tbl><w:tblPr/><w:tr><w:tc><w:p><w:r><w:t>cell</w:t></w:r></w:p></w:tc></w:tr></w:tbl><w:p/>"
				+ "<w:p><w:smartTag><w:r><w:t>smart</w:t></w:r></w:smartTag><w:sdt><w:sdtPr/><w:sdtContent><w:r><w:t>sdt</w:t></w:r>"
				+ "</w:sdtContent></w:sdt><w:r><w:t>after</w:t></w:r></w:p>"
				+ "<w:sectPr><w:pgSz w:w=\"12240\" w:h=\"15840\"/></w:sectPr>");
	}

	/**
	 * Writes a minimal package named name: content types, root relationships pointing at
	 * word/document.xml, document relationships for styles and fontTable plus any extra
	 * Relationship elements in rels, a one-font table, two styles and the body wrapped in
	 * w:document. parts holds extra name/XML pairs, so its length must be even or parts[i + 1]
	 * runs past the end.
	 */
	private File docx(String name, String rels, String body, String... parts) throws Exception {
		File f = tmp.newFile(name);
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
			put(zip, "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
					+ "<Default Extension=\"xml\" ContentType=\"application/xml\"/></Types>");
			put(zip, "_rels/.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
					+ "<Relationship Id=\"rId1\" Type=\"" + REL + "/officeDocument\" Target=\"word/document.xml\"/></Relationships>");
			put(zip, "word/_rels/document.xml.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
					+ "<Relationship Id=\"rId1\" Type=\"" + REL + "/styles\" Target=\"styles.xml\"/>"
					+ "<Relationship Id=\"rId2\" Type=\"" + REL + "/fontTable\" Target=\"fontTable.xml\"/>" + rels + "</Relationships>");
			put(zip, "word/fontTable.xml", "<w:fonts " + W + "><w:font w:name=\"Calibri\"/></w:fonts>");
			// Heading1 has the display name "heading 1", which is what the style lookup by name
			// below uses; Padded gives only a left cell margin of 57 dxa (twips).
			put(zip, "word/styles.xml", "<w:styles " + W + "><w:style w:type=\"paragraph\" w:styleId=\"Heading1\">"
					+ "<w:name w:val=\"heading 1\"/><w:rPr><w:b/></w:rPr></w:style><w:style w:type=\"table\" w:styleId=\"Padded\">"
					+ "<w:name w:val=\"Padded\"/><w:tblPr><w:tblCellMar><w:left w:w=\"57\" w:type=\"dxa\"/></w:tblCellMar></w:tblPr></w:style></w:styles>");
			put(zip, "word/document.xml", "<w:document " + W + " xmlns:r=\"" + REL + "\"><w:body>" + body + "</w:body></w:document>");
			for (int i = 0; i < parts.length; i += 2) {
				put(zip, parts[i], parts[i + 1]);
			}
		}
		return f;
	}

	/**
	 * Every entry gets the same XML declaration and is encoded as UTF-8 to match it.
	 */
	private static void put(ZipOutputStream zip, String name, String xml) throws Exception {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + xml).getBytes("UTF-8"));
		zip.closeEntry();
	}

	private WordDocument imported(File f) throws Exception {
		WordDocument document = newDocument();
		new DocxImporter().importDocument(f, document.getDocumentLoader(), new DocumentLoaderListenerAdapter());
		return document;
	}

	/**
	 * Each document keeps its temporary files in a work directory under this test's own temporary
	 * folder, so they are removed along with it.
	 */
	private WordDocument newDocument() {
		return new WordDocument(TempFilesManager.createTempFilesPackage(tmp.getRoot() + "/work"), true);
	}

	@Test
	public void opensParagraphsRunsStylesAndTables() throws Exception {
		WordDocument document = newDocument();
		new DocxImporter().importDocument(docx(), document.getDocumentLoader(), new DocumentLoaderListenerAdapter());

		IEditableTextDocument text = document.getMainText();
		// Each paragraph ends with a newline in the flat text, so the first two paragraphs read
		// "Title\nBold plain\n".
		String all = text.getText(0, text.getTextLength()).toString();
		assertTrue(all, all.startsWith("Title\nBold plain\n"));
		assertTrue(all, all.contains("cell"));

		// Property 0 of the first paragraph holds the style ID looked up by the display name
		// "heading 1", not by the styleId Heading1.
		IntProperty style = (IntProperty) text.getPropertiesAt(0, ElementPropertiesType.paragraphProperties).getProperty(0);
		assertEquals(document.getStyles().getStyleID("heading 1"), style.getValue());
		assertEquals(1, ((IntProperty) text.getPropertiesAt(0, ElementPropertiesType.paragraphProperties)
				.getProperty(208)).getValue());

		int bold = all.indexOf("Bold");
		assertTrue(((BooleanProperty) text.getPropertiesAt(bold, ElementPropertiesType.spanProperties).getProperty(105))
				.getBooleanValue());
		// The plain run has no property 105 at all, not a false one.
		assertEquals(null, text.getPropertiesAt(all.indexOf("plain"), ElementPropertiesType.spanProperties).getProperty(105));
		// Text inside a single table that is not nested has table level 1.
		assertEquals(1, text.getTableLevel(all.indexOf("cell")));
		// smartTag and sdt only wrap the runs: their text joins the paragraph
		assertTrue(all, all.contains("\nsmartsdtafter\n"));
	}

	@Test
	public void headersNotesLinksAndSettingsLandInTheirPlaces() throws Exception {
		// Four extra relationships, for a header, footnotes, an external hyperlink and settings;
		// the body refers to footnote 1, to the hyperlink through rId5 and to the header as the
		// section's default.
		File f = docx("b.docx", "<Relationship Id=\"rId3\" Type=\"" + REL + "/header\" Target=\"header1.xml\"/>"
				+ "<Relationship Id=\"rId4\" Type=\"" + REL + "/footnotes\" Target=\"footnotes.xml\"/>"
				+ "<Relationship Id=\"rId5\" Type=\"" + REL + "/hyperlink\" Target=\"http://127.0.0.1/\" TargetMode=\"External\"/>"
				+ "<Relationship Id=\"rId6\" Type=\"" + REL + "/settings\" Target=\"settings.xml\"/>",
				"<w:p><w:r><w:t>See</w:t></w:r><w:r><w:footnoteReference w:id=\"1\"/></w:r>"
						+ "<w:hyperlink r:id=\"rId5\"><w:r><w:t>link</w:t></w:r></w:hyperlink></w:p>"
						+ "<w:sectPr><w:headerReference w:type=\"default\" r:id=\"rId3\"/></w:sectPr>",
				"word/header1.xml", "<w:hdr " + W + "><w:p><w:r><w:t>Head</w:t></w:r></w:p></w:hdr>",
				"word/footnotes.xml", "<w:footnotes " + W + "><w:footnote w:type=\"separator\" w:id=\"-1\"><w:p/></w:footnote>"
						+ "<w:footnote w:id=\"1\"><w:p><w:r><w:t>Note</w:t></w:r></w:p></w:footnote></w:footnotes>",
				"word/settings.xml", "<w:settings " + W + "><w:defaultTabStop w:val=\"720\"/></w:settings>");
		WordDocument document = newDocument();
		new DocxImporter().importDocument(f, document.getDocumentLoader(), new DocumentLoaderListenerAdapter());

		// The default header becomes the first item of the headers text, and section property
		// Headers[0] below points at it with index 0.
		IEditableTextDocument header = document.getHeadersText().getDocumentAt(0);
		assertEquals("Head\n", header.getText(0, header.getTextLength()).toString());
		// Both footnotes, the separator with id -1 and note 1, become items, which puts the note
		// at item 1.
		assertEquals(2, document.getFootnotesText().getNumItems());
		IEditableTextDocument note = document.getFootnotesText().getDocumentAt(1);
		assertTrue(note.getText(0, note.getTextLength()).toString().contains("Note"));

		IEditableTextDocument text = document.getMainText();
		String all = text.getText(0, text.getTextLength()).toString();
		assertEquals(0, ((IntProperty) text.getPropertiesAt(0, ElementPropertiesType.sectionProperties)
				.getProperty(SectionProperties.Headers[0])).getValue());
		assertEquals(1, ((IntProperty) text.getPropertiesAt(all.indexOf('\ue004'), ElementPropertiesType.spanProperties)
				.getProperty(125)).getValue());
		// The hyperlink is kept as a field that covers the link text.
		assertTrue(text.getFieldsAtPosition(all.indexOf("link")).hasNext());
		// The settings part is stored as raw data under the DOCX_DOCUMENT_SETTINGS key of document
		// property 2, and that data must not be empty.
		UnknownDataArrayProperty saved = (UnknownDataArrayProperty) document.getDocumentProperties().getProperty(2);
		assertTrue(saved.getUnknownElement(DocxUnknownProperties.DOCX_DOCUMENT_SETTINGS).getDataLength() > 0);
	}

	@Test
	public void aTextboxTableWithACustomXmlRowOpens() throws Exception {
		// The table row is wrapped in customXml inside a textbox's table; the only check is that
		// the import goes on to the paragraph after the shape.
		File f = docx("c.docx", "", "<w:p><w:r><w:pict><v:rect xmlns:v=\"urn:schemas-microsoft-com:vml\" style=\"width:100pt;height:50pt\">"
				+ "<v:textbox><w:txbxContent><w:tbl><w:tblPr/><w:customXml w:element=\"row\"><w:tr><w:tc><w:p><w:r><w:t>boxed</w:t></w:r></w:p>"
				+ "</w:tc></w:tr></w:customXml></w:tbl><w:p/></w:txbxContent></v:textbox></v:rect></w:pict></w:r></w:p>"
				+ "<w:p><w:r><w:t>after</w:t></w:r></w:p>");
		WordDocument document = newDocument();
		new DocxImporter().importDocument(f, document.getDocumentLoader(), new DocumentLoaderListenerAdapter());

		IEditableTextDocument text = document.getMainText();
		assertTrue(text.getText(0, text.getTextLength()).toString().contains("after"));
	}

	@Test
	public void textboxTextWithAnEntityIsKeptWhole() throws Exception {
		// An XML parser may report the text on each side of the &amp; entity in separate chunks,
		// yet the textbox must still read as the single line "Tom & Jerry".
		File f = docx("t.docx", "", "<w:p><w:r><w:pict><v:rect xmlns:v=\"urn:schemas-microsoft-com:vml\" style=\"width:100pt;height:50pt\">"
				+ "<v:textbox><w:txbxContent><w:p><w:r><w:t>Tom &amp; Jerry</w:t></w:r></w:p></w:txbxContent></v:textbox></v:rect></w:pict></w:r></w:p>");
		WordDocument document = imported(f);

		String boxed = null;
		// Scans all shapes and keeps the text of the last one that has any.
		for (int i = 0; i < document.getShapesCount(); i++) {
			if (document.getShape(i).hasShapeText()) {
				IEditableTextDocument box = document.getShape(i).getShapeText().getTxbxContent();
				boxed = box.getText(0, box.getTextLength()).toString();
			}
		}
		assertEquals("Tom & Jerry\n", boxed);
	}

	@Test
	public void aTextboxsCursorLineIsFound() throws Exception {
		WordDocument document = imported(docx("k.docx", "", "<w:p><w:r><w:pict><v:rect xmlns:v=\"urn:schemas-microsoft-com:vml\" style=\"width:100pt;height:50pt\">"
				+ "<v:textbox><w:txbxContent><w:p><w:r><w:t>boxed</w:t></w:r></w:p></w:txbxContent></v:textbox></v:rect></w:pict></w:r></w:p>"));
		// Searches shape ids upward from 0 for the first shape with text, and uses that id for the
		// drawable.
		int id = 0;
		while (!document.getShape(id).hasShapeText()) {
			id++;
		}
		// The shared WordContext receives the application context before the loader and the
		// drawable are built.
		WordContext.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
		WordImageLoader loader = new WordImageLoader(RuntimeEnvironment.getApplication());
		SingleGeometryDrawable drawable = new SingleGeometryDrawable(id, WordDoc.wrap(document).getShape(id), document, loader,
				AbstractGeometryDrawable.createScaleProvider(), false);

		Rect line = new Rect();
		// Position 2 lies inside "boxed", and the cursor rectangle there must have a positive
		// height.
		drawable.renderShapeText().getCursorLine(2, line, loader);
		assertTrue(line.toString(), line.height() > 0);
	}

	@Test
	public void headerGivenByAnAbsoluteTargetIsFound() throws Exception {
		// The header target starts with '/', so it is resolved from the package root rather than
		// relative to word/, and it still names word/header1.xml.
		File f = docx("h.docx", "<Relationship Id=\"rId3\" Type=\"" + REL + "/header\" Target=\"/word/header1.xml\"/>",
				"<w:p><w:r><w:t>Body</w:t></w:r></w:p><w:sectPr><w:headerReference w:type=\"default\" r:id=\"rId3\"/></w:sectPr>",
				"word/header1.xml", "<w:hdr " + W + "><w:p><w:r><w:t>Head</w:t></w:r></w:p></w:hdr>");
		WordDocument document = imported(f);

		IEditableTextDocument header = document.getHeadersText().getDocumentAt(0);
		assertEquals("Head\n", header.getText(0, header.getTextLength()).toString());
	}

	@Test
	public void anIndentAboveTwoHundredTwipsAndAStrikeTurnedOffReadAsWritten() throws Exception {
		WordDocument document = imported(docx("i.docx", "", "<w:p><w:pPr><w:ind w:left=\"720\"/></w:pPr>"
				+ "<w:r><w:rPr><w:strike w:val=\"0\"/></w:rPr><w:t>indented</w:t></w:r></w:p>"));

		IEditableTextDocument text = document.getMainText();
		// A left indent of 720 twips stays 720 in paragraph property 200, and the strike that is
		// explicitly turned off is stored as span property 114 with value 0 rather than dropped.
		assertEquals(720, ((IntProperty) text.getPropertiesAt(0, ElementPropertiesType.paragraphProperties)
				.getProperty(200)).getValue());
		assertEquals(0, ((IntProperty) text.getPropertiesAt(0, ElementPropertiesType.spanProperties)
				.getProperty(114)).getValue());
	}

	@Test
	public void aTableOpeningWithACommentRangeKeepsItsCells() throws Exception {
		// commentRangeStart comes ahead of tblPr in the table, and the cell must still be read as
		// table content at level 1.
		WordDocument document = imported(docx("t.docx", "", "<w:tbl><w:commentRangeStart w:id=\"0\"/><w:tblPr/>"
				+ "<w:tr><w:tc><w:p><w:r><w:t>cell</w:t></w:r></w:p></w:tc></w:tr></w:tbl><w:p/>"));

		IEditableTextDocument text = document.getMainText();
		String all = text.getText(0, text.getTextLength()).toString();
		assertTrue(all, all.contains("cell"));
		assertEquals(1, text.getTableLevel(all.indexOf("cell")));
	}

	@Test
	public void aTableStylesCellMarginReachesCellsTheTableLeavesUnset() throws Exception {
		WordDocument document = imported(docx("s.docx", "", "<w:tbl><w:tblPr><w:tblStyle w:val=\"Padded\"/></w:tblPr>"
				+ "<w:tr><w:tc><w:p><w:r><w:t>cell</w:t></w:r></w:p></w:tc></w:tr></w:tbl><w:p/>"));

		// The left padding of 57 comes from the Padded style's tblCellMar; the right padding,
		// which neither the table nor its style sets, reads 108.
		Rect paddings = WordDoc.wrap(document).getTable(0, 1).rows().get(0).cells().get(0).rawPaddings();
		assertEquals(57, paddings.left);
		assertEquals(108, paddings.right);
	}

	@Test
	public void aCellWidthInTwipsIsKept() throws Exception {
		WordDocument document = imported(docx("w.docx", "", "<w:tbl><w:tblPr/><w:tr><w:tc><w:tcPr><w:tcW w:w=\"2000\" w:type=\"dxa\"/>"
				+ "</w:tcPr><w:p><w:r><w:t>cell</w:t></w:r></w:p></w:tc></w:tr></w:tbl><w:p/>"));

		IEditableTextDocument text = document.getMainText();
		int cell = text.getText(0, text.getTextLength()).toString().indexOf("cell");
		// Level 1 asks for the cell properties of the first table level around the cell; a tcW of
		// 2000 dxa stays a TWIPS width of 2000 in property 503.
		WidthProperty width = (WidthProperty) text.getLevelPropertiesAt(cell, 1, ElementPropertiesType.cellProperties).getProperty(503);
		assertEquals(WidthProperty.TWIPS, width.getType());
		assertEquals(2000, width.getValue());
	}

	@Test
	public void cellPropertiesReachADocumentThatIsAlsoTheirConsumer() throws Exception {
		// A one-element array, so that the lambda, which can only capture effectively final
		// locals, can hand back the CellProperties it receives.
		final CellProperties[] got = new CellProperties[1];
		// One proxy implements both interfaces, so the handler gets the same object as its
		// consumer and as its document; every call returns null, and only setTcProperties is
		// recorded.
		Object both = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IDocxDocument.class, DocxTcPrHandler.IDocxTcPrConsumer.class }, (proxy, method, args) -> {
					if (method.getName().equals("setTcProperties"))
						got[0] = (CellProperties) args[0];
					return null;
				});
		final DocxTcPrHandler tcPr = new DocxTcPrHandler((DocxTcPrHandler.IDocxTcPrConsumer) both, (IDocxDocument) both);
		// A parser whose root handler is the tcPr handler itself, with the main namespace looked
		// up by id -1.
		OOXMLParser parser = new OOXMLParser() {
			@Override
			public OOXMLTagHandler createBaseHandler() {
				return tcPr;
			}

			@Override
			public OOXMLNameSpace GetMainNameSpace() {
				return GetNameSpaceByID(-1);
			}
		};
		// The WordprocessingML namespace is registered as id -1 to match GetMainNameSpace, and the
		// entry with a null URI gets id 0.
		parser.SetInterestingNameSpaces(new InterestingNameSpaces[] {
				new InterestingNameSpaces("http://schemas.openxmlformats.org/wordprocessingml/2006/main", -1), new InterestingNameSpaces(null, 0) });
		parser.Parse(new ByteArrayInputStream(("<w:tcPr " + W + "><w:gridSpan w:val=\"2\"/></w:tcPr>").getBytes("UTF-8")));

		// gridSpan 2 reaches the consumer as cell property 501 with value 2.
		assertEquals(2, ((IntProperty) got[0].getProperty(501)).getValue());
	}

	@Test
	public void aFootnoteWithItsOwnMarkKeepsItsReference() throws Exception {
		// With customMarkFollows the reference is followed by its own mark, here the '*' in the
		// run text, and span property 125 must be found on that character.
		File f = docx("m.docx", "<Relationship Id=\"rId4\" Type=\"" + REL + "/footnotes\" Target=\"footnotes.xml\"/>",
				"<w:p><w:r><w:footnoteReference w:customMarkFollows=\"1\" w:id=\"1\"/><w:t>*</w:t></w:r></w:p>",
				"word/footnotes.xml", "<w:footnotes " + W + "><w:footnote w:type=\"separator\" w:id=\"-1\"><w:p/></w:footnote>"
						+ "<w:footnote w:id=\"1\"><w:p><w:r><w:t>Note</w:t></w:r></w:p></w:footnote></w:footnotes>");
		WordDocument document = imported(f);

		IEditableTextDocument text = document.getMainText();
		String all = text.getText(0, text.getTextLength()).toString();
		assertEquals(1, ((IntProperty) text.getPropertiesAt(all.indexOf('*'), ElementPropertiesType.spanProperties)
				.getProperty(125)).getValue());
	}

	/** A document whose one paragraph is an item in a list of the given level. */
	private WordDocument listItem(String name, String level) throws Exception {
		// Adds a numbering part with one abstract list whose level 0 is built from level, and one
		// paragraph that uses numId 1 at ilvl 0.
		return imported(docx(name, "<Relationship Id=\"rId3\" Type=\"" + REL + "/numbering\" Target=\"numbering.xml\"/>",
				"<w:p><w:pPr><w:numPr><w:ilvl w:val=\"0\"/><w:numId w:val=\"1\"/></w:numPr></w:pPr><w:r><w:t>item</w:t></w:r></w:p>",
				"word/numbering.xml", "<w:numbering " + W + "><w:abstractNum w:abstractNumId=\"0\"><w:lvl w:ilvl=\"0\">"
						+ level + "</w:lvl></w:abstractNum><w:num w:numId=\"1\"><w:abstractNumId w:val=\"0\"/></w:num></w:numbering>"));
	}

	@Test
	public void chineseCountedListItemHundredHasNoTrailingZero() throws Exception {
		// chineseCounting format, with lvlText made of %1 followed by a separator character; %1 is
		// replaced by the level-0 number.
		WordDocument document = listItem("d.docx",
				"<w:start w:val=\"1\"/><w:numFmt w:val=\"chineseCounting\"/><w:lvlText w:val=\"%1\u3001\"/>");

		// The getter is bound to the first paragraph of the main text, which is the list item.
		ParagraphPropertiesGetter paragraph = new ParagraphPropertiesGetter();
		paragraph.init(document, document.getMainText(), 0);
		// The item number 100 is passed in directly rather than read from the document; the
		// expected text is two characters plus the separator, with nothing written for the zero
		// digits.
		assertEquals("\u4e00\u767e\u3001", ListUtils.getListItemText(document, new int[] { 100 }, paragraph));
	}

	@Test
	public void aListLevelWithoutHighlightHasAWhiteBackground() throws Exception {
		WordDocument document = listItem("l.docx", "<w:numFmt w:val=\"decimal\"/><w:lvlText w:val=\"%1.\"/>");

		ParagraphPropertiesGetter paragraph = new ParagraphPropertiesGetter();
		paragraph.init(document, document.getMainText(), 0);
		// The level sets no highlight, so the list's background reads as opaque white 0xFFFFFFFF.
		assertEquals(0xFFFFFFFF, paragraph.getListProps().getBackColor());
	}

	@Test
	public void encryptedPackageWithoutPasswordIsCancelled() throws Exception {
		// POI builds a compound file holding an EncryptedPackage stream of zero bytes in place of
		// a zip package.
		File f = tmp.newFile("locked.docx");
		try (POIFSFileSystem fs = new POIFSFileSystem(); FileOutputStream out = new FileOutputStream(f)) {
			fs.createDocument(new ByteArrayInputStream(new byte[600]), "EncryptedPackage");
			fs.writeFilesystem(out);
		}
		WordDocument document = newDocument();
		// The import must end in ImportCanceledException; reaching fail means the file was opened.
		try {
			new DocxImporter().importDocument(f, document.getDocumentLoader(), new DocumentLoaderListenerAdapter());
			fail("opened without a password");
		} catch (ImportCanceledException expected) {
			// the user gave no password
		}
	}

	/** A VML shape of a run reaches the run even when no saver was given. */
	@Test
	public void vmlShapesWithoutASaverReachTheirRun() throws Exception {
		// Collects whatever each handler passes to addShape; the proxy returns null for every
		// call.
		final List<Object> shapes = new ArrayList<Object>();
		IRunContentConsumer run = (IRunContentConsumer) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IRunContentConsumer.class }, (proxy, method, args) -> {
					if ("addShape".equals(method.getName()))
						shapes.add(args[0]);
					return null;
				});
		// Each handler gets the recording run consumer and null in place of a saver.
		OOXMLTagHandler[] handlers = { new GroupHandler(run, null, false), new LineHandler(run, null, false),
				new RoundRectHandler(run, null, false), new ShapeHandler(run, null, false),
				new ArcHandler(run, null, false), new CurveHandler(run, null, false), new ImageHandler(run, null, false),
				new OvalHandler(run, null, false), new PolylineHandler(run, null, false),
				new RectHandler(run, null, false) };
		for (final OOXMLTagHandler handler : handlers) {
			// Each handler runs under its own parser, with the VML namespace registered as id -5
			// and used as the main namespace.
			OOXMLParser parser = new OOXMLParser() {
				@Override
				public OOXMLTagHandler createBaseHandler() {
					return handler;
				}

				@Override
				public OOXMLNameSpace GetMainNameSpace() {
					return GetNameSpaceByID(-5);
				}
			};
			parser.SetInterestingNameSpaces(new InterestingNameSpaces[] { new InterestingNameSpaces("urn:schemas-microsoft-com:vml", -5) });
			// The element is named by the handler's own tag name and carries only a width style.
			parser.Parse(new ByteArrayInputStream(("<v:" + handler.getTagName()
					+ " xmlns:v=\"urn:schemas-microsoft-com:vml\" style=\"width:10pt\"/>").getBytes("UTF-8")));
		}
		// The number of shapes collected must equal the number of handlers, since each parse has
		// one element.
		assertEquals(handlers.length, shapes.size());
	}
}
