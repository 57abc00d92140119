package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Print settings; absent attributes keep the schema defaults set on the fields.
 */
public class CT_PrintProperties extends ElementRecord {
	
	public String prnWhat = "slides";		// [o] <attribute name="prnWhat" type="ST_PrintWhat" default="slides" use="optional" /> // <simpleType name="ST_PrintWhat">
	public String clrMode = "clr";			// [o] <attribute name="clrMode" type="ST_PrintColorMode" default="clr" use="optional" /> // <simpleType name="ST_PrintColorMode">
	public boolean hiddenSlides = false;	// [o] <attribute name="hiddenSlides" type="xsd:boolean" use="optional" default="false" />
	public boolean scaleToFitPaper = false;	// [o] <attribute name="scaleToFitPaper" type="xsd:boolean" use="optional" default="false" />
	public boolean frameSlides = false;		// [o] <attribute name="frameSlides" type="xsd:boolean" use="optional" default="false" />
	public CT_ExtensionList extLst;			// [o] <element name="extLst" type="CT_ExtensionList" minOccurs="0" maxOccurs="1"> // presentation.xsd
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String s;
		// prnWhat and clrMode are kept as raw strings with no check against their enumerations.
		if ((s = attributes.getValue("prnWhat")) != null) {
			this.prnWhat = new String(s);
		}
		if ((s = attributes.getValue("clrMode")) != null) {
			this.clrMode = new String(s);
		}
		if ((s = attributes.getValue("hiddenSlides")) != null) {
			// The flags treat "1" or "true" in any case as true; any other value becomes false.
			this.hiddenSlides = Boolean.parseBoolean(s) | "1".equals(s);
		}
		if ((s = attributes.getValue("scaleToFitPaper")) != null) {
			this.scaleToFitPaper = Boolean.parseBoolean(s) | "1".equals(s);
		}
		if ((s = attributes.getValue("frameSlides")) != null) {
			this.frameSlides = Boolean.parseBoolean(s) | "1".equals(s);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String tag) {
		if ("extLst".equals(tag)) {
			return extLst = new CT_ExtensionList();
		}
		throw new RuntimeException("Element 'CT_PrintProperties' sholdn't have child element '" + tag + "'!");
	}

}
