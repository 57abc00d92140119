/*
 * Describes a traceFormat element: its optional xml:id, the ordered list of channel records and at
 * most one intermittentChannels record. getHandlerWithSetMember creates each child on demand,
 * attaches it to this object and returns it for the caller to fill.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TraceFormatType extends ElementRecord
{
	/**
	 * Channels keep the order in which they appear in the document.
	 */
	public List<ChannelType> channel = new ArrayList<ChannelType>();
	public IntermittentChannelsType intermittentChannels;
	
	public String id;
	
	@Override
	public void setAttributes(Attributes attrs)  throws SAXException
    {
		String tmp;
        tmp = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if(tmp != null){
            this.id = new String(tmp);
        }
    }
	
	@Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) 
    {
		if("channel".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)){
            ChannelType newObject = new ChannelType();
            this.channel.add(newObject);
            return newObject;
        }
		else if("intermittentChannels".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)){
			IntermittentChannelsType newObject = new IntermittentChannelsType();
            // A repeated intermittentChannels child overwrites the earlier one.
            this.intermittentChannels = newObject;
            return newObject;
		}
		// Both accepted children must be in the InkML namespace; anything else throws.
		throw new RuntimeException("Element 'TraceFormatType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) 
	{
		return this.getHandlerWithSetMember(null, localName);
	}

}
