/*
 * Represents an underline property with a val string and a child list, written as a tag with no
 * namespace that carries val, followed by any children. isValidateMember accepts no class, but
 * appendMember still adds whatever it is given.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_UnderlineProperty extends OfficeElement{

	/**
	 * Starts as the value ITypeFormatter.StringFormatter produces from the literal single, so a
	 * fresh instance writes val without any assignment.
	 */
	@Nullable
	public String val=ITypeFormatter.StringFormatter.valueOf("single");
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
			CT_UnderlineProperty underlineproperty=(CT_UnderlineProperty)officeElement;
			// A null namespace makes the XmlPull serializer write the tag without a namespace,
			// unlike the sibling elements that use the SpreadsheetML namespace.
			String namespace=null;
			serializer.startTag(namespace, tagName);
			// val is written with no null check; if it is set to null, toString throws and the
			// catch prints the error instead of writing the attribute.
			serializer.attribute("", "val", underlineproperty.val.toString());
			Iterator<OfficeElement> members=underlineproperty.getMembers();
			while(members.hasNext()){
				OfficeElement childElement=members.next();
				childElement.serialize(childElement, serializer, childElement.getTagName());
			}
			serializer.endTag(namespace, tagName);
		}
		catch(Exception e){
			System.err.println("CT_UnderlineProperty");
			System.err.println(e);
		}
	}
}
