/*
 * Captures the math display settings from sixteen optional child elements, each stored in its own
 * field. For every child, a fresh record is placed in the field and returned to the parser for
 * filling. setAttributes reads nothing, so all information arrives through children. A null field
 * means that child was absent, and an unrecognised child, or one outside the math namespace, stops
 * parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies a set of properties for the display of all equations
 * displayed as part of a Math Paragraph within Office Open XML.
 */
public class CT_MathPr extends ElementRecord {
	public CT_String mathFont;
	public CT_BreakBin brkBin;
	public CT_BreakBinSub brkBinSub;
	public CT_OnOff smallFrac;
	public CT_OnOff dispDef;
	/**
	 * Seven fields share CT_TwipsMeasure: lMargin, rMargin, preSp, postSp, interSp, intraSp and
	 * wrapIndent. Their type does not tell them apart, so only the child's local name decides
	 * which field is set.
	 */
	public CT_TwipsMeasure lMargin;
	public CT_TwipsMeasure rMargin;
	public CT_OMathJc defJc;
	public CT_TwipsMeasure preSp;
	public CT_TwipsMeasure postSp;
	public CT_TwipsMeasure interSp;
	public CT_TwipsMeasure intraSp;
	public CT_TwipsMeasure wrapIndent;
	public CT_OnOff wrapRight;
	/**
	 * intLim and naryLim share CT_LimLoc, so which one is set depends only on whether the child
	 * was named intLim or naryLim.
	 */
	public CT_LimLoc intLim;
	public CT_LimLoc naryLim;

	@Override
	public void setAttributes(Attributes arg0) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// The names in these branches are all distinct, so at most one matches. A repeated child
		// overwrites the earlier record in its field, keeping only the last.
		if ("mathFont".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			mathFont = new CT_String();
			return mathFont;
		} else if ("brkBin".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			brkBin = new CT_BreakBin();
			return brkBin;
		} else if ("brkBinSub".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			brkBinSub = new CT_BreakBinSub();
			return brkBinSub;
		} else if ("smallFrac".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			smallFrac = new CT_OnOff();
			return smallFrac;
		} else if ("dispDef".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			dispDef = new CT_OnOff();
			return dispDef;
		} else if ("lMargin".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			lMargin = new CT_TwipsMeasure();
			return lMargin;
		} else if ("rMargin".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			rMargin = new CT_TwipsMeasure();
			return rMargin;
		} else if ("defJc".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			defJc = new CT_OMathJc();
			return defJc;
		} else if ("preSp".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			preSp = new CT_TwipsMeasure();
			return preSp;
		} else if ("postSp".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			postSp = new CT_TwipsMeasure();
			return postSp;
		} else if ("interSp".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			interSp = new CT_TwipsMeasure();
			return interSp;
		} else if ("intraSp".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			intraSp = new CT_TwipsMeasure();
			return intraSp;
		} else if ("wrapIndent".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			wrapIndent = new CT_TwipsMeasure();
			return wrapIndent;
		} else if ("wrapRight".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			wrapRight = new CT_OnOff();
			return wrapRight;
		} else if ("intLim".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			intLim = new CT_LimLoc();
			return intLim;
		} else if ("naryLim".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			naryLim = new CT_LimLoc();
			return naryLim;
		} else {
			// Reached for any unknown name, and also for a known name in another namespace, such
			// as an element named mathFont that does not belong to the math namespace.
			throw new RuntimeException("Element 'CT_MathPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Delegates with a null URI, so matching then rests on how uriEqual handles null.
		return getHandlerWithSetMember(null, localName);
	}
}
