/*
 * Wraps a single val attribute, read from the WordprocessingML main namespace into the val field,
 * and refuses every child element by throwing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FrameLayout extends ElementRecord {

	/*
	 * attribute
	 */
	public String val;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
		String strVal = null;
		strVal = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		val = new String(strVal);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String ns) {
		// Every child name ends here, so this record only ever carries its attribute.
		throw new RuntimeException("Element 'CT_FrameLayout' sholdn't have child element '" + ns + "'!");
	}


}
