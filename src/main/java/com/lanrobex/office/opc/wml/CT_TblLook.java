/*
 * Models an element with seven optional string attributes and a list of children, and serializes
 * it into the WordprocessingML main namespace. appendMember stores children without any check.
 * serialize then writes the start tag, every non-null attribute, each child through that child's
 * own serialize under its own tag name, and finally the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TblLook extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	@Nullable 
	public String firstRow;
	@Nullable 
	public String lastRow;
	@Nullable 
	public String firstColumn;
	@Nullable 
	public String lastColumn;
	@Nullable 
	public String noHBand;
	@Nullable 
	public String noVBand;
	@Nullable 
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
			CT_TblLook object = (CT_TblLook)element;
			// All attributes must be written after startTag and before any child, because the pull
			// serializer only accepts attributes while the start tag is still open.
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// A null field means the attribute is left out. Values are written exactly as stored,
			// with no check of their content.
			if(object.firstRow!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstRow", object.firstRow.toString());
			}
			

			if(object.lastRow!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastRow", object.lastRow.toString());
			}
			

			if(object.firstColumn!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstColumn", object.firstColumn.toString());
			}
			

			if(object.lastColumn!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastColumn", object.lastColumn.toString());
			}
			

			if(object.noHBand!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "noHBand", object.noHBand.toString());
			}
			

			if(object.noVBand!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "noVBand", object.noVBand.toString());
			}
			

			if(object.val!=null){
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", object.val.toString());
			}
			

			// Children are written in insertion order. With no members, the element is written
			// with no children.
			java.util.Iterator<OfficeElement>members = object.getMembers();
			while(members.hasNext()){
				OfficeElement child = members.next();
				child.serialize(child, s, child.getTagName());				
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			
		}
		catch(Exception e){
			System.err.println("CT_TblLook");
			System.err.println(e);
			
		}
	}

}
