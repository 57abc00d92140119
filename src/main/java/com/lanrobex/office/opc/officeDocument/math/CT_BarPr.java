/*
 * Collects the property children of an element and writes them under a single tag in the Office
 * Open XML math namespace. Callers append children, optionally after asking isValidateMember, and
 * serialize then emits the start tag, each child through its own serialize call with its tag name,
 * and the end tag.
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
public class CT_BarPr extends OfficeElement{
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
	 * Returns true for a CT_TopBot or CT_CtrlPr child, subclasses included, and false otherwise.
	 */
	public boolean isValidateMember(OfficeElement childNode) {
		Class<CT_TopBot> clztopbot =CT_TopBot.class;
		Class<? extends OfficeElement> clzz = childNode.getClass();		
		if (clztopbot.isAssignableFrom(clzz))
			return true;
		
		Class<CT_CtrlPr> clzctctrlpr = CT_CtrlPr.class;
		if (clzctctrlpr.isAssignableFrom(clzz))
			return true;
		
		return false;
		
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer binarySerializer,
			String elementName) {
		// Any exception from the cast, the serializer or a child is caught below. It is printed to
		// standard error after the label CT_BarPr, and the method then returns normally.
		try {
			CT_BarPr BarPr = (CT_BarPr)obj;
			binarySerializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", elementName);
			Iterator<OfficeElement> members = BarPr.getMembers();
			while(members.hasNext()){
				OfficeElement ele = members.next();
				ele.serialize(ele , binarySerializer, ele.getTagName());
			}
			binarySerializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", elementName);
		} catch (Exception e) {			
			System.err.println("CT_BarPr");
			System.err.println(e);
		}	
	}
}
