/*
 * Reads a WordprocessingML shading element's main-namespace attributes into fields. Text values
 * are kept as Strings, while the tint, shade, fill-tint and fill-shade values are kept as raw
 * bytes; no child elements are accepted.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Shd extends ElementRecord{
	public String val;
	public String color;
	public String themeColor;
	/**
	 * Holds the attribute text's bytes in the platform default charset from String.getBytes, not a
	 * parsed number.
	 */
	public byte[] themeTint;
	public byte[] themeShade;
	public String fill;
	public String themeFill;
	public byte[] themeFillTint;
	public byte[] themeFillShade;
	@Override
	public void setAttributes(Attributes atts) throws SAXException {
		// val is read unconditionally: a missing attribute gives null from getValue, and new
		// String(null) throws NullPointerException, so val is effectively required.
		String t_val = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		val = new String(t_val);
		t_val = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color");
		// Optional attributes leave their field null when absent, so readers must null-check each
		// one.
		if(t_val!=null)
			color = new String(t_val);
		t_val = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor");
		if(t_val!=null)
			themeColor = new String(t_val);
		t_val = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint");
		if(t_val!=null)
		{
			themeTint = new String(t_val).getBytes();
		}
		t_val = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade");
		if(t_val!=null)
			themeShade = new String(t_val).getBytes();
		t_val = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fill");
		if(t_val!=null)
			fill = new String(t_val);
		t_val = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeFill");
		if(t_val!=null)
			themeFill = new String(t_val);
		t_val = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeFillTint");
		if(t_val!=null)
			themeFillTint = new String(t_val).getBytes();
		t_val = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeFillShade");
		if(t_val!=null)
			themeFillShade = new String(t_val).getBytes();
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_Shd' sholdn't have child element '"+name+"'!");
	}

}
