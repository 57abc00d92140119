/*
 * Builds DrawingML, docPropsVTypes, diagram and WordprocessingML elements in memory, gives each a
 * tag name, serializes it through an Android XmlSerializer whose prefix for the schema's namespace
 * is bound beforehand, and searches the text for the prefixed start tag. Children added with
 * appendMember are written inside their parent, so the tests check both levels where they add one.
 */
package com.lanrobex.office.opc;

import static org.junit.Assert.assertTrue;

import android.util.Xml;

import com.lanrobex.office.opc.dml.CT_Blip;
import com.lanrobex.office.opc.dml.CT_GeomGuideList;
import com.lanrobex.office.opc.dml.CT_Hyperlink;
import com.lanrobex.office.opc.dml.CT_PresetGeometry2D;
import com.lanrobex.office.opc.dml.CT_RelativeRect;
import com.lanrobex.office.opc.dml.CT_StretchInfoProperties;
import com.lanrobex.office.opc.dml.CT_Transform2D;
import com.lanrobex.office.opc.dml.diagram.CT_Name;
import com.lanrobex.office.opc.officeDocument.docPropsVTypes.CT_Variant;
import com.lanrobex.office.opc.officeDocument.docPropsVTypes.CT_Vector;
import com.lanrobex.office.opc.wml.CT_Em;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlSerializer;

import java.io.StringWriter;

/** Elements are written back in their schema's namespace, and whole while optional attributes are unset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OfficeElementSerializeTest {
	/**
	 * Namespace URIs that write binds to the a and vt prefixes; an element written under another
	 * namespace would show no such prefix and fail the contains checks.
	 */
	private static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";
	private static final String VT = "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes";

	/**
	 * Sets the tag name and returns the same object, so an element can be built, named and passed
	 * on in one expression.
	 */
	private static <T extends OfficeElement> T tagged(T e, String tag) {
		e.setTagName(tag);
		return e;
	}

	private static String write(OfficeElement e, String prefix, String ns) throws Exception {
		StringWriter out = new StringWriter();
		XmlSerializer s = Xml.newSerializer();
		s.setOutput(out);
		// Binding the prefix before the first start tag lets the serializer write the prefixed
		// name followed by its namespace declaration, which is why the checks expect a space after
		// the tag name.
		s.setPrefix(prefix, ns);
		// The element is passed as both receiver and first argument, with the tag name tagged gave
		// it.
		e.serialize(e, s, e.getTagName());
		// Without flush the StringWriter may not yet hold the buffered output.
		s.flush();
		return out.toString();
	}

	@Test
	public void presetGeometryIsWrittenInTheDrawingNamespace() throws Exception {
		CT_PresetGeometry2D geom = tagged(new CT_PresetGeometry2D(), "prstGeom");
		geom.prst = "rect";
		geom.appendMember(tagged(new CT_GeomGuideList(), "avLst"));
		String xml = write(geom, "a", A);
		assertTrue(xml, xml.contains("<a:prstGeom "));
		// An empty child with no attributes is closed in place, which this serializer writes as a
		// space then />.
		assertTrue(xml, xml.contains("<a:avLst />"));
	}

	@Test
	public void stretchIsWrittenInTheDrawingNamespace() throws Exception {
		CT_StretchInfoProperties stretch = tagged(new CT_StretchInfoProperties(), "stretch");
		stretch.appendMember(tagged(new CT_RelativeRect(), "fillRect"));
		String xml = write(stretch, "a", A);
		assertTrue(xml, xml.contains("<a:stretch "));
		assertTrue(xml, xml.contains("<a:fillRect />"));
		xml = write(tagged(new CT_Blip(), "blip"), "a", A);
		assertTrue(xml, xml.contains("<a:blip "));
	}

	@Test
	public void transformIsWrittenInTheDrawingNamespace() throws Exception {
		CT_Transform2D xfrm = tagged(new CT_Transform2D(), "xfrm");
		// 5400000 is a 90 degree turn in DrawingML's 60000ths of a degree.
		xfrm.rot = 5400000L;
		String xml = write(xfrm, "a", A);
		assertTrue(xml, xml.contains("<a:xfrm "));
	}

	@Test
	public void variantIsWrittenInTheDocPropsVTypesNamespace() throws Exception {
		CT_Vector vector = tagged(new CT_Vector(), "vector");
		vector.baseType = "lpstr";
		vector.size = 0L;
		CT_Variant variant = tagged(new CT_Variant(), "variant");
		variant.appendMember(vector);
		String xml = write(variant, "vt", VT);
		assertTrue(xml, xml.contains("<vt:variant "));
		assertTrue(xml, xml.contains("<vt:vector "));
	}

	@Test
	public void newElementsWithUnsetAttributesAreWrittenWhole() throws Exception {
		String xml = write(tagged(new CT_Hyperlink(), "hlinkClick"), "a", A);
		// Ending with /> shows the element was closed on its own even though none of its optional
		// attributes was set.
		assertTrue(xml, xml.endsWith("/>"));
		xml = write(tagged(new CT_Name(), "title"), "dgm", "http://schemas.openxmlformats.org/drawingml/2006/diagram");
		assertTrue(xml, xml.endsWith("/>"));
		xml = write(tagged(new CT_Em(), "em"), "w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		assertTrue(xml, xml.endsWith("/>"));
	}
}
