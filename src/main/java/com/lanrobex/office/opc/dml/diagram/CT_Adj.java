/*
 * Writes one diagram-namespace element carrying a required Long index and Double value as
 * attributes, followed by any appended children. Both attributes are written without null checks,
 * idx first, while the start tag is still open.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Adj extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns false for every non-null element, so no child type qualifies. A null argument throws
	 * at getClass.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<?> clazz = member.getClass();

		return false;
	}

	@Nonnull
	public Long idx;

	@Nonnull
	public Double val;

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String qName) {
		try {
			CT_Adj objT = (CT_Adj) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/drawingml/2006/diagram",
							qName);

			// Long.toString and Double.toString give the text, so idx 3 and val 0.25 produce
			// idx="3" val="0.25". A null in either field throws; the catch prints the exception
			// and the element stays unclosed.
			serializer.attribute("", "idx", objT.idx.toString());

			serializer.attribute("", "val", objT.val.toString());
			Iterator<OfficeElement> iterator = null;

			iterator = objT.getMembers();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer
					.endTag(
							"http://schemas.openxmlformats.org/drawingml/2006/diagram",
							qName);
		} catch (Exception e) {
			System.err.println("CT_Adj");
			System.err.println(e);
		}
	}
}
