/*
 * Models a preset line dash element that carries only an optional val attribute. Children can be
 * appended and are written in order, yet isValidateMember accepts none of them, so callers that
 * validate first never add any.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PresetLineDashProperties extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;

	@Nullable
	public String val;

	public CT_PresetLineDashProperties() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {

		// No typed field is updated; the child is only queued for output.
		members.add(member);

	}

	public boolean isValidateMember(OfficeElement test) {

		// Returns false for every non-null element; a null argument throws at getClass.
		Class<?> testClass = test.getClass();
		return false;
	}

	/**
	 * val is marked nullable and is written only when it is set.
	 */
	@Override
	public void serialize(OfficeElement content, XmlSerializer serializer,
			String tagName) {
		try {
			// Initialize
			CT_PresetLineDashProperties myContent = (CT_PresetLineDashProperties) content;
			Iterator<OfficeElement> myMembers;

			// Serialize self
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

			// Serialize attributes
			if (myContent.val != null) {
				serializer.attribute("", "val", myContent.val.toString());
			}

			// Serialize members
			myMembers = myContent.getMembers();
			while (myMembers.hasNext()) {
				OfficeElement item = myMembers.next();
				// Children are written after the attribute because XmlSerializer accepts
				// attributes only directly after startTag.
				item.serialize(item, serializer, item.getTagName());
			}

			// End serialize self
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception e) {
			// Errors are printed with the class name and not rethrown, so the caller sees a normal
			// return.
			System.err.println("CT_PresetLineDashProperties");
			System.err.println(e);
		}
	}
}
