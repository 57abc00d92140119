/*
 * Represents a math element that carries a required val attribute and a list of children, written
 * to an XmlSerializer in the Office Open XML math namespace. serialize writes the start tag, then
 * the val attribute, then each appended child in insertion order, then the end tag.
 * isValidateMember rejects every child class.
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
public class CT_Char extends OfficeElement{
	private static final long serialVersionUID = -1L;
	 

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();	
	
	/**
	 * Written as the val attribute without any null check, so it has to be set before serialize is
	 * called.
	 */
	@Nonnull
	public String val ;
	
	public Iterator<OfficeElement> getMembers(){
			return members.iterator();
	}
	
	public void appendMember(final OfficeElement val){
		members.add(val);
	}
	
	/**
	 * Always returns false, after getClass throws NullPointerException for a null argument.
	 */
	public boolean isValidateMember(OfficeElement childNode) {
		childNode.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer binarySerializer,
			String elementName) {
		try {
			CT_Char Char = (CT_Char)obj;
			binarySerializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", elementName);
			// Comes before the member loop because XmlSerializer accepts attributes only before
			// any child content.
			binarySerializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/math", "val", Char.val.toString());
			Iterator<OfficeElement> members = Char.getMembers();
			while(members.hasNext()){
				OfficeElement ele = members.next();
				ele.serialize(ele , binarySerializer, ele.getTagName());
			}
			binarySerializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", elementName);
		} catch (Exception e) {			
			System.err.println("CT_Char");
			System.err.println(e);
		}	
	}
}
