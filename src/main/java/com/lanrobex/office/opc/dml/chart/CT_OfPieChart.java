/*
 * Writes one attributeless chart-namespace XML element holding the children a caller appends, in
 * append order. isValidateMember recognises eleven child types, among them CT_OfPieType,
 * CT_PieSer, CT_DLbls, CT_SplitType and CT_SecondPieSize, but appendMember never calls it. Every
 * setting comes from the children. The CT_OfPieType child, for instance, writes its own val
 * attribute, which defaults to the text pie.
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
public class CT_OfPieChart extends OfficeElement
 {
	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers()
	 {
		return members.iterator();
	}

	public void appendMember(OfficeElement officeElement)
	 {
		members.add(officeElement);
	}

	/**
	 * Checks type only, not count or position; several CT_Boolean or CT_Double children all pass,
	 * and serialize writes them in append order, so the caller controls their sequence.
	 */
	public boolean isValidateMember(OfficeElement officeElement)
	 {
		if (CT_OfPieType.class.isInstance(officeElement))
			return true;
		if (CT_Boolean.class.isInstance(officeElement))
			return true;
		if (CT_PieSer.class.isInstance(officeElement))
			return true;
		if (CT_DLbls.class.isInstance(officeElement))
			return true;
		if (CT_GapAmount.class.isInstance(officeElement))
			return true;
		if (CT_SplitType.class.isInstance(officeElement))
			return true;
		if (CT_Double.class.isInstance(officeElement))
			return true;
		if (CT_CustSplit.class.isInstance(officeElement))
			return true;
		if (CT_SecondPieSize.class.isInstance(officeElement))
			return true;
		if (CT_ChartLines.class.isInstance(officeElement))
			return true;
		if (CT_ExtensionList.class.isInstance(officeElement))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name)
	 {
		try
		 {
			CT_OfPieChart t = (CT_OfPieChart) officeElement;
			// export the start tag
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);

			// delegate the manipulation to the container
			Iterator<OfficeElement> it = t.getMembers();
			while (it.hasNext())
			 {
				OfficeElement m = it.next();
				// Each child writes its own tag, attributes and subtree; this loop adds nothing
				// between children.
				m.serialize(m, xmlSerializer, m.getTagName());
			}

			// export the end tag
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
		}
		catch (Exception e)
		 {
			// Failures are printed to standard error and not rethrown.
			System.err.println("CT_OfPieChart");
			System.err.println(e);
		}
	}
}
