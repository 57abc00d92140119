/*
 * Models a data reference element with four optional string attributes and no accepted child type.
 * serialize writes the start tag in the spreadsheet main namespace, the non-null attributes, any
 * appended children in insertion order, and the end tag.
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
public class CT_DataRef extends OfficeElement {
	public CT_DataRef(){
		//Attributes 
		ref = null;
		name = null;
		sheet = null;
		id = null;
		
		//Member Elements
		members = new LinkedList<>();
	}

	private static final long serialVersionUID = -1L;
	//Attributes 
	@Nullable
	public String ref;
	
	@Nullable
	public String name;
	
	@Nullable
	public String sheet;
	
	@Nullable
	public String id;
	
	//Member Elements
	@Nonnull
	private List<OfficeElement> members;
	
	public Iterator<OfficeElement> getMembers() {
    	return members.iterator();
    }
	
	public void appendMember(OfficeElement element) {
		members.add(element);
	}
	
	/**
	 * No child type is accepted, so this always returns false; appendMember still stores whatever
	 * it is given, and serialize writes it.
	 */
	public boolean isValidateMember(OfficeElement element) {
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer serializer,
			String tagName) {
		try {
			CT_DataRef ct_ = (CT_DataRef)part;
					serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
					
					{	//Attributes
						// Attributes that are null are omitted.
						if (ct_.ref != null) serializer.attribute("", "ref", ct_.ref.toString());
						if (ct_.name != null) serializer.attribute("", "name", ct_.name.toString());
						if (ct_.sheet != null) serializer.attribute("", "sheet", ct_.sheet.toString());
						// Unlike the other attributes, id is written in the relationships
						// namespace rather than with an empty namespace, so it is qualified by
						// that namespace in the output.
						if (ct_.id != null) serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", ct_.id.toString());
					}	
					
					Iterator<OfficeElement> iterator = ct_.getMembers();
					 while(iterator.hasNext()) {
						 OfficeElement ch = iterator.next();
						 ch.serialize(ch, serializer, ch.getTagName());
					 }
					
					serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		} catch (Exception e) {
			// Errors, including a ClassCastException from a part of the wrong type, are only
			// printed here.
			System.err.println("CT_DataRef");		
			System.err.println(e);
		}
	}

}
