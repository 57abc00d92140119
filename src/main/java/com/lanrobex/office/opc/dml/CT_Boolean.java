/*
 * Wraps a single val string, written as the val attribute of a drawingml element whose tag name
 * the caller supplies, followed by any appended children.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Boolean Type
 */
@NotThreadSafe
public class CT_Boolean extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Kept as a string rather than a Boolean, so whatever text is assigned is written unchanged.
	 * The default comes from the string formatter given "0".
	 */
	@Nullable
	public String val = (String) ITypeFormatter.StringFormatter.valueOf("0");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_Boolean() {

	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * Accepts no children; appendMember does not consult this method.
	 */
	public boolean isValidateMember(OfficeElement m) {
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			CT_Boolean cur = (CT_Boolean) e;
			s.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
			s.attribute("", "val", cur.val.toString());

			Iterator<OfficeElement> it = cur.getMembers();
			while (it.hasNext()) {
				OfficeElement ce = it.next();
				ce.serialize(ce, s, ce.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception exc) {
			// A failure, such as a null val, is printed with the class name and is not rethrown.
			System.err.println("CT_Boolean");
			System.err.println(exc);
		}
	}

}
