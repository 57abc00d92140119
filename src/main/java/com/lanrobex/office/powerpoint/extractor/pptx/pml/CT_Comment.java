/*
 * Holds one comment: the author id, an optional timestamp, an index, and child records for
 * position, text and extensions. setAttributes parses the numbers and the date, and
 * getHandlerWithSetMember creates the child records by local name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Point2D;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.stringType;

import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Comment extends ElementRecord {

	public long authorId;
	public Date dt;
	public long idx;
	public CT_Point2D pos;
	public stringType text;
	public CT_ExtensionListModify extLst;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// authorId and idx are required. A missing attribute reaches Long.parseLong as null and
		// throws NumberFormatException, as does non-numeric text. If authorId fails, idx is never
		// read.
		authorId = Long.parseLong(attrs.getValue("authorId"));
		String value = attrs.getValue("dt");
		if (value != null) {
			// dt stays null when the attribute is absent; the parsing itself is left to
			// DateTimeType.
			dt = DateTimeType.parseDateTime(value);
		}
		idx = Long.parseLong(attrs.getValue("idx"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("pos".equals(localName)) {
			pos = new CT_Point2D();
			return pos;
		} else if ("text".equals(localName)) {
			text = new stringType();
			return text;
		} else if ("extLst".equals(localName)) {
			extLst = new CT_ExtensionListModify();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_Comment' sholdn't have child element '"
							+ localName + "'!");
		}
	}

}
