/*
 * Models an element that carries a required itemID attribute and an ordered list of child
 * elements, and writes it through an XmlPull serializer. Children are appended in order. Their
 * type is checked only by isValidateMember. They are emitted inside the element by handing each
 * one to its own serialize.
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
 * OpenXML type CT_DatastoreItem
 */
@NotThreadSafe
public class CT_DatastoreItem extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	// Attribute: itemID
	@Nonnull
	public String itemID;
	
	// Member: schemaRefs
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		this.members.add(e);
	}
	
	/**
	 * Returns true only for a CT_DatastoreSchemaRefs instance or a subclass of it, and isInstance
	 * gives false for null. appendMember does not call this method, so callers must run the check
	 * themselves before appending.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if (CT_DatastoreSchemaRefs.class.isInstance(e)) {
			return true;
		}

		return false;
	}

    @Override
    public void serialize(OfficeElement _element, XmlSerializer serializer, String _name) {
      try{
        CT_DatastoreItem element = (CT_DatastoreItem) _element;
        
        serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/customXml", _name);
        // The attribute is qualified with the customXml namespace. A null itemID throws here,
        // after startTag has already been written, and the catch below prints the exception.
        serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/customXml","itemID",element.itemID.toString());
        
          Iterator<OfficeElement> iter = element.getMembers();

          OfficeElement child;
          while(iter.hasNext()) {
            child = iter.next();
            child.serialize(child, serializer, child.getTagName());
          }
        
        serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/customXml", _name);
      } catch(Exception e) {
        System.err.println("CT_DatastoreItem");
        System.err.println(e);
      }
    }


}
