/*
 * Models a stream element whose content is a required text value plus an optional version
 * attribute, written in the docPropsVTypes namespace. serialize opens the tag, adds version only
 * when it is set, writes the text, then any appended members, and closes the tag.
 */
package com.lanrobex.office.opc.officeDocument.docPropsVTypes;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * OpenXML type CT_Vstream
 */
@NotThreadSafe
public class CT_Vstream extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	// Text content: unnamed
	@Nonnull
	public String unnamed;
	
	// Attribute: version
	@Nullable
	public String version;
	
	
	/**
	 * Stays empty in normal use because no type is valid, but appendMember still stores anything,
	 * and such members follow the text in the output.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		this.members.add(e);
	}
	
	/**
	 * Accepts no member type: a non-null argument gives false, and a null argument throws from
	 * getClass.
	 */
	public boolean isValidateMember(OfficeElement e) {
		e.getClass();
		return false;
	}

    @Override
    public void serialize(OfficeElement _element, XmlSerializer serializer, String _name) {
      try{
        CT_Vstream element = (CT_Vstream) _element;
        
        serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", _name);
        // version is optional
        if (element.version != null) {
          serializer.attribute("","version",element.version.toString());
        }
        // A null unnamed throws here, and the catch prints the exception, leaving the element
        // unclosed.
        serializer.text(element.unnamed.toString());
        
          // Members are written after the attribute and the text, because attributes must come
          // before any child content.
          Iterator<OfficeElement> iter = element.getMembers();

          OfficeElement child;
          while(iter.hasNext()) {
            child = iter.next();
            child.serialize(child, serializer, child.getTagName());
          }
        
        serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", _name);
      } catch(Exception e) {
        System.err.println("CT_Vstream");
        System.err.println(e);
      }
    }


}
