/*
 * Records one channel property from its attributes. channel, name and value are read without a
 * presence check, units is read only when present, and the element may have no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ChannelPropertyType extends ElementRecord {
	public String channel;
	public String name;
	public BigDecimal value2;
	public String units;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String channel_s = attributes.getValue("", "channel");
		// channel and name are required: if either is absent, getValue gives null and the String
		// copy throws NullPointerException, which ends setAttributes before the later fields are
		// set.
		this.channel = new String(channel_s);
		String name_s = attributes.getValue("", "name");
		this.name =new String(name_s);
		String value_s = attributes.getValue("", "value");
		// The value passes through double first, so "2.50" is stored as 2.5, and an absent value
		// makes parseDouble throw NullPointerException.
		this.value2 = BigDecimal.valueOf(Double.parseDouble(value_s));
		String units_s = attributes.getValue("", "units");
		if (units_s != null)
			this.units = new String(units_s);
	}

	@Override
    public ElementRecord getHandlerWithSetMember(String localName) {
	    return getHandlerWithSetMember(null, localName);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName)
	{
	    throw new RuntimeException("Element 'channelPropertyType' sholdn't have child element '" + localName + "'!");
	}
}
