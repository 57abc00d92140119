/*
 * Holds a table cell's border set. Each appended CT_Border is kept in arrival order and, according
 * to its tag name, is also stored in one of ten named fields such as top or insideV. serialize
 * writes the start tag, every appended child in order through its own serialize, and the end tag.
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
public class CT_TcBorders extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * A later border with the same tag name replaces the field value. For example, two "top"
	 * borders leave the second in top, while both stay in the ordered list and both are written.
	 * Borders with other tag names, and children that are not CT_Border, are kept only in the
	 * ordered list.
	 */
	public void appendMember(final OfficeElement o) {
		members.add(o);
		if (CT_Border.class.isInstance(o)) {
			CT_Border m = (CT_Border) o;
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
			} else if (m.getTagName().equals("insideH")) {
				insideH = m;
			} else if (m.getTagName().equals("insideV")) {
				insideV = m;
			} else if (m.getTagName().equals("tl2br")) {
				tl2br = m;
			} else if (m.getTagName().equals("tr2bl")) {
				tr2bl = m;
			}
		}
	}

	/**
	 * Accepts any child whose runtime class is CT_Border or a subclass of it, whatever its tag
	 * name; a null argument throws NullPointerException from getClass.
	 */
	public boolean isValidateMember(final OfficeElement o) {
		Class memberAttribute = o.getClass();
		if (CT_Border.class.isAssignableFrom(memberAttribute)) {
			return true;
		}
		if (CT_Border.class.isAssignableFrom(memberAttribute)) {
			return true;
		}
		if (CT_Border.class.isAssignableFrom(memberAttribute)) {
			return true;
		}
		if (CT_Border.class.isAssignableFrom(memberAttribute)) {
			return true;
		}
		if (CT_Border.class.isAssignableFrom(memberAttribute)) {
			return true;
		}
		if (CT_Border.class.isAssignableFrom(memberAttribute)) {
			return true;
		}
		if (CT_Border.class.isAssignableFrom(memberAttribute)) {
			return true;
		}
		if (CT_Border.class.isAssignableFrom(memberAttribute)) {
			return true;
		}
		if (CT_Border.class.isAssignableFrom(memberAttribute)) {
			return true;
		}
		if (CT_Border.class.isAssignableFrom(memberAttribute)) {
			return true;
		}
		return false;
	}

	public CT_Border top;
	public CT_Border start;
	public CT_Border left;
	public CT_Border bottom;
	public CT_Border end;
	public CT_Border right;
	public CT_Border insideH;
	public CT_Border insideV;
	public CT_Border tl2br;
	public CT_Border tr2bl;

	/**
	 * Output follows append order, not field order; any failure is printed to standard error after
	 * the class name and is not rethrown.
	 */
	@Override
	public void serialize(OfficeElement obj, XmlSerializer target, String tag) {
		try {
			CT_TcBorders element = (CT_TcBorders) obj;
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

			System.err.println("CT_TcBorders");

			System.err.println(e);
		}
	}

}
