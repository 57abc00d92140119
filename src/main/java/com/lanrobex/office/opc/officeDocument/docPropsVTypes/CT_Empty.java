/*
 * Models an element with no attributes and no accepted child types, written in the docPropsVTypes
 * namespace as a start tag followed at once by an end tag. Any members appended directly would
 * still be written between the two tags.
 */
package com.lanrobex.office.opc.officeDocument.docPropsVTypes;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * OpenXML type CT_Empty
 */
@NotThreadSafe
public class CT_Empty extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		this.members.add(e);
	}
	
	/**
	 * Returns false for every non-null argument, and calling getClass on null throws
	 * NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement e) {
		e.getClass();
		return false;
	}

    @Override
    public void serialize(OfficeElement _element, XmlSerializer serializer, String _name) {
      try{
        CT_Empty element = (CT_Empty) _element;
        
        // With no members the loop does nothing, so the output is just this tag opened and closed
        // under the name passed in.
        serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", _name);
        
          Iterator<OfficeElement> iter = element.getMembers();

          OfficeElement child;
          while(iter.hasNext()) {
            child = iter.next();
            child.serialize(child, serializer, child.getTagName());
          }
        
        serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", _name);
      } catch(Exception e) {
        System.err.println("CT_Empty");
        System.err.println(e);
      }
    }


}
