/*
 * Holds a smart-tag type element with three optional string attributes and writes it as XML in the
 * WordprocessingML main namespace. Children added through appendMember are written after the
 * attributes in append order, each under its own tag name. isValidateMember rejects every non-null
 * child.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SmartTagType extends OfficeElement  {
	private static final long serialVersionUID = -1L;
	
	@Nullable
	public String namespaceuri;
	
	@Nullable
	public String name;
	
	@Nullable
	public String url;

	/**
	 * This list drives the child output of serialize, and appendMember adds to it without any
	 * check.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement members) {
		this.members.add(members);
	}

	public boolean isValidateMember(OfficeElement members){
			// fails on a null member
			members.getClass();
			// Every non-null child is reported invalid, yet appendMember never consults this
			// method.
			return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagName) {
		try
		{
			// Casts obj rather than this. Any failure, including a wrong type, is caught below and
			// printed to standard error instead of thrown.
			CT_SmartTagType object = (CT_SmartTagType)obj;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// Each of the three attributes is written only when it is set.
			if (object.namespaceuri != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "namespaceuri", object.namespaceuri.toString());
			if (object.name != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name", object.name.toString());
			if (object.url != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "url", object.url.toString());
			
			Iterator<OfficeElement> officeElements = object.getMembers();
			while(officeElements.hasNext())
			{
				OfficeElement element = officeElements.next();
				element.serialize(element, serializer, element.getTagName());
			}
			
			
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} 
		catch (Exception e)
		{
			// After an error, the start tag and any attributes already written stay in the output.
			System.err.println("CT_SmartTagType");
			System.err.println(e);
		}
	}

}
