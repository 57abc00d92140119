/*
 * Represents an empty wrap marker: isValidateMember accepts nothing, and with no children
 * serialize writes just a start and end tag in the drawing namespace. appendMember still adds
 * whatever it is given, and any such child is written between the tags.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_WrapNone extends OfficeElement { 


	
	private static final long serialVersionUID = -1L;

    @Nonnull
	private List<OfficeElement> members; 
	
	public CT_WrapNone(){ 
		members = new LinkedList<OfficeElement>(); 
	}	
	
	public Iterator<OfficeElement> getMembers() { 
			return members.iterator(); 
	} 
	
	public void appendMember(OfficeElement c) { 
		members.add(c); 
	} 
	
	/**
	 * No child class is valid here.
	 */
	public boolean isValidateMember(OfficeElement c) {
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String tag) {
		try {
	        CT_WrapNone object = (CT_WrapNone) obj;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
			
			Iterator<OfficeElement> iterator = object.getMembers();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
		} catch (Exception e) {
			// Failures are printed to standard error and not rethrown.
			System.err.println("CT_WrapNone");
			System.err.println(e);
		}
	}
}
