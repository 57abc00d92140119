/*
 * Leaf record holding five optional view attributes as raw strings; each stays null when its
 * attribute is missing, and any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TrackChangesView extends ElementRecord {

	public String markup;
	public String comments;
	public String insDel;
	public String formatting;
	public String inkAnnotations;

	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName) {
		throw new RuntimeException("Element 'CT_TrackChangesView' sholdn't have child element '" + nodeName + "'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String att;
		// Only attributes in the WordprocessingML main namespace match; an unprefixed markup
		// attribute yields null from getValue and leaves the field unset.
		att = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "markup");
		// Each attribute is checked independently, so any subset may be present, and values are
		// neither validated nor converted.
		if (att != null) {
			markup = new String(att);
		}
		att = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "comments");
		if (att != null) {
			comments = new String(att);
		}
		att = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "insDel");
		if (att != null) {
			insDel = new String(att);
		}
		att = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "formatting");
		if (att != null) {
			formatting = new String(att);
		}
		att = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "inkAnnotations");
		if (att != null) {
			inkAnnotations = new String(att);
		}
	}
}
