/*
 * Collects the InkML channelProperty children of one element. Each child becomes a new
 * ChannelPropertyType, which is appended to a list and returned so the parser fills it next.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ChannelPropertiesType extends ElementRecord {
	
	/**
	 * Starts empty, so an element with no children yields an empty list rather than null.
	 */
	public List<ChannelPropertyType> channelProperty = new ArrayList<>();

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName)
	{
	    if ("channelProperty".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        ChannelPropertyType ret = new ChannelPropertyType();
	        this.channelProperty.add(ret);
	        return ret;
	    }
	    // Any other child name, or a channelProperty outside the InkML namespace, stops the parse
	    // with an unchecked exception.
	    throw new RuntimeException("Element 'ChannelPropertiesType' sholdn't have child element '" + localName + "'!");
	}

	@Override
    public ElementRecord getHandlerWithSetMember(String localName) {
	    return getHandlerWithSetMember(null, localName);
	}
}
