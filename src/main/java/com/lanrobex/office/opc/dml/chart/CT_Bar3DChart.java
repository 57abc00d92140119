/*
 * Keeps the children of a 3D bar chart element as an ordered list and writes them out as XML.
 * appendMember adds children in call order without any check. serialize opens a tag in the
 * DrawingML chart namespace under the name the caller passes. It then has each child write itself
 * under the tag name that child reports, and closes the tag.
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
public class CT_Bar3DChart extends OfficeElement {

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
	 * Returns true when the element is an instance of any listed type or a subclass of one, and
	 * false otherwise. Null gives false, since Class.isInstance returns false for null.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if (CT_BarDir.class.isInstance(element)) return true;
		if (CT_BarGrouping.class.isInstance(element)) return true;
		if (CT_Boolean.class.isInstance(element)) return true;
		if (CT_BarSer.class.isInstance(element)) return true;
		if (CT_DLbls.class.isInstance(element)) return true;
		if (CT_GapAmount.class.isInstance(element)) return true;
		if (CT_GapAmount.class.isInstance(element)) return true;
		if (CT_Shape.class.isInstance(element)) return true;
		if (CT_UnsignedInt.class.isInstance(element)) return true;
		if (CT_ExtensionList.class.isInstance(element)) return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer s, String nodeName) {
		try {
			CT_Bar3DChart element = (CT_Bar3DChart)officeElement;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
			{
				Iterator<OfficeElement> it = element.getMembers();
				while(it.hasNext()) {
					OfficeElement item = it.next();
					item.serialize(item, s, item.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception e) {
			// Any failure, including a ClassCastException when the argument is not this type, is
			// printed to standard error and not rethrown, so the caller sees a normal return.
			System.err.println("CT_Bar3DChart");
			System.err.println(e);
		}
	}
}
