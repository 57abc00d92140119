/*
 * Serializes a WordprocessingML element whose val attribute is always written, followed by any
 * appended children in order.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TblOverlap extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	/**
	 * This field must be set before serialize runs. It is written without a null check, so a null
	 * stops the write at this point and produces only a message on standard error.
	 */
	@Nonnull 
	public String val;
	@Nonnull
	private java.util.List<OfficeElement>members =  new java.util.LinkedList<OfficeElement>();
	
	public java.util.Iterator<OfficeElement>getMembers(){
		return members.iterator();
	}
	
	public void appendMember(OfficeElement member){
		members.add(member);
		 
	}
	
	public boolean isValidateMember(OfficeElement member){
		Class<?>clazz = member.getClass();
		 
		
		 
		return false;
	}
	
	public void serialize(OfficeElement element, XmlSerializer s, String tagName){
		try{		
			CT_TblOverlap object = (CT_TblOverlap)element;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", object.val.toString());
			

			java.util.Iterator<OfficeElement>members = object.getMembers();
			while(members.hasNext()){
				OfficeElement child = members.next();
				child.serialize(child, s, child.getTagName());				
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			
		}
		catch(Exception e){
			// Failures are reported by class name and exception text and then swallowed, so the
			// caller carries on as if the element had been written.
			System.err.println("CT_TblOverlap");
			System.err.println(e);
			
		}
	}

}
