/*
 * Gathers the reusable InkML definitions of a document. setAttributes reads nothing.
 * getHandlerWithSetMember matches each child's local name and namespace against eleven element
 * kinds, creates the matching object, appends it to that kind's list and returns it, so the parser
 * fills the new object and its own children next. Each list keeps document order within its kind,
 * but order across kinds is not recorded.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DefinitionsType extends ElementRecord {
	/**
	 * Each list starts empty, so a definitions element with no children of a kind leaves that list
	 * empty instead of null.
	 */
	public List<BrushType> brush = new ArrayList<>();
	public List<CanvasType> canvas = new ArrayList<>();
	public List<CanvasTransformType> canvasTransform = new ArrayList<>();
	public List<ContextType> context = new ArrayList<>();
	public List<InkSourceType> inkSource = new ArrayList<>();
	/**
	 * Here mapping is a list of standalone definitions, unlike ChannelType, which holds only one
	 * mapping in a plain field.
	 */
	public List<MappingType> mapping = new ArrayList<>();
	public List<TimestampType> timestamp = new ArrayList<>();
	public List<TraceType> trace = new ArrayList<>();
	public List<TraceFormatType> traceFormat = new ArrayList<>();
	public List<TraceGroupType> traceGroup = new ArrayList<>();
	public List<TraceViewType> traceView = new ArrayList<>();

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName)
	{
	    // The checks run in sequence and stop at the first match. Because the names all differ,
	    // their order does not change the result, but any new kind must be tested before the final
	    // throw.
	    if ("brush".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        BrushType ret = new BrushType();
	        this.brush.add(ret);
	        return ret;
	    }
	    if ("canvas".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        CanvasType ret = new CanvasType();
	        this.canvas.add(ret);
	        return ret;
	    }
	    if ("canvasTransform".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        CanvasTransformType ret = new CanvasTransformType();
	        this.canvasTransform.add(ret);
	        return ret;
	    }
	    if ("context".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        ContextType ret = new ContextType();
	        this.context.add(ret);
	        return ret;
	    }
	    if ("inkSource".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        InkSourceType ret = new InkSourceType();
	        this.inkSource.add(ret);
	        return ret;
	    }
	    if ("mapping".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        MappingType ret = new MappingType();
	        this.mapping.add(ret);
	        return ret;
	    }
	    if ("timestamp".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        TimestampType ret = new TimestampType();
	        this.timestamp.add(ret);
	        return ret;
	    }
	    if ("trace".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        TraceType ret = new TraceType();
	        this.trace.add(ret);
	        return ret;
	    }
	    if ("traceFormat".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        TraceFormatType ret = new TraceFormatType();
	        this.traceFormat.add(ret);
	        return ret;
	    }
	    if ("traceGroup".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        TraceGroupType ret = new TraceGroupType();
	        this.traceGroup.add(ret);
	        return ret;
	    }
	    if ("traceView".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        TraceViewType ret = new TraceViewType();
	        this.traceView.add(ret);
	        return ret;
	    }
	    // Reached for any unlisted name, and for any child outside the InkML namespace even when
	    // its name is listed.
	    throw new RuntimeException("Element 'DefinitionsType' sholdn't have child element '" + localName + "'!");
	}

	@Override
    public ElementRecord getHandlerWithSetMember(String localName) {
		// Forwards with a null namespace, leaving acceptance to how uriEqual handles null.
		return getHandlerWithSetMember(null, localName);
	}
}
