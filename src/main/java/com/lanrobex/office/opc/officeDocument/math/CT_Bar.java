/*
 * Models an element whose children are kept in a linked list and written as nested XML under one
 * tag in the Office Open XML math namespace. appendMember fills the list, and getMembers reads it,
 * which serialize also does. As a result, the order in which children are appended is the order in
 * which they appear in the output.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Bar extends OfficeElement{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers(){
			return members.iterator();
	}
	
	public void appendMember(final OfficeElement val){
		members.add(val);
	}
	
	/**
	 * Accepts CT_BarPr, CT_OMathArg and their subclasses by testing the child's runtime class with
	 * isAssignableFrom. It does not look at how many children of each kind the list already holds.
	 */
	public boolean isValidateMember(OfficeElement childNode) {
		Class<CT_BarPr> clzctbarpr = CT_BarPr.class;
		Class<? extends OfficeElement> clzz = childNode.getClass();		
		if (clzctbarpr.isAssignableFrom(clzz))
			return true;
		
		Class<CT_OMathArg> clzcomat = CT_OMathArg.class;
		if (clzcomat.isAssignableFrom(clzz))
			return true;
		return false;
		
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer binarySerializer,
			String elementName) {
		try {
			CT_Bar Bar = (CT_Bar)obj;
			binarySerializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", elementName);
			Iterator<OfficeElement> members = Bar.getMembers();
			while(members.hasNext()){
				OfficeElement ele = members.next();
				ele.serialize(ele , binarySerializer, ele.getTagName());
			}
			binarySerializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", elementName);
		} catch (Exception e) {			
			System.err.println("CT_Bar");
			System.err.println(e);
		}	
	}
}
