/*
 * Keeps the child elements of a math element in a linked list and serializes them as one nested
 * element in the Office Open XML math namespace. Children are added in order through appendMember,
 * and isValidateMember offers a separate class check. serialize emits a start tag, lets each child
 * serialize itself under its own tag name, then closes the tag.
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
public class CT_BorderBox extends OfficeElement{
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
	 * Accepts a child whose class is CT_BorderBoxPr or CT_OMathArg, or a subclass of either. Every
	 * other class is rejected, and a null child throws NullPointerException at getClass.
	 */
	public boolean isValidateMember(OfficeElement childNode) {
		
		Class<CT_BorderBoxPr> clzctborderboxpr = CT_BorderBoxPr.class;
		Class<? extends OfficeElement> clzz = childNode.getClass();		
		if (clzctborderboxpr.isAssignableFrom(clzz))
			return true;
		
		Class<CT_OMathArg> clzctomatharg = CT_OMathArg.class;
		if (clzctomatharg.isAssignableFrom(clzz))
			return true;
		
		return false;
		
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer binarySerializer,
			String elementName) {
		try {
			CT_BorderBox BorderBox = (CT_BorderBox)obj;
			binarySerializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", elementName);
			Iterator<OfficeElement> members = BorderBox.getMembers();
			while(members.hasNext()){
				OfficeElement ele = members.next();
				ele.serialize(ele , binarySerializer, ele.getTagName());
			}
			binarySerializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", elementName);
		} catch (Exception e) {			
			System.err.println("CT_BorderBox");
			System.err.println(e);
		}	
	}
}
