/*
 * Holds a table cell's margins. Each appended CT_TblWidth is kept in arrival order and, when its
 * tag name is top, start, left, bottom, end or right, is also stored in the matching field.
 * serialize writes the start tag, each appended child in order through its own serialize, and then
 * the end tag.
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
public class CT_TcMar extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Children keep their place in the ordered list even when their tag name matches no field; a
	 * repeated tag name overwrites the field with the newer width.
	 */
	public void appendMember(final OfficeElement o) {
		members.add(o);
		if (CT_TblWidth.class.isInstance(o)) {
			CT_TblWidth m = (CT_TblWidth) o;
			if (m.getTagName().equals("top")) {
				top = m;
			} else if (m.getTagName().equals("start")) {
				start = m;
			} else if (m.getTagName().equals("left")) {
				left = m;
			} else if (m.getTagName().equals("bottom")) {
				bottom = m;
			} else if (m.getTagName().equals("end")) {
				end = m;
			} else if (m.getTagName().equals("right")) {
				right = m;
			}
		}
	}

	/**
	 * True for any CT_TblWidth instance whatever its tag name; false for null and for every other
	 * class.
	 */
	public boolean isValidateMember(final OfficeElement o) {
		OfficeElement memberAttribute = o;
		if (CT_TblWidth.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_TblWidth.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_TblWidth.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_TblWidth.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_TblWidth.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_TblWidth.class.isInstance(memberAttribute)) {
			return true;
		}
		return false;
	}

	public CT_TblWidth top;
	public CT_TblWidth start;
	public CT_TblWidth left;
	public CT_TblWidth bottom;
	public CT_TblWidth end;
	public CT_TblWidth right;

	/**
	 * Output comes from the ordered list only; any exception is printed to standard error after
	 * the class name and is not rethrown.
	 */
	@Override
	public void serialize(OfficeElement obj, XmlSerializer target, String tag) {
		try {
			CT_TcMar element = (CT_TcMar) obj;
			String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			target.startTag(namespace, tag);

			// children
			Iterator<OfficeElement> it = element.getMembers();
			while (it.hasNext()) {
				OfficeElement node = it.next();
				node.serialize(node, target, node.getTagName());
			}

			target.endTag(namespace, tag);
		} catch (Exception e) {

			System.err.println("CT_TcMar");

			System.err.println(e);
		}
	}

}
