/*
 * Holds the parts of one bar chart series as an ordered list of child elements and writes them as
 * a single element in the DrawingML chart namespace. Children are written in the order they were
 * appended, each under the tag name it reports, so output order depends only on call order. The
 * accepted types cover series text, shape properties, data points, labels, trendlines, error bars
 * and the category and value data sources. One of these types comes from the drawing package.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_BarSer extends OfficeElement {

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
	 * Type check only: returns true when the element is an instance of a listed type or a subclass
	 * of one, and false for null or anything else. appendMember does not call it.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if (CT_UnsignedInt.class.isInstance(element)) return true;
		if (CT_UnsignedInt.class.isInstance(element)) return true;
		if (CT_SerTx.class.isInstance(element)) return true;
		if (CT_ShapeProperties.class.isInstance(element)) return true;
		if (CT_Boolean.class.isInstance(element)) return true;
		if (CT_PictureOptions.class.isInstance(element)) return true;
		if (CT_DPt.class.isInstance(element)) return true;
		if (CT_DLbls.class.isInstance(element)) return true;
		if (CT_Trendline.class.isInstance(element)) return true;
		if (CT_ErrBars.class.isInstance(element)) return true;
		if (CT_AxDataSource.class.isInstance(element)) return true;
		if (CT_NumDataSource.class.isInstance(element)) return true;
		if (CT_Shape.class.isInstance(element)) return true;
		if (CT_ExtensionList.class.isInstance(element)) return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer s, String nodeName) {
		try {
			CT_BarSer element = (CT_BarSer)officeElement;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
			{
				Iterator<OfficeElement> it = element.getMembers();
				while(it.hasNext()) {
					OfficeElement item = it.next();
					// Each child writes itself into the same serializer, so its output nests
					// inside this still-open tag.
					item.serialize(item, s, item.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception e) {
			// Any exception, whether from the cast or from a child, is printed to standard error
			// and not rethrown.
			System.err.println("CT_BarSer");
			System.err.println(e);
		}
	}
}
