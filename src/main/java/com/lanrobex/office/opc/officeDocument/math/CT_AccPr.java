/*
 * Holds property children for a math element and writes them inside one start and end tag pair in
 * the Office Open XML math namespace. appendMember stores children without any check, and
 * isValidateMember is a separate test a caller can run first. serialize walks the list in
 * insertion order and lets each child write itself under its own tag name.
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
public class CT_AccPr extends OfficeElement{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers(){
			return members.iterator();
	}
	
	/**
	 * Accepts any element, null included, without calling isValidateMember.
	 */
	public void appendMember(final OfficeElement val){
		members.add(val);
	}
	
	/**
	 * True for CT_Char, CT_CtrlPr or any subclass of them, and false for every other class.
	 */
	public boolean isValidateMember(OfficeElement childNode) {

		Class<CT_Char> clzctchar = CT_Char.class;
		Class<? extends OfficeElement> clzz = childNode.getClass();		
		if (clzctchar.isAssignableFrom(clzz))
			return true;
		Class<CT_CtrlPr> clzctctrlpr = CT_CtrlPr.class;
		
		if (clzctctrlpr.isAssignableFrom(clzz))
			return true;
		
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer binarySerializer,
			String elementName) {
		try {
			CT_AccPr AccPr = (CT_AccPr)obj;
			binarySerializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", elementName);
			Iterator<OfficeElement> members = AccPr.getMembers();
			while(members.hasNext()){
				OfficeElement ele = members.next();
				ele.serialize(ele , binarySerializer, ele.getTagName());
			}
			binarySerializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", elementName);
		} catch (Exception e) {			
			System.err.println("CT_AccPr");
			System.err.println(e);
		}	
	}
}
