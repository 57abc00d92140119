/*
 * Records a math display paragraph: an optional property record and any number of oMath equations.
 * Each child arrives through getHandlerWithSetMember, which creates the record, stores it, and
 * returns it; any other child name, or either name outside the math namespace, throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * oMathPara (Office Math Display Equation)
 */
public class CT_OMathPara extends ElementRecord {
	/**
	 * Null until an oMathParaPr child arrives; a second one replaces the first.
	 */
	public CT_OMathParaPr oMathParaPr;
	/**
	 * Equations collect in document order; an empty list means none were found.
	 */
	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();
	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// Both the name and the math namespace must match.
		if("oMathParaPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			oMathParaPr = new CT_OMathParaPr();
			return oMathParaPr;
		} else if("oMath".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			CT_OMath _oMath = new CT_OMath();
			oMath.add(_oMath);
			return _oMath;
		} else {
			// Unlisted children abort with an unchecked exception naming only the local name.
			throw new RuntimeException("Element 'CT_OMathPara' sholdn't have child element '" + localName + "'!");
		}
	}
}
