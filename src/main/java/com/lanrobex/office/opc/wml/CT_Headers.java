/*
 * Holds a list of CT_String children, each kept both in the general member list and in the typed
 * header list. appendMember adds every element to members and also adds CT_String instances,
 * including subclasses, to header. serialize writes only members, in insertion order, between
 * main-namespace start and end tags. isValidateMember accepts CT_String and its subclasses.
 * Exceptions are printed to standard error, not thrown.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Headers extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;
	/**
	 * Filled only through appendMember. Adding to this list directly does not affect the output,
	 * because serialize iterates members.
	 */
	public List<CT_String> header;

	public CT_Headers() {
		members = new LinkedList<OfficeElement>();
		header = new ArrayList<CT_String>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
		if (CT_String.class.isInstance(e)) {
			header.add((CT_String) e);
		}
	}

	public boolean isValidateMember(OfficeElement e) {
		Class< ? > elemClass = e.getClass();
		if (CT_String.class.isAssignableFrom(elemClass)) {
			return true;
		}
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String key) {
		try {

			CT_Headers e = (CT_Headers) obj;

			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);

			Iterator<OfficeElement> iterator = e.getMembers();

			while (iterator.hasNext()) {
				OfficeElement oe = iterator.next();
				oe.serialize(oe, s, oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);

		} catch (Exception e) {
			System.err.println("CT_Headers");
			System.err.println(e);
		}
	}
}
