/*
 * Holds the child elements of an endnote properties element and writes them back out as XML in the
 * wordprocessingml main namespace. appendMember adds every child to one ordered list and also
 * points a typed field at the latest child of a matching class. serialize walks only that list, so
 * children are written in the order they were appended.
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
public class CT_EdnProps extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Any element is stored, whether or not isValidateMember accepts it. The class tests run in
	 * order and the first match wins. A second child of the same class replaces the field, but
	 * both children stay in the list.
	 */
	public void appendMember(OfficeElement mem) {
		members.add(mem);
		if (CT_EdnPos.class.isInstance(mem)) {
			pos = (CT_EdnPos) mem;
		} else if (CT_NumFmt.class.isInstance(mem)) {
			numFmt = (CT_NumFmt) mem;
		} else if (CT_DecimalNumber.class.isInstance(mem)) {
			numStart = (CT_DecimalNumber) mem;
		} else if (CT_NumRestart.class.isInstance(mem)) {
			numRestart = (CT_NumRestart) mem;
		}
	}

	public boolean isValidateMember(OfficeElement mem) {
		if (CT_EdnPos.class.isInstance(mem)) {
			return true;
		}
		if (CT_NumFmt.class.isInstance(mem)) {
			return true;
		}
		if (CT_DecimalNumber.class.isInstance(mem)) {
			return true;
		}
		if (CT_NumRestart.class.isInstance(mem)) {
			return true;
		}
		return false;
	}

	/**
	 * Assigning these fields directly does not change the output, because serialize reads only
	 * members.
	 */
	public CT_EdnPos pos;
	public CT_NumFmt numFmt;
	public CT_DecimalNumber numStart;
	public CT_NumRestart numRestart;

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String encoding)
	{
		// Any exception, including a failed cast of e, is printed to standard error and the method
		// returns normally.
		try {
			CT_EdnProps ele = (CT_EdnProps) e;

			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
			Iterator<OfficeElement> it = ele.getMembers();
			while (it.hasNext()) {
				OfficeElement oe = it.next();
				oe.serialize(oe, serializer, oe.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
		} catch (Exception ex) {
			System.err.println("CT_EdnProps");
			System.err.println(ex);
		}
	}
}
