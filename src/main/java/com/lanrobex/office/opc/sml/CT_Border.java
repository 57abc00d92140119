/*
 * Describes a cell border as three optional boolean flags and a list of CT_BorderPr children for
 * the individual edges. serialize writes each flag only when it differs from its default, then
 * writes the edge children in the order they were appended, so callers append edges in the order
 * the output must have.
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
public class CT_Border extends OfficeElement {
	@Nullable
	public Boolean diagonalUp;

	@Nullable
	public Boolean diagonalDown;

	@Nullable
	public Boolean outline;

	@Nonnull
	private List<OfficeElement> members;

	{
		outline = ITypeFormatter.BooleanFormatter.valueOf("true");
		members = new LinkedList<OfficeElement>();
	}

	private static final long serialVersionUID = -1l;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	/**
	 * Every check tests the same type, so the result is true exactly for CT_BorderPr instances and
	 * subclasses, and false for null.
	 */
	public boolean isValidateMember(OfficeElement o) {
		OfficeElement child = o;
		if (CT_BorderPr.class.isInstance(child)) {
			return true;
		}
		if (CT_BorderPr.class.isInstance(child)) {
			return true;
		}
		if (CT_BorderPr.class.isInstance(child)) {
			return true;
		}
		if (CT_BorderPr.class.isInstance(child)) {
			return true;
		}
		if (CT_BorderPr.class.isInstance(child)) {
			return true;
		}
		if (CT_BorderPr.class.isInstance(child)) {
			return true;
		}
		if (CT_BorderPr.class.isInstance(child)) {
			return true;
		}
		if (CT_BorderPr.class.isInstance(child)) {
			return true;
		}
		if (CT_BorderPr.class.isInstance(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer,
			String tagName) {
		try {
			CT_Border instance = (CT_Border) o;
			serializer.startTag(null, tagName);
			// The diagonal flags default to false, so only true is written, as "1"; false and null
			// both omit the attribute.
			if (null != diagonalUp && instance.diagonalUp ) {
				serializer.attribute("", "diagonalUp", "1");
			}
			if (null != diagonalDown && instance.diagonalDown ) {
				serializer.attribute("", "diagonalDown", "1");
			}
			// Only a false outline is written, as "0"; true and null give no attribute, leaving
			// the true default.
			if (null != instance.outline && !instance.outline) {
				serializer.attribute("", "outline", "0");
			}
			{
				Iterator<OfficeElement> iterator = instance.getMembers();
				while (iterator.hasNext()) {
					OfficeElement child = iterator.next();
					child.serialize(child, serializer, child.getTagName());
				}
			}
			serializer.endTag(null, tagName);
			return;
		} catch (Exception e) {
			// Unlike the sibling classes, this prints the full stack trace, but it still swallows
			// the exception.
			e.printStackTrace();
		}
	}
}
