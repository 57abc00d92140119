package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects every path child in document order.
 */
public class CT_Path2DList extends ElementRecord {
	
	public List<CT_Path2D> path = new ArrayList<CT_Path2D>();
	
	/**
	 * Assign the attributes of element
	 */
	public void setAttributes(Attributes attributeSet) throws SAXException {
	}

	/**
	 * Returns the handler for the element.
	 * Called when a new internal element is found.
	 * @param name element name
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// The new path is added before it is returned, so its attributes and commands fill in
		// afterwards.
		if ("path".equals(name)) {
			CT_Path2D res = new CT_Path2D();
			path.add(res);
			return res;
		}
		
		// Only path children are accepted.
		throw new RuntimeException("Element 'CT_Path2DList' sholdn't have child element '"+name+"'!");
	}

}
