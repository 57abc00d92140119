/*
 * Gathers the document-wide footnote settings. Position, number format, starting number and
 * restart rule are kept as single records and replaced if repeated, while each footnote child adds
 * a CT_FtnEdnSepRef to the footnote list. setAttributes reads nothing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * ftnDocProps (Footnote Document Properties)
 * 
 * This element defines the additional footnote-specific properties for the document
 */
public class CT_FtnDocProps extends ElementRecord {

	public CT_FtnPos pos;
	
	public CT_NumFmt numFmt;
	
	public CT_DecimalNumber numStart;
	
	public CT_NumRestart numRestart;
	
	/**
	 * These footnote entries are CT_FtnEdnSepRef records, a different type from the CT_FtnEdn
	 * records that CT_Footnotes collects under the same child name.
	 */
	public List<CT_FtnEdnSepRef> footnote = new ArrayList<CT_FtnEdnSepRef>();

	@Override
	public ElementRecord getHandlerWithSetMember(String ns) {
		if ("pos".equals(ns)) {
			pos = new CT_FtnPos();
			return pos;
		}
		if ("numFmt".equals(ns)) {
			numFmt = new CT_NumFmt();
			return numFmt;
		}
		if ("numStart".equals(ns)) {
			numStart = new CT_DecimalNumber();
			return numStart;
		}
		if ("numRestart".equals(ns)) {
			numRestart = new CT_NumRestart();
			return numRestart;
		}
		if ("footnote".equals(ns)) {
			CT_FtnEdnSepRef m = new CT_FtnEdnSepRef();
			footnote.add(m);
			return m;
		}
		throw new RuntimeException("Element 'CT_FtnDocProps' sholdn't have child element '" + ns + "'!");
	}
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
	}


}
