/*
 * Holds a tuples element with an optional c attribute and an ordered list of children, of which
 * only CT_Tuple and its subclasses pass isValidateMember. serialize writes the tag in the
 * SpreadsheetML main namespace, c when set, then each child under its own tag name.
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
public class CT_Tuples extends OfficeElement{

	@Nullable
	public Long c;
	/**
	 * The LinkedList keeps children in the order appendMember received them, and serialize writes
	 * them in that order.
	 */
	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();
	private static final long serialVersionUID = -1;
	
	public boolean isValidateMember(OfficeElement member){
		Class<? extends OfficeElement> chileClass=member.getClass();
		if(CT_Tuple.class.isAssignableFrom(chileClass)) return true;
		return false;
	}
	
	/**
	 * Returns the list's own iterator, so calling remove on it takes the child out of this
	 * element.
	 */
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}
	
	public void appendMember(OfficeElement member){
		members.add(member);
	}
	
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName) {
		try{
			CT_Tuples tuples=(CT_Tuples)officeElement;
			String namespace="http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(namespace, tagName);
			// c starts as null and is written only when a caller has assigned it.
			if(tuples.c!=null) serializer.attribute("", "c", tuples.c.toString());
			Iterator<OfficeElement> members=tuples.getMembers();
			while(members.hasNext()){
				OfficeElement childElement=members.next();
				childElement.serialize(childElement, serializer, childElement.getTagName());
			}
			serializer.endTag(namespace, tagName);
		}
		catch(Exception e){
			System.err.println("CT_Tuples");
			System.err.println(e);
		}
	}
}
