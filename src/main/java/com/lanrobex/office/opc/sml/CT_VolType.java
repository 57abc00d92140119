/*
 * Holds an element with a required type string and an ordered list of children, of which
 * CT_VolMain and its subclasses pass isValidateMember. serialize writes the tag, the type
 * attribute, then each child in insertion order under the child's own tag name.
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
public class CT_VolType extends OfficeElement{

	/**
	 * type has no default, so it must be assigned before serialize, or the write stops after the
	 * start tag.
	 */
	@Nonnull
	public String type;
	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();
	private static final long serialVersionUID = -1;
	
	public boolean isValidateMember(OfficeElement member){
		Class<? extends OfficeElement> chileClass=member.getClass();
		if(CT_VolMain.class.isAssignableFrom(chileClass)) return true;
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
			CT_VolType voltype=(CT_VolType)officeElement;
			String namespace="http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(namespace, tagName);
			// The attribute uses the empty namespace string, so type is written unqualified while
			// the element itself carries the SpreadsheetML namespace.
			serializer.attribute("", "type", voltype.type.toString());
			Iterator<OfficeElement> members=voltype.getMembers();
			while(members.hasNext()){
				OfficeElement childElement=members.next();
				childElement.serialize(childElement, serializer, childElement.getTagName());
			}
			serializer.endTag(namespace, tagName);
		}
		catch(Exception e){
			System.err.println("CT_VolType");
			System.err.println(e);
		}
	}
}
