/*
 * Represents a docPropsVTypes element that carries no attributes and admits no child types, so
 * serialize normally writes only a start tag and an end tag under the given name. Members added
 * through appendMember bypass that rule and would be nested between the tags.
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
 * OpenXML type CT_Null
 */
@NotThreadSafe
public class CT_Null extends OfficeElement {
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
	 * No type is accepted: a non-null argument gives false, and a null argument throws from
	 * getClass.
	 */
	public boolean isValidateMember(OfficeElement e) {
		e.getClass();
		return false;
	}

    @Override
    public void serialize(OfficeElement _element, XmlSerializer serializer, String _name) {
      try{
        CT_Null element = (CT_Null) _element;
        
        serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", _name);
        
          Iterator<OfficeElement> iter = element.getMembers();

          OfficeElement child;
          while(iter.hasNext()) {
            child = iter.next();
            child.serialize(child, serializer, child.getTagName());
          }
        
        serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", _name);
      } catch(Exception e) {
        System.err.println("CT_Null");
        System.err.println(e);
      }
    }


}
