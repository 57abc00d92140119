/*
 * Acts as a container element with no attributes of its own. Between its start and end tags it
 * writes each appended child in insertion order. isValidateMember accepts only CT_Hyperlink
 * instances, but appendMember stores anything, so callers must run the check themselves.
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
public class CT_Hyperlinks extends OfficeElement{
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
		// isInstance would return false for null, but getClass() on the line above already throws
		// for a null member.
		if (CT_Hyperlink.class.isInstance(member)) {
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
			CT_Hyperlinks element=( CT_Hyperlinks)e;
			// The tag is written with a null namespace, as in CT_Hyperlink, so it gets no prefix.
			String ns = null;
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
		    System.err.println("CT_Hyperlinks");
		    System.err.println(e2); 
		}
	}
	
}
