/*
 * Keeps the children of a bubble chart element in append order and writes them, each under its own
 * tag name, inside one element in the DrawingML chart namespace named by the caller. The accepted
 * types include series, labels, flags, bubble scale and size representation settings. Membership
 * is checked separately from appendMember, which adds any element.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_BubbleChart extends OfficeElement {

	private static final long serialVersionUID = -1L;
    @Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void appendMember(OfficeElement element) {
		this.members.add(element);
	}
	/**
	 * Returns true at the first listed type the element is an instance of, and false for null or
	 * for unlisted types.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if (CT_Boolean.class.isInstance(element)) return true;
		if (CT_BubbleSer.class.isInstance(element)) return true;
		if (CT_DLbls.class.isInstance(element)) return true;
		if (CT_Boolean.class.isInstance(element)) return true;
		if (CT_BubbleScale.class.isInstance(element)) return true;
		if (CT_Boolean.class.isInstance(element)) return true;
		if (CT_SizeRepresents.class.isInstance(element)) return true;
		if (CT_UnsignedInt.class.isInstance(element)) return true;
		if (CT_ExtensionList.class.isInstance(element)) return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer s, String nodeName) {
		try {
			CT_BubbleChart element = (CT_BubbleChart)officeElement;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
			{
				Iterator<OfficeElement> it = element.getMembers();
				while(it.hasNext()) {
					OfficeElement item = it.next();
					// Child order in the output is the order of the appendMember calls, since the
					// list is iterated from the front.
					item.serialize(item, s, item.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception e) {
			// A failure is printed to standard error and swallowed, so the caller gets a normal
			// return.
			System.err.println("CT_BubbleChart");
			System.err.println(e);
		}
	}
}
