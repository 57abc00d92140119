/*
 * Represents a font property element that holds a val string and a child list. serialize writes a
 * tag with no namespace, val when it is non-null, then any children; isValidateMember accepts no
 * class, and appendMember does not consult it.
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
public class CT_VerticalAlignFontProperty extends OfficeElement{

	/**
	 * val has no default, so a fresh instance serializes as a bare tag with no attributes.
	 */
	@Nonnull
	public String val;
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
			CT_VerticalAlignFontProperty verticalalignfontproperty=(CT_VerticalAlignFontProperty)officeElement;
			// A null namespace makes the XmlPull serializer write the tag without a namespace,
			// while the attribute below still uses the empty namespace string.
			String namespace=null;
			serializer.startTag(namespace, tagName);
			if(verticalalignfontproperty.val!=null)serializer.attribute("", "val", verticalalignfontproperty.val.toString());
			Iterator<OfficeElement> members=verticalalignfontproperty.getMembers();
			while(members.hasNext()){
				OfficeElement childElement=members.next();
				childElement.serialize(childElement, serializer, childElement.getTagName());
			}
			serializer.endTag(namespace, tagName);
		}
		catch(Exception e){
			System.err.println("CT_VerticalAlignFontProperty");
			System.err.println(e);
		}
	}
}
