/*
 * Collects endnote entries as an ordered list of child elements and writes them out as one XML
 * element. Each child serializes itself under its own getTagName, in append order.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Endnotes extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement mem) {
		members.add(mem);
	}

	/**
	 * Only CT_FtnEdn instances are accepted, but appendMember does not consult this check.
	 */
	public boolean isValidateMember(OfficeElement mem) {
		if (CT_FtnEdn.class.isInstance(mem)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String encoding)
	{
		// The element read is e, not this, so e must be a CT_Endnotes. Any exception is printed to
		// standard error and swallowed.
		try {
			CT_Endnotes ele = (CT_Endnotes) e;

			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
			Iterator<OfficeElement> it = ele.getMembers();
			while (it.hasNext()) {
				OfficeElement oe = it.next();
				oe.serialize(oe, serializer, oe.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
		} catch (Exception ex) {
			System.err.println("CT_Endnotes");
			System.err.println(ex);
		}
	}
}
