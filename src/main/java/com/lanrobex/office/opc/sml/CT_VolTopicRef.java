/*
 * Holds an element with a required r string, a required s number, and a child list whose members
 * isValidateMember never accepts. serialize writes the tag in the SpreadsheetML main namespace
 * with r and then s, followed by any children, which are appended regardless of that check.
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
public class CT_VolTopicRef extends OfficeElement{

	/**
	 * r and s have no default and must both be set before serialize, since each is written through
	 * toString with no null check; a null value is caught and printed, ending output after the
	 * start tag.
	 */
	@Nonnull
	public String r;
	@Nonnull
	public Long s;
	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();
	private static final long serialVersionUID = -1;
	
	public boolean isValidateMember(OfficeElement member){
		Class<? extends OfficeElement> chileClass=member.getClass();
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
			CT_VolTopicRef voltopicref=(CT_VolTopicRef)officeElement;
			String namespace="http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(namespace, tagName);
			serializer.attribute("", "r", voltopicref.r.toString());
			// Numbers are written through Long.toString, so an s of 42 appears as the decimal text
			// 42.
			serializer.attribute("", "s", voltopicref.s.toString());
			Iterator<OfficeElement> members=voltopicref.getMembers();
			while(members.hasNext()){
				OfficeElement childElement=members.next();
				childElement.serialize(childElement, serializer, childElement.getTagName());
			}
			serializer.endTag(namespace, tagName);
		}
		catch(Exception e){
			System.err.println("CT_VolTopicRef");
			System.err.println(e);
		}
	}
}
