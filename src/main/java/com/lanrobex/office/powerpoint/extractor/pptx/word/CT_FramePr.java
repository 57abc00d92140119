/*
 * Reads the framePr attributes of a paragraph into fields. The integer-valued ones (lines, w, h,
 * vSpace, hSpace, x, y) are parsed to BigInteger, and the rest stay as the raw strings given.
 * Absent attributes leave their field null, and getHandlerWithSetMember rejects every child
 * element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * framePr (Text Frame Properties)
 * 
 * This element specifies the paragraph frame properties which shall be applied to this paragraph
 */
public class CT_FramePr extends ElementRecord {

	/*
	 * attribute
	 */
	public String dropCap;
	/**
	 * Numeric fields go through Long.parseLong before BigInteger.valueOf, so their range is that
	 * of long even though the type is BigInteger.
	 */
	public BigInteger lines;
	/**
	 * Holds the attribute whose local name is 'w'; the field name differs from the attribute name.
	 */
	public BigInteger w2;
	public BigInteger h;
	public BigInteger vSpace;
	public BigInteger hSpace;
	public String wrap;
	public String hAnchor;
	public String vAnchor;
	public BigInteger x;
	public String xAlign;
	public BigInteger y;
	public String yAlign;
	public String hRule;
	public String anchorLock;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
		String strDropCap = null;
		strDropCap = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dropCap");
		if (strDropCap != null) {
			dropCap = new String(strDropCap);
		}
		
		String strLines = null;
		strLines = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lines");
		if (strLines != null) {
			// The value must be a plain decimal integer that fits in a long, optionally signed:
			// '3' gives 3 and '-120' gives -120. '1.5', or a value beyond 9223372036854775807,
			// makes parseLong throw NumberFormatException, and no later attribute is read.
			lines = BigInteger.valueOf(Long.parseLong(strLines));
		}
		
		String strW = null;
		strW = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w");
		if (strW != null) {
			// A width of '1440' is stored as BigInteger 1440, with no unit conversion.
			w2 = BigInteger.valueOf(Long.parseLong(strW));
		}
		
		String strH = null;
		strH = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "h");
		if (strH != null) {
			h = BigInteger.valueOf(Long.parseLong(strH));
		}
		
		String strVSpace = null;
		strVSpace = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vSpace");
		if (strVSpace != null) {
			vSpace = BigInteger.valueOf(Long.parseLong(strVSpace));
		}
		
		String strHSpace = null;
		strHSpace = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hSpace");
		if (strHSpace != null) {
			hSpace = BigInteger.valueOf(Long.parseLong(strHSpace));
		}
		
		String strWrap = null;
		strWrap = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "wrap");
		if (strWrap != null) {
			// String attributes such as wrap, the anchors, the alignments, hRule and anchorLock
			// are kept as given, with no check against allowed values, so an unknown token is
			// stored unchanged.
			wrap = new String(strWrap);
		}
		
		String strHAnchor = null;
		strHAnchor = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnchor");
		if (strHAnchor != null) {
			hAnchor = new String(strHAnchor);
		}
		
		String strVAnchor = null;
		strVAnchor = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vAnchor");
		if (strVAnchor != null) {
			vAnchor = new String(strVAnchor);
		}
		
		String strX = null;
		strX = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "x");
		if (strX != null) {
			x = BigInteger.valueOf(Long.parseLong(strX));
		}
		
		String strXAlign = null;
		strXAlign = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "xAlign");
		if (strXAlign != null) {
			xAlign = new String(strXAlign);
		}
		
		String strY = null;
		strY = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "y");
		if (strY != null) {
			y = BigInteger.valueOf(Long.parseLong(strY));
		}
		
		String strYAlign = null;
		strYAlign = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "yAlign");
		if (strYAlign != null) {
			yAlign = new String(strYAlign);
		}
		
		String strHRule = null;
		strHRule = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hRule");
		if (strHRule != null) {
			hRule = new String(strHRule);
		}
		
		String strAnchorLock = null;
		strAnchorLock = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchorLock");
		if (strAnchorLock != null) {
			// anchorLock is stored as text and not converted to a boolean, so callers see the
			// literal attribute value.
			anchorLock = new String(strAnchorLock);
		}
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String ns) {
		// Every child name throws, including null, so framePr accepts nothing beyond its
		// attributes.
		throw new RuntimeException("Element 'CT_FramePr' sholdn't have child element '" + ns + "'!");
	}


}
