/*
 * Models an element with a required uri attribute and writes it through an XmlPull serializer as a
 * start tag, that attribute and an end tag. It accepts no child types, so its member list stays
 * empty unless appendMember, which does no check, is called directly.
 */
package com.lanrobex.office.opc.officeDocument.customXml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * OpenXML type CT_DatastoreSchemaRef
 */
@NotThreadSafe
public class CT_DatastoreSchemaRef extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	// Attribute: uri
	@Nonnull
	public String uri;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		this.members.add(e);
	}
	
	/**
	 * Always returns false for a non-null argument, while e.getClass() makes a null argument throw
	 * NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement e) {
		e.getClass();
		return false;
	}

    @Override
    public void serialize(OfficeElement _element, XmlSerializer serializer, String _name) {
      try{
        CT_DatastoreSchemaRef element = (CT_DatastoreSchemaRef) _element;
        
        serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/customXml", _name);
        // The attribute carries the customXml namespace, unlike the docPropsVTypes classes, which
        // write their attributes with no namespace.
        serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/customXml","uri",element.uri.toString());
        
          Iterator<OfficeElement> iter = element.getMembers();

          OfficeElement child;
          while(iter.hasNext()) {
            child = iter.next();
            child.serialize(child, serializer, child.getTagName());
          }
        
        serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/customXml", _name);
      } catch(Exception e) {
        System.err.println("CT_DatastoreSchemaRef");
        System.err.println(e);
      }
    }


}
