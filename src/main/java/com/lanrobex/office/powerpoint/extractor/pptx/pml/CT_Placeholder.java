package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Placeholder description; fields start at the schema defaults and are overwritten only by
 * attributes that are present.
 */
public class CT_Placeholder extends ElementRecord {

	public String type = "obj";			// [o] <attribute name="type" type="ST_PlaceholderType" default="obj" use="optional" /> // <simpleType name="ST_PlaceholderType">
	public String orient = "horz";		// [o] <attribute name="orient" type="ST_Direction" use="optional" default="horz" /> // <simpleType name="ST_Direction">
	public String sz = "full";			// [o] <attribute name="sz" type="ST_PlaceholderSize" use="optional" default="full" /> // <simpleType name="ST_PlaceholderSize">
	/**
	 * Stored as long because unsignedInt values above 2147483647 do not fit in an int.
	 */
	public long idx = 0;				// [o] <attribute name="idx" type="xsd:unsignedInt" use="optional" default="0" />
	public boolean hasCustomPrompt = false;				// [o] <attribute name="hasCustomPrompt" type="xsd:boolean" use="optional" default="false" />
	public CT_ExtensionListModify extLst;				// [o] <element name="extLst" type="CT_ExtensionListModify" minOccurs="0" maxOccurs="1"> // presentation.xsd
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String s;
		if ((s = attributes.getValue("type")) != null) {
			this.type = new String(s);
		}
		if ((s = attributes.getValue("orient")) != null) {
			this.orient = new String(s);
		}
		if ((s = attributes.getValue("sz")) != null) {
			this.sz = new String(s);
		}
		if ((s = attributes.getValue("idx")) != null) {
			// A non-numeric value throws NumberFormatException out of attribute parsing; the range
			// is not checked, so negative values are accepted.
			this.idx = Long.parseLong(s);
		}
		if ((s = attributes.getValue("hasCustomPrompt")) != null) {
			// "1" and "true" in any case both give true.
			this.hasCustomPrompt = Boolean.parseBoolean(s) | "1".equals(s);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String tag) {
		if ("extLst".equals(tag)) {
			return extLst = new CT_ExtensionListModify();
		}
		throw new RuntimeException("Element 'CT_Placeholder' sholdn't have child element '" + tag + "'!");
	}

}
