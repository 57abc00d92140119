/*
 * Collects CT_Border children under one element with an optional count attribute, and writes the
 * children in append order.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Borders extends OfficeElement {
	@Nullable
	public Long count;

	@Nonnull
	private List<OfficeElement> members;

	{
		members = new LinkedList<OfficeElement>();
	}

	private static final long serialVersionUID = -1l;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	public boolean isValidateMember(OfficeElement o) {
		// getClass throws for a null argument instead of returning false.
		Class<? extends OfficeElement> child = o.getClass();
		if (CT_Border.class.isAssignableFrom(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer,
			String tagName) {
		try {
			CT_Borders instance = (CT_Borders) o;
			serializer.startTag(null, tagName);
			{
				// count is optional and is written only when set.
				if (instance.count != null) {
					serializer.attribute("", "count", instance.count.toString());
				}
			}
			{
				Iterator<OfficeElement> iterator = instance.getMembers();
				while (iterator.hasNext()) {
					OfficeElement child = iterator.next();
					// Each child writes itself under its own tag name, so this element only opens
					// and closes around the borders.
					child.serialize(child, serializer, child.getTagName());
				}
			}
			serializer.endTag(null, tagName);
			return;
		} catch (Exception e) {
			// Prints the stack trace and returns without rethrowing.
			e.printStackTrace();
		}
	}
}
