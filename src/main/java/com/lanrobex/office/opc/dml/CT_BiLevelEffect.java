/*
 * Writes a bilevel effect as a drawingml element whose thresh attribute comes from a public string
 * field, followed by any appended children. A failure during serialize is printed and then
 * rethrown wrapped in a RuntimeException, so the caller sees it.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * BiLevel
 */
@NotThreadSafe
public class CT_BiLevelEffect extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * No default is assigned, so a caller must set thresh before serialize is called.
	 */
	@Nonnull
	public String thresh;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_BiLevelEffect() {

	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * Always returns false, yet appendMember adds children without checking it.
	 */
	public boolean isValidateMember(OfficeElement m) {
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			CT_BiLevelEffect cur = (CT_BiLevelEffect) e;
			s.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
			// A null thresh throws here; the exception is printed and passed on to the caller.
			s.attribute("", "thresh", cur.thresh.toString());

			Iterator<OfficeElement> it = cur.getMembers();
			while (it.hasNext()) {
				OfficeElement ce = it.next();
				ce.serialize(ce, s, ce.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception exc) {
			System.err.println("CT_BiLevelEffect");
			System.err.println(exc);
			throw new RuntimeException(exc);
		}
	}

}
