/*
 * Collects the entries of a content types root. Each Default or Override child is created,
 * appended to its own list in document order, and returned to the caller. The root itself reads no
 * attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ct;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Types extends ElementRecord {

	public List<CT_Default> Default = new ArrayList<CT_Default>();
	public List<CT_Override> Override = new ArrayList<CT_Override>();
	
	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord#setAttributes(org.xml.sax.Attributes)
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord#getHandlerWithSetMember(java.lang.String)
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Names are matched exactly and case-sensitively, and duplicates are kept as separate
		// entries. Any other child aborts parsing with a RuntimeException.
		if ("Default".equals(localName)) {
			CT_Default entry = new CT_Default();
			Default.add(entry);
			return entry;
		} else if ("Override".equals(localName)) {
			CT_Override entry = new CT_Override();
			Override.add(entry);
			return entry;
		}
		throw new RuntimeException("Element 'CT_Types' sholdn't have child element '" + localName + "'!");
	}

}
