/*
 * Models a SpreadsheetML control element and writes it out as XML. serialize opens the tag in the
 * main namespace and writes shapeId, the relationship-namespaced id and an optional name. It then
 * lets each appended member write itself in insertion order before closing the tag. Only
 * CT_ControlPr members pass isValidateMember.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Control extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	public String id;
	
	@Nullable
	public String name;
	
	@Nonnull
	public Long shapeId;
	
	/**
	 * Holds the children in the order they were added; appendMember does not consult
	 * isValidateMember, so any element added here is serialized.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public  CT_Control(){
		
	}
	
	public  Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public  void appendMember(OfficeElement ele) {
		members.add(ele);
	}

	public  boolean isValidateMember(OfficeElement member){
		if (CT_ControlPr.class.isInstance(member)){
			return true;
		}
		return false;
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerializer, String tagName) {		
		try {
			CT_Control _o = (CT_Control)ele;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// All attributes must be written before any child content, because the XmlPull
			// serializer allows attributes only right after startTag. A null shapeId or id throws
			// here and ends in the catch.
			xmlSerializer.attribute("", "shapeId", _o.shapeId.toString());
			xmlSerializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", _o.id.toString());
			// The optional name is written only when it is set.
			if (_o.name != null) {
				xmlSerializer.attribute("", "name", _o.name.toString());
			}
			for (Iterator<OfficeElement> it = _o.getMembers();
				it.hasNext();) {
				OfficeElement _child = it.next();
				_child.serialize(_child, xmlSerializer, _child.getTagName());
			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

		} catch (Exception e){
			System.err.println("CT_Control");
			System.err.println(e);
		}
	}	
}
