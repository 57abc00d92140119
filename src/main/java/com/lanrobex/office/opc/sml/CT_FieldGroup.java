/*
 * Describes a grouping of a field, with optional par and base attributes and an ordered list of
 * children. serialize opens a spreadsheetml tag named by the caller, writes par and base only when
 * they are set, then each child under its own tag name, and closes the tag. isValidateMember
 * recognises three child types, range, discrete and group-item elements, but appendMember does not
 * enforce them.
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
public class CT_FieldGroup extends OfficeElement{

	@Nullable
	public Long par;
	@Nullable
	public Long base;

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members ;

	public CT_FieldGroup() {
		super();
		members = new java.util.LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {

		members.add(member);
	}
	
	
	/**
	 * Tests the element object itself with isInstance, not its class, so a null element returns
	 * false instead of throwing. For example, a CT_DiscretePr fails the first test and matches the
	 * second, so the method returns true.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Object elementClass = element;
		Class<CT_RangePr> rangePrClass = CT_RangePr.class;
		if (rangePrClass.isInstance(elementClass))
			return true;
		Class<CT_DiscretePr> discretePrClass = CT_DiscretePr.class;
		if (discretePrClass.isInstance(elementClass))
			return true;
		Class<CT_GroupItems> groupItemsClass = CT_GroupItems.class;
		if (groupItemsClass.isInstance(elementClass))
			return true;
		return false;
		
	}

	
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tagType) {
		try {
			CT_FieldGroup group = (CT_FieldGroup) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tagType);
			// par and base are nullable; each is written only when set.
			if (group.par != null)
				serializer.attribute("", "par", group.par
						.toString());
			if (group.base != null)
				serializer.attribute("", "base", group.base
						.toString());

			// Children are written after both optional attributes, in the order they were
			// appended.
			Iterator<OfficeElement> iterator = group
					.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				String memberTagName = member.getTagName();
				member.serialize(member,
						serializer, memberTagName);
			}

			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tagType);
		} catch (Exception e) {
			// Failures go to standard error and are not rethrown; a partly written element stays
			// in the output.
			System.err.println("CT_FieldGroup");
			System.err.println(e);

		}
	}

}
