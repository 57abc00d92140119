/*
 * Collects the channel children of one element as ChannelType objects in document order; it reads
 * no attributes and rejects any other child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IntermittentChannelsType extends ElementRecord {
	public List<ChannelType> channel = new ArrayList<ChannelType>();

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName)
	{
	    if ("channel".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        // Each channel gets its own object, so two channels with the same name become two
	        // entries, not one.
	        ChannelType ret = new ChannelType();
	        this.channel.add(ret);
	        return ret;
	    }
	    throw new RuntimeException("Element 'IntermittentChannelsType' sholdn't have child element '" + localName + "'!");
	}

	@Override
    public ElementRecord getHandlerWithSetMember(String localName) {
	    return getHandlerWithSetMember(null, localName);
    }
}
