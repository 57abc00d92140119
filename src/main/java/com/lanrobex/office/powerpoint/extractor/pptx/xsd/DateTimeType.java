package com.lanrobex.office.powerpoint.extractor.pptx.xsd;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 
 *dateTimeType (Date and Time)
 *
 *A time instant may be specified in many ways. The following describes a limited profile of the international standard ISO 8601:2000(E)
 */
public class DateTimeType extends ElementRecord implements BaseType
{
	public Date value;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		// This is a leaf element, so any child element is rejected with a RuntimeException.
		throw new RuntimeException("Element 'dateTimeType' sholdn't have child element '" + elementName + "'!");
	}

	@Override
	public void setValue(String value) {
		// The text is parsed eagerly, so a malformed date aborts here with a RuntimeException
		// rather than leaving value null.
		this.value = DateTimeType.parseDateTime(value);
	}
	
	static public Date parseDateTime(String datetime){
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date result;
		try {
			// A trailing Z selects the pattern without milliseconds; otherwise milliseconds are
			// required, so "2010-05-01T10:00:00" without Z fails to parse.
			if (datetime.endsWith("Z")){
				int index = datetime.lastIndexOf((int)'Z');
				// T becomes a space to match the patterns; cutting at the Z index gives
				// "2010-05-01 10:00:00" from "2010-05-01T10:00:00Z". The date is read in UTC,
				// as the Z denotes.
				String mm = datetime.replace('T', ' ').substring(0, index);
				sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));
				result = sdf2.parse(mm);
			} else {
				result = sdf1.parse(datetime.replace('T', ' '));
			}
		} catch (ParseException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return result;
	}
}
