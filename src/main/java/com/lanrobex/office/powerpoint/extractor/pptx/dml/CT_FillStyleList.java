/*
 * Collects an ordered list of fill styles. Unlike the single-choice fill records, every recognised
 * fill child is appended to one shared list, so repeated and mixed kinds are all kept.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FillStyleList extends ElementRecord {
	
	/**
	 * Entries stay in document order, so the first fill child is index 0, the second index 1, and
	 * so on. Callers must check each entry's runtime type to know which fill it holds.
	 */
	public List<ElementRecord> fillPropertiesList = new ArrayList<ElementRecord>();

	/**
	 * Each record is added to the list before it is returned, so an exception raised later while
	 * its own content is parsed still leaves it in the list.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		if ("noFill".equals(qName)) {
			CT_NoFillProperties noFill = new CT_NoFillProperties();
			fillPropertiesList.add(noFill);
			return noFill;
		} else if ("solidFill".equals(qName)) {
			CT_SolidColorFillProperties solidFill = new CT_SolidColorFillProperties();
			fillPropertiesList.add(solidFill);
			return solidFill;
		} else if ("gradFill".equals(qName)) {
			CT_GradientFillProperties gradFill = new CT_GradientFillProperties();
			fillPropertiesList.add(gradFill);
			return gradFill;
		} else if ("blipFill".equals(qName)) {
			CT_BlipFillProperties blipFill = new CT_BlipFillProperties();
			fillPropertiesList.add(blipFill);
			return blipFill;
		} else if ("pattFill".equals(qName)) {
			CT_PatternFillProperties pattFill = new CT_PatternFillProperties();
			fillPropertiesList.add(pattFill);
			return pattFill;
		} else if ("grpFill".equals(qName)) {
			CT_GroupFillProperties grpFill = new CT_GroupFillProperties();
			fillPropertiesList.add(grpFill);
			return grpFill;
		} else {
			throw new RuntimeException("Element 'CT_FillStyleList' sholdn't have child element '" + qName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
	}

}
