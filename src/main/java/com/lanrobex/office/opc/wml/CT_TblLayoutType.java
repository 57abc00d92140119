/*
 * Holds an optional type string and an ordered list of child elements, and writes them as one
 * WordprocessingML element: a start tag in the main namespace carrying the type attribute when it
 * is set, then each child in the order it was appended, then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TblLayoutType extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	@Nullable 
	public String type;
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
	
	/**
	 * The tag name comes from the caller, not from this object. The element must be a
	 * CT_TblLayoutType or the cast fails, and that failure, like any serializer error, is only
	 * printed to standard error and not rethrown.
	 */
	public void serialize(OfficeElement element, XmlSerializer s, String tagName){
		try{		
			CT_TblLayoutType object = (CT_TblLayoutType)element;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			if(object.type!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", object.type.toString());
			}
			

			java.util.Iterator<OfficeElement>members = object.getMembers();
			while(members.hasNext()){
				OfficeElement child = members.next();
				child.serialize(child, s, child.getTagName());				
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			
		}
		catch(Exception e){
			System.err.println("CT_TblLayoutType");
			System.err.println(e);
			
		}
	}

}
