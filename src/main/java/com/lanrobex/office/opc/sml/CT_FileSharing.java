/*
 * Holds file-sharing settings: a flag, several optional string attributes and an optional
 * spinCount, plus any children. The constructor sets only the flag. serialize writes the flag on
 * every call and writes each other attribute only when it is non-null, in a fixed order. It then
 * serializes the children under their own tag names. Unlike the spreadsheetml-qualified elements
 * in this package, the tag is opened and closed with a null namespace.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FileSharing extends OfficeElement {
	@Nullable
	public Boolean readOnlyRecommended;
	@Nullable
	public String userName;
	@Nullable
	public String reservationPassword;
	@Nullable
	public String algorithmName;
	@Nullable
	public String hashValue;
	@Nullable
	public String saltValue;
	@Nullable
	public Long spinCount;

	/**
	 * Only readOnlyRecommended gets a default, from the text "false", because serialize writes it
	 * without a null check.
	 */
	public CT_FileSharing() {
		super();

		this.readOnlyRecommended = ITypeFormatter.BooleanFormatter
				.valueOf("false");
	}

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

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
			CT_FileSharing sharing = (CT_FileSharing) element;
			// A null namespace opens the tag with no namespace. The endTag call below must pass
			// the same null namespace and tag name so the two match.
			serializer.startTag(null, tagType);
			// No null check here, so setting readOnlyRecommended to null makes serialization throw
			// before any later attribute is written.
			serializer.attribute("", "readOnlyRecommended",
					sharing.readOnlyRecommended.toString());
			// Every string attribute and spinCount is written only when it is set.
			if (sharing.userName != null)
			serializer.attribute("", "userName", sharing.userName
					.toString());
			if (sharing.reservationPassword != null)
			serializer.attribute("", "reservationPassword",
					sharing.reservationPassword.toString());
			if (sharing.algorithmName != null)
			serializer.attribute("", "algorithmName",
					sharing.algorithmName.toString());
			if (sharing.hashValue != null)
			serializer.attribute("", "hashValue",
					sharing.hashValue.toString());
			if (sharing.saltValue != null)
			serializer.attribute("", "saltValue",
					sharing.saltValue.toString());
			if (sharing.spinCount != null)
			serializer.attribute("", "spinCount",
					sharing.spinCount.toString());

			// Children are written after every attribute, since the start tag closes once nested
			// content begins.
			Iterator<OfficeElement> iterator = sharing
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
			// The error is printed after the class name and not rethrown, so the partly written
			// element stays in the output.
			System.err.println("CT_FileSharing");
			System.err.println(e);
		}

	}

}
