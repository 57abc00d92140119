/*
 * Holds a kinsoku (East Asian line-breaking) setting with two required attributes, lang and val.
 * serialize writes them in that order, then any stored children, between a start tag and an end
 * tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

// Kinsoku (East Asian line breaking) setting
@NotThreadSafe
public class CT_Kinsoku extends OfficeElement {

	@Nonnull
	public String lang;
	@Nonnull
	public String val;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);
	}

	/**
	 * Accepts no child, though appendMember stores whatever it receives.
	 */
	public boolean isValidateMember(OfficeElement element) {
		return false;
	}

	@Override
	public void serialize(OfficeElement elementParent, XmlSerializer serializer, String tagName) {
		try {
			CT_Kinsoku element = (CT_Kinsoku) elementParent;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);			
				// lang is written before val, and neither is null-checked. If lang is null, the
				// exception stops serialization before val or the end tag is written.
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lang", element.lang.toString());	
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", element.val.toString());	
			
				Iterator<OfficeElement> iterator = null;
				iterator = element.getMembers();
				while (iterator.hasNext()) {
					OfficeElement item = iterator.next();
					item.serialize(item, serializer, item.getTagName());
				}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch (Exception e){
			// Printed and swallowed, so a partial element can remain in the serializer output.
			System.err.println("CT_Kinsoku");
			System.err.println(e);
		}
	}
	
	private static final long serialVersionUID = -1L;

}
