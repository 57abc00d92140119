/*
 * Writes a WordprocessingML element with two required attributes, id and author, and an optional
 * date, plus a CT_TblPrBase child that appendMember both lists and exposes through tblPr.
 * serialize writes id and author without null checks, writes date only when it is set, then writes
 * every listed child in order.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TblPrChange extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	/**
	 * id and author must be non-null before serializing. A null stops the write after the start
	 * tag, and the exception is only printed.
	 */
	@Nonnull 
	public String id;
	@Nonnull 
	public String author;
	@Nullable 
	public String date;
	public CT_TblPrBase tblPr;
	@Nonnull
	private java.util.List<OfficeElement>members =  new java.util.LinkedList<OfficeElement>();
	
	public java.util.Iterator<OfficeElement>getMembers(){
		return members.iterator();
	}
	
	public void appendMember(OfficeElement member){
		members.add(member);
		// Only CT_TblPrBase instances are bound to tblPr; other members are still listed and
		// serialized. A second CT_TblPrBase replaces the field, but both stay in the list.
		if(CT_TblPrBase.class.isInstance(member)){
			CT_TblPrBase element = (CT_TblPrBase)member;
			this.tblPr = element;			
		}
		 
	}
	
	public boolean isValidateMember(OfficeElement member){
		Class<?>clazz = member.getClass();
		// Calling isAssignableFrom on the runtime class accepts CT_TblPrBase and any subclass of
		// it.
		if(CT_TblPrBase.class.isAssignableFrom(clazz)){
			return true;
		}
		 
		return false;
	}
	
	public void serialize(OfficeElement element, XmlSerializer s, String tagName){
		try{		
			CT_TblPrChange object = (CT_TblPrChange)element;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", object.id.toString());
			

			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", object.author.toString());
			

			if(object.date!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", object.date.toString());
			}
			

			java.util.Iterator<OfficeElement>members = object.getMembers();
			while(members.hasNext()){
				OfficeElement child = members.next();
				child.serialize(child, s, child.getTagName());				
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			
		}
		catch(Exception e){
			System.err.println("CT_TblPrChange");
			System.err.println(e);
			
		}
	}

}
