/*
 * Records the multiLine attribute of a text-type structured document tag and accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SdtText extends ElementRecord {
	@Override
	public void setAttributes(Attributes att) throws SAXException {
		// Looked up in the WordprocessingML main namespace only. When absent, multiLine stays
		// null; when present, it is kept as raw text and not parsed.
		String val = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "multiLine");
		if (val != null)
			multiLine = new String(val);
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String memName) {
		throw new RuntimeException("Element 'CT_SdtText' sholdn't have child element '" + memName + "'!");
  }
	
	public String multiLine;
}
