/*
 * Builds a CT_SdtDate for a date element. StartParsingTag copies the fullDate attribute when it is
 * present. The four recognized children are each read by their own handler and appended to the
 * date object through the callbacks below. OnTagEnd passes the finished object to the consumer
 * given at construction.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_CalendarType;
import com.lanrobex.office.opc.wml.CT_Lang;
import com.lanrobex.office.opc.wml.CT_SdtDate;
import com.lanrobex.office.opc.wml.CT_SdtDateMappingType;
import com.lanrobex.office.opc.wml.CT_String;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtDateHandler extends OOXMLFixedTagWithChildrenHandler implements StringHandler.IStringConsumer,
LangHandler.ILangConsumer, SdtDateMappingTypeHandler.ISdtDateMappingTypeConsumer,
CalendarTypeHandler.ICalendarTypeConsumer {

	private ISdtDateConsumer parentConsumer = null;
	/**
	 * Created once per handler and filled from both the start tag's attribute and the reported
	 * children.
	 */
	private CT_SdtDate date = null;

	public SdtDateHandler(ISdtDateConsumer consumer) {
		super("date");
		parentConsumer = consumer;
		// new the content class.
		date = new CT_SdtDate();
		date.setTagName("date");
	}

	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// add the content to it's parent.
		parentConsumer.addDate(date);
	}

	public void StartParsingTag(String tagName, Attributes atts, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, atts, parser);	
		// the fullDate attribute is read with the prefix of namespace id -1
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		
		// The lookup key is the prefix followed directly by "fullDate". No separator is added
		// here, so the key matches only if the prefix string already ends the way the attribute's
		// qualified name requires.
		String fullDate = atts.getValue(prefix + "fullDate");
		// When the attribute is absent, fullDate keeps whatever value CT_SdtDate starts with.
		if (fullDate != null)
			date.fullDate = fullDate;
	}

	public void handleStartElement(OOXMLParser parser, String namespaceURI, Attributes atts) throws SAXException {
		String tagName = StripTagName(namespaceURI, parser);
		if ("dateFormat".equals(tagName)) {
			// dateFormat is read by StringHandler given the name "dateFormat" and returns through
			// addString.
			StartAndPushHandler(new StringHandler(this, "dateFormat"), parser, namespaceURI, atts);
		} else if ("lid".equals(tagName)) {
			StartAndPushHandler(new LangHandler(this), parser, namespaceURI, atts);
		} else if ("storeMappedDataAs".equals(tagName)) {
			StartAndPushHandler(new SdtDateMappingTypeHandler(this), parser, namespaceURI, atts);
		} else if ("calendar".equals(tagName)) {
			StartAndPushHandler(new CalendarTypeHandler(this), parser, namespaceURI, atts);
		} else {
			parser.StartUnknownTag();
		}
	}

	/**
	 * Implemented by whichever handler owns the date element. It receives the finished object from
	 * OnTagEnd.
	 */
	public interface ISdtDateConsumer {
		public void addDate(CT_SdtDate date);
	}

	@Override
	public void addString(CT_String string) {
		// dateFormat is the only branch above that creates a StringHandler, so dateFormat is the
		// only element that reaches this method.
		date.appendMember(string);
	}

	@Override
	public void addLid(CT_Lang lang) {
		date.appendMember(lang);
	}

	@Override
	public void addStoreMappedDataAs(CT_SdtDateMappingType type) {
		date.appendMember(type);
	}

	@Override
	public void addCalendar(CT_CalendarType type) {
		date.appendMember(type);
	}
}
