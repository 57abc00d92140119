/*
 * Builds one InkML context from its attributes and child elements. Every attribute is optional and
 * is copied only when present, with id taken from the xml namespace. Six kinds of child element
 * each get their own object field, and each kind also has a companion string attribute ending in
 * Ref. This class stores the object and the reference side by side and does not check one against
 * the other.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ContextType extends ElementRecord {
	public String id;
	/**
	 * Left null when the attribute is absent; like the other Ref fields, it keeps the reference
	 * text as written.
	 */
	public String contextRef;
	/**
	 * The object-valued fields are filled only by getHandlerWithSetMember and never by
	 * setAttributes, so each stays null until the matching child element starts.
	 */
	public CanvasType canvas;
	public String canvasRef;
	public CanvasTransformType canvasTransform;
	public String canvasTransformRef;
	public TraceFormatType traceFormat;
	public String traceFormatRef;
	public InkSourceType inkSource;
	public String inkSourceRef;
	public BrushType brush;
	public String brushRef;
	public TimestampType timestamp;
	public String timestampRef;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String id_ = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (id_ != null)
			this.id = new String(id_);
		String contextRef_ = attributes.getValue("", "contextRef");
		if (contextRef_ != null)
			this.contextRef = new String(contextRef_);
		String canvasRef_ = attributes.getValue("", "canvasRef");
		if (canvasRef_ != null)
			this.canvasRef = new String(canvasRef_);
		String canvasTransformRef_ = attributes.getValue("", "canvasTransformRef");
		if (canvasTransformRef_ != null)
			this.canvasTransformRef = new String(canvasTransformRef_);
		String traceFormatRef_ = attributes.getValue("", "traceFormatRef");
		if (traceFormatRef_ != null)
			this.traceFormatRef = new String(traceFormatRef_);
		String inkSourceRef_ = attributes.getValue("", "inkSourceRef");
		if (inkSourceRef_ != null)
			this.inkSourceRef = new String(inkSourceRef_);
		String brushRef_ = attributes.getValue("", "brushRef");
		if (brushRef_ != null)
			this.brushRef = new String(brushRef_);
		String timestampRef_ = attributes.getValue("", "timestampRef");
		if (timestampRef_ != null)
			this.timestampRef = new String(timestampRef_);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName)
	{
	    if ("canvas".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        // A repeated child of the same kind replaces the earlier object in this field rather
	        // than adding to it.
	        this.canvas = new CanvasType();
	        return this.canvas;
	    }
	    if ("canvasTransform".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        this.canvasTransform = new CanvasTransformType();
	        return this.canvasTransform;
	    }
	    if ("traceFormat".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        this.traceFormat = new TraceFormatType();
	        return this.traceFormat;
	    }
	    if ("inkSource".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        this.inkSource = new InkSourceType();
	        return this.inkSource;
	    }
	    if ("brush".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        this.brush = new BrushType();
	        return this.brush;
	    }
	    if ("timestamp".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        this.timestamp = new TimestampType();
	        return this.timestamp;
	    }
	    // Unknown names and non-InkML children both land here and stop the parse with a
	    // RuntimeException.
	    throw new RuntimeException("Element 'ContextType' sholdn't have child element '" + localName + "'!");
	}
	
	@Override
    public ElementRecord getHandlerWithSetMember(String localName) {
		// The single-argument form passes a null namespace, so whether a child is accepted then
		// rests on how uriEqual treats null.
		return getHandlerWithSetMember(null, localName);
	}
}
