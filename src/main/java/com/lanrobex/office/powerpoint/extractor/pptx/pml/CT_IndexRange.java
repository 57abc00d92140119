/*
 * Parses an index range from its st and end attributes into longs and accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_IndexRange extends ElementRecord {

	public long st;
	public long end;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		{
			String tempString;
			tempString = attr.getValue("st");
			// Both attributes are required. A missing one passes null to Long.parseLong, which
			// throws NumberFormatException.
			st = Long.parseLong(tempString);
			tempString = attr.getValue("end");
			end = Long.parseLong(tempString);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
			throw new RuntimeException("Element 'CT_IndexRange' sholdn't have child element '"+ name +"'!");
	}

}
