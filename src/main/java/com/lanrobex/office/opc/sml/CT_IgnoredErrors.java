/*
 * Container element that writes no attributes, only its appended children in insertion order
 * between the start and end tags. isValidateMember accepts CT_IgnoredError and CT_ExtensionList
 * instances. appendMember does not consult it, so both type and order are up to the caller.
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
public class CT_IgnoredErrors extends OfficeElement{
	private static final long serialVersionUID = -1;

    @Nonnull
	private List<OfficeElement>  members=new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member){
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member){
		Class clazz = member.getClass();
		// Only the runtime type is tested, not position, so an extension list placed before the
		// ignored-error entries still passes.
		if (CT_IgnoredError.class.isInstance(member)) {
			return true;
		} 
		else
		if (CT_ExtensionList.class.isInstance(member)) {
			return true;
		} 
		else
		{
			return false;
		}
	}

	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer, String tagName) {
		try{
			CT_IgnoredErrors element=( CT_IgnoredErrors)e;
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, tagName);

			Iterator<OfficeElement> members = element.getMembers();
			while (members.hasNext()) {
				OfficeElement e2 = members.next();
				String localName = e2.getTagName();
				e2.serialize(e2,serializer, localName);
			} 			
		    serializer.endTag(ns, tagName);
			return ;
		}catch(Exception e2){
		    // When a CT_IgnoredError child rethrows its IllegalStateException, the exception is
		    // caught here and only printed, so it does not reach this method's caller.
		    System.err.println("CT_IgnoredErrors");
		    System.err.println(e2); 
		}
	}
	
}
