/*
 * Keeps the children of a bar chart element in insertion order and writes them as one XML element
 * in the DrawingML chart namespace. serialize opens the tag under the name the caller passes, has
 * each child write itself under its own tag name, and closes the tag. appendMember adds elements
 * without calling isValidateMember.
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
public class CT_BarChart extends OfficeElement {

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
	 * Accepts an element when it is an instance of one of the listed types or their subclasses.
	 * Null is rejected because Class.isInstance returns false for it.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if (CT_BarDir.class.isInstance(element)) return true;
		if (CT_BarGrouping.class.isInstance(element)) return true;
		if (CT_Boolean.class.isInstance(element)) return true;
		if (CT_BarSer.class.isInstance(element)) return true;
		if (CT_DLbls.class.isInstance(element)) return true;
		if (CT_GapAmount.class.isInstance(element)) return true;
		if (CT_Overlap.class.isInstance(element)) return true;
		if (CT_ChartLines.class.isInstance(element)) return true;
		if (CT_UnsignedInt.class.isInstance(element)) return true;
		if (CT_ExtensionList.class.isInstance(element)) return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer s, String nodeName) {
		try {
			CT_BarChart element = (CT_BarChart)officeElement;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
			{
				Iterator<OfficeElement> it = element.getMembers();
				while(it.hasNext()) {
					OfficeElement item = it.next();
					// The child is passed as both receiver and argument because each serialize
					// casts its argument to its own class.
					item.serialize(item, s, item.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception e) {
			System.err.println("CT_BarChart");
			System.err.println(e);
			// An exception that reaches here is reported on standard error and then rethrown,
			// wrapped with the class name as message, so the write stops at this element's caller.
			throw new RuntimeException("CT_BarChart", e);
		}
	}
}
