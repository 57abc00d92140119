/*
 * Models a query element with a required mdx string and an ordered list of child elements, and
 * writes it through an XmlPull serializer. Children are added with appendMember and read back in
 * insertion order by getMembers. serialize opens the tag, writes the mdx attribute and then each
 * child, and closes the tag.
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
public class CT_Query extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * attribute @mdx . 
	 */
	@Nonnull
	public String mdx;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	
	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	
	/**
	 * Accepts only CT_Tuples instances, and null is rejected because isInstance returns false for
	 * it; appendMember does not call this, so the list itself takes any element.
	 */
	public boolean isValidateMember(OfficeElement o) {
		if (CT_Tuples.class.isInstance(o))
			return true;

		return false;
	}

	public void serialize(OfficeElement e, XmlSerializer s, String name) {
		try {

			// Casts the parameter rather than using this, so e must be a CT_Query; any other type
			// throws ClassCastException, which the catch below reports.
			final CT_Query content = (CT_Query) e;
			
			java.lang.String uri = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			s.startTag(uri, name);
			

			
			String mdxNs = "";
			// mdx has no initial value and is read without a null check, so it must be set before
			// serialize runs.
			String mdxValue = content.mdx.toString();
			
			s.attribute(mdxNs, "mdx", mdxValue);
			
			
			
			Iterator<OfficeElement> iterator = content.getMembers();
			
			while (iterator.hasNext()) {
				
				final OfficeElement member = (OfficeElement) iterator.next();
				
				final String localName = member.getTagName();
				
				member.serialize(member, s, localName);
			}
			
			
			s.endTag(uri, name);
			
			
		} catch (Exception ex) {
			System.err.println("CT_Query");
			System.err.println(ex);
		}
	}

}
