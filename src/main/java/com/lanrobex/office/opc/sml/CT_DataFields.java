/*
 * Models a container element whose children are data fields, with an optional count attribute.
 * serialize opens the tag in the spreadsheet main namespace, writes count if it is set, then
 * delegates to each appended child in list order before closing the tag.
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
public class CT_DataFields extends OfficeElement {
	public CT_DataFields(){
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
	 * Elements are appended in order to a LinkedList; no type check is made here, and
	 * isValidateMember only reports whether an element is a CT_DataField.
	 */
	public void appendMember(OfficeElement element) {
		members.add(element);
	}
	
	public boolean isValidateMember(OfficeElement element) {
		if(CT_DataField.class.isInstance(element)){
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer serializer,
			String tagName) {
		try {
			CT_DataFields ct_ = (CT_DataFields)part;
					serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
					
					{	//Attributes
						// count starts null and is not derived from the member list; the optional
						// attribute is written only when it has been set.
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
			// Failures are printed to standard error and not rethrown, so the caller sees a normal
			// return even when the end tag was never written.
			System.err.println("CT_DataFields");		
			System.err.println(e);
		}
	}

}
