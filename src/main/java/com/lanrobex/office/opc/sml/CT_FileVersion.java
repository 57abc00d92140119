/*
 * Models file-version details as five optional string attributes plus any child elements.
 * serialize opens a tag with no namespace under the caller's tag name, writes each attribute when
 * its null check passes, serializes the children under their own tag names, and closes the tag.
 * isValidateMember accepts no child type, so normally only the attributes appear.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FileVersion extends OfficeElement {
	@Nullable
	public String appName;
	@Nullable
	public String lastEdited;
	@Nullable
	public String lowestEdited;
	@Nullable
	public String rupBuild;
	@Nullable
	public String codeName;

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * No attribute gets a default, so a fresh object serializes as an element with no attributes
	 * and no children.
	 */
	public CT_FileVersion() {
		super();
		members = new java.util.LinkedList<OfficeElement>();

	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement element) {
		// fails on a null element; no member type is accepted
		element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagType) {
		try {
			CT_FileVersion version = (CT_FileVersion) element;
			serializer.startTag(null, tagType);
			// The five attributes are written in a fixed order, all before the children, because
			// attributes are accepted only while the start tag is open.
			if (appName != null)
				serializer.attribute("", "appName", version.appName
						.toString());
			if (lastEdited != null)
				serializer.attribute("", "lastEdited",
						version.lastEdited.toString());
			if (lowestEdited != null)
				serializer.attribute("", "lowestEdited",
						version.lowestEdited.toString());
			if (rupBuild != null)
				serializer.attribute("", "rupBuild",
						version.rupBuild.toString());
			if (codeName != null)
				serializer.attribute("", "codeName",
						version.codeName.toString());

			// Each child is serialized with the same serializer, so its output nests inside this
			// element.
			Iterator<OfficeElement> iterator = version
					.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				String memberTagName = member.getTagName();
				member.serialize(member, serializer,
						memberTagName);
			}

			serializer
					.endTag(
							null,
							tagType);
		} catch (Exception e) {
			// Unlike the others in this package, this catch prints a full stack trace instead of a
			// class-name line; the exception is still not rethrown.
			e.printStackTrace();
		}

	}

}
