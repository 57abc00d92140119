/*
 * Collects the property children of a custom XML element and writes them back as one
 * WordprocessingML element. Each child passed to appendMember is kept in append order in members
 * and is also exposed through a typed field if it is a string or an attribute child. serialize
 * then walks members to emit the element.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CustomXmlPr extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * appendMember sets this to the most recently appended CT_String. With two such children, only
	 * the later one is held here, but both stay in members and both are serialized.
	 */
	public CT_String placeholder;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public List<CT_Attr> attr = new ArrayList<CT_Attr>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Does not consult isValidateMember. A child of any other class is still stored in members and
	 * written by serialize, but no typed field refers to it.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
		if (CT_String.class.isInstance(member)) {
			placeholder = (CT_String)member;
		} else if (CT_Attr.class.isInstance(member)) {
			attr.add((CT_Attr)member);
		}
	}

	public boolean isValidateMember(OfficeElement member) {
		Class clazz = member.getClass();
		if (CT_String.class.isInstance(member))
			return true ;
		if (CT_Attr.class.isInstance(member))
			return true ;
		return false;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tagName){
		try {
			CT_CustomXmlPr myEle = (CT_CustomXmlPr)ele;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			Iterator<OfficeElement> nextElements = myEle.getMembers();
			while(nextElements.hasNext()){
				OfficeElement nextEle = (OfficeElement) nextElements.next();
				nextEle.serialize(nextEle, serializer, nextEle.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e){
			System.err.println("CT_CustomXmlPr");
			System.err.println(e);
		}
	}
}
