/*
 * Models a tuple element with optional fld and hier numbers, a required item number and an ordered
 * list of child elements, and writes it to an XmlPull serializer. Children are added with
 * appendMember, read back through getMembers, and written by serialize after the attributes, each
 * child writing itself under its own tag name.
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
public class CT_Tuple extends OfficeElement{

	@Nullable
	public Long fld;
	@Nullable
	public Long hier;
	@Nonnull
	public Long item;
	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();
	private static final long serialVersionUID = -1;
	
	/**
	 * Every call returns false, whatever the member's class, and a null member fails on getClass.
	 */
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
			CT_Tuple tuple=(CT_Tuple)officeElement;
			String namespace="http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(namespace, tagName);
			if(tuple.fld!=null)
				serializer.attribute("", "fld", tuple.fld.toString());
			if(tuple.hier!=null)
				serializer.attribute("", "hier", tuple.hier.toString());
			serializer.attribute("", "item", tuple.item.toString());
			Iterator<OfficeElement> members=tuple.getMembers();
			while(members.hasNext()){
				OfficeElement childElement=members.next();
				childElement.serialize(childElement, serializer, childElement.getTagName());
			}
			serializer.endTag(namespace, tagName);
		}
		catch(Exception e){
			System.err.println("CT_Tuple");
			System.err.println(e);
		}
	}
}
