/*
 * Holds footnote properties as an ordered list of children and also keeps typed references to the
 * position, number format, start number and restart children. appendMember stores every element in
 * the list and, by runtime type, in the matching field. serialize writes only from the list, so
 * assigning a field directly does not change the output. isValidateMember accepts the same four
 * types that appendMember sorts on. Exceptions while writing are printed to standard error and not
 * propagated.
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
public class CT_FtnProps extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Each of these stays null until appendMember receives an element of its type. A second
	 * element of the same type replaces the reference, while both remain in the list and are both
	 * written.
	 */
	public CT_FtnPos pos;
	public CT_NumFmt numFmt;
	public CT_DecimalNumber numStart;
	public CT_NumRestart numRestart;

	public CT_FtnProps() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
		// isInstance also matches subclasses, and the first matching branch wins, so an element
		// sets at most one field.
		if (CT_FtnPos.class.isInstance(e)) {
			pos = (CT_FtnPos) e;
		}
		else if (CT_NumFmt.class.isInstance(e)) {
			numFmt = (CT_NumFmt) e;
		}
		else if (CT_DecimalNumber.class.isInstance(e)) {
			numStart = (CT_DecimalNumber) e;
		}
		else if (CT_NumRestart.class.isInstance(e)) {
			numRestart = (CT_NumRestart) e;
		}
	}

	/**
	 * isAssignableFrom accepts the class and its subclasses. e must be non-null, since getClass is
	 * called on it.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Class< ? > elemClass = e.getClass();
		if (CT_FtnPos.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_NumFmt.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_DecimalNumber.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_NumRestart.class.isAssignableFrom(elemClass)) {
			return true;
		}
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String key) {
		try {

			CT_FtnProps e = (CT_FtnProps) obj;

			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);

			Iterator<OfficeElement> iterator = e.getMembers();

			while (iterator.hasNext()) {
				OfficeElement oe = iterator.next();
				oe.serialize(oe, s, oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);

		} catch (Exception e) {
			System.err.println("CT_FtnProps");
			System.err.println(e);
		}
	}
}
