/*
 * Models one custom property, a name paired with a relationship id, and serializes it as a
 * SpreadsheetML element. Neither attribute has a default and both are written unconditionally, so
 * both must be set before serialize is called. isValidateMember rejects every member.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CustomProperty extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * If name is null, serialize throws on it before the id is written, and the catch prints the
	 * error and returns normally.
	 */
	@Nonnull
	public String name;
	
	@Nonnull
	public String id;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public  CT_CustomProperty(){
		
	}
	
	public  Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public  void appendMember(OfficeElement ele) {
		members.add(ele);
	}

	public  boolean isValidateMember(OfficeElement member){
		// no child elements are allowed; a null member still throws
		member.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerializer, String tagName) {		
		try {
			CT_CustomProperty _o = (CT_CustomProperty)ele;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			xmlSerializer.attribute("", "name", _o.name.toString());
			// The id goes in the relationships namespace, while name uses the empty namespace.
			xmlSerializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", _o.id.toString());
			for (Iterator<OfficeElement> it = _o.getMembers();
				it.hasNext();) {
				OfficeElement _child = it.next();
				_child.serialize(_child, xmlSerializer, _child.getTagName());
			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

		} catch (Exception e){
			System.err.println("CT_CustomProperty");
			System.err.println(e);
		}
	}	
}
