/*
 * Container whose children isValidateMember limits to an external book, a DDE link, an OLE link or
 * an extension list. appendMember enforces neither these types nor how many are added. serialize
 * writes no attributes, only the children in insertion order between the start and end tags.
 * Exceptions are printed and swallowed.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ExternalLink extends OfficeElement{
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;
		
	public CT_ExternalLink(){
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	/**
	 * Accepts instances of the four classes checked below, subclasses included. A null member
	 * yields false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		{
			if (com.lanrobex.office.opc.sml.CT_ExternalBook.class.isInstance(member))
				return true;
		}
		{
			if (com.lanrobex.office.opc.sml.CT_DdeLink.class.isInstance(member))
				return true;
		}
		{
			if (com.lanrobex.office.opc.sml.CT_OleLink.class.isInstance(member))
				return true;
		}
		{
			if (com.lanrobex.office.opc.sml.CT_ExtensionList.class.isInstance(member))
				return true;
		}
		return false;
	}
	
	public void serialize(OfficeElement elem,XmlSerializer serializer,String name) {
	
		try{
			CT_ExternalLink el = (CT_ExternalLink)elem;
			final String nsSpreadsheetML = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			
			{
				final String uri = nsSpreadsheetML;
									 
				serializer.startTag(uri, name);
			}
		
			{
				
				final String uri = nsSpreadsheetML;
				Iterator<OfficeElement> itr = el.getMembers();
				while(itr.hasNext()){
					OfficeElement member = itr.next();
					// Children are written in insertion order, so callers decide the element order
					// by the order of their appendMember calls.
					member.serialize(member, serializer, member.getTagName());
				}
				serializer.endTag(uri, name);
			}

		}
		catch(Exception e){
			
			// Printing without rethrowing lets the caller continue even after a child has failed
			// mid-write.
			System.err.println("CT_ExternalLink");
			System.err.println(e);
		}
	}

}
