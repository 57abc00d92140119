/*
 * Reads a calendar element into a CT_CalendarType by copying its val attribute, qualified with the
 * namespace -1 prefix. Since the element is treated as attribute-only, the object goes to the
 * parent straight away in StartParsingTag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_CalendarType;

import org.xml.sax.Attributes;

public class CalendarTypeHandler extends  OOXMLFixedTagAttrOnlyHandler{
	public CalendarTypeHandler(ICalendarTypeConsumer parentConsumer) {
		super( "calendar");
		this.parentConsumer  = parentConsumer;
		this.calendar = new CT_CalendarType();
		this.calendar.setTagName("calendar");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attr, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attr, parser);
		
		String nsPrefix = parser.GetNameSpaceByID(-1).getPrefix();
		
		String val = attr.getValue(nsPrefix+"val");
		if (val != null) {
			this.calendar.val= val;
		}
		
		// The parent receives the object whether or not val was present, so a consumer must allow
		// an unset val.
		this.parentConsumer.addCalendar(calendar);
	}

	public static interface ICalendarTypeConsumer{
		public abstract void addCalendar(CT_CalendarType calendar);
	}
	
	private ICalendarTypeConsumer parentConsumer;
	private CT_CalendarType calendar;
}
