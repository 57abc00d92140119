/*
 * Holds an element with no attributes whose children, of which CT_VolType, CT_ExtensionList and
 * their subclasses pass isValidateMember, are written in insertion order between its start and end
 * tags in the SpreadsheetML main namespace.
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
public class CT_VolTypes extends OfficeElement{

	/**
	 * The list is this element's only state; appendMember adds to its end, and getMembers exposes
	 * its own iterator.
	 */
	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();
	private static final long serialVersionUID = -1;
	
	public boolean isValidateMember(OfficeElement member){
		Class<? extends OfficeElement> chileClass=member.getClass();
		if(CT_VolType.class.isAssignableFrom(chileClass)) return true;
		if(CT_ExtensionList.class.isAssignableFrom(chileClass)) return true;
		return false;
	}
	
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}
	
	public void appendMember(OfficeElement member){
		members.add(member);
	}
	
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName) {
		try{
			CT_VolTypes voltypes=(CT_VolTypes)officeElement;
			String namespace="http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(namespace, tagName);
			Iterator<OfficeElement> members=voltypes.getMembers();
			while(members.hasNext()){
				OfficeElement childElement=members.next();
				// When the child is one of the classes shown, its serialize catches its own
				// exceptions, so a failing child prints its error and this loop goes on to the
				// next sibling.
				childElement.serialize(childElement, serializer, childElement.getTagName());
			}
			serializer.endTag(namespace, tagName);
		}
		catch(Exception e){
			System.err.println("CT_VolTypes");
			System.err.println(e);
		}
	}
}
