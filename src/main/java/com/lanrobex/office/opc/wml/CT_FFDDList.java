/*
 * Holds the children of a drop-down list form field: two decimal-number children tagged result and
 * default2, and any number of string list entries. appendMember files each child into those fields
 * while keeping every child in an ordered list, which is what serialize writes out.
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
public class CT_FFDDList extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * A CT_DecimalNumber whose tag is neither result nor default2 goes only into members. For
	 * example, appending strings A then B gives listEntry [A, B].
	 */
	public void appendMember(OfficeElement mem) {
		members.add(mem);
		if (CT_DecimalNumber.class.isInstance(mem)) {
			CT_DecimalNumber memb = (CT_DecimalNumber) mem;
			if (memb.getTagName().equals("result")) {
				result = memb;
			} else if (memb.getTagName().equals("default2")) {
				default2 = memb;
			}
		} else if (CT_String.class.isInstance(mem)) {
			listEntry.add((CT_String)mem);
		}
	}

	public boolean isValidateMember(OfficeElement mem) {
		if (CT_DecimalNumber.class.isInstance(mem)) {
			return true;
		}
		if (CT_DecimalNumber.class.isInstance(mem)) {
			return true;
		}
		if (CT_String.class.isInstance(mem)) {
			return true;
		}
		return false;
	}

	public CT_DecimalNumber result;
	public CT_DecimalNumber default2;
	/**
	 * listEntry keeps every CT_String appended, in order, including duplicates. result and
	 * default2 keep only the latest match.
	 */
	public List<CT_String> listEntry = new ArrayList<CT_String>();

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String encoding)
	{
		// Any exception is printed to standard error and not rethrown.
		try {
			CT_FFDDList ele = (CT_FFDDList) e;

			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
			Iterator<OfficeElement> it = ele.getMembers();
			while (it.hasNext()) {
				OfficeElement oe = it.next();
				oe.serialize(oe, serializer, oe.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
		} catch (Exception ex) {
			System.err.println("CT_FFDDList");
			System.err.println(ex);
		}
	}
}
