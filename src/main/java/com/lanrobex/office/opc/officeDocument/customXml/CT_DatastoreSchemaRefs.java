/*
 * Models a container element with no attributes and writes its children between its start and end
 * tags in the customXml namespace, in insertion order. isValidateMember admits only
 * CT_DatastoreSchemaRef, while appendMember stores whatever it is given.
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
 * OpenXML type CT_DatastoreSchemaRefs
 */
@NotThreadSafe
public class CT_DatastoreSchemaRefs extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	
	// Member: schemaRef
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		this.members.add(e);
	}
	
	public boolean isValidateMember(OfficeElement e) {
		if (CT_DatastoreSchemaRef.class.isInstance(e)) {
			return true;
		}

		return false;
	}

    @Override
    public void serialize(OfficeElement _element, XmlSerializer serializer, String _name) {
      try{
        CT_DatastoreSchemaRefs element = (CT_DatastoreSchemaRefs) _element;
        
        serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/customXml", _name);
        
          Iterator<OfficeElement> iter = element.getMembers();

          OfficeElement child;
          while(iter.hasNext()) {
            child = iter.next();
            // Each child is passed itself because serialize casts its first argument to its own
            // class, and the child's tag name comes from getTagName.
            child.serialize(child, serializer, child.getTagName());
          }
        
        serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/customXml", _name);
      } catch(Exception e) {
        System.err.println("CT_DatastoreSchemaRefs");
        System.err.println(e);
      }
    }


}
