package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Cubic curve command; its points are kept in the order they appear.
 */
public class CT_Path2DCubicBezierTo extends ElementRecord {
	public List<CT_AdjPoint2D> pt = new ArrayList<CT_AdjPoint2D>();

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
	public ElementRecord getHandlerWithSetMember(String name) {
		
		// Each pt child is appended, so the list order follows the document order.
		if ("pt".equals(name)) {
			CT_AdjPoint2D res = new CT_AdjPoint2D();
			pt.add(res);
			return res;
		} 
		// Only pt children are accepted.
		throw new RuntimeException("Element 'CT_Path2DCubicBezierTo' sholdn't have child element '"+name+"'!");
	}
}
