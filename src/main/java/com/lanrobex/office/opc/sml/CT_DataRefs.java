/*
 * Models a container of data reference elements with an optional count. serialize writes the tag,
 * writes count when it is non-null, and then writes each appended child through the child's own
 * serialize, keeping append order.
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
public class CT_DataRefs extends OfficeElement {
	public CT_DataRefs(){
		//Attributes 
		count = null;
		
		//Member Elements
		members = new LinkedList<>();
	}

	private static final long serialVersionUID = -1L;
	//Attributes 
	@Nullable
	public java.lang.Long count;
	
	//Member Elements
	@Nonnull
	private List<OfficeElement> members;
	
	public Iterator<OfficeElement> getMembers() {
    	return members.iterator();
    }
	
	/**
	 * Children are written in the order they are appended here; appendMember itself does not check
	 * their type.
	 */
	public void appendMember(OfficeElement element) {
		members.add(element);
	}
	
	/**
	 * Only CT_DataRef children are reported as valid.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if(CT_DataRef.class.isInstance(element)){
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer serializer,
			String tagName) {
		try {
			// The instance written is part, not this; the loop below passes each child as both
			// receiver and part.
			CT_DataRefs ct_ = (CT_DataRefs)part;
					serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
					
					{	//Attributes
						// count is null after construction and is not computed from the members;
						// when it is unset the attribute is omitted.
						if (ct_.count != null) {
							serializer.attribute("", "count", ct_.count.toString());
						}
					}	
					
					Iterator<OfficeElement> iterator = ct_.getMembers();
					 while(iterator.hasNext()) {
						 OfficeElement ch = iterator.next();
						 ch.serialize(ch, serializer, ch.getTagName());
					 }
					
					serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		} catch (Exception e) {
			// On any exception the class name and the exception are printed and the method returns
			// normally.
			System.err.println("CT_DataRefs");		
			System.err.println(e);
		}
	}

}
