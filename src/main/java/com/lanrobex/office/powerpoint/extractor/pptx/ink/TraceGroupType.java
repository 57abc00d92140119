/*
 * Builds the tree for an InkML traceGroup. It reads xml:id, contextRef and brushRef, then collects
 * traces, nested trace groups, trace views and annotations as child elements arrive. Each child
 * record is created and appended to its list before it is returned, so the parent already holds it
 * while the caller fills it. Because traceGroup children become further TraceGroupType objects,
 * groups can nest to any depth.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TraceGroupType extends ElementRecord
{
    /**
     * Every child kind is repeatable, so all five are lists kept in document order and none is
     * ever replaced.
     */
    public List<AnnotationXMLType> annotationXML = new ArrayList<AnnotationXMLType>();
    public List<TraceType> trace = new ArrayList<TraceType>();
    public List<AnnotationType> annotation = new ArrayList<AnnotationType>();
    public List<TraceViewType> traceView = new ArrayList<TraceViewType>();
    public List<TraceGroupType> traceGroup = new ArrayList<TraceGroupType>();
    
    /**
     * contextRef and brushRef stay null when absent; this class does not resolve them to the
     * elements they name.
     */
    public String contextRef;
    public String id;
    public String brushRef;

    @Override
    public void setAttributes(Attributes attrs)
            throws SAXException {
        String tmp;
        tmp = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if (tmp != null) {
            this.id = new String(tmp);
        }
        tmp = attrs.getValue("", "contextRef");
        if (tmp != null) {
            this.contextRef = new String(tmp);
        }
        tmp = attrs.getValue("", "brushRef");
        if (tmp != null) {
            this.brushRef = new String(tmp);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        // Checks run in the order trace, traceGroup, traceView, annotation, annotationXML. Each
        // needs the InkML namespace, as judged by uriEqual.
        if ("trace".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
            TraceType newObject = new TraceType();
            this.trace.add(newObject);
            return newObject;
        } else if ("traceGroup".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
            TraceGroupType newObject = new TraceGroupType();
            this.traceGroup.add(newObject);
            return newObject;
        } else if ("traceView".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
            TraceViewType newObject = new TraceViewType();
            this.traceView.add(newObject);
            return newObject;
        } else if ("annotation".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
            AnnotationType newObject = new AnnotationType();
            this.annotation.add(newObject);
            return newObject;
        } else if ("annotationXML".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)) {
            AnnotationXMLType newObject = new AnnotationXMLType();
            this.annotationXML.add(newObject);
            return newObject;
        }
        // An unrecognised child, or a known name in another namespace, throws a RuntimeException.
        throw new RuntimeException("Element 'TraceGroupType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return this.getHandlerWithSetMember(null, localName);
    }

}
