/*
 * Collects the definitions, contexts, traces, trace groups, views and annotations found directly
 * under one element, plus its optional documentID attribute. For each recognized child it appends
 * a new object to that kind's list and returns it so the parser fills it next. Any other child, or
 * one outside the InkML namespace, throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class InkType extends ElementRecord{
	/**
	 * Each list starts empty and grows in document order for its own kind; the relative order of,
	 * say, a context and a later trace is not recorded.
	 */
	public List<DefinitionsType> definitions = new ArrayList<>();
	public List<ContextType> context = new ArrayList<>();
	public List<TraceGroupType> traceGroup = new ArrayList<>();
	public List<TraceType> trace = new ArrayList<>();
	public List<TraceViewType> traceView = new ArrayList<>();
	public List<AnnotationType> annotation = new ArrayList<>();
	public List<AnnotationXMLType> annotationXML = new ArrayList<>();
	/**
	 * Stays null when the attribute is missing, since the copy is made only for a non-null value.
	 */
	public String documentID;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String documentID_ = attributes.getValue("", "documentID");
		if (documentID_ != null)
			this.documentID = new String(documentID_);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName)
	{
	    if ("definitions".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        DefinitionsType ret = new DefinitionsType();
	        this.definitions.add(ret);
	        return ret;
	    }
	    if ("context".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        ContextType ret = new ContextType();
	        this.context.add(ret);
	        return ret;
	    }
	    // trace is tested before traceGroup, but both tests use equals, so a traceGroup name can
	    // never match the trace branch.
	    if ("trace".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        TraceType ret = new TraceType();
	        this.trace.add(ret);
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
	    if ("annotation".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        AnnotationType ret = new AnnotationType();
	        this.annotation.add(ret);
	        return ret;
	    }
	    if ("annotationXML".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
	        AnnotationXMLType ret = new AnnotationXMLType();
	        this.annotationXML.add(ret);
	        return ret;
	    }
	    throw new RuntimeException("Element 'InkType' sholdn't have child element '" + localName + "'!");
	}
	
	@Override
    public ElementRecord getHandlerWithSetMember(String localName) {
		// Passes a null namespace, so whether children are accepted then depends on what uriEqual
		// returns for null.
		return getHandlerWithSetMember(null, localName);
	}
}
