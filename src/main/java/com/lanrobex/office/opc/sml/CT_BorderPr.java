/*
 * Describes one border edge with a style attribute and optional colour children. The style is
 * seeded from the text "none" and is written only when it holds some other value, so a fresh edge
 * produces an element with no attributes.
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
public class CT_BorderPr extends OfficeElement {
	@Nullable
	public String style;

	@Nonnull
	private List<OfficeElement> members;

	{
		style = ITypeFormatter.StringFormatter.valueOf("none");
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
		Class<? extends OfficeElement> child = o.getClass();
		// Accepts CT_Color or a subclass; a null argument throws from getClass.
		if (CT_Color.class.isAssignableFrom(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer,
			String tagName) {
		try {
			CT_BorderPr instance = (CT_BorderPr) o;
			serializer.startTag(null, tagName);
			if (null != style) {
				// A null style and "none" both omit the attribute, relying on "none" being the
				// reader's default.
				if (!style.equals("none"))
					serializer.attribute("", "style", instance.style.toString());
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
			// The failure is printed and swallowed.
			System.err.println("CT_BorderPr");
			System.err.println(e);
		}
	}
}
