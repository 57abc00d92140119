/*
 * Carries the width, height and preset of a bevel as public fields with defaults and writes them
 * as attributes of one drawingml element. serialize opens the tag, writes w, h and prst, then lets
 * any appended children write themselves before it closes the tag.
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
 * Bevel
 */
@NotThreadSafe
public class CT_Bevel extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * The default is parsed by the long formatter from the string "76200"; h uses the same
	 * default.
	 */
	@Nullable
	public Long w = (Long) ITypeFormatter.LongFormatter.valueOf("76200");

	@Nullable
	public Long h = (Long) ITypeFormatter.LongFormatter.valueOf("76200");

	@Nullable
	public String prst = (String) ITypeFormatter.StringFormatter
			.valueOf("circle");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_Bevel() {

	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * No child type is accepted, though appendMember still stores whatever it is given.
	 */
	public boolean isValidateMember(OfficeElement m) {
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			CT_Bevel cur = (CT_Bevel) e;
			s.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
			// XmlSerializer requires attributes to follow startTag and come before any child is
			// written. A null w, h or prst throws here, and the catch below only prints the
			// exception.
			s.attribute("", "w", cur.w.toString());
			s.attribute("", "h", cur.h.toString());
			s.attribute("", "prst", cur.prst.toString());

			Iterator<OfficeElement> it = cur.getMembers();
			while (it.hasNext()) {
				OfficeElement ce = it.next();
				ce.serialize(ce, s, ce.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception exc) {
			System.err.println("CT_Bevel");
			System.err.println(exc);
		}
	}

}
