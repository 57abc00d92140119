/*
 * Serializes freshly built VML and VML office elements, none of whose attributes is set, under
 * their tag names with an Android XmlSerializer and no prefix bound beforehand. Each result must
 * end with a closed element and then parse as namespace-aware XML, so an unclosed tag, a malformed
 * attribute or a prefix with no namespace declaration fails the test.
 */
package com.lanrobex.office.opc.vml;

import static org.junit.Assert.assertTrue;

import android.util.Xml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.vml.office.CT_RegroupTable;
import com.lanrobex.office.opc.vml.office.CT_Relation;
import com.lanrobex.office.opc.vml.office.CT_RelationTable;
import com.lanrobex.office.opc.vml.office.CT_Rules;
import com.lanrobex.office.opc.vml.office.CT_ShapeDefaults;
import com.lanrobex.office.opc.vml.office.CT_ShapeLayout;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlSerializer;

/** VML elements write themselves back as XML. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VmlSerializeTest {

	/** Serializes e under tag and checks the text is well-formed and ends with the element's end. */
	private static void assertWritesWhole(OfficeElement e, String tag) throws Exception {
		StringWriter out = new StringWriter();
		XmlSerializer s = Xml.newSerializer();
		s.setOutput(out);
		// The same object is both receiver and first argument; tag is the local name written.
		e.serialize(e, s, tag);
		s.flush();
		String xml = out.toString();
		// An element with content ends in a prefixed end tag, hence the match on a colon before
		// the tag; one without content ends in />.
		assertTrue(tag + ": " + xml, xml.endsWith("/>") || xml.endsWith(":" + tag + ">"));
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Namespace awareness makes the parser reject a prefix that no xmlns declaration binds,
		// which a plain parse would let through.
		f.setNamespaceAware(true);
		// parse throws on text that is not well-formed, failing the test; the document it returns
		// is not used.
		f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	@Test
	public void newElementsWithUnsetAttributesAreWrittenWhole() throws Exception {
		assertWritesWhole(new CT_Arc(), "arc");
		assertWritesWhole(new CT_Group(), "group");
		assertWritesWhole(new CT_Line(), "line");
		assertWritesWhole(new CT_Shape(), "shape");
		assertWritesWhole(new CT_Curve(), "curve");
		assertWritesWhole(new CT_Oval(), "oval");
		assertWritesWhole(new CT_Rect(), "rect");
		assertWritesWhole(new CT_RoundRect(), "roundrect");
		assertWritesWhole(new CT_RegroupTable(), "regrouptable");
		assertWritesWhole(new CT_Relation(), "rel");
		assertWritesWhole(new CT_RelationTable(), "relationtable");
		assertWritesWhole(new CT_Rules(), "rules");
		assertWritesWhole(new CT_ShapeDefaults(), "shapedefaults");
		assertWritesWhole(new CT_ShapeLayout(), "shapelayout");
	}
}
