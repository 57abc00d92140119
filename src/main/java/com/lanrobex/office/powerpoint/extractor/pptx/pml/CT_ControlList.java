/*
 * Collects the controls of a slide. control children become CT_Control records and
 * AlternateContent children are kept separately as UnknowElementRecord entries, each appended in
 * document order.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.UnknowElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ControlList extends ElementRecord {

	public List<CT_Control> control = new ArrayList<CT_Control>();
	/**
	 * Without the branch that fills this list, an AlternateContent child would reach the exception
	 * below.
	 */
	public List<UnknowElementRecord> alternateContents = new ArrayList<UnknowElementRecord>();

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("control".equals(localName)) {
			CT_Control temp = new CT_Control();
			control.add(temp);
			return temp;
		} else if ("AlternateContent".equals(localName)) {
			UnknowElementRecord element = new UnknowElementRecord();
			alternateContents.add(element);
			return element;
		} else {
			throw new RuntimeException(
					"Element 'CT_ControlList' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

}
