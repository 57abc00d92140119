/*
 * Stores the children of a math element in a linked list and writes them to an XmlSerializer as
 * one element in the Office Open XML math namespace. Callers add children with appendMember, can
 * test a candidate first with isValidateMember, and then call serialize. serialize places each
 * child's own serialize output, in insertion order, between a start tag and an end tag that carry
 * the given elementName.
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
public class CT_Acc extends OfficeElement{
	private static final long serialVersionUID = -1L;
	 

	/**
	 * Insertion order is kept, and serialize writes the children in this order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();	
	
	public Iterator<OfficeElement> getMembers(){
			return members.iterator();
	}
	
	public void appendMember(final OfficeElement val){
		members.add(val);
	}
	
	/**
	 * Returns true only when the child's runtime class is CT_AccPr, CT_OMathArg or a subclass of
	 * either. A null childNode throws NullPointerException at getClass.
	 */
	public boolean isValidateMember(OfficeElement childNode) {
		Class<CT_AccPr> clzsctaccpr = CT_AccPr.class;
		Class<? extends OfficeElement> clzz = childNode.getClass();		
		if (clzsctaccpr.isAssignableFrom(clzz))
			return true;
		Class<CT_OMathArg> clzsctomatharg = CT_OMathArg.class;
		
		if (clzsctomatharg.isAssignableFrom(clzz))
			return true;
		
		return false;
		
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer binarySerializer,
			String elementName) {
		try {
			CT_Acc Acc = (CT_Acc)obj;
			binarySerializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", elementName);
			Iterator<OfficeElement> members = Acc.getMembers();
			while(members.hasNext()){
				OfficeElement ele = members.next();
				ele.serialize(ele , binarySerializer, ele.getTagName());
			}
			binarySerializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", elementName);
		} catch (Exception e) {			
			System.err.println("CT_Acc");
			System.err.println(e);
		}	
	}
}
