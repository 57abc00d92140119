/*
 * Describes one InkML ink source. setAttributes requires xml:id and copies the descriptive
 * attributes only when they are present. getHandlerWithSetMember turns each recognized child into
 * a new object and returns it for the parser to fill. It stores that object either in a single
 * field, which a repeated child overwrites, or, for sourceProperty, in a list that grows.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class InkSourceType extends ElementRecord {
	public TraceFormatType traceFormat;
	public SampleRateType sampleRate;
	public LatencyType latency;
	public ActiveAreaType activeArea;
	/**
	 * The only repeatable child. Its entries stay in document order, and the list starts empty.
	 */
	public List<SourcePropertyType> sourceProperty = new ArrayList<>();
	public ChannelPropertiesType channelProperties;
	/**
	 * Required: setAttributes calls new String on whatever getValue returned, so a source with no
	 * xml:id throws NullPointerException before any other attribute is read.
	 */
	public String id;
	public String manufacturer;
	public String model;
	public String serialNo;
	public String specificationRef;
	public String description;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String id_ = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
		this.id = new String(id_);
		String manufacturer_ = attributes.getValue("", "manufacturer");
		if (manufacturer_ != null)
			this.manufacturer = new String(manufacturer_);
		String model_ = attributes.getValue("", "model");
		if (model_ != null)
			this.model = new String(model_);
		String serialNo_ = attributes.getValue("", "serialNo");
		if (serialNo_ != null)
			this.serialNo = new String(serialNo_);
		String specificationRef_ = attributes.getValue("", "specificationRef");
		if (specificationRef_ != null)
			this.specificationRef = new String(specificationRef_);
		String description_ = attributes.getValue("", "description");
		if (description_ != null)
			this.description = new String(description_);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName)
	{
	    if ("traceFormat".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        // This nested traceFormat is a new object owned by this source, separate from any
	        // traceFormat collected by DefinitionsType or ContextType.
	        this.traceFormat = new TraceFormatType();
	        return this.traceFormat;
	    }
	    if ("sampleRate".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        this.sampleRate = new SampleRateType();
	        return this.sampleRate;
	    }
	    if ("latency".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        this.latency = new LatencyType();
	        return this.latency;
	    }
	    if ("activeArea".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        this.activeArea = new ActiveAreaType();
	        return this.activeArea;
	    }
	    if ("sourceProperty".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        SourcePropertyType ret = new SourcePropertyType();
	        this.sourceProperty.add(ret);
	        return ret;
	    }
	    if ("channelProperties".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        // channelProperties is a container; its channelProperty children are added by the
	        // returned ChannelPropertiesType when the parser asks it for their handlers.
	        this.channelProperties = new ChannelPropertiesType();
	        return this.channelProperties;
	    }
	    throw new RuntimeException("Element 'InkSourceType' sholdn't have child element '" + localName + "'!");
	}

	@Override
    public ElementRecord getHandlerWithSetMember(String localName) {
	    return getHandlerWithSetMember(null, localName);
	}
}
