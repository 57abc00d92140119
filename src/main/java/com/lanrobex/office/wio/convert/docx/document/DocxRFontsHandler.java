/*
 * Reads the run font element and reports one choice per script slot to the observer: ASCII, high
 * ANSI, East Asian and complex script. In each slot the theme attribute takes precedence over the
 * plain font name, so when both are present only the theme setter is called. When neither is
 * present the slot produces no call.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;

/*
	<w:rFonts>
		<xsd:attribute name="ascii" type="ST_String"      use="optional"/>
		<xsd:attribute name="hAnsi" type="ST_String"      use="optional"/>
		<xsd:attribute name="eastAsia" type="ST_String"      use="optional"/>
		<xsd:attribute name="cs" type="ST_String"      use="optional"/>
		<xsd:attribute name="cstheme" type="ST_String"      use="optional"/>
	</w:rFonts>
 */
public class DocxRFontsHandler extends OOXMLFixedTagAttrOnlyHandler {
	public interface DocxRFontsObserver {
		void SetFont(String ascii);
		void SetHAnsiFont(String hAnsi);
		void SetHAnsiThemeFont(String hAnsiTheme);
		void SetEastAsiaFont(String eastAsia);
		void SetEastAsiaThemeFont(String eastAsiaTheme);
		void SetCSFont(String cs);
		void SetCSThemeFont(String csTheme);
		void SetAsciiThemeFont(String asciiTheme);
	}
	
	DocxRFontsHandler() {
		super("rFonts");
		_observer = null;
	}	
	
	public DocxRFontsHandler(DocxRFontsObserver observer) {
		super("rFonts");
		_observer = observer;	
	}
	
	@Override
	public void StartParsingTag(String name, Attributes atts, OOXMLParser parser)
			throws OOXMLException {
		
		super.StartParsingTag(name, atts, parser);

		// ascii
		String currentFont = getAttribute(atts, "ascii", parser);
		// asciiTheme
		String asciiTheme = getAttribute(atts, "asciiTheme", parser);
		// For ascii="Arial" with asciiTheme="minorHAnsi", only SetAsciiThemeFont("minorHAnsi") is
		// called.
		if(asciiTheme != null){
			_observer.SetAsciiThemeFont(asciiTheme);
		}
		else if(currentFont != null){
			_observer.SetFont(currentFont);
		}
		
		// hAnsi & hAnsiTheme
		currentFont = getAttribute(atts, "hAnsi", parser);
		// currentFont is reassigned for each slot, so a missing name in one slot never reuses the
		// previous slot's value.
		String hAnsiTheme = getAttribute(atts, "hAnsiTheme", parser);
		if(hAnsiTheme != null){
			_observer.SetHAnsiThemeFont(hAnsiTheme);
		}
		else if(currentFont != null){
			_observer.SetHAnsiFont(currentFont);
		}
		
		// eastAsia & eastAsiaTheme
		currentFont = getAttribute(atts, "eastAsia", parser);
		String eastAsiaTheme = getAttribute(atts, "eastAsiaTheme", parser);
		if(eastAsiaTheme != null){
			_observer.SetEastAsiaThemeFont(eastAsiaTheme);
		}
		else if(currentFont != null){
			_observer.SetEastAsiaFont(currentFont);
		}
		
		// cs & cstheme
		currentFont = getAttribute(atts, "cs", parser);
		// The complex-script theme is read from the attribute spelled cstheme, matching the schema
		// note above the class.
		String cstheme = getAttribute(atts, "cstheme", parser);
		if(cstheme != null){
			_observer.SetCSThemeFont(cstheme);
		}
		else if(currentFont != null){
			_observer.SetCSFont(currentFont);
		}
		
	}

	protected DocxRFontsObserver _observer; 

}
