/*
 * Holds one required val attribute and an ordered child list, written as a single WordprocessingML
 * element. serialize writes the start tag, val, each child in insertion order through its own
 * serialize method and tag name, and then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MultiLevelType extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Must be assigned before serialize; a null value throws NullPointerException at the attribute
	 * write, which is caught and printed.
	 */
	@Nonnull
	public String val;

	@Nonnull
	private List<OfficeElement> members;

	public CT_MultiLevelType() {

		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newChild) {
		members.add(newChild);
	}

	/**
	 * Accepts no child type; only a null argument differs, throwing from getClass.
	 */
	public boolean isValidateMember(OfficeElement newChild) {
		newChild.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer s, String nodeName) {
		try {
			CT_MultiLevelType instance = (CT_MultiLevelType) part;
			String schemaName = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			s.startTag(schemaName, nodeName);
			s.attribute(schemaName, "val", instance.val.toString());

			// The backing LinkedList keeps insertion order, so children are written in the order
			// they were appended.
			for (Iterator<OfficeElement> iter = instance.getMembers(); iter.hasNext();) {
				OfficeElement e = (OfficeElement) iter.next();
				e.serialize(e, s, e.getTagName());
			}

			s.endTag(schemaName, nodeName);

		} catch (Exception e) {
			System.err.println("CT_MultiLevelType");
			System.err.println(e);
		}
	}

}
