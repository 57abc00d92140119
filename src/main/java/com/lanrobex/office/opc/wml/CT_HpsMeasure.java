/*
 * Models an element carrying one required val attribute and a list of children, written through an
 * XmlPull serializer. Children appended in order are emitted in that order under their own tag
 * names, after the val attribute and between main-namespace start and end tags. isValidateMember
 * rejects every element. Exceptions are printed to standard error and not rethrown.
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
public class CT_HpsMeasure extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Required for serialize. A null makes toString throw, the error is printed, and serialize
	 * returns early.
	 */
	public @Nonnull
	String val;

	@Nonnull
	private List<OfficeElement> members;

	public CT_HpsMeasure() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		Class< ? > elemClass = e.getClass();
		return false;
	}
	
	/**
	 * obj must be a CT_HpsMeasure. Its fields are written rather than those of this.
	 */
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String key) {
		try {

			CT_HpsMeasure e = (CT_HpsMeasure) obj;

			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", e.val.toString());
			Iterator<OfficeElement> iterator = e.getMembers();

			while (iterator.hasNext()) {
				OfficeElement oe = iterator.next();
				oe.serialize(oe, s, oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);

		} catch (Exception e) {
			System.err.println("CT_HpsMeasure");
			System.err.println(e);
		}
	}
}
