/*
 * Models a math element whose val attribute holds an arbitrary-size integer, followed by ordered
 * child elements. serialize writes the element passed in: it opens the tag, adds val, recurses
 * into each member with that member's tag name, and closes the tag.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SpacingRule extends OfficeElement {

	private static final long serialVersionUID = -1L;
	@Nonnull
	public BigInteger val;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Members are appended without calling isValidateMember, so any element is stored and later
	 * written in insertion order.
	 */
	public void appendMember(OfficeElement element) {
		this.members.add(element);
	}

	public boolean isValidateMember(OfficeElement element) {
		// null check only; no member type is accepted
		element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_SpacingRule rule;
		try {
			rule = (CT_SpacingRule) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/officeDocument/2006/math",
					tagName);
			// BigInteger.toString gives plain base-10 digits, so a val of 12 is written as the
			// text 12 and a negative value keeps its minus sign. Nothing here limits the range.
			serializer.attribute(
					"http://schemas.openxmlformats.org/officeDocument/2006/math",
					"val", rule.val.toString());

			Iterator<OfficeElement> iterator = rule.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/officeDocument/2006/math",
					tagName);
		} catch (Exception e) {
			System.err.println("CT_SpacingRule");
			System.err.println(e);
		}
	}

}
