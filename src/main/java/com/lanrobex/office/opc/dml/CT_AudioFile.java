/*
 * Represents a reference to an audio file. It carries a required link and an optional content
 * type, plus child elements. Serialize writes the link in the relationships namespace and the
 * content type only when set, then each child in append order.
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
public class CT_AudioFile extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Must be assigned before serialize; a null link throws at toString inside the try.
	 */
	@Nonnull
	public String link;
	@Nullable
	public String contentType;
	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Accepts only extension lists or their subclasses. A null child throws at getClass.
	 * AppendMember stores members without calling this check.
	 */
	public boolean isValidateMember(OfficeElement child) {

		Class<?> childClass = child.getClass();
		if (CT_OfficeArtExtensionList.class.isInstance(child)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Link is written unconditionally; contentType is written only when it is set. Failures are
	 * only printed.
	 */
	@Override
	public void serialize(OfficeElement source, XmlSerializer targetSerializer, String targetTagName) {
		try {
			CT_AudioFile local = (CT_AudioFile) source;
			targetSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
			// Unlike the other attributes, this one is placed in the relationships namespace, not
			// the empty namespace.
			targetSerializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link",
					local.link.toString());
			if (local.contentType != null) {
				targetSerializer.attribute("", "contentType", local.contentType.toString());
			}
			Iterator<OfficeElement> miter = local.getMembers();
			OfficeElement member;
			while (miter.hasNext()) {
				member = miter.next();
				member.serialize(member, targetSerializer, member.getTagName());
			}
			targetSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
		} catch (Exception e) {
			System.err.println("CT_AudioFile");
			System.err.println(e);
		}
	}

	{
		// No attribute defaults are set, so both link and contentType start as null.
		members = new LinkedList();
	}
}
