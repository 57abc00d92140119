/*
 * Holds an element with a t string and an ordered list of children. serialize writes the tag, t,
 * then each child. The isValidateMember checks form a chain: CT_VolTypes accepts CT_VolType,
 * CT_VolType accepts CT_VolMain, CT_VolMain accepts this class, and this class accepts
 * CT_VolTopicRef.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_VolTopic extends OfficeElement{

	/**
	 * Starts as the value ITypeFormatter.StringFormatter produces from the literal n, so t is
	 * written even when never assigned.
	 */
	@Nullable
	public String t=ITypeFormatter.StringFormatter.valueOf("n");
	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();
	private static final long serialVersionUID = -1;
	
	/**
	 * A member passes when its class is ST_XstringType, CT_VolTopicRef, or a subclass of either;
	 * any other class returns false.
	 */
	public boolean isValidateMember(OfficeElement member){
		Class<? extends OfficeElement> chileClass=member.getClass();
		if(ST_XstringType.class.isAssignableFrom(chileClass)) return true;
		if(ST_XstringType.class.isAssignableFrom(chileClass)) return true;
		if(CT_VolTopicRef.class.isAssignableFrom(chileClass)) return true;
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
			CT_VolTopic voltopic=(CT_VolTopic)officeElement;
			String namespace="http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(namespace, tagName);
			serializer.attribute("", "t", voltopic.t.toString());
			Iterator<OfficeElement> members=voltopic.getMembers();
			while(members.hasNext()){
				OfficeElement childElement=members.next();
				// Each child receives itself as the element argument, which matches the cast at
				// the top of every serialize shown, and its own getTagName as the tag name.
				childElement.serialize(childElement, serializer, childElement.getTagName());
			}
			serializer.endTag(namespace, tagName);
		}
		catch(Exception e){
			System.err.println("CT_VolTopic");
			System.err.println(e);
		}
	}
}
