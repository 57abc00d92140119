/*
 * Feeds small PresentationML slide XML through SlideHandler as the content handler of a
 * namespace-aware SAX parser. It then walks the record tree that getRoot returns to check shape
 * names, placement, preset geometry and text runs. Both tests build their input from the one SLIDE
 * string, and the second splices a text body into it.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import static org.junit.Assert.assertEquals;

import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_RegularTextRun;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_Shape;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_Slide;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class SlideHandlerTest {
	/**
	 * A minimal slide whose shape tree holds its own group properties and one shape, "Box". Box
	 * has offset (914400, 457200) and extent 1828800 x 914400 in EMU, where 914400 EMU is one
	 * inch, and a rightArrow preset.
	 */
	private static final String SLIDE = "<p:sld xmlns:a='http://schemas.openxmlformats.org/drawingml/2006/main'"
			+ " xmlns:p='http://schemas.openxmlformats.org/presentationml/2006/main'><p:cSld><p:spTree>"
			+ "<p:nvGrpSpPr><p:cNvPr id='1' name=''/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>"
			+ "<p:sp><p:nvSpPr><p:cNvPr id='2' name='Box'/><p:cNvSpPr/><p:nvPr/></p:nvSpPr>"
			+ "<p:spPr><a:xfrm><a:off x='914400' y='457200'/><a:ext cx='1828800' cy='914400'/></a:xfrm>"
			+ "<a:prstGeom prst='rightArrow'><a:avLst/></a:prstGeom></p:spPr></p:sp>"
			+ "</p:spTree></p:cSld></p:sld>";

	@Test
	public void slidePartBecomesRecordTreeWithShapePlacement() throws Exception {
		SlideHandler handler = new SlideHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Without namespace awareness SAX reports no namespace URIs or local names, so the p: and
		// a: elements could not be told apart.
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(SLIDE.getBytes(StandardCharsets.UTF_8)), handler);

		// The root record stands for the whole p:sld element and is cast to the slide type.
		CT_Slide slide = (CT_Slide) handler.getRoot();
		// The tree's own nvGrpSpPr and grpSpPr are not shapes, so only the single p:sp lands in
		// shapeList.
		assertEquals(1, slide.cSld.spTree.shapeList.size());
		CT_Shape box = (CT_Shape) slide.cSld.spTree.shapeList.get(0);
		assertEquals("Box", box.nvSpPr.cNvPr.name);
		// x comes from a:off and cy from a:ext. Both equal 914400, but they are read from
		// different elements.
		assertEquals(914400, box.spPr.xfrm.off.x);
		assertEquals(914400, box.spPr.xfrm.ext.cy);
		assertEquals("rightArrow", box.spPr.prstGeom.prst);
	}

	/**
	 * Text the parser hands over in pieces (around an entity) is kept once and whole.
	 */
	@Test
	public void textRunWithEntityKeptWhole() throws Exception {
		SlideHandler handler = new SlideHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		// The replace puts a txBody after the shape's spPr. Its run text contains an entity, and
		// the parser may deliver the characters around that entity in more than one call.
		factory.newSAXParser().parse(new ByteArrayInputStream(SLIDE.replace("</p:spPr>",
				"</p:spPr><p:txBody><a:bodyPr/><a:p><a:r><a:t>Fish &amp; chips</a:t></a:r></a:p></p:txBody>")
				.getBytes(StandardCharsets.UTF_8)), handler);

		CT_Shape box = (CT_Shape) ((CT_Slide) handler.getRoot()).cSld.spTree.shapeList.get(0);
		// The first paragraph's first run must hold the text once, joined, with the entity
		// resolved.
		assertEquals("Fish & chips", ((CT_RegularTextRun) box.txBody.p2.get(0).textList.get(0)).t.value);
	}
}
