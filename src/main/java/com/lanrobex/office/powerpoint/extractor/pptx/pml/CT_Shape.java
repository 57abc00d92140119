package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeStyle;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Shape record: required and optional children are created on demand, and useBgFill is its one
 * attribute.
 */
public class CT_Shape extends ElementRecord {

	public CT_ShapeNonVisual nvSpPr;			// [m] <element name="nvSpPr" type="CT_ShapeNonVisual"> // <complexType name="CT_ShapeNonVisual">
	public CT_ShapeProperties spPr;				// [m] <element name="spPr" type="a:CT_ShapeProperties"> // CT_ShapeProperties
	public CT_ShapeStyle style;					// [o] <element name="style" type="a:CT_ShapeStyle" minOccurs="0" maxOccurs="1"> // CT_ShapeStyle
	/**
	 * Null when the shape has no text body; callers must check before reading text.
	 */
	public CT_TextBody txBody;					// [o] <element name="txBody" type="a:CT_TextBody" minOccurs="0" maxOccurs="1"> // CT_TextBody
	public CT_ExtensionListModify extLst;		// [o] <element name="extLst" type="CT_ExtensionListModify" minOccurs="0" maxOccurs="1"> // presentation.xsd
	public boolean useBgFill = false;			// [o] <attribute name="useBgFill" type="xsd:boolean" use="optional" default="false" />
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String s;
		if ((s = attributes.getValue("useBgFill")) != null) {
			// "1" or "true" in any case sets the flag; any other value clears it.
			this.useBgFill = Boolean.parseBoolean(s) | "1".equals(s);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String tag) {
		if ("nvSpPr".equals(tag)) {
			return nvSpPr = new CT_ShapeNonVisual();
		}
		if ("spPr".equals(tag)) {
			return spPr = new CT_ShapeProperties();
		}
		if ("style".equals(tag)) {
			return style = new CT_ShapeStyle();
		}
		if ("txBody".equals(tag)) {
			return txBody = new CT_TextBody();
		}
		// extLst uses the modify variant of the extension list, unlike the presentation-level
		// records, which use CT_ExtensionList.
		if ("extLst".equals(tag)) {
			return extLst = new CT_ExtensionListModify();
		}
		// Any other child tag aborts parsing of the shape.
		throw new RuntimeException("Element 'CT_Shape' sholdn't have child element '" + tag + "'!");
	}

}
