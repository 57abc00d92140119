/*
 * Feeds small DrawingML theme documents to ThemeParser from an in-memory zip and checks the
 * DrawMLTheme it fills. It also drives a bare OOXMLParser with one sequence handler to check how
 * text is collected. readTheme wraps the given elements in a theme root that uses the prefix "t"
 * for the DrawingML namespace. It then appends an extension list whose own dk1 colour must not
 * replace the scheme's colour.
 */
package com.lanrobex.office.OOXML;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.DrawML.theme.LineProperties;
import com.lanrobex.office.OOXML.DrawML.theme.ThemeParser;
import com.lanrobex.zip.IZipFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class OOXMLParserTest {
	private static final String THEME = "word/theme/theme1.xml";

	private static DrawMLTheme readTheme(String themeElements) throws Exception {
		// The extLst's dk1 is a trap: the first test expects dk1 to stay black, so content under
		// extensions must be skipped.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<t:theme xmlns:t=\"http://schemas.openxmlformats.org/drawingml/2006/main\" name=\"x\">"
				+ themeElements
				+ "<t:extLst><t:ext uri=\"u\"><t:clrScheme><t:dk1><t:srgbClr val=\"123456\"/></t:dk1></t:clrScheme></t:ext></t:extLst>"
				+ "</t:theme>";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry(THEME));
		zip.write(xml.getBytes("UTF-8"));
		zip.close();
		DrawMLTheme theme = new DrawMLTheme();
		// The null is cast so that the call resolves to the IProgressBarInterface overload of
		// Parse.
		new ThemeParser(IZipFile.open(new ByteArrayInputStream(bytes.toByteArray())), THEME, theme).Parse((IProgressBarInterface) null);
		return theme;
	}

	@Test
	public void readsThemeWithOwnPrefixSkippingUnknownTags() throws Exception {
		DrawMLTheme theme = readTheme("<t:themeElements>"
				+ "<t:clrScheme name=\"c\"><t:dk1><t:sysClr val=\"windowText\" lastClr=\"000000\"/></t:dk1>"
				+ "<x:custom xmlns:x=\"urn:other\"><t:dk1><t:srgbClr val=\"654321\"/></t:dk1></x:custom>"
				+ "<t:accent1><t:srgbClr val=\"4F81BD\"><t:shade val=\"50000\"/></t:srgbClr></t:accent1></t:clrScheme>"
				+ "<t:fontScheme name=\"f\"><t:majorFont><t:latin typeface=\"Cambria\"/></t:majorFont>"
				+ "<t:minorFont><t:latin typeface=\"Calibri\"/><t:ea typeface=\"\"/></t:minorFont></t:fontScheme>"
				+ "<t:fmtScheme name=\"m\"><t:fillStyleLst><t:solidFill><t:schemeClr val=\"accent1\"/></t:solidFill>"
				+ "<t:noFill/></t:fillStyleLst>"
				+ "<t:lnStyleLst><t:ln w=\"9525\"><t:solidFill><t:srgbClr val=\"FF0000\"/></t:solidFill>"
				+ "<t:prstDash val=\"dash\"/></t:ln></t:lnStyleLst></t:fmtScheme>"
				+ "</t:themeElements>");

		// dk1 comes from the sysClr's lastClr, 000000, and neither the element in the foreign
		// namespace nor the extension list overrides it.
		assertEquals(0xFF000000, theme.getColor("dk1").getRGB());
		// A shade of 50000 (50%) halves each channel of 4F81BD with truncation: 0x4F (79) becomes
		// 0x27 (39), 0x81 (129) becomes 0x40 (64), and 0xBD (189) becomes 0x5E (94).
		assertEquals(0xFF27405E, theme.getColor("accent1").getRGB());
		assertEquals("Cambria", theme.getMajorFont());
		assertEquals("Calibri", theme.getMinorFont());
		assertEquals(2, theme.getFillProperties().size());
		// The fill's schemeClr accent1 resolves to the already shaded accent colour, not to the
		// raw value.
		assertEquals(0xFF27405E, theme.getFill(0).foreColor.getRGB());
		// noFill is kept as an entry with fillType -1, which is why the list counts 2.
		assertEquals(-1, theme.getFill(1).fillType);
		LineProperties line = theme.getLine(0);
		assertEquals(9525, line.lineWidthEmu);
		assertEquals(LineProperties.HAS_LINE, line.hasLine);
		assertEquals(0xFFFF0000, line.color.getRGB());
		// The preset dash "dash" is stored as style 1.
		assertEquals(1, line.lineDashStyle);
	}

	@Test
	public void fullAlphaKeepsColorOpaque() throws Exception {
		DrawMLTheme theme = readTheme("<t:themeElements><t:clrScheme name=\"c\">"
				+ "<t:accent1><t:srgbClr val=\"4F81BD\"><t:alpha val=\"100000\"/></t:srgbClr></t:accent1></t:clrScheme>"
				+ "<t:fmtScheme name=\"m\"/></t:themeElements>");

		// An alpha of 100000 is 100%, so the alpha byte stays 0xFF.
		assertEquals(0xFF4F81BD, theme.getColor("accent1").getRGB());
	}

	@Test
	public void strictSequenceMissingRequiredTagFails() throws Exception {
		try {
			// Without clrScheme the required sequence is broken, and parsing has to throw
			// OOXMLException; fail() runs only if it does not.
			readTheme("<t:themeElements><t:fontScheme name=\"f\"/><t:fmtScheme name=\"m\"/></t:themeElements>");
			fail();
		} catch (OOXMLException expected) {
		}
	}

	@Test
	public void textIsCollectedAcrossChunks() throws Exception {
		final StringBuilder titles = new StringBuilder();
		// onText is called once per title element with that element's whole text, even when the
		// parser delivers it in pieces.
		final OOXMLTextOnlyHandler title = new OOXMLTextOnlyHandler("title") {
			@Override
			protected void onText(String text, OOXMLParser parser) {
				titles.append('[').append(text).append(']');
			}
		};
		OOXMLParser parser = new OOXMLParser() {
			@Override
			public OOXMLTagHandler createBaseHandler() {
				OOXMLSequenceHandler doc = new OOXMLSequenceHandler("doc");
				// The root's sequence describes only title, so the unknown note element is skipped
				// together with the title nested inside it.
				doc._sequenceDescription = new OOXMLSequenceDescriptor[] { new OOXMLSequenceDescriptor("title", title) };
				return doc;
			}

			@Override
			public OOXMLNameSpace GetMainNameSpace() {
				// The main namespace is id -1, the id registered below for "urn:doc".
				return GetNameSpaceByID(-1);
			}
		};
		parser.SetInterestingNameSpaces(new InterestingNameSpaces[] { new InterestingNameSpaces("urn:doc", -1),
				new InterestingNameSpaces(null, 0) });
		parser.Parse(new ByteArrayInputStream(("<doc xmlns=\"urn:doc\"><title>A &amp; <![CDATA[<B>]]></title>"
				+ "<note><title>hidden</title></note><title>C</title></doc>").getBytes("UTF-8")));

		// The entity and the CDATA section arrive as separate chunks but are joined into one call,
		// "A & <B>", and "hidden" is never reported.
		assertEquals("[A & <B>][C]", titles.toString());
	}
}
