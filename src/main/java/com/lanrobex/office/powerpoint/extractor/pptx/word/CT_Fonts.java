/*
 * Holds the font choices of a run's rFonts element as raw strings. setAttributes copies each of
 * nine attributes from the WordprocessingML main namespace into the field of the same name.
 * getHandlerWithSetMember rejects every child element, so the record is filled from attributes
 * alone.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * rFonts (Run Fonts)
 * 
 * This element defines the fonts which shall be used to display this run's text content
 */
public class CT_Fonts extends ElementRecord {

	/*
	 * attribute
	 */
	public String hint;
	/**
	 * Each field stays null when its attribute is absent, and values are stored as given, with no
	 * check against any list of fonts or theme values.
	 */
	public String ascii;
	public String hAnsi;
	public String eastAsia;
	public String cs;
	public String asciiTheme;
	public String hAnsiTheme;
	public String eastAsiaTheme;
	public String cstheme;
	
	@Override
	public ElementRecord getHandlerWithSetMember(String ns) {
		// Any child name, including null, ends in this exception, and the message carries the
		// name: a child 'x' gives "... child element 'x'!".
		throw new RuntimeException("Element 'CT_Fonts' sholdn't have child element '" + ns + "'!");
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String strHint = null;
		// getValue matches by namespace URI and local name, so only attributes qualified with this
		// namespace are seen; an unqualified hint returns null and leaves the field untouched.
		strHint = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hint");
		if (strHint != null) {
			// Fields are assigned only when the attribute is present, so a second call keeps the
			// earlier values for any attributes it lacks.
			hint = new String(strHint);
		}
		
		String strAscii = null;
		strAscii = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ascii");
		if (strAscii != null) {
			ascii = new String(strAscii);
		}
		
		String strHAnsi = null;
		strHAnsi = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnsi");
		if (strHAnsi != null) {
			hAnsi = new String(strHAnsi);
		}
		
		String strEastAsia = null;
		strEastAsia = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsia");
		if (strEastAsia != null) {
			eastAsia = new String(strEastAsia);
		}
		
		String strCs = null;
		strCs = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cs");
		if (strCs != null) {
			cs = new String(strCs);
		}
		
		String strAsciiTheme = null;
		strAsciiTheme = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "asciiTheme");
		if (strAsciiTheme != null) {
			asciiTheme = new String(strAsciiTheme);
		}
		
		String strHAnsiTheme = null;
		strHAnsiTheme = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnsiTheme");
		if (strHAnsiTheme != null) {
			hAnsiTheme = new String(strHAnsiTheme);
		}
		
		String strEastAsiaTheme = null;
		strEastAsiaTheme = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsiaTheme");
		if (strEastAsiaTheme != null) {
			eastAsiaTheme = new String(strEastAsiaTheme);
		}
		
		String strCstheme = null;
		// The local name is looked up exactly as 'cstheme' in lower case, so an attribute spelled
		// with different case returns null and leaves the field unset.
		strCstheme = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cstheme");
		if (strCstheme != null) {
			cstheme = new String(strCstheme);
		}
		
	}

}
