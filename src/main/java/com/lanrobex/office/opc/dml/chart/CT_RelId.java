/*
 * Models one chart-namespace element that refers to a relationship through an id attribute in the
 * relationships namespace. serialize writes the start tag, that attribute, any appended members,
 * and the end tag. isValidateMember rejects every candidate.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RelId extends OfficeElement
{

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Always false, for any member and for null.
	 */
	public boolean isValidateMember(OfficeElement member) {
		return false;
	}

	/**
	 * The id attribute is added before the loop, because XmlPull allows attributes only before
	 * child content. The constructor gives id no value, so it has to be assigned before this call.
	 * Any exception is printed to standard error with the class name and swallowed.
	 */
	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer, String name)  {
		try {
			CT_RelId localObj = (CT_RelId)obj;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
			xmlSerializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", localObj.id.toString());
			Iterator<OfficeElement> itMember = localObj.getMembers();
			while (itMember.hasNext())
			{
				OfficeElement value = itMember.next();
				value.serialize(value, xmlSerializer, value.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
		}
		catch(Exception e) {
			System.err.println("CT_RelId");
			System.err.println(e);
			return;
		}

	}

	private static final long serialVersionUID = -1;
	/**
	 * Public and set by the caller; serialize writes its toString as the relationships-namespace
	 * id attribute.
	 */
	@Nonnull public String id;
	@Nonnull private List<OfficeElement> members;

	public CT_RelId ()  {
		super();
		// Only the member list is initialized here, and id is left for the caller to set.
		this.members = new LinkedList<OfficeElement>();
	}

}
