/*
 * Carries up to ten optional string attributes and a list of child elements, and writes them as
 * one WordprocessingML element. Nothing is parsed or validated here. serialize copies each
 * non-null field verbatim into an attribute of the same name in the main namespace, in declaration
 * order, then serializes the children in append order and closes the tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TblPPr extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	/**
	 * All ten fields are strings, so any unit or number format is the caller's to supply. A null
	 * leaves the attribute out.
	 */
	@Nullable 
	public String leftFromText;
	@Nullable 
	public String rightFromText;
	@Nullable 
	public String topFromText;
	@Nullable 
	public String bottomFromText;
	@Nullable 
	public String vertAnchor;
	@Nullable 
	public String horzAnchor;
	@Nullable 
	public String tblpXSpec;
	@Nullable 
	public String tblpX;
	@Nullable 
	public String tblpYSpec;
	@Nullable 
	public String tblpY;
	@Nonnull
	private java.util.List<OfficeElement>members =  new java.util.LinkedList<OfficeElement>();
	
	public java.util.Iterator<OfficeElement>getMembers(){
		return members.iterator();
	}
	
	/**
	 * No type check happens here: any OfficeElement is appended and will be serialized as a child.
	 */
	public void appendMember(OfficeElement member){
		members.add(member);
		 
	}
	
	public boolean isValidateMember(OfficeElement member){
		Class<?>clazz = member.getClass();
		 
		
		 
		return false;
	}
	
	public void serialize(OfficeElement element, XmlSerializer s, String tagName){
		try{		
			CT_TblPPr object = (CT_TblPPr)element;
			// The tag name is supplied by the caller, so the same object is written under whatever
			// element name the parent passes in.
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			if(object.leftFromText!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leftFromText", object.leftFromText.toString());
			}
			

			if(object.rightFromText!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rightFromText", object.rightFromText.toString());
			}
			

			if(object.topFromText!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "topFromText", object.topFromText.toString());
			}
			

			if(object.bottomFromText!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bottomFromText", object.bottomFromText.toString());
			}
			

			if(object.vertAnchor!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vertAnchor", object.vertAnchor.toString());
			}
			

			if(object.horzAnchor!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "horzAnchor", object.horzAnchor.toString());
			}
			

			if(object.tblpXSpec!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpXSpec", object.tblpXSpec.toString());
			}
			

			if(object.tblpX!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpX", object.tblpX.toString());
			}
			

			if(object.tblpYSpec!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpYSpec", object.tblpYSpec.toString());
			}
			

			if(object.tblpY!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpY", object.tblpY.toString());
			}
			

			// Children come after all attributes. Each one is written by its own serialize under
			// its own getTagName value.
			java.util.Iterator<OfficeElement>members = object.getMembers();
			while(members.hasNext()){
				OfficeElement child = members.next();
				child.serialize(child, s, child.getTagName());				
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			
		}
		catch(Exception e){
			// Errors are printed with the class name and swallowed. Whatever the serializer had
			// already written before the failure stays there.
			System.err.println("CT_TblPPr");
			System.err.println(e);
			
		}
	}

}
