/*
 * Holds one optional boolean val attribute, seeded from the text "true", and writes it as a single
 * element. isValidateMember rejects every child, so any members appended are still written but
 * never pass validation.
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
public class CT_BooleanProperty extends OfficeElement {
	@Nullable
	public Boolean val;

	@Nonnull
	private List<OfficeElement> members;

	{
		// The seed makes a freshly constructed property write val="1" unless the caller sets it to
		// false or null.
		val = ITypeFormatter.BooleanFormatter.valueOf("true");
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
	 * Returns false for every non-null argument; a null argument throws from getClass first.
	 */
	public boolean isValidateMember(OfficeElement o) {
		Class<? extends OfficeElement> child = o.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer,
			String tagName) {
		try {
			CT_BooleanProperty instance = (CT_BooleanProperty) o;
			serializer.startTag(null, tagName);
			// val is written as "1" when true and "0" when false; a null value omits the
			// attribute, which a reader treats as the true default.
			if (null != val) {
				// The check reads this object's val, so the object serialized must be this one, as
				// the member loops pass it.
				serializer.attribute("", "val", val ? "1" : "0");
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
			// Errors are printed to standard error and not rethrown.
			System.err.println("CT_BooleanProperty");
			System.err.println(e);
		}
	}
}
