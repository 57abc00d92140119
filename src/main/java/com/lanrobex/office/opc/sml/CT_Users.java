/*
 * Holds a users element with an optional count attribute and an ordered list of children, of which
 * CT_SharedUser and its subclasses pass isValidateMember. serialize writes the tag in the
 * SpreadsheetML main namespace, count when set, then each child under its own tag name.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Users extends OfficeElement{

	@Nullable
	public Long count;
	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();
	private static final long serialVersionUID = -1;
	
	public boolean isValidateMember(OfficeElement member){
		Class<? extends OfficeElement> chileClass=member.getClass();
		if(CT_SharedUser.class.isAssignableFrom(chileClass)) return true;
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
			CT_Users users=(CT_Users)officeElement;
			String namespace="http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(namespace, tagName);
			// count is not derived from the list but written as assigned; a caller that appends
			// two users must set count to 2 itself for the attribute to match.
			if(users.count!=null) serializer.attribute("", "count", users.count.toString());
			Iterator<OfficeElement> members=users.getMembers();
			while(members.hasNext()){
				OfficeElement childElement=members.next();
				childElement.serialize(childElement, serializer, childElement.getTagName());
			}
			serializer.endTag(namespace, tagName);
		}
		catch(Exception e){
			System.err.println("CT_Users");
			System.err.println(e);
		}
	}
}
