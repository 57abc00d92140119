package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Photo album settings: two flags, two enumerated strings, and an optional extension list.
 */
public class CT_PhotoAlbum extends ElementRecord {

	public boolean bw = false;					// [o] <attribute name="bw" type="xsd:boolean" use="optional" default="false" /> 
	public boolean showCaptions = false;		// [o] <attribute name="showCaptions" type="xsd:boolean" use="optional" default="false" /> 
	public String layout = "fitToSlide";		// [o] <attribute name="layout" type="a:ST_PhotoAlbumLayout" use="optional" default="fitToSlide" /> // <simpleType name="ST_PhotoAlbumLayout">
	public String frame = "frameStyle1";		// [o] <attribute name="frame" type="a:ST_PhotoAlbumFrameShape" use="optional" default="frameStyle1" /> // <simpleType name="ST_PhotoAlbumFrameShape"> ST_PhotoAlbumFrameStyle
	public CT_ExtensionList extLst;				// [o] <element name="extLst" type="CT_ExtensionList" minOccurs="0" maxOccurs="1"> // presentation.xsd
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String s;
		if ((s = attributes.getValue("bw")) != null) {
			// A value of "1" counts as true as well as "true" in any case, so for example "1" and
			// "TRUE" both set the flag.
			this.bw = Boolean.parseBoolean(s) | "1".equals(s);
		}
		if ((s = attributes.getValue("showCaptions")) != null) {
			this.showCaptions = Boolean.parseBoolean(s) | "1".equals(s);
		}
		// layout and frame are stored unvalidated; an absent attribute keeps the field default.
		if ((s = attributes.getValue("layout")) != null) {
			this.layout = new String(s);
		}
		if ((s = attributes.getValue("frame")) != null) {
			this.frame = new String(s);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String tag) {
		if ("extLst".equals(tag)) {
			return extLst = new CT_ExtensionList();
		}
		throw new RuntimeException("Element 'CT_PhotoAlbum' sholdn't have child element '" + tag + "'!");
	}

}
